/*
 * Binds the empty view, view flipper and recycler of a mentor list tab into the fragment's fields.
 * unbind() clears them. Every id is required, so the lookups throw if the inflated layout lacks
 * one.
 */
package com.brisavex.loveparty.ui.relation;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavex.base.view.EmptyView;
import com.brisavex.loveparty.R;

public class FactionRelationItemFragment_ViewBinding implements Unbinder {
  private FactionRelationItemFragment target;

  @UiThread
  public FactionRelationItemFragment_ViewBinding(FactionRelationItemFragment target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name when the view is missing or has another type.
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.mEmptyView, "field 'mEmptyView'", EmptyView.class);
    target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.mViewFlipper, "field 'mViewFlipper'", ViewFlipper.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FactionRelationItemFragment target = this.target;
    // The target is set to null on the first unbind, so calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyView = null;
    target.mViewFlipper = null;
    target.mRecyclerView = null;
  }
}
