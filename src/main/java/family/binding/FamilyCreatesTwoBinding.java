/*
 * Exposes the required views of the family_activity_creates_two layout as final typed fields, such
 * as the info input, its range text and the next and refresh texts. Both inflate overloads create
 * the tree and defer to bind, which searches the children in declaration order and builds the
 * binding through the private constructor. A LinearLayout root is required, and it doubles as
 * llRoot.
 */
package family.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.family.R;

public final class FamilyCreatesTwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInfo;

  @NonNull
  public final LinearLayout ll1;

  /**
   * Alias of rootView, since bind supplies the cast root for both.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvInfoRange;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvRefresh;

  /**
   * Private, so only bind can call it, and only after every lookup has returned a view.
   */
  private FamilyCreatesTwoBinding(@NonNull LinearLayout rootView, @NonNull EditText etInfo,
      @NonNull LinearLayout ll1, @NonNull LinearLayout llRoot, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tvInfoRange,
      @NonNull TextView tvNext, @NonNull TextView tvRefresh) {
    this.rootView = rootView;
    this.etInfo = etInfo;
    this.ll1 = ll1;
    this.llRoot = llRoot;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvInfoRange = tvInfoRange;
    this.tvNext = tvNext;
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyCreatesTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyCreatesTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent is used only for layout params. addView below does
    // the attaching, and it throws when the flag is true but parent is null.
    View root = inflater.inflate(R.layout.family_activity_creates_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyCreatesTwoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id must be assigned before each lookup, because the failure path reads it to name the
      // first child that was not found.
      id = R.id.etInfo;
      EditText etInfo = ViewBindings.findChildViewById(rootView, id);
      if (etInfo == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      // The cast comes after the ll1 lookup, so a missing etInfo or ll1 is reported as a
      // NullPointerException even if the root type is also wrong.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tvInfoRange;
      TextView tvInfoRange = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoRange == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvRefresh;
      TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      return new FamilyCreatesTwoBinding((LinearLayout) rootView, etInfo, ll1, llRoot, tv1, tv2, tv3,
          tvInfoRange, tvNext, tvRefresh);
    }
    // Reached only by break. With tv2 missing, for example, id equals R.id.tv2 and the exception
    // message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
