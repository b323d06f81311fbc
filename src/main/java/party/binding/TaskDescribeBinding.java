/*
 * Binds the mask_activity_task_describe layout to its two children, an ImageView and a TextView,
 * on a FrameLayout root. inflate builds the layout and hands the root to bind, and bind checks
 * ivBack before tvDescribe and throws naming the first one missing.
 */
package party.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.party.R;

public final class TaskDescribeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvDescribe;

  private TaskDescribeBinding(@NonNull FrameLayout root, @NonNull ImageView ivBack,
      @NonNull TextView tvDescribe) {
    this.root = root;
    this.ivBack = ivBack;
    this.tvDescribe = tvDescribe;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static TaskDescribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskDescribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not the parent; attaching
    // manually afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.mask_activity_task_describe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskDescribeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvDescribe;
      TextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      // Both lookups succeeded; the cast throws ClassCastException if the root is not a
      // FrameLayout.
      return new TaskDescribeBinding((FrameLayout) rootView, ivBack, tvDescribe);
    }
    // If only tvDescribe is missing, id holds R.id.tvDescribe here and the NullPointerException
    // message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
