/*
 * Finds the container and input component views in the given root, casts them, and assigns them to
 * the target's fields, failing if either view is missing or has the wrong type. unbind clears both
 * fields.
 */
package com.brisavex.nim.proxy;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavex.loveparty.view.InputComponentView;

public class MessageInputProxy_ViewBinding implements Unbinder {
  private MessageInputProxy target;

  @UiThread
  public MessageInputProxy_ViewBinding(MessageInputProxy target, View source) {
    this.target = target;

    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
    target.mInputComponent = Utils.findRequiredViewAsType(source, R.id.input_component, "field 'mInputComponent'", InputComponentView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageInputProxy target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mInputComponent = null;
  }
}
