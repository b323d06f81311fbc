/*
 * Binds four children of the masque_item_cp_task layout, whose root is a LinearLayout, into final
 * fields. The inflate overloads build the layout from a LayoutInflater and pass its root to bind.
 * bind searches the four ids in order and either constructs the binding or throws with the name of
 * the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.masque.R;

public final class CpTaskItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RCImageView statusImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final View leftView;

  @NonNull
  public final View rightView;

  private CpTaskItemBinding(@NonNull LinearLayout rootView, @NonNull RCImageView statusImage,
      @NonNull TextView nameText, @NonNull View leftView, @NonNull View rightView) {
    this.rootView = rootView;
    this.statusImage = statusImage;
    this.nameText = nameText;
    this.leftView = leftView;
    this.rightView = rightView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CpTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CpTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot in every case, so that the root, not the parent, comes back
    // from inflate and can be bound. When attachToParent is true, the addView below does the
    // attaching, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.masque_item_cp_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing child throws only once the root is already in
    // parent.
    return bind(root);
  }

  @NonNull
  public static CpTaskItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The check order decides which id is reported. With ivStatus and tvName present but vLeft
    // missing, the break leaves R.id.vLeft in id, and vRight is never looked up.
    missingId: {
      id = R.id.ivStatus;
      RCImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.vLeft;
      View leftView = ViewBindings.findChildViewById(rootView, id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.vRight;
      View rightView = ViewBindings.findChildViewById(rootView, id);
      if (rightView == null) {
        break missingId;
      }

      // The cast assumes the inflated or supplied root is a LinearLayout; it runs only after all
      // four children were found.
      return new CpTaskItemBinding((LinearLayout) rootView, statusImage, nameText, leftView,
          rightView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
