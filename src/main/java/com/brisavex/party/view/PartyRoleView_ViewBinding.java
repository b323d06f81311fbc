/*
 * Connects the five avatar children of a PartyRoleView to its fields by id and type, keeping the
 * target so that unbind can null them. A second unbind throws.
 */
package com.brisavex.party.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavex.party.R;

public class PartyRoleView_ViewBinding implements Unbinder {
  private PartyRoleView target;

  @UiThread
  public PartyRoleView_ViewBinding(PartyRoleView target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or is not a
    // PartyRoleAvatar.
    target.mPartyRole01 = Utils.findRequiredViewAsType(source, R.id.mPartyRole01, "field 'mPartyRole01'", PartyRoleAvatar.class);
    target.mPartyRole02 = Utils.findRequiredViewAsType(source, R.id.mPartyRole02, "field 'mPartyRole02'", PartyRoleAvatar.class);
    target.mPartyRole03 = Utils.findRequiredViewAsType(source, R.id.mPartyRole03, "field 'mPartyRole03'", PartyRoleAvatar.class);
    target.mPartyRole04 = Utils.findRequiredViewAsType(source, R.id.mPartyRole04, "field 'mPartyRole04'", PartyRoleAvatar.class);
    target.mPartyRole05 = Utils.findRequiredViewAsType(source, R.id.mPartyRole05, "field 'mPartyRole05'", PartyRoleAvatar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyRoleView target = this.target;
    // The target is cleared before the fields are, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPartyRole01 = null;
    target.mPartyRole02 = null;
    target.mPartyRole03 = null;
    target.mPartyRole04 = null;
    target.mPartyRole05 = null;
  }
}
