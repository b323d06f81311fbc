/*
 * Binds a guide layout whose root is a FrameLayout holding one required image view. bind looks up
 * ivGuide under the root, throwing NullPointerException with the id's resource name if it is
 * absent, and stores the root both as the binding root and as guideRoot.
 */
package app.trend.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.trend.R;

public final class GuideBinding2 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivGuide;

  // The root layout itself, exposed under its own id.
  @NonNull
  public final FrameLayout guideRoot;

  private GuideBinding2(@NonNull FrameLayout rootView, @NonNull ImageView ivGuide,
      @NonNull FrameLayout guideRoot) {
    this.rootView = rootView;
    this.ivGuide = ivGuide;
    this.guideRoot = guideRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideBinding2 bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup break out to one shared error path, where id still
    // holds the id that failed.
    missingId: {
      id = R.id.ivGuide;
      ImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      // guideRoot needs no lookup because it is the passed root itself; a root that is not a
      // FrameLayout fails here with ClassCastException.
      FrameLayout guideRoot = (FrameLayout) rootView;

      return new GuideBinding2((FrameLayout) rootView, ivGuide, guideRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
