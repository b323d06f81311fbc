/*
 * Links PartyCompleteFragment's annotated views to its layout and wires two of them to click
 * methods. The constructor fills image, gift player, button, root and avatar fields, and hooks the
 * reback and leave buttons to partyClick and reportClick through debounced listeners. unbind
 * clears all fields, removes both listeners and can run only once.
 */
package com.brisavex.party;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisavex.party.view.dynamic.player.GiftPlayerView;

public class PartyCompleteFragment_ViewBinding implements Unbinder {
  private PartyCompleteFragment target;

  /**
   * These keep the clickable views so unbind can remove their listeners.
   */
  private View rebackBtnView;
  private View leaveBtnView;

  @UiThread
  public PartyCompleteFragment_ViewBinding(final PartyCompleteFragment target, View source) {
    this.target = target;

    target.mMidLove = Utils.findRequiredViewAsType(source, R.id.mid_love, "field 'mMidLove'", ImageView.class);
    target.mPartyHandView = Utils.findRequiredViewAsType(source, R.id.party_gift_hand, "field 'mPartyHandView'", GiftPlayerView.class);
    target.mPartyOffView = Utils.findRequiredViewAsType(source, R.id.party_gift_off, "field 'mPartyOffView'", GiftPlayerView.class);
    View view;
    // One lookup serves both a field and a click method, and the description names both so a
    // missing-view error points to each.
    view = Utils.findRequiredView(source, R.id.party_complete_reback, "field 'mRebackBtn' and method 'partyClick'");
    // castView checks that the view found above is a TextView before it is stored in the field.
    target.mRebackBtn = Utils.castView(view, R.id.party_complete_reback, "field 'mRebackBtn'", TextView.class);
    rebackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.partyClick();
      }
    });
    // The leave button's click goes to reportClick, as the annotation on the fragment names it.
    view = Utils.findRequiredView(source, R.id.leave_btn, "field 'mLeaveBtn' and method 'reportClick'");
    target.mLeaveBtn = Utils.castView(view, R.id.leave_btn, "field 'mLeaveBtn'", TextView.class);
    leaveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reportClick();
      }
    });
    // These required lookups run after the click wiring, so a missing root or avatar throws only
    // after both listeners have been attached.
    target.mCompleteRoot = Utils.findRequiredViewAsType(source, R.id.party_complete_root, "field 'mCompleteRoot'", FrameLayout.class);
    target.mAvatar01 = Utils.findRequiredViewAsType(source, R.id.avatar1, "field 'mAvatar01'", ImageView.class);
    target.mAvatar02 = Utils.findRequiredViewAsType(source, R.id.avatar2, "field 'mAvatar02'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyCompleteFragment target = this.target;
    // A second unbind call throws instead of clearing an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMidLove = null;
    target.mPartyHandView = null;
    target.mPartyOffView = null;
    target.mRebackBtn = null;
    target.mLeaveBtn = null;
    target.mCompleteRoot = null;
    target.mAvatar01 = null;
    target.mAvatar02 = null;

    // Listeners are removed after the fields are cleared; the kept views, not the fragment fields,
    // are used for this, so it still works after the fields are null.
    rebackBtnView.setOnClickListener(null);
    rebackBtnView = null;
    leaveBtnView.setOnClickListener(null);
    leaveBtnView = null;
  }
}
