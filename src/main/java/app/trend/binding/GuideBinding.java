/*
 * Binds a guide overlay whose FrameLayout root holds a guide image. bind looks up the image by id
 * and throws a NullPointerException naming that id if it is absent.
 */
package app.trend.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.trend.R;

public final class GuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivGuide;

  /**
   * Always the same object as the private root, which getRoot also returns.
   */
  @NonNull
  public final FrameLayout container;

  private GuideBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivGuide,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.ivGuide = ivGuide;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideBinding bind(@NonNull View rootView) {
    // The root view doubles as the container; only the guide image is looked up.
    int id;
    missingId: {
      id = R.id.ivGuide;
      ImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      // No lookup happens here. The cast means rootView must be a FrameLayout, or a
      // ClassCastException is thrown before the binding is built.
      FrameLayout container = (FrameLayout) rootView;

      return new GuideBinding((FrameLayout) rootView, ivGuide, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
