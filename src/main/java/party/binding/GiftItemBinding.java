/*
 * Binds the four children of a gift item view, two ImageViews, a TextView and a
 * NumberRateTextView, to fields after checking that each one exists. There is no inflate method,
 * so the tree is built elsewhere and passed to bind, whose root must be a SuperLinearLayout.
 */
package party.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.view.text.number.NumberRateTextView;
import com.brisavex.party.R;
import com.brisavex.view.ss.SuperLinearLayout;

public final class GiftItemBinding implements ViewBinding {
  @NonNull
  private final SuperLinearLayout rootView;

  @NonNull
  public final ImageView giftImage;

  @NonNull
  public final ImageView multiImage;

  @NonNull
  public final TextView contentText;

  /**
   * Typed NumberRateTextView, so the view with id tvNum must be that class or a subclass; a plain
   * TextView there makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final NumberRateTextView numText;

  private GiftItemBinding(@NonNull SuperLinearLayout rootView, @NonNull ImageView giftImage,
      @NonNull ImageView multiImage, @NonNull TextView contentText,
      @NonNull NumberRateTextView numText) {
    this.rootView = rootView;
    this.giftImage = giftImage;
    this.multiImage = multiImage;
    this.contentText = contentText;
    this.numText = numText;
  }

  @Override
  @NonNull
  public SuperLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up ivGift, ivMulti, tvContent and tvNum in that order. The first null ends the block,
   * and the throw names that id; for example, if only tvNum is absent, the message ends in
   * id/tvNum. Only a complete set reaches the constructor.
   */
  @NonNull
  public static GiftItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id left in id for the error below.
    int id;
    missingId: {
      id = R.id.ivGift;
      ImageView giftImage = ViewBindings.findChildViewById(rootView, id);
      if (giftImage == null) {
        break missingId;
      }

      id = R.id.ivMulti;
      ImageView multiImage = ViewBindings.findChildViewById(rootView, id);
      if (multiImage == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tvNum;
      NumberRateTextView numText = ViewBindings.findChildViewById(rootView, id);
      if (numText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the item's top view is not a SuperLinearLayout.
      return new GiftItemBinding((SuperLinearLayout) rootView, giftImage, multiImage, contentText,
          numText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
