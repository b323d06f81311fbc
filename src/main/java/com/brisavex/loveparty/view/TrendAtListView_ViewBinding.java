/*
 * ButterKnife binding for TrendAtListView. The constructor finds four children by id, casts them
 * into the target's fields and attaches a debounced click on the list root that calls rootClick.
 * unbind clears the fields and detaches that click listener.
 */
package com.brisavex.loveparty.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisavex.loveparty.R;

public class TrendAtListView_ViewBinding implements Unbinder {
  private TrendAtListView target;

  /**
   * Kept so unbind can remove the click listener it attached.
   */
  private View listRootView;

  @UiThread
  public TrendAtListView_ViewBinding(final TrendAtListView target, View source) {
    this.target = target;

    View view;
    // Found once as a plain View, then cast, because the same view serves both the field and the
    // click binding.
    view = Utils.findRequiredView(source, R.id.ll_list_root, "field 'mListRoot' and method 'rootClick'");
    target.mListRoot = Utils.castView(view, R.id.ll_list_root, "field 'mListRoot'", LinearLayout.class);
    listRootView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap toggles the list only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rootClick();
      }
    });
    target.mListName = Utils.findRequiredViewAsType(source, R.id.tv_list_name, "field 'mListName'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.iv_list_view, "field 'mListView'", ImageView.class);
    target.mListItem = Utils.findRequiredViewAsType(source, R.id.rv_list_item, "field 'mListItem'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrendAtListView target = this.target;
    // Target is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListRoot = null;
    target.mListName = null;
    target.mListView = null;
    target.mListItem = null;

    // Detaching the listener drops the click's reference to the target view.
    listRootView.setOnClickListener(null);
    listRootView = null;
  }
}
