/*
 * Binds the image and the custom sky layout of a small layout so callers can work with both
 * directly. inflate turns the layout resource into a view tree and passes its root to bind. bind
 * finds the two children by id and throws naming the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.view.sky.MeteorSkyLayout;
import com.brisavex.fund.R;

public final class PrayingAnimationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivPraying;

  @NonNull
  public final MeteorSkyLayout skyLayout;

  private PrayingAnimationBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivPraying,
      @NonNull MeteorSkyLayout skyLayout) {
    this.rootView = rootView;
    this.ivPraying = ivPraying;
    this.skyLayout = skyLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrayingAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the result is detached, and root layout attributes are not applied against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrayingAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled below rather than here so bind receives the layout's root, not the
    // parent; a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dress_view_praying_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrayingAnimationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivPraying;
      ImageView ivPraying = ViewBindings.findChildViewById(rootView, id);
      if (ivPraying == null) {
        break missingId;
      }

      id = R.id.skyLayout;
      MeteorSkyLayout skyLayout = ViewBindings.findChildViewById(rootView, id);
      if (skyLayout == null) {
        break missingId;
      }

      // Requires a FrameLayout root; other root types throw ClassCastException.
      return new PrayingAnimationBinding((FrameLayout) rootView, ivPraying, skyLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
