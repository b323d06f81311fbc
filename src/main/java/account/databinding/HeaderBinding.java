/*
 * Gives typed access to a RelativeLayout-rooted tree holding two ImageViews and a plain View.
 * There is no inflate method, so callers pass an already inflated tree to bind, as
 * SetPasswordBinding.bind does for its rlViewHeader child. bind either returns a binding with all
 * three fields set or throws for the first missing ID, checked in the order ivHand, ivHead,
 * vHeadLine.
 */
package account.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.account.R;

public final class HeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView handImage;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final View headLine;

  private HeaderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView handImage,
      @NonNull ImageView headImage, @NonNull View headLine) {
    this.rootView = rootView;
    this.handImage = handImage;
    this.headImage = headImage;
    this.headLine = headLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.ivHand;
      ImageView handImage = ViewBindings.findChildViewById(rootView, id);
      if (handImage == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.vHeadLine;
      View headLine = ViewBindings.findChildViewById(rootView, id);
      if (headLine == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, so the view carrying rlViewHeader in the outer layout
      // must be one too.
      return new HeaderBinding((RelativeLayout) rootView, handImage, headImage, headLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
