/*
 * Fills PlanetMatchLiaoDialog's mRecyclerView from the layout and routes the close view's clicks
 * to onCloseClick. unbind nulls the field and removes the listener.
 */
package com.brisavex.loveparty.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PlanetMatchLiaoDialog_ViewBinding implements Unbinder {
  private PlanetMatchLiaoDialog target;

  private View viewClose;

  @UiThread
  public PlanetMatchLiaoDialog_ViewBinding(final PlanetMatchLiaoDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or is not a RecyclerView, so the dialog
    // never receives a wrong type here.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131297228, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, 2131297146, "method 'onCloseClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanetMatchLiaoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the field drops the dialog's reference to its RecyclerView once the bindings are
    // released.
    target.mRecyclerView = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
