/*
 * Wraps a LinearLayout root, a HalfImageView and two text views under it, with the root also
 * exposed as container. bind resolves the image, casts the root, then resolves the text and the
 * wait label. It throws on the first ID it cannot find, naming that ID's resource.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.nim.R;
import com.brisavex.nim.pintu.view.HalfImageView;

public final class PintuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same LinearLayout as rootView; no separate child is looked up for it.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final HalfImageView pintuImage;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView wait;

  private PintuBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull HalfImageView pintuImage, @NonNull TextView text, @NonNull TextView wait) {
    this.rootView = rootView;
    this.container = container;
    this.pintuImage = pintuImage;
    this.text = text;
    this.wait = wait;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PintuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivPintuImage;
      HalfImageView pintuImage = ViewBindings.findChildViewById(rootView, id);
      if (pintuImage == null) {
        break missingId;
      }

      // Cast after the first lookup: an absent ivPintuImage yields the missing-view exception,
      // while a non-LinearLayout root with that image present fails here with ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tvPintuText;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tvPintuWait;
      TextView wait = ViewBindings.findChildViewById(rootView, id);
      if (wait == null) {
        break missingId;
      }

      // The root fills both the first and second parameters, so getRoot and container return one
      // object.
      return new PintuBinding(container, container, pintuImage, text, wait);
    }
    // id still holds the lookup that failed; for example, with image and text found but no
    // tvPintuWait, the message names tvPintuWait.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
