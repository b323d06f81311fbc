/*
 * Sets MarketRecommendActivity's toolbar and text fields from views found by id in the source
 * view, failing if either is missing or of the wrong type; unbind clears both fields and throws
 * IllegalStateException on a second call, since the first call nulls target.
 */
package com.brisavex.market.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavex.market.R;

public class MarketRecommendActivity_ViewBinding implements Unbinder {
  private MarketRecommendActivity target;

  @UiThread
  public MarketRecommendActivity_ViewBinding(MarketRecommendActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolBar'", Toolbar.class);
    target.mRecommend = Utils.findRequiredViewAsType(source, R.id.mRecommend, "field 'mRecommend'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketRecommendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mRecommend = null;
  }
}
