/*
 * Looks up the single icon view in PlanetMatchGuideDialog's layout and routes its clicks to the
 * dialog. unbind removes that listener and releases both the view and the dialog.
 */
package com.brisavex.loveparty.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PlanetMatchGuideDialog_ViewBinding implements Unbinder {
  private PlanetMatchGuideDialog target;

  /**
   * Kept only so unbind can clear the listener it set.
   */
  private View viewIcon;

  @UiThread
  public PlanetMatchGuideDialog_ViewBinding(final PlanetMatchGuideDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, 2131297176, "method 'onIconClick'");
    viewIcon = view;
    // Every click reaches onIconClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIconClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanetMatchGuideDialog target = this.target;
    // Checked before any clearing, so a repeated unbind fails at this point and never reaches the
    // released view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewIcon.setOnClickListener(null);
    viewIcon = null;
  }
}
