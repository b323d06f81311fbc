/*
 * Connects MarketMainActivity's annotated fields and click methods to views found in a source
 * view: the constructor looks up the toolbar, list, publish button and view flipper by id, casting
 * each to its declared type, and attaches debouncing click listeners that call publishClick and
 * refreshClick. The two clicked views are kept so unbind can remove their listeners. unbind nulls
 * the activity's view fields and these references and may run only once; a second call throws
 * IllegalStateException because target is already cleared.
 */
package com.brisavex.market.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisavex.market.R;

public class MarketMainActivity_ViewBinding implements Unbinder {
  private MarketMainActivity target;

  private View publishView;

  private View refreshView;

  @UiThread
  public MarketMainActivity_ViewBinding(final MarketMainActivity target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolBar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // mPublish needs both a field and a click method, so it is found once as a plain View and then
    // cast; the description names both for the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.mPublish, "field 'mPublish' and method 'publishClick'");
    target.mPublish = Utils.castView(view, R.id.mPublish, "field 'mPublish'", ImageView.class);
    publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.publishClick();
      }
    });
    target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.mViewFlipper, "field 'mViewFlipper'", ViewFlipper.class);
    // mRefresh has only a click method, so no activity field is set for it.
    view = Utils.findRequiredView(source, R.id.mRefresh, "method 'refreshClick'");
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refreshClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mRecyclerView = null;
    target.mPublish = null;
    target.mViewFlipper = null;

    publishView.setOnClickListener(null);
    publishView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
