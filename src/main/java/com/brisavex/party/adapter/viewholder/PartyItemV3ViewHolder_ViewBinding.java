/*
 * Sets PartyItemV3ViewHolder's view fields from a source view with ButterKnife lookups that throw
 * when a view is missing or has the wrong type. It also attaches a debounced click on the avatar
 * id that calls onAvatarClick. unbind nulls those fields, clears the listener and throws if called
 * a second time.
 */
package com.brisavex.party.adapter.viewholder;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisavex.base.view.LoadingView;
import com.brisavex.loveparty.view.LvView;

public class PartyItemV3ViewHolder_ViewBinding implements Unbinder {
  private PartyItemV3ViewHolder target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View avatarClickView;

  @UiThread
  public PartyItemV3ViewHolder_ViewBinding(final PartyItemV3ViewHolder target, View source) {
    this.target = target;

    View view;
    // Each lookup's description names the field, so a missing or wrongly typed view reports which
    // field failed.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.img_party_avatar, "field 'mAvatar'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_party_name, "field 'mName'", TextView.class);
    target.mGender = Utils.findRequiredViewAsType(source, R.id.img_male, "field 'mGender'", ImageView.class);
    target.mLv = Utils.findRequiredViewAsType(source, R.id.view_lv_party, "field 'mLv'", LvView.class);
    target.mStatusArea = Utils.findRequiredViewAsType(source, R.id.fl_party_status_area, "field 'mStatusArea'", FrameLayout.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.tv_party_status, "field 'mStatus'", TextView.class);
    target.mStatusLoading = Utils.findRequiredViewAsType(source, R.id.view_status_loading, "field 'mStatusLoading'", LoadingView.class);
    target.mRoomEntryContainer = Utils.findRequiredViewAsType(source, R.id.ll_room_entry_container, "field 'mRoomEntryContainer'", LinearLayout.class);
    // The same numeric id as the @OnClick on onAvatarClick.
    view = Utils.findRequiredView(source, 2131297726, "method 'onAvatarClick'");
    avatarClickView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one burst opens the profile only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyItemV3ViewHolder target = this.target;
    // target doubles as the bound flag; a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mName = null;
    target.mGender = null;
    target.mLv = null;
    target.mStatusArea = null;
    target.mStatus = null;
    target.mStatusLoading = null;
    target.mRoomEntryContainer = null;

    // Clearing the listener stops the avatar view from keeping the holder reachable after unbind.
    avatarClickView.setOnClickListener(null);
    avatarClickView = null;
  }
}
