/*
 * Wires ToolDialog to its layout. It assigns three count labels and three tool layouts. Each tool
 * layout also serves as the click target for its handler, and close is routed to onCloseClick. The
 * four clickable views are kept so that unbind() can detach their listeners before it clears the
 * dialog's fields.
 */
package com.brisavex.crazy.artist.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisavex.crazy.artist.R;

public class ToolDialog_ViewBinding implements Unbinder {
  private ToolDialog target;

  private View nailView;

  private View frozenView;

  private View clueView;

  private View closeView;

  @UiThread
  public ToolDialog_ViewBinding(ToolDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or is not a TextView, so initData can set text
    // without null checks.
    target.mNailNum = Utils.findRequiredViewAsType(source, R.id.nail_num, "field 'mNailNum'", TextView.class);
    target.mFrozenNum = Utils.findRequiredViewAsType(source, R.id.frozen_num, "field 'mFrozenNum'", TextView.class);
    target.mClueNum = Utils.findRequiredViewAsType(source, R.id.clue_num, "field 'mClueNum'", TextView.class);
    View view;
    // One lookup serves both the field and the click handler; the quoted text names both uses for
    // the error message.
    view = Utils.findRequiredView(source, R.id.nail, "field 'mNail' and method 'onNailClick'");
    // castView throws if the view found is not a LinearLayout, so the field and the listener
    // always refer to the same checked view.
    target.mNail = Utils.castView(view, R.id.nail, "field 'mNail'", LinearLayout.class);
    nailView = view;
    // The debounce stops a fast double tap from reporting the same tool twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNailClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.frozen, "field 'mFrozen' and method 'onFrozenClick'");
    target.mFrozen = Utils.castView(view, R.id.frozen, "field 'mFrozen'", LinearLayout.class);
    frozenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFrozenClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.clue, "field 'mClue' and method 'onClueClick'");
    target.mClue = Utils.castView(view, R.id.clue, "field 'mClue'", LinearLayout.class);
    clueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClueClick();
      }
    });
    // close has no field in ToolDialog, so it gets only a plain lookup and no cast.
    view = Utils.findRequiredView(source, R.id.close, "method 'onCloseClick'");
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
    // Kept locally because this.target is nulled first, which makes a repeat unbind() throw, while
    // six fields remain to be cleared.
    ToolDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means that getNailView and the other getters return null after unbind.
    target.mNailNum = null;
    target.mFrozenNum = null;
    target.mClueNum = null;
    target.mNail = null;
    target.mFrozen = null;
    target.mClue = null;

    // Each view in turn loses its listener and then its reference, so none of them keeps the
    // dialog reachable.
    nailView.setOnClickListener(null);
    nailView = null;
    frozenView.setOnClickListener(null);
    frozenView = null;
    clueView.setOnClickListener(null);
    clueView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
