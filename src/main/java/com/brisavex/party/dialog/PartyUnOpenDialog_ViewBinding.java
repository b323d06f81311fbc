/*
 * Injects the avatar, name and countdown views into PartyUnOpenDialog and routes the tv_i_know tap
 * to onIknowClick. unbind reverses this and may run only once.
 */
package com.brisavex.party.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisavex.base.view.CountDownView;

public class PartyUnOpenDialog_ViewBinding implements Unbinder {
  private PartyUnOpenDialog target;

  private View viewIKnow;

  @UiThread
  public PartyUnOpenDialog_ViewBinding(final PartyUnOpenDialog target, View source) {
    this.target = target;

    View view;
    // These lookups run when the PartyUnOpenDialog constructor binds, before it uses mCountDown,
    // so a layout missing any of these ids throws there.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mAvatar'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mCountDown = Utils.findRequiredViewAsType(source, R.id.count_down_view, "field 'mCountDown'", CountDownView.class);
    view = Utils.findRequiredView(source, R.id.tv_i_know, "method 'onIknowClick'");
    viewIKnow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIknowClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing the fields alone would not release the dialog, because the click listener captured
    // target. That listener is detached after the fields are cleared.
    PartyUnOpenDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mName = null;
    target.mCountDown = null;

    viewIKnow.setOnClickListener(null);
    viewIKnow = null;
  }
}
