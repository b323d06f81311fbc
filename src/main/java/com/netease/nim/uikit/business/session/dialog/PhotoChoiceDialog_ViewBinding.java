/*
 * Fills the camera and album TextView fields of a PhotoChoiceDialog from the dialog's root view.
 * The bind fails with an exception if either id is missing or holds another view type. unbind
 * nulls both fields and detaches the target, so a second call throws.
 */
package com.netease.nim.uikit.business.session.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PhotoChoiceDialog_ViewBinding implements Unbinder {
  private PhotoChoiceDialog target;

  @UiThread
  public PhotoChoiceDialog_ViewBinding(PhotoChoiceDialog target, View source) {
    this.target = target;

    target.mCamera = Utils.findRequiredViewAsType(source, 2131297222, "field 'mCamera'", TextView.class);
    target.mAlbum = Utils.findRequiredViewAsType(source, 2131297221, "field 'mAlbum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoChoiceDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCamera = null;
    target.mAlbum = null;
  }
}
