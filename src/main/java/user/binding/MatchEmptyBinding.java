/*
 * Holds typed references to seven child views of an already inflated layout under a FrameLayout
 * root. There is no inflate method, so bind is the only way to create an instance. bind looks up
 * each id in a fixed order and throws at the first absent one, naming it by resource. If all are
 * present it returns an instance that stores the references unchanged.
 */
package user.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.user.R;

public final class MatchEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivMachEmpty;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llIntroduce;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout tvMatchEdit;

  @NonNull
  public final TextView tvMatchEmpty;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind after all seven lookups have returned non-null.
   */
  private MatchEmptyBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivMachEmpty,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llIntroduce,
      @NonNull LinearLayout llTitle, @NonNull LinearLayout tvMatchEdit,
      @NonNull TextView tvMatchEmpty, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivMachEmpty = ivMachEmpty;
    this.llContent = llContent;
    this.llIntroduce = llIntroduce;
    this.llTitle = llTitle;
    this.tvMatchEdit = tvMatchEdit;
    this.tvMatchEmpty = tvMatchEmpty;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchEmptyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each lookup so that a break carries the failing id out of the block.
    // For example, a layout with ivMachEmpty and llContent but no llIntroduce throws naming
    // R.id.llIntroduce.
    missingId: {
      id = R.id.ivMachEmpty;
      ImageView ivMachEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivMachEmpty == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llIntroduce;
      LinearLayout llIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (llIntroduce == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tvMatchEdit;
      LinearLayout tvMatchEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchEdit == null) {
        break missingId;
      }

      id = R.id.tvMatchEmpty;
      TextView tvMatchEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchEmpty == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after all seven lookups succeed. If the root is another
      // type, the call fails with ClassCastException rather than the missing-view exception.
      return new MatchEmptyBinding((FrameLayout) rootView, ivMachEmpty, llContent, llIntroduce,
          llTitle, tvMatchEdit, tvMatchEmpty, tvTitle);
    }
    // Reached only through a break, with id holding the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
