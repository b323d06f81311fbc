/*
 * Looks up the activity's toolbar, view flipper and recycler view in a source view and stores them
 * in the activity's fields, then nulls those fields again on unbind. The target is kept between
 * the two calls so unbind knows which fields to clear.
 */
package com.brisavex.market.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavex.loveparty.R;

public class MarketTaskActivity_ViewBinding implements Unbinder {
  private MarketTaskActivity target;

  @UiThread
  public MarketTaskActivity_ViewBinding(MarketTaskActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from the source view or the view
    // found there is of another type.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.viewflipper, "field 'mViewFlipper'", ViewFlipper.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketTaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes a second unbind fail the check above instead of clearing the
    // fields again.
    this.target = null;

    target.mToolBar = null;
    target.mViewFlipper = null;
    target.mRecyclerView = null;
  }
}
