/*
 * Binds a layout whose root is a single ImageView, so there is nothing to look up: bind casts the
 * root and stores that one object as both root and image.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

public final class ImageBinding implements ViewBinding {
  @NonNull
  private final ImageView root;

  @NonNull
  public final ImageView image;

  private ImageBinding(@NonNull ImageView root, @NonNull ImageView image) {
    this.root = root;
    this.image = image;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return root;
  }

  @NonNull
  public static ImageBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView, before the cast.
    Objects.requireNonNull(rootView, "rootView");

    // The root view is itself the image
    ImageView image = (ImageView) rootView;

    return new ImageBinding(image, image);
  }
}
