/*
 * Inflates or binds a layout holding an ImageView and a NumberRateTextView, and hands back typed
 * references to both. Both inflate overloads create a detached root, optionally add it to a
 * parent, then route it through bind. bind can also be used on its own for a view inflated
 * elsewhere, and a missing child makes it throw instead of returning a partial binding.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.R;
import com.brisavex.base.view.text.number.NumberRateTextView;

public final class ComboClickEffectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivIndicator;

  @NonNull
  public final NumberRateTextView tvClickCount;

  private ComboClickEffectBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivIndicator,
      @NonNull NumberRateTextView tvClickCount) {
    this.rootView = rootView;
    this.ivIndicator = ivIndicator;
    this.tvClickCount = tvClickCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComboClickEffectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes from the XML have no parent to
    // resolve against and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComboClickEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root itself rather than the parent, which
    // is the view bind needs. Here parent only supplies layout parameters, and attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.view_combo_click_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComboClickEffectBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivIndicator;
      ImageView ivIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivIndicator == null) {
        break missingId;
      }

      id = R.id.tvClickCount;
      NumberRateTextView tvClickCount = ViewBindings.findChildViewById(rootView, id);
      if (tvClickCount == null) {
        break missingId;
      }

      return new ComboClickEffectBinding((FrameLayout) rootView, ivIndicator, tvClickCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
