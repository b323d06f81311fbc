/*
 * Wraps an already inflated view tree and resolves its one image child, ivGuide, so callers reach
 * it through a field. bind is the only way to get an instance, since the constructor is private
 * and no inflate method exists.
 */
package user.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.user.R;

public final class GuideBinding2 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivGuide;

  private GuideBinding2(@NonNull FrameLayout rootView, @NonNull ImageView ivGuide) {
    this.rootView = rootView;
    this.ivGuide = ivGuide;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideBinding2 bind(@NonNull View rootView) {
    int id = R.id.ivGuide;
    ImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
    if (ivGuide == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // The root is cast without a check, so any root other than a FrameLayout fails here with a
    // ClassCastException.
    return new GuideBinding2((FrameLayout) rootView, ivGuide);
  }
}
