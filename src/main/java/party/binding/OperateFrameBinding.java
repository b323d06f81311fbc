/*
 * Binds the SuperImageView, ImageView and TextView children of a frame view to fields. bind takes
 * an existing tree whose root is a SuperFrameLayout, checks each child in turn and throws an error
 * naming the first missing id. There are no inflate overloads, so inflation happens elsewhere.
 */
package party.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.party.R;
import com.brisavex.view.ss.SuperFrameLayout;
import com.brisavex.view.ss.SuperImageView;

public final class OperateFrameBinding implements ViewBinding {
  @NonNull
  private final SuperFrameLayout rootView;

  @NonNull
  public final SuperImageView operateImage;

  @NonNull
  public final ImageView starImage;

  @NonNull
  public final TextView contentText;

  private OperateFrameBinding(@NonNull SuperFrameLayout rootView,
      @NonNull SuperImageView operateImage, @NonNull ImageView starImage,
      @NonNull TextView contentText) {
    this.rootView = rootView;
    this.operateImage = operateImage;
    this.starImage = starImage;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public SuperFrameLayout getRoot() {
    return rootView;
  }

  /**
   * The order ivOperate, ivStar, tvContent decides which id gets reported when several are
   * missing. tvContent is also used by GiftItemBinding, but each lookup searches only under the
   * view passed in, so the shared id does not clash.
   */
  @NonNull
  public static OperateFrameBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id left in id for the error below.
    int id;
    missingId: {
      id = R.id.ivOperate;
      SuperImageView operateImage = ViewBindings.findChildViewById(rootView, id);
      if (operateImage == null) {
        break missingId;
      }

      id = R.id.ivStar;
      ImageView starImage = ViewBindings.findChildViewById(rootView, id);
      if (starImage == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // Reached only when all three children were found; the cast throws ClassCastException for a
      // root that is not a SuperFrameLayout.
      return new OperateFrameBinding((SuperFrameLayout) rootView, operateImage, starImage,
          contentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
