/*
 * Links MoreAction's annotated fields to views in an inflated hierarchy and clears them again. The
 * constructor fills mRoot and mViewpager from the source view, and unbind nulls them.
 */
package com.brisavex.nim.ui.more;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MoreAction_ViewBinding implements Unbinder {
  private MoreAction target;

  @UiThread
  public MoreAction_ViewBinding(MoreAction target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing from source or the view has the wrong type, so
    // a layout without these views fails here instead of later.
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.more_root, "field 'mRoot'", FrameLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreAction target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.mViewpager = null;
  }
}
