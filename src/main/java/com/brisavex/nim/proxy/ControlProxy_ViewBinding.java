/*
 * Implements ButterKnife's Unbinder for ControlProxy. The constructor finds each of the seven
 * views named by the @BindView fields in the inflated layout by id and assigns it with its type
 * checked. The description string is used in the error that findRequiredViewAsType raises when a
 * view is missing or of the wrong type. unbind then sets the same fields back to null.
 */
package com.brisavex.nim.proxy;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavex.loveparty.R;

public class ControlProxy_ViewBinding implements Unbinder {
  private ControlProxy target;

  @UiThread
  public ControlProxy_ViewBinding(ControlProxy target, View source) {
    this.target = target;

    target.mControl1 = Utils.findRequiredViewAsType(source, R.id.control1, "field 'mControl1'", LinearLayout.class);
    target.mControl1Content = Utils.findRequiredViewAsType(source, R.id.control1_content, "field 'mControl1Content'", TextView.class);
    target.mControl2 = Utils.findRequiredViewAsType(source, R.id.control2, "field 'mControl2'", LinearLayout.class);
    target.mControl2Img = Utils.findRequiredViewAsType(source, R.id.control2_img, "field 'mControl2Img'", ImageView.class);
    target.mControl2Content = Utils.findRequiredViewAsType(source, R.id.control2_content, "field 'mControl2Content'", TextView.class);
    target.mControl3 = Utils.findRequiredViewAsType(source, R.id.control3, "field 'mControl3'", LinearLayout.class);
    target.mControl3Content = Utils.findRequiredViewAsType(source, R.id.control3_content, "field 'mControl3Content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ControlProxy target = this.target;
    // target is cleared before the fields, so a second unbind call throws rather than clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mControl1 = null;
    target.mControl1Content = null;
    target.mControl2 = null;
    target.mControl2Img = null;
    target.mControl2Content = null;
    target.mControl3 = null;
    target.mControl3Content = null;
  }
}
