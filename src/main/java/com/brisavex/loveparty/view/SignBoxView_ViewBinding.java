/*
 * ButterKnife binding for SignBoxView: the constructor finds three children under source by id and
 * stores them in target's fields, and unbind nulls them again. findRequiredViewAsType throws when
 * a view is missing or has the wrong type.
 */
package com.brisavex.loveparty.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavex.loveparty.R;

public class SignBoxView_ViewBinding implements Unbinder {
  private SignBoxView target;

  @UiThread
  public SignBoxView_ViewBinding(SignBoxView target, View source) {
    this.target = target;

    target.mBox = Utils.findRequiredViewAsType(source, R.id.box_item, "field 'mBox'", ImageView.class);
    target.mDay = Utils.findRequiredViewAsType(source, R.id.day, "field 'mDay'", TextView.class);
    target.mJinbi = Utils.findRequiredViewAsType(source, R.id.jinbi_tv, "field 'mJinbi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignBoxView target = this.target;
    // Target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBox = null;
    target.mDay = null;
    target.mJinbi = null;
  }
}
