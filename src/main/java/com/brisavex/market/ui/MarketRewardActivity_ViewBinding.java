/*
 * Wires MarketRewardActivity's toolbar field to the inflated view and clears it again on unbind; a
 * second unbind finds the target already null and throws.
 */
package com.brisavex.market.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MarketRewardActivity_ViewBinding implements Unbinder {
  private MarketRewardActivity target;

  @UiThread
  public MarketRewardActivity_ViewBinding(MarketRewardActivity target, View source) {
    this.target = target;

    // Fails at bind time if the layout has no toolbar view of type Toolbar.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketRewardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
  }
}
