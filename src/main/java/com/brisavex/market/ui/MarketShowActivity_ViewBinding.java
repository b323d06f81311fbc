/*
 * Connects MarketShowActivity's view fields and click handlers to its inflated layout, and later
 * disconnects them. The constructor looks up each view by id, checks its type and stores it in the
 * activity. It then gives the avatar, the action button and the share layout debounced listeners
 * that call personClick, actionClick and marketShare. The three clickable views are kept here so
 * that unbind can remove their listeners. unbind then nulls every bound field, and it may run only
 * once.
 */
package com.brisavex.market.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisavex.loveparty.view.FamilyTrendV2AudioView;
import com.brisavex.market.R;
import com.brisavex.market.view.DeletableNinesImageView;
import com.brisavex.base.view.image.CircleImageView;

public class MarketShowActivity_ViewBinding implements Unbinder {
  private MarketShowActivity target;

  private View viewAvatar;

  private View viewActionBtn;

  /**
   * Held only so that unbind can detach its listener, since the share layout has no field in the
   * activity.
   */
  private View viewShare;

  @UiThread
  public MarketShowActivity_ViewBinding(final MarketShowActivity target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view throws at once, with the quoted field text in the message,
    // so the layout ids and the field types must stay in step.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.detail_title, "field 'mTitle'", TextView.class);
    target.mHot = Utils.findRequiredViewAsType(source, R.id.detail_hot, "field 'mHot'", ImageView.class);
    // The avatar is fetched untyped first, so the same view can be cast into mAvatar and also
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.detail_avatar, "field 'mAvatar' and method 'personClick'");
    target.mAvatar = Utils.castView(view, R.id.detail_avatar, "field 'mAvatar'", CircleImageView.class);
    viewAvatar = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a double tap does not run personClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.personClick();
      }
    });
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.detail_nickname, "field 'mNickName'", TextView.class);
    target.mSex = Utils.findRequiredViewAsType(source, R.id.detail_sex, "field 'mSex'", ImageView.class);
    target.mRewardName = Utils.findRequiredViewAsType(source, R.id.detail_reward_name, "field 'mRewardName'", TextView.class);
    target.mRewardJinbi = Utils.findRequiredViewAsType(source, R.id.detail_reward_jinbi, "field 'mRewardJinbi'", TextView.class);
    target.mJinbiIcon = Utils.findRequiredViewAsType(source, R.id.detail_jinbi_icon, "field 'mJinbiIcon'", ImageView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.detail_content, "field 'mContent'", TextView.class);
    target.mAudio = Utils.findRequiredViewAsType(source, R.id.detail_audio, "field 'mAudio'", FamilyTrendV2AudioView.class);
    target.mNineImages = Utils.findRequiredViewAsType(source, R.id.detail_nine_images, "field 'mNineImages'", DeletableNinesImageView.class);
    target.mActionNum = Utils.findRequiredViewAsType(source, R.id.action_num, "field 'mActionNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.action_btn, "field 'mActionBtn' and method 'actionClick'");
    target.mActionBtn = Utils.castView(view, R.id.action_btn, "field 'mActionBtn'", TextView.class);
    viewActionBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.actionClick();
      }
    });
    target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.viewflipper, "field 'mViewFlipper'", ViewFlipper.class);
    // The share layout is only a click target, and nothing from it is stored in the activity.
    view = Utils.findRequiredView(source, R.id.share_layout, "method 'marketShare'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.marketShare();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketShowActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mTitle = null;
    target.mHot = null;
    target.mAvatar = null;
    target.mNickName = null;
    target.mSex = null;
    target.mRewardName = null;
    target.mRewardJinbi = null;
    target.mJinbiIcon = null;
    target.mContent = null;
    target.mAudio = null;
    target.mNineImages = null;
    target.mActionNum = null;
    target.mActionBtn = null;
    target.mViewFlipper = null;

    // Removing the listeners lets the views drop the references to the activity that the listeners
    // hold.
    viewAvatar.setOnClickListener(null);
    viewAvatar = null;
    viewActionBtn.setOnClickListener(null);
    viewActionBtn = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
