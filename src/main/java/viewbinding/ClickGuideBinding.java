/*
 * Gives typed access to the click_guide layout: inflate builds the view tree and passes it to
 * bind, which finds the hand icon by id and wraps it together with the root; a caller that already
 * holds the inflated view calls bind directly.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.trend.R;

/**
 * Binding of click_guide: a FrameLayout root holding the guide's hand icon.
 */
public final class ClickGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivHand;

  private ClickGuideBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivHand) {
    this.rootView = rootView;
    this.ivHand = ivHand;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClickGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClickGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated unattached, with the parent only supplying layout params, and is added
    // by hand below; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.click_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClickGuideBinding bind(@NonNull View rootView) {
    int id = R.id.ivHand;
    ImageView ivHand = ViewBindings.findChildViewById(rootView, id);
    // A layout without ivHand fails at once, with the missing id given by its resource name.
    if (ivHand == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the layout's root to be a FrameLayout; any other root throws
    // ClassCastException.
    return new ClickGuideBinding((FrameLayout) rootView, ivHand);
  }
}
