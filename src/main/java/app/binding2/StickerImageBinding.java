/*
 * Binds a sticker card whose CardView root contains a single image looked up by id. There is no
 * inflate method, so callers pass a root they have already inflated.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.nim.R;

public final class StickerImageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is the same CardView as the root, cast from rootView in bind.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView stickerImage;

  private StickerImageBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ImageView stickerImage) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.stickerImage = stickerImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static StickerImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before the lookup, so a non-CardView root throws ClassCastException even
      // when the image exists.
      CardView cardView = (CardView) rootView;

      id = R.id.ivStickerImage;
      ImageView stickerImage = ViewBindings.findChildViewById(rootView, id);
      if (stickerImage == null) {
        break missingId;
      }

      return new StickerImageBinding((CardView) rootView, cardView, stickerImage);
    }
    // The missing id is converted to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
