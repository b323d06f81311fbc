/*
 * Connects MarketShareDialog's layout to its fields and handlers. The constructor looks up each
 * required view in the inflated source, assigns the four view fields, and attaches a debouncing
 * click listener that forwards to the matching dialog method. Every clickable view is also kept in
 * a field so unbind can detach its listener. unbind may be called at most once.
 */
package com.brisavex.market.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisavex.market.R;

public class MarketShareDialog_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; the null value doubles as the marker that the bindings are cleared.
   */
  private MarketShareDialog target;

  private View closeView;

  private View delView;

  private View friendView;

  private View reportView;

  private View wxView;

  private View wxcView;

  private View qqView;

  private View qzoneView;

  @UiThread
  public MarketShareDialog_ViewBinding(MarketShareDialog target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view makes construction fail with an exception that quotes this
    // description string.
    target.mShareRoot = Utils.findRequiredViewAsType(source, R.id.market_share_root, "field 'mShareRoot'", LinearLayout.class);
    target.mActionRoot = Utils.findRequiredViewAsType(source, R.id.market_action_root, "field 'mActionRoot'", LinearLayout.class);
    // One lookup serves both the field and the click handler, as the description string states.
    view = Utils.findRequiredView(source, R.id.market_del, "field 'mDel' and method 'onDelClick'");
    target.mDel = Utils.castView(view, R.id.market_del, "field 'mDel'", TextView.class);
    delView = view;
    // The debouncing listener drops further clicks until the first has been handled on the main
    // thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.market_report, "field 'mReport' and method 'onReportClick'");
    target.mReport = Utils.castView(view, R.id.market_report, "field 'mReport'", TextView.class);
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReportClick();
      }
    });
    // Views that have only a handler get no dialog field, but they are still kept here so unbind
    // can reach them.
    view = Utils.findRequiredView(source, R.id.market_friend, "method 'onFriendClick'");
    friendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFriendClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.market_share_wx, "method 'onWxClick'");
    wxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWxClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.market_share_wxc, "method 'onWxcClick'");
    wxcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWxcClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.market_share_qq, "method 'onQQClick'");
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onQQClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.market_share_qzone, "method 'onQzoneClick'");
    qzoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onQzoneClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.market_close, "method 'onCloseClick'");
    closeView = view;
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
    MarketShareDialog target = this.target;
    // A second unbind throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later unbind call hits the guard above.
    this.target = null;

    // The dialog drops its references to these views.
    target.mShareRoot = null;
    target.mActionRoot = null;
    target.mDel = null;
    target.mReport = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the dialog.
    delView.setOnClickListener(null);
    delView = null;
    reportView.setOnClickListener(null);
    reportView = null;
    friendView.setOnClickListener(null);
    friendView = null;
    wxView.setOnClickListener(null);
    wxView = null;
    wxcView.setOnClickListener(null);
    wxcView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    qzoneView.setOnClickListener(null);
    qzoneView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
