/*
 * Gives typed access to the RecyclerView and ViewFlipper of the family_activity_creates layout,
 * whose root must be a LinearLayout. The inflate overloads build the tree and pass it to bind.
 * bind checks the two children in order and constructs the binding only when both are found;
 * otherwise it throws a NullPointerException naming the first id it could not find.
 */
package family.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.family.R;

public final class FamilyCreatesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView afcvRecyclerView;

  @NonNull
  public final ViewFlipper afcvViewFlipper;

  private FamilyCreatesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView afcvRecyclerView, @NonNull ViewFlipper afcvViewFlipper) {
    this.rootView = rootView;
    this.afcvRecyclerView = afcvRecyclerView;
    this.afcvViewFlipper = afcvViewFlipper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyCreatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyCreatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params and attaching follows separately, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.family_activity_creates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyCreatesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each search so that, on break, it still identifies the child that was
      // missing.
      id = R.id.afcvRecyclerView;
      RecyclerView afcvRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (afcvRecyclerView == null) {
        break missingId;
      }

      id = R.id.afcvViewFlipper;
      ViewFlipper afcvViewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (afcvViewFlipper == null) {
        break missingId;
      }

      // The root cast happens only after both lookups succeed, so a missing child is reported
      // before a wrong root type.
      return new FamilyCreatesBinding((LinearLayout) rootView, afcvRecyclerView, afcvViewFlipper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
