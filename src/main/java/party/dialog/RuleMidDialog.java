/*
 * Shows a BaseDialog whose title and visible panel depend on an integer mode: 3 is a master tip, 4
 * is a role review notice, 1 shows a rules panel and any other value shows a voice settings panel.
 * The constructor caches colours and drawables, and bindView looks up the views and wires the
 * click handlers. refreshContent and selectMode then change only those cached views, so they must
 * run after bindView has stored them. The two option rows report their choice as 1 or 2 through
 * resultListener.
 */
package party.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brisavex.base.dialog.BaseDialog;
import com.brisavex.base.library.AppHelper;
import com.brisavex.base.library.ResultCallback;
import com.brisavex.party.R;

public class RuleMidDialog extends BaseDialog {
    LinearLayout ruleRoot;
    LinearLayout voiceSettingRoot;
    ImageView titleIcon, titlePic;
    TextView titleText, masterTipText;
    TextView touchModeText, clickModeText, createRoleText;

    LinearLayout clickModeLayout, touchModeLayout;
    ImageView clickModeIcon, touchModeIcon;

    LinearLayout contentLayout;

    //type
    private int mode;

    /**
     * Receives 1 or 2 when the user taps the click or touch option; both handlers check it for
     * null, so leaving it unset only skips the notification.
     */
    private ResultCallback<Integer> resultListener;

    private int grayColor, whiteColor, darkGrayColor;
    private Drawable roleCircleBg, roleButtonBg, questionIcon, voiceSettingWhiteIcon, ruleRightIcon, voiceSettingIcon;

    /**
     * Loading the resources once here lets selectMode and refreshContent swap backgrounds and
     * colours without going back to Resources on every tap.
     */
    public RuleMidDialog(Context context) {
        super(context);

        grayColor = context.getResources().getColor(R.color.gray_99);
        whiteColor = context.getResources().getColor(R.color.white);
        darkGrayColor = context.getResources().getColor(R.color.gray_22);

        roleCircleBg = context.getResources().getDrawable(R.drawable.party_main_role_circle_bg);
        roleButtonBg = context.getResources().getDrawable(R.drawable.party_bg_role_button);

        questionIcon = context.getResources().getDrawable(R.mipmap.ic_question_white);
        voiceSettingWhiteIcon = context.getResources().getDrawable(R.mipmap.party_voice_setting_white);
        ruleRightIcon = context.getResources().getDrawable(R.mipmap.party_rule_right_icon);
        voiceSettingIcon = context.getResources().getDrawable(R.mipmap.party_voice_setting_icon);
    }

    /**
     * Styles the two option rows as mutually exclusive. For example, selectMode(2) gives
     * touchModeLayout roleButtonBg, white text and a selected icon, while the click row gets
     * roleCircleBg and dark gray text. Any value other than 1 or 2 leaves both rows in the
     * unselected style.
     */
    private void selectMode(int selectMode) {
        clickModeLayout.setBackground(selectMode == 1 ? roleButtonBg : roleCircleBg);
        clickModeText.setTextColor(selectMode == 1 ? whiteColor : darkGrayColor);
        clickModeIcon.setSelected(selectMode == 1);

        touchModeLayout.setBackground(selectMode == 2 ? roleButtonBg : roleCircleBg);
        touchModeText.setTextColor(selectMode == 2 ? whiteColor : darkGrayColor);
        touchModeIcon.setSelected(selectMode == 2);
    }

    /**
     * Reads mode and reconfigures the title and panels to match; it only sets what each case needs
     * and never resets views changed by another case.
     */
    private void refreshContent() {
        switch (mode) {
            case 3:
                titleIcon.setImageDrawable(questionIcon);
                titlePic.setImageResource(R.mipmap.party_ic_master_tip);
                titleText.setText("破格成为房主");
                masterTipText.setVisibility(View.VISIBLE);

                // Changing the height through the existing LayoutParams object does not trigger a
                // new layout by itself, so requestLayout is needed to apply the 150 dp height.
                contentLayout.getLayoutParams().height = AppHelper.INSTANCE.dp2px(150.0F);
                contentLayout.requestLayout();
                break;
            case 4:
                // A null titlePic means bindView has not stored the views yet, so the dialog
                // closes instead of failing on the calls below.
                if (null == titlePic) {
                    dismiss();
                    return;
                }

                titlePic.setImageDrawable(ruleRightIcon);
                titleText.setText("角色审核标准");
                createRoleText.setVisibility(View.VISIBLE);
                break;
            default:
                // Mode 1 shows the rules panel and hides the voice settings panel; every other
                // mode that reaches here does the reverse, with the matching icon and title.
                titleIcon.setImageDrawable(mode == 1 ? questionIcon : voiceSettingWhiteIcon);
                titleText.setText(mode == 1 ? "音波玩法" : "声音设置");
                ruleRoot.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
                titlePic.setImageDrawable(mode == 1 ? ruleRightIcon : voiceSettingIcon);

                voiceSettingRoot.setVisibility(mode == 1 ? View.GONE : View.VISIBLE);
                // This resets the highlight to the click option without calling resultListener, so
                // reopening in these modes does not report a choice.
                selectMode(1);
        }
    }

    /**
     * The view highlight is updated before the listener runs, so it already reflects the new
     * choice when the callback fires.
     */
    private void onClickClickMode(View v) {
        selectMode(1);
        if (null != resultListener) {
            resultListener.onResult(1);
        }
    }

    private void onClickTouchMode(View v) {
        selectMode(2);
        if (null != resultListener) {
            resultListener.onResult(2);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.party_rule_mid_dialog;
    }

    @Override
    public void bindView(View view) {
        titleIcon = view.findViewById(R.id.titleIcon);
        titleText = view.findViewById(R.id.titleText);

        ruleRoot = view.findViewById(R.id.ruleRoot);
        contentLayout = view.findViewById(R.id.llContent);
        titlePic = view.findViewById(R.id.titlePic);
        voiceSettingRoot = view.findViewById(R.id.voiceSettingRoot);

        clickModeIcon = view.findViewById(R.id.clickModeIcon);
        clickModeText = view.findViewById(R.id.clickModeContent);
        masterTipText = view.findViewById(R.id.tvMasterTip);
        createRoleText = view.findViewById(R.id.tvCreateRole);

        touchModeIcon = view.findViewById(R.id.touchModeIcon);
        touchModeText = view.findViewById(R.id.touchModeContent);

        clickModeLayout = view.findViewById(R.id.clickMode);
        touchModeLayout = view.findViewById(R.id.touchMode);

        view.findViewById(R.id.clickMode).setOnClickListener(v -> onClickClickMode(v));
        view.findViewById(R.id.touchMode).setOnClickListener(v -> onClickTouchMode(v));

        view.findViewById(R.id.closeDialog).setOnClickListener(v -> onCloseClick(v));
    }

    public void showMasterTip() {
        // The dialog is shown first and only then set to mode 3 and refreshed, because
        // refreshContent works on the views that bindView stores.
        super.showDialog();

        mode = 3;
        refreshContent();
    }

    private void onCloseClick(View v) {
        dismiss();
    }
}
