/*
 * Fills the camera and album TextView fields of a VedioChoiceDialog from the given root view; each
 * id must exist and hold a TextView, or the bind throws. unbind clears both fields and the target,
 * so calling it twice throws IllegalStateException.
 */
package com.netease.nim.uikit.business.session.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class VedioChoiceDialog_ViewBinding implements Unbinder {
  private VedioChoiceDialog target;

  @UiThread
  public VedioChoiceDialog_ViewBinding(VedioChoiceDialog target, View source) {
    this.target = target;

    target.mCamera = Utils.findRequiredViewAsType(source, 2131297257, "field 'mCamera'", TextView.class);
    target.mAlbum = Utils.findRequiredViewAsType(source, 2131297256, "field 'mAlbum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VedioChoiceDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCamera = null;
    target.mAlbum = null;
  }
}
