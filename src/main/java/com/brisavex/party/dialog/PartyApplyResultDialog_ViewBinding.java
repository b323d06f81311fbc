/*
 * Wires PartyApplyResultDialog's avatar, name, content and button fields to the inflated sheet
 * layout and sends debounced button taps to onIknowClick. The button view is kept so that unbind
 * can detach its listener. unbind clears every field and works only once, throwing if the bindings
 * were already cleared.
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

public class PartyApplyResultDialog_ViewBinding implements Unbinder {
  private PartyApplyResultDialog target;

  private View iknowView;

  @UiThread
  public PartyApplyResultDialog_ViewBinding(final PartyApplyResultDialog target, View source) {
    this.target = target;

    View view;
    target.mAvatar = Utils.findRequiredViewAsType(source, 2131297126, "field 'mAvatar'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, 2131297212, "field 'mName'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, 2131297151, "field 'mContent'", TextView.class);
    // This one lookup serves both the field and the click handler, so the same view is cast into
    // mIknow and also gets the listener.
    view = Utils.findRequiredView(source, 2131297179, "field 'mIknow' and method 'onIknowClick'");
    target.mIknow = Utils.castView(view, 2131297179, "field 'mIknow'", TextView.class);
    iknowView = view;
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
    PartyApplyResultDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mName = null;
    target.mContent = null;
    target.mIknow = null;

    // Removing the listener drops the anonymous handler's reference to the dialog.
    iknowView.setOnClickListener(null);
    iknowView = null;
  }
}
