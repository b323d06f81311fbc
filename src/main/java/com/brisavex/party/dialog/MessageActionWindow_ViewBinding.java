/*
 * Connects MessageActionWindow's fields to views in its inflated layout and routes taps on the
 * four action views to its click handlers. The constructor looks up each view, casts it into the
 * matching field and keeps a reference to it so that unbind can detach the listener later. unbind
 * works only once: it clears the target's fields, removes each click listener and drops the stored
 * views.
 */
package com.brisavex.party.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MessageActionWindow_ViewBinding implements Unbinder {
  private MessageActionWindow target;

  private View addLikeView;

  private View revokeView;

  private View delView;

  private View copyView;

  @UiThread
  public MessageActionWindow_ViewBinding(MessageActionWindow target, View source) {
    this.target = target;

    View view;
    // The lookup throws when the id is absent or the view has the wrong type, and the quoted text
    // names the field in that error.
    target.mRoot = Utils.findRequiredViewAsType(source, 2131298720, "field 'mRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, 2131299663, "field 'mAddLike' and method 'onAddLikeClick'");
    target.mAddLike = Utils.castView(view, 2131299663, "field 'mAddLike'", TextView.class);
    addLikeView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the main
    // thread's next pass, so a quick double tap runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddLikeClick();
      }
    });
    view = Utils.findRequiredView(source, 2131299666, "field 'mRevoke' and method 'onRevokeClick'");
    target.mRevoke = Utils.castView(view, 2131299666, "field 'mRevoke'", TextView.class);
    revokeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRevokeClick();
      }
    });
    view = Utils.findRequiredView(source, 2131299665, "field 'mDel' and method 'onDelClick'");
    target.mDel = Utils.castView(view, 2131299665, "field 'mDel'", TextView.class);
    delView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelClick();
      }
    });
    view = Utils.findRequiredView(source, 2131299664, "field 'mCopy' and method 'onCopyClick'");
    target.mCopy = Utils.castView(view, 2131299664, "field 'mCopy'", TextView.class);
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target right away marks the binding as spent, so any later call hits the exception.
    MessageActionWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.mAddLike = null;
    target.mRevoke = null;
    target.mDel = null;
    target.mCopy = null;

    // Detaching the listeners stops the views from keeping the window reachable through the
    // anonymous handlers.
    addLikeView.setOnClickListener(null);
    addLikeView = null;
    revokeView.setOnClickListener(null);
    revokeView = null;
    delView.setOnClickListener(null);
    delView = null;
    copyView.setOnClickListener(null);
    copyView = null;
  }
}
