/*
 * Injects the two entry areas of PartyRoomEntranceDialog, each made of a container, an icon and a
 * name, and clears them on unbind. No click handlers are bound here.
 */
package com.brisavex.party.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PartyRoomEntranceDialog_ViewBinding implements Unbinder {
  private PartyRoomEntranceDialog target;

  @UiThread
  public PartyRoomEntranceDialog_ViewBinding(PartyRoomEntranceDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the listed class, so the layout
    // and the field types must stay in step.
    target.mArea1 = Utils.findRequiredViewAsType(source, R.id.rl_party_area_1, "field 'mArea1'", LinearLayout.class);
    target.mIcon1 = Utils.findRequiredViewAsType(source, R.id.area_1_icon, "field 'mIcon1'", ImageView.class);
    target.mName1 = Utils.findRequiredViewAsType(source, R.id.area_1_tv_name, "field 'mName1'", TextView.class);
    target.mArea2 = Utils.findRequiredViewAsType(source, R.id.rl_party_area_2, "field 'mArea2'", LinearLayout.class);
    target.mIcon2 = Utils.findRequiredViewAsType(source, R.id.area_2_icon, "field 'mIcon2'", ImageView.class);
    target.mName2 = Utils.findRequiredViewAsType(source, R.id.area_2_tv_name, "field 'mName2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Works on a local copy because this.target is cleared first. A second unbind finds null and
    // throws.
    PartyRoomEntranceDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the six fields stops the dialog from holding the old views after unbind.
    target.mArea1 = null;
    target.mIcon1 = null;
    target.mName1 = null;
    target.mArea2 = null;
    target.mIcon2 = null;
    target.mName2 = null;
  }
}
