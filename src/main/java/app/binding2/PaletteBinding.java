/*
 * Binds a LinearLayout root, an image and two text views beneath it, and the root also serves as
 * the container field. bind finds ivPaletteImage, casts the root, then finds the hint and the
 * title. Any absent child makes it throw with that child's resource name.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.nim.R;

public final class PaletteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * Same object as rootView, since bind supplies the root for both.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView title;

  private PaletteBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull LinearLayout container, @NonNull TextView hint, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.container = container;
    this.hint = hint;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaletteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivPaletteImage;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The cast sits after the image lookup, so a missing ivPaletteImage is reported as
      // NullPointerException before a wrong root type can raise ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tvPaletteHint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.tvPaletteTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // container goes in twice because one object fills both the rootView and the container
      // parameters.
      return new PaletteBinding(container, image, container, hint, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
