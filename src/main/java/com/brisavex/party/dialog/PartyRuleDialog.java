/*
 * Shows one dialog in three modes: 1 for the party rules, 3 for the master tip, and any other
 * value for voice settings with a click or touch option. showWithMode and showMasterTip set the
 * mode, and then updateContent swaps the title, picture, sections and content height. clickMode
 * and touchMode highlight the chosen option and report 1 or 2 to the ResultCallback. Colors and
 * drawables are loaded once in the constructor and reused on every refresh.
 */
package com.brisavex.party.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisavex.base.library.ResultCallback;
import com.brisavex.library.ResourceHelper;

import com.brisavex.base.dialog.BaseDialog;

public class PartyRuleDialog extends BaseDialog {

  @BindView(R.id.iv_title_icon) ImageView mTitleIcon;
  @BindView(R.id.tv_title) TextView mTitle;

  @BindView(R.id.ll_rule_root) LinearLayout mRuleRoot;
  @BindView(R.id.ll_content) LinearLayout llContent;
  @BindView(R.id.iv_title_pic) ImageView mTitlePic;
  @BindView(R.id.ll_voice_setting_root) LinearLayout mVoiceSettingRoot;
  @BindView(R.id.iv_click_mode_icon) ImageView mClickModeIcon;
  @BindView(R.id.tv_click_content) TextView mClickContent;
  @BindView(R.id.tv_master_tip) TextView tvMasterTip;
  @BindView(R.id.iv_touch_mode_icon) ImageView mTouchModeIcon;
  @BindView(R.id.tv_touch_content) TextView mTouchContent;

  @BindView(R.id.ll_click_mode) LinearLayout mClickMode;
  @BindView(R.id.ll_touch_mode) LinearLayout mTouchMode;

  private int colorSelected;
  private int colorUnselected;

  private Drawable bgUnselected;
  private Drawable bgSelected;

  private Drawable drawableRuleIcon;
  private Drawable drawableVoiceIcon;

  private Drawable drawableRulePic;
  private Drawable drawableVoicePic;

  /**
   * Read only by updateContent. The value 3 is set only through showMasterTip.
   */
  private int mode;

  /**
   * showMasterTip does not replace this, so clicks after it still report to the callback from the
   * last showWithMode.
   */
  private ResultCallback<Integer> listener;

  /**
   * Boxed so that null can mean no height has been captured yet.
   */
  private Integer defaultContentHeight;

  private void updateContent() {
    if (mode == 3) {
      mTitleIcon.setImageDrawable(drawableRuleIcon);
      mTitlePic.setImageResource(R.drawable.ic_party_manage_master_tip);
      mTitle.setText("破格成为星主");
      tvMasterTip.setVisibility(View.VISIBLE);
      // Sets the content height to 150 dp converted to pixels, and requestLayout applies the
      // changed params. The other branch hides the tip and restores the height saved here.
      if (defaultContentHeight == null) {
        // Capture happens only once. If the first mode-3 refresh reads a height of, say, 300 px,
        // 300 is kept, and later mode-3 refreshes skip this step so the 150 dp value never
        // overwrites it.
        defaultContentHeight = llContent.getLayoutParams().height;
      }
      llContent.getLayoutParams().height = ResourceHelper.getInstance().dpToPx(150.0F);
      llContent.requestLayout();
    } else {
      // Mode 1 shows the rule icon, title, picture and rule section. Any other value except 3
      // shows the voice icon, picture and settings section instead.
      mTitleIcon.setImageDrawable(mode == 1 ? drawableRuleIcon : drawableVoiceIcon);
      mTitle.setText(mode == 1 ? "舞会规则" : "声音设置");
      tvMasterTip.setVisibility(View.GONE);
      if (defaultContentHeight != null) {
        llContent.getLayoutParams().height = defaultContentHeight;
        llContent.requestLayout();
      }
      mRuleRoot.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);

      mTitlePic.setImageDrawable(mode == 1 ? drawableRulePic : drawableVoicePic);
      mVoiceSettingRoot.setVisibility(mode == 1 ? View.GONE : View.VISIBLE);
      // Every refresh outside mode 3 resets the highlight to click mode without calling the
      // listener, so the shown choice starts at click mode whatever was picked before.
      updateModeSelection(1);
    }
  }

  /**
   * Index 1 highlights the click option and index 2 the touch option. Any other index leaves both
   * unselected.
   */
  private void updateModeSelection(int index) {
    mClickMode.setBackground(index == 1 ? bgSelected : bgUnselected);
    mClickContent.setTextColor(index == 1 ? colorSelected : colorUnselected);
    mClickModeIcon.setSelected(index == 1 ? true : false);
    mTouchMode.setBackground(index == 2 ? bgSelected : bgUnselected);
    mTouchContent.setTextColor(index == 2 ? colorSelected : colorUnselected);
    mTouchModeIcon.setSelected(index == 2 ? true : false);
  }

  @Override public int getLayoutId() {
    return R.layout.party_room_rule;
  }

  public PartyRuleDialog(Context context) {
    super(context);
    context.getResources().getColor(R.color.white);
    colorSelected = context.getResources().getColor(R.color.black_1F);
    colorUnselected = context.getResources().getColor(R.color.black_55);

    bgUnselected = context.getResources().getDrawable(R.drawable.shape_gray_f6_corner_bk);
    bgSelected = context.getResources().getDrawable(R.drawable.shape_gray_e0_corner);

    drawableRuleIcon = context.getResources().getDrawable(R.drawable.ic_party_manage_2);
    drawableVoiceIcon = context.getResources().getDrawable(R.drawable.ic_voice_setting_icon);

    drawableRulePic = context.getResources().getDrawable(R.drawable.ic_party_manage_3);
    drawableVoicePic = context.getResources().getDrawable(R.drawable.ic_voice_setting_pic);
  }

  public void showMasterTip() {
    super.show();
    mode = 3;
    updateContent();
  }

  @Override public void initView() {

  }

  @Override public void initData() {

  }

  /**
   * 舞会规则-1，其他为声音设置
   */
  public void showWithMode(int mode, ResultCallback<Integer> call) {
    // mode and listener are assigned before updateContent because updateContent reads mode.
    // Passing null for call makes the option clicks update only the UI.
    super.show();
    this.mode = mode;
    this.listener = call;
    updateContent();
  }

  @Override public void bindView(View view) {
    ButterKnife.bind(this, view);
  }

  @OnClick(R.id.iv_party_rule_close) void closeDialog() {
    dismiss();
  }

  /**
   * Updates the highlight before notifying, so the UI already shows the choice when onResult(1)
   * runs.
   */
  @OnClick(R.id.ll_click_mode) void clickMode() {
    updateModeSelection(1);
    if (listener != null) {
      listener.onResult(1);
    }

  }

  @OnClick(R.id.ll_touch_mode) void touchMode() {
    updateModeSelection(2);
    if (listener != null) {
      listener.onResult(2);
    }
  }
}
