/*
 * Assigns each view field of MasterGameConsoleStatusProxy from the view with the matching id under
 * source, and unbind clears those fields again. Utils.findRequiredViewAsType checks that each view
 * exists and has the stated class, and it throws during construction if one fails; the quoted
 * field description is used only in that error message. unbind can succeed only once, because it
 * nulls target before clearing the fields.
 */
package com.brisavex.loveparty.ui.mastergame.proxy;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavex.loveparty.R;
import com.brisavex.loveparty.view.ImageContainerView;
import com.brisavex.base.view.image.CircleImageView;

public class MasterGameConsoleStatusProxy_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; null marks the bindings as cleared.
   */
  private MasterGameConsoleStatusProxy target;

  @UiThread
  public MasterGameConsoleStatusProxy_ViewBinding(MasterGameConsoleStatusProxy target, View source) {
    this.target = target;

    // Lookups are independent of one another, so their order matters only in deciding which
    // missing view is reported first.
    target.mOwnerArea = Utils.findRequiredViewAsType(source, R.id.ll_master_game_owner, "field 'mOwnerArea'", LinearLayout.class);
    target.mOwnerAvatar = Utils.findRequiredViewAsType(source, R.id.iv_master_game_owner_icon, "field 'mOwnerAvatar'", CircleImageView.class);
    target.mOwnerName = Utils.findRequiredViewAsType(source, R.id.tv_master_game_owner_nickname, "field 'mOwnerName'", TextView.class);
    target.mNameArea = Utils.findRequiredViewAsType(source, R.id.ll_master_game_name, "field 'mNameArea'", LinearLayout.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.et_master_game_name, "field 'mName'", EditText.class);
    target.mNameArrow = Utils.findRequiredViewAsType(source, R.id.iv_master_game_name_arrow, "field 'mNameArrow'", ImageView.class);
    target.mGameName = Utils.findRequiredViewAsType(source, R.id.tv_master_game_name, "field 'mGameName'", TextView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.et_master_game_desc, "field 'mDesc'", EditText.class);
    target.mGameDesc = Utils.findRequiredViewAsType(source, R.id.tv_master_game_desc, "field 'mGameDesc'", TextView.class);
    target.mSort = Utils.findRequiredViewAsType(source, R.id.tv_master_game_sort, "field 'mSort'", TextView.class);
    target.mSortArrow = Utils.findRequiredViewAsType(source, R.id.iv_master_game_sort_arrow, "field 'mSortArrow'", ImageView.class);
    target.mMemberArea = Utils.findRequiredViewAsType(source, R.id.ll_master_game_member, "field 'mMemberArea'", LinearLayout.class);
    target.mMemberCount = Utils.findRequiredViewAsType(source, R.id.tv_master_game_member_count, "field 'mMemberCount'", TextView.class);
    target.mMemberContainer = Utils.findRequiredViewAsType(source, R.id.icv_master_game_member, "field 'mMemberContainer'", ImageContainerView.class);
    target.mBottomIcon = Utils.findRequiredViewAsType(source, R.id.iv_master_game_shape, "field 'mBottomIcon'", ImageView.class);
    target.mActionFull = Utils.findRequiredViewAsType(source, R.id.tv_master_game_action_full, "field 'mActionFull'", TextView.class);
    target.mActionHalfArea = Utils.findRequiredViewAsType(source, R.id.ll_master_game_action_half, "field 'mActionHalfArea'", LinearLayout.class);
    target.mActionHalf1 = Utils.findRequiredViewAsType(source, R.id.tv_master_game_action_half_lhs, "field 'mActionHalf1'", TextView.class);
    target.mActionHalf2 = Utils.findRequiredViewAsType(source, R.id.tv_master_game_action_half_rhs, "field 'mActionHalf2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MasterGameConsoleStatusProxy target = this.target;
    // A second unbind fails here instead of silently nulling fields on an already released proxy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the proxy's references to the views, so the proxy no longer holds
    // them once the screen's views are discarded.
    target.mOwnerArea = null;
    target.mOwnerAvatar = null;
    target.mOwnerName = null;
    target.mNameArea = null;
    target.mName = null;
    target.mNameArrow = null;
    target.mGameName = null;
    target.mDesc = null;
    target.mGameDesc = null;
    target.mSort = null;
    target.mSortArrow = null;
    target.mMemberArea = null;
    target.mMemberCount = null;
    target.mMemberContainer = null;
    target.mBottomIcon = null;
    target.mActionFull = null;
    target.mActionHalfArea = null;
    target.mActionHalf1 = null;
    target.mActionHalf2 = null;
  }
}
