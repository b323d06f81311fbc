/*
 * Binds ScreenShareDialog's preview image into ivShot and connects six clickable views to the
 * dialog's share and close handlers. Each view is kept in a field of this class so unbind can
 * remove its listener. unbind then drops those fields and the dialog's ivShot, and it may run only
 * once.
 */
package com.brisavex.loveparty.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ScreenShareDialog_ViewBinding implements Unbinder {
  private ScreenShareDialog target;

  private View viewFriend;

  private View viewWx;

  private View viewWxc;

  private View viewQq;

  private View viewQzone;

  private View viewClose;

  @UiThread
  public ScreenShareDialog_ViewBinding(final ScreenShareDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws unless the view exists and is an ImageView, so
    // ScreenShareDialog.show always gets a view to load into.
    target.ivShot = Utils.findRequiredViewAsType(source, 2131298043, "field 'ivShot'", ImageView.class);
    // Every listener here is a DebouncingOnClickListener, so rapid taps collapse to one handler
    // call. This matters because each share handler starts a share and dismisses.
    view = Utils.findRequiredView(source, 2131297171, "method 'onFriendClick'");
    viewFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFriendClick();
      }
    });
    view = Utils.findRequiredView(source, 2131297262, "method 'onWxClick'");
    viewWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWxClick();
      }
    });
    view = Utils.findRequiredView(source, 2131297263, "method 'onWxcClick'");
    viewWxc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWxcClick();
      }
    });
    view = Utils.findRequiredView(source, 2131297224, "method 'onQQClick'");
    viewQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onQQClick();
      }
    });
    view = Utils.findRequiredView(source, 2131297227, "method 'onQzoneClick'");
    viewQzone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onQzoneClick();
      }
    });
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
    ScreenShareDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the cleanup makes a repeated unbind throw at the check above.
    this.target = null;

    // After this line, ivShot stays null until the dialog is bound again.
    target.ivShot = null;

    // Listeners are removed one per stored view, in the same order they were set.
    viewFriend.setOnClickListener(null);
    viewFriend = null;
    viewWx.setOnClickListener(null);
    viewWx = null;
    viewWxc.setOnClickListener(null);
    viewWxc = null;
    viewQq.setOnClickListener(null);
    viewQq = null;
    viewQzone.setOnClickListener(null);
    viewQzone = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
