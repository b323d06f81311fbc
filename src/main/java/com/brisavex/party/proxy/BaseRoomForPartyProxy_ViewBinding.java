/*
 * Links a BaseRoomForPartyProxy to its tv_time TextView. The constructor finds that view in the
 * source and stores it in mTime, failing if the view is missing, and unbind clears the field.
 * unbind works once, because it drops the stored target.
 */
package com.brisavex.party.proxy;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavex.party.R;

public class BaseRoomForPartyProxy_ViewBinding implements Unbinder {
  private BaseRoomForPartyProxy target;

  @UiThread
  public BaseRoomForPartyProxy_ViewBinding(BaseRoomForPartyProxy target, View source) {
    this.target = target;

    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseRoomForPartyProxy target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing mTime stops the proxy from holding the view after unbinding.
    target.mTime = null;
  }
}
