/*
 * Injects the rule dialog's eleven display views and two option rows into PartyRuleDialog. Taps on
 * the two rows and the close icon are routed to clickMode, touchMode and closeDialog. Views are
 * looked up once in the constructor. unbind nulls every injected field, detaches the three
 * listeners and may run only once.
 */
package com.brisavex.party.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PartyRuleDialog_ViewBinding implements Unbinder {
  private PartyRuleDialog target;

  /**
   * Held only so unbind can remove the listener. The same row is also stored in target.mClickMode.
   */
  private View viewClickMode;

  private View viewCloseDialog;

  private View viewTouchMode;

  @UiThread
  public PartyRuleDialog_ViewBinding(final PartyRuleDialog target, View source) {
    this.target = target;

    View view;
    target.mTitleIcon = Utils.findRequiredViewAsType(source, R.id.iv_title_icon, "field 'mTitleIcon'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mRuleRoot = Utils.findRequiredViewAsType(source, R.id.ll_rule_root, "field 'mRuleRoot'", LinearLayout.class);
    // llContent must remain a LinearLayout that has layout params, because updateContent writes
    // its height directly.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.mTitlePic = Utils.findRequiredViewAsType(source, R.id.iv_title_pic, "field 'mTitlePic'", ImageView.class);
    target.mVoiceSettingRoot = Utils.findRequiredViewAsType(source, R.id.ll_voice_setting_root, "field 'mVoiceSettingRoot'", LinearLayout.class);
    target.mClickModeIcon = Utils.findRequiredViewAsType(source, R.id.iv_click_mode_icon, "field 'mClickModeIcon'", ImageView.class);
    target.mClickContent = Utils.findRequiredViewAsType(source, R.id.tv_click_content, "field 'mClickContent'", TextView.class);
    target.tvMasterTip = Utils.findRequiredViewAsType(source, R.id.tv_master_tip, "field 'tvMasterTip'", TextView.class);
    target.mTouchModeIcon = Utils.findRequiredViewAsType(source, R.id.iv_touch_mode_icon, "field 'mTouchModeIcon'", ImageView.class);
    target.mTouchContent = Utils.findRequiredViewAsType(source, R.id.tv_touch_content, "field 'mTouchContent'", TextView.class);
    // ll_click_mode is both an injected field and a click target. It is therefore found untyped
    // first and then cast with castView, and the description string names both uses for the error
    // message.
    view = Utils.findRequiredView(source, R.id.ll_click_mode, "field 'mClickMode' and method 'clickMode'");
    target.mClickMode = Utils.castView(view, R.id.ll_click_mode, "field 'mClickMode'", LinearLayout.class);
    viewClickMode = view;
    // Debounced, so a second tap before the main thread re-enables clicks is dropped and onResult
    // is not sent twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMode();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_touch_mode, "field 'mTouchMode' and method 'touchMode'");
    target.mTouchMode = Utils.castView(view, R.id.ll_touch_mode, "field 'mTouchMode'", LinearLayout.class);
    viewTouchMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.touchMode();
      }
    });
    // The close icon has only a handler and no field.
    view = Utils.findRequiredView(source, R.id.iv_party_rule_close, "method 'closeDialog'");
    viewCloseDialog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeDialog();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is needed because this.target is nulled before the fields. A second unbind
    // finds null and throws.
    PartyRuleDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleIcon = null;
    target.mTitle = null;
    target.mRuleRoot = null;
    target.llContent = null;
    target.mTitlePic = null;
    target.mVoiceSettingRoot = null;
    target.mClickModeIcon = null;
    target.mClickContent = null;
    target.tvMasterTip = null;
    target.mTouchModeIcon = null;
    target.mTouchContent = null;
    target.mClickMode = null;
    target.mTouchMode = null;

    // The listeners captured the final target, so detaching them is what lets the dialog be
    // collected after unbind.
    viewClickMode.setOnClickListener(null);
    viewClickMode = null;
    viewTouchMode.setOnClickListener(null);
    viewTouchMode = null;
    viewCloseDialog.setOnClickListener(null);
    viewCloseDialog = null;
  }
}
