/*
 * Binds an OpenVipDialog to its inflated layout: the constructor looks up two text views and three
 * clickable views in source, stores the text views and mVipTip on the dialog, and routes each
 * click to a dialog method. unbind reverses this once, nulling the dialog's fields, removing the
 * three click listeners and dropping its own view references.
 */
package com.brisavex.loveparty.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OpenVipDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind reads null here as a sign that it
   * already ran.
   */
  private OpenVipDialog target;

  private View viewVipTip;

  private View viewCancel;

  private View viewOn;

  @UiThread
  public OpenVipDialog_ViewBinding(final OpenVipDialog target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, 2131297253, "field 'mTitle'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, 2131297151, "field 'mContent'", TextView.class);
    // mVipTip is both a bound field and a click target, so the view is looked up once here and
    // then cast separately for the field.
    view = Utils.findRequiredView(source, 2131297219, "field 'mVipTip' and method 'openVip'");
    target.mVipTip = Utils.castView(view, 2131297219, "field 'mVipTip'", TextView.class);
    viewVipTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openVip();
      }
    });
    view = Utils.findRequiredView(source, 2131297142, "method 'onCancelClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, 2131297216, "method 'onOnClick'");
    viewOn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenVipDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mContent = null;
    target.mVipTip = null;

    viewVipTip.setOnClickListener(null);
    viewVipTip = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewOn.setOnClickListener(null);
    viewOn = null;
  }
}
