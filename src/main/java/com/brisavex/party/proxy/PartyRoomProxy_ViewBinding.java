/*
 * Binds PartyRoomProxy's views. After the base binding, the constructor looks up each required
 * view in source and stores eight of them in the target's fields. It attaches debouncing click
 * listeners to six views that forward to the target's handlers, and keeps those six here so unbind
 * can detach them. unbind clears the target's fields, detaches the listeners, then unbinds the
 * base, and it may run only once.
 */
package com.brisavex.party.proxy;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisavex.party.view.PartyScheduleView;

public class PartyRoomProxy_ViewBinding extends BaseRoomForPartyProxy_ViewBinding {
  /**
   * Non-null only between construction and unbind; a second unbind throws.
   */
  private PartyRoomProxy target;

  private View viewNotice;

  private View viewNoticeAvatar;

  private View viewSecretLove;

  private View viewLevel;

  private View viewNoticeClose;

  private View viewLevelInfo;

  @UiThread
  public PartyRoomProxy_ViewBinding(final PartyRoomProxy target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source, naming the field or handler from the
    // message string.
    view = Utils.findRequiredView(source, R.id.ll_notice, "field 'mNotice' and method 'onNoticeClick'");
    target.mNotice = Utils.castView(view, R.id.ll_notice, "field 'mNotice'", LinearLayout.class);
    viewNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNoticeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_notice_avatar, "field 'mNoticeAvatar' and method 'onNoticeAvatarClick'");
    target.mNoticeAvatar = Utils.castView(view, R.id.iv_notice_avatar, "field 'mNoticeAvatar'", ImageView.class);
    viewNoticeAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNoticeAvatarClick();
      }
    });
    target.mNoticeContent = Utils.findRequiredViewAsType(source, R.id.tv_notice_content, "field 'mNoticeContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_secret_love, "field 'mSecretLove' and method 'onSecretLoveClick'");
    target.mSecretLove = Utils.castView(view, R.id.ll_secret_love, "field 'mSecretLove'", LinearLayout.class);
    viewSecretLove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSecretLoveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_level, "field 'mLevel' and method 'onLevelClick'");
    target.mLevel = Utils.castView(view, R.id.ll_level, "field 'mLevel'", LinearLayout.class);
    viewLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLevelClick();
      }
    });
    target.mLevelName = Utils.findRequiredViewAsType(source, R.id.tv_level_name, "field 'mLevelName'", TextView.class);
    target.mLevelArrow = Utils.findRequiredViewAsType(source, R.id.iv_level_arrow, "field 'mLevelArrow'", ImageView.class);
    target.mSchedule = Utils.findRequiredViewAsType(source, R.id.schedule, "field 'mSchedule'", PartyScheduleView.class);
    // The close button and the level-info row are only listener targets; the proxy has no fields
    // for them.
    view = Utils.findRequiredView(source, R.id.iv_notice_close, "method 'onNoticeClose'");
    viewNoticeClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNoticeClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_level_info, "method 'onLevelClick'");
    viewLevelInfo = view;
    // This row calls the same onLevelClick as ll_level, so tapping either one toggles the
    // schedule.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLevelClick();
      }
    });
  }

  @Override
  public void unbind() {
    PartyRoomProxy target = this.target;
    // Guards against a second call, which would otherwise fail on the already nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotice = null;
    target.mNoticeAvatar = null;
    target.mNoticeContent = null;
    target.mSecretLove = null;
    target.mLevel = null;
    target.mLevelName = null;
    target.mLevelArrow = null;
    target.mSchedule = null;

    // Detaching before nulling removes the listeners, which capture target, from the views.
    viewNotice.setOnClickListener(null);
    viewNotice = null;
    viewNoticeAvatar.setOnClickListener(null);
    viewNoticeAvatar = null;
    viewSecretLove.setOnClickListener(null);
    viewSecretLove = null;
    viewLevel.setOnClickListener(null);
    viewLevel = null;
    viewNoticeClose.setOnClickListener(null);
    viewNoticeClose = null;
    viewLevelInfo.setOnClickListener(null);
    viewLevelInfo = null;

    // The base unbind runs last, after this class's views are released.
    super.unbind();
  }
}
