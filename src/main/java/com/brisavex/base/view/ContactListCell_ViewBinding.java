/*
 * Connects a ContactListCell to its inflated views. The constructor looks up each required view by
 * id, casts it, writes it into the matching field, and attaches the header's click handler. unbind
 * reverses this so the cell no longer holds the views.
 */
package com.brisavex.base.view;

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

import me.yokeyword.indexablerv.IndexableLayout;

public class ContactListCell_ViewBinding implements Unbinder {
  private ContactListCell target;

  private View cellRootView;

  @UiThread
  public ContactListCell_ViewBinding(final ContactListCell target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted description names the field in that error.
    target.mCellTitle = Utils.findRequiredViewAsType(source, R.id.cell_title, "field 'mCellTitle'", TextView.class);
    target.mCellArrow = Utils.findRequiredViewAsType(source, R.id.cell_arrow, "field 'mCellArrow'", ImageView.class);
    target.mCellList = Utils.findRequiredViewAsType(source, R.id.cell_list, "field 'mCellList'", RecyclerView.class);
    target.mIndexView = Utils.findRequiredViewAsType(source, R.id.index_view, "field 'mIndexView'", IndexableLayout.class);
    view = Utils.findRequiredView(source, R.id.cell_root, "field 'mCellRoot' and method 'tabClick'");
    target.mCellRoot = Utils.castView(view, R.id.cell_root, "field 'mCellRoot'", LinearLayout.class);
    cellRootView = view;
    // The debouncing listener drops rapid repeated clicks, so quick taps do not run tabClick
    // several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tabClick();
      }
    });
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactListCell target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCellTitle = null;
    target.mCellArrow = null;
    target.mCellList = null;
    target.mIndexView = null;
    target.mCellRoot = null;
    target.mTvNumber = null;

    // The listener is removed so that the view no longer refers back to the cell.
    cellRootView.setOnClickListener(null);
    cellRootView = null;
  }
}
