/*
 * Connects PayDialog's two payment buttons to onAlipayClick and onWeixinClick through debouncing
 * click listeners. unbind detaches both listeners and drops the references.
 */
package com.brisavex.loveparty.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PayDialog_ViewBinding implements Unbinder {
  private PayDialog target;

  private View viewAlipay;

  private View viewWeixin;

  @UiThread
  public PayDialog_ViewBinding(final PayDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, so the layout must contain both
    // buttons.
    view = Utils.findRequiredView(source, 2131297123, "method 'onAlipayClick'");
    viewAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAlipayClick();
      }
    });
    view = Utils.findRequiredView(source, 2131297261, "method 'onWeixinClick'");
    viewWeixin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWeixinClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayDialog target = this.target;
    // A second unbind finds target already null and throws before it touches the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewAlipay.setOnClickListener(null);
    viewAlipay = null;
    viewWeixin.setOnClickListener(null);
    viewWeixin = null;
  }
}
