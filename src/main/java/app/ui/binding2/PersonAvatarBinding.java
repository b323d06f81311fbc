/*
 * Binds the five children of the view_person_avatar layout after inflating it straight into a
 * caller-supplied parent. inflate attaches the layout to parent and then binds parent itself, so
 * getRoot returns that parent and the child lookups search it. bind can also be called on an
 * existing view that already contains these ids. It throws, naming the first id it cannot find.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.base.R;
import com.opensource.svgaplayer.SVGAImageView;

public final class PersonAvatarBinding implements ViewBinding {
  /**
   * Holds whatever view bind was given; when built through inflate this is the caller's parent,
   * not a view produced by this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RCImageView personIvAvatar;

  @NonNull
  public final ImageView personIvDecorate;

  @NonNull
  public final ImageView personIvJail;

  @NonNull
  public final SVGAImageView personIvSVGA;

  @NonNull
  public final ImageView personWaveAnim;

  private PersonAvatarBinding(@NonNull View rootView, @NonNull RCImageView personIvAvatar,
      @NonNull ImageView personIvDecorate, @NonNull ImageView personIvJail,
      @NonNull SVGAImageView personIvSVGA, @NonNull ImageView personWaveAnim) {
    this.rootView = rootView;
    this.personIvAvatar = personIvAvatar;
    this.personIvDecorate = personIvDecorate;
    this.personIvJail = personIvJail;
    this.personIvSVGA = personIvSVGA;
    this.personWaveAnim = personWaveAnim;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time, so this check makes a null parent fail at once
    // with a named message instead of inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the inflated content to parent,
    // which is why bind runs on parent and not on the returned view.
    inflater.inflate(R.layout.view_person_avatar, parent);
    return bind(parent);
  }

  @NonNull
  public static PersonAvatarBinding bind(@NonNull View rootView) {
    // On the first missing child, falls through to report its resource name.
    int id;
    missingId: {
      id = R.id.personIvAvatar;
      // RCImageView comes from an external widget library; the generic lookup result is cast on
      // assignment, so a view of another type under this id throws ClassCastException.
      RCImageView personIvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (personIvAvatar == null) {
        break missingId;
      }

      id = R.id.personIvDecorate;
      ImageView personIvDecorate = ViewBindings.findChildViewById(rootView, id);
      if (personIvDecorate == null) {
        break missingId;
      }

      id = R.id.personIvJail;
      ImageView personIvJail = ViewBindings.findChildViewById(rootView, id);
      if (personIvJail == null) {
        break missingId;
      }

      id = R.id.personIvSVGA;
      SVGAImageView personIvSVGA = ViewBindings.findChildViewById(rootView, id);
      if (personIvSVGA == null) {
        break missingId;
      }

      id = R.id.personWaveAnim;
      ImageView personWaveAnim = ViewBindings.findChildViewById(rootView, id);
      if (personWaveAnim == null) {
        break missingId;
      }

      return new PersonAvatarBinding(rootView, personIvAvatar, personIvDecorate, personIvJail,
          personIvSVGA, personWaveAnim);
    }
    // Reached only through a break, with id still holding the failing lookup's value; for example,
    // if the avatar and decorate views exist but personIvJail does not, the message names
    // personIvJail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
