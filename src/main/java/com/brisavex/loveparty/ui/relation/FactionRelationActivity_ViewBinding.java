/*
 * Binds the toolbar, tab layout and view pager of the mentor relationship screen into the
 * activity's fields. unbind() clears them again.
 */
package com.brisavex.loveparty.ui.relation;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavex.loveparty.R;

public class FactionRelationActivity_ViewBinding implements Unbinder {
  private FactionRelationActivity target;

  @UiThread
  public FactionRelationActivity_ViewBinding(FactionRelationActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout, with the quoted field name in the
    // message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.mTab, "field 'mTab'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FactionRelationActivity target = this.target;
    // The target is cleared on the first call, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTab = null;
    target.mViewPager = null;
  }
}
