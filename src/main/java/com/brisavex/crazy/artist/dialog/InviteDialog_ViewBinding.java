/*
 * Wires InviteDialog to an inflated layout. Six views, looked up by id, each get a debouncing
 * click listener that calls one handler on the dialog. No dialog fields are assigned, because
 * InviteDialog only declares click handlers. Each view is kept in its own field so that unbind()
 * can detach its listener later.
 */
package com.brisavex.crazy.artist.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisavex.crazy.artist.R;

public class InviteDialog_ViewBinding implements Unbinder {
  private InviteDialog target;

  /**
   * These six references exist only so unbind() can reach the same views and clear their
   * listeners.
   */
  private View inviteStarView;

  private View inviteWxView;

  private View inviteQqView;

  private View familyView;

  private View relationView;

  private View closeView;

  @UiThread
  public InviteDialog_ViewBinding(InviteDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id; the quoted text names the handler in the error message.
    view = Utils.findRequiredView(source, R.id.invite_to_star, "method 'onInviteStarClick'");
    inviteStarView = view;
    // The debouncing base drops taps that follow too quickly, which stops, for example, two share
    // requests from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInviteStarClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_wx, "method 'onInviteWxClick'");
    inviteWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInviteWxClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_qq, "method 'onInviteQQClick'");
    inviteQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInviteQQClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.family, "method 'tvFamily'");
    familyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvFamily();
      }
    });
    view = Utils.findRequiredView(source, R.id.relation, "method 'tvRelation'");
    relationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvRelation();
      }
    });
    // close is wired last, but the order does not matter, since each lookup and listener stands
    // alone.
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
    // A second unbind() fails here instead of dereferencing the views, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is cleared before its field is dropped, so the view no longer keeps the dialog
    // reachable.
    inviteStarView.setOnClickListener(null);
    inviteStarView = null;
    inviteWxView.setOnClickListener(null);
    inviteWxView = null;
    inviteQqView.setOnClickListener(null);
    inviteQqView = null;
    familyView.setOnClickListener(null);
    familyView = null;
    relationView.setOnClickListener(null);
    relationView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
