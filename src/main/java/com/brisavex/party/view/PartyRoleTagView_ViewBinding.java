/*
 * Connects the ten child views of a PartyRoleTagView to its annotated fields, and clears them
 * again on unbind. The constructor looks up each id in the source view, casts it to the field's
 * type and stores it. It also keeps the target, so that unbind can null every field once. A second
 * unbind throws instead of repeating the work.
 */
package com.brisavex.party.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavex.party.R;

public class PartyRoleTagView_ViewBinding implements Unbinder {
  private PartyRoleTagView target;

  @UiThread
  public PartyRoleTagView_ViewBinding(PartyRoleTagView target, View source) {
    this.target = target;

    // A required lookup fails with an exception that names the field if the id is missing or the
    // view has a different type. The quoted string supplies that name.
    target.mRoleTagRoot = Utils.findRequiredViewAsType(source, R.id.mRoleTagRoot, "field 'mRoleTagRoot'", LinearLayout.class);
    target.mRoleTag01Root = Utils.findRequiredViewAsType(source, R.id.mRoleTag01Root, "field 'mRoleTag01Root'", FrameLayout.class);
    target.mRoleTag01Bg = Utils.findRequiredViewAsType(source, R.id.mRoleTag01Bg, "field 'mRoleTag01Bg'", ImageView.class);
    target.mRoleTag01Txt = Utils.findRequiredViewAsType(source, R.id.mRoleTag01Txt, "field 'mRoleTag01Txt'", TextView.class);
    target.mRoleTag02Root = Utils.findRequiredViewAsType(source, R.id.mRoleTag02Root, "field 'mRoleTag02Root'", FrameLayout.class);
    target.mRoleTag02Bg = Utils.findRequiredViewAsType(source, R.id.mRoleTag02Bg, "field 'mRoleTag02Bg'", ImageView.class);
    target.mRoleTag02Txt = Utils.findRequiredViewAsType(source, R.id.mRoleTag02Txt, "field 'mRoleTag02Txt'", TextView.class);
    target.mRoleTag03Root = Utils.findRequiredViewAsType(source, R.id.mRoleTag03Root, "field 'mRoleTag03Root'", FrameLayout.class);
    target.mRoleTag03Bg = Utils.findRequiredViewAsType(source, R.id.mRoleTag03Bg, "field 'mRoleTag03Bg'", ImageView.class);
    target.mRoleTag03Txt = Utils.findRequiredViewAsType(source, R.id.mRoleTag03Txt, "field 'mRoleTag03Txt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyRoleTagView target = this.target;
    // Calling unbind a second time finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference to the view before clearing the fields, so afterwards it
    // holds nothing from the view.
    this.target = null;

    target.mRoleTagRoot = null;
    target.mRoleTag01Root = null;
    target.mRoleTag01Bg = null;
    target.mRoleTag01Txt = null;
    target.mRoleTag02Root = null;
    target.mRoleTag02Bg = null;
    target.mRoleTag02Txt = null;
    target.mRoleTag03Root = null;
    target.mRoleTag03Bg = null;
    target.mRoleTag03Txt = null;
  }
}
