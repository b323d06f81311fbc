/*
 * Wraps a view that is itself a SuperTextView and has no children to look up; bind checks it for
 * null, casts it and stores it for getRoot.
 */
package party.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.brisavex.view.ss.SuperTextView;

public final class SuperTextBinding implements ViewBinding {
  @NonNull
  private final SuperTextView rootView;

  private SuperTextBinding(@NonNull SuperTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SuperTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SuperTextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a SuperTextView.
    return new SuperTextBinding((SuperTextView) rootView);
  }
}
