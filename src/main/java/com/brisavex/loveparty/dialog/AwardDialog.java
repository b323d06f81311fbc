/*
 * Non-cancelable reward popup with two reusable rows, each holding an icon, a name, a value and a
 * tip. Each public show method resets the again button, the OK button's style and the rows, fills
 * one or two rows through setAwardRow, which delegates to setAwardRowWithImage, and calls show();
 * showDiamondReceive only fills views. The DismissListener stored by the last show call runs only
 * from the OK button. showAwardOfType maps card types to rows and, for some types, refreshes user
 * or room data.
 */
package com.brisavex.loveparty.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.ui.BaseActivity;
import ui.drawable.CenteredImageSpan;
import app.image.glide.ImageRequest;
import app.image.glide.ImageLoader;
import com.brisavex.base.model.PropEntity;
import com.brisavex.base.model.ReceiveDiamondEntity;
import com.brisavex.base.model.WeekMonthCardSignEntity;
import com.brisavex.library.ResourceHelper;
import com.brisavex.base.UserConfig;
import com.brisavex.loveparty.netimpl.RoomNetHelper;
import com.brisavex.util.StringUtils;

import com.brisavex.base.dialog.BaseDialog;
import lib.common.util.ToastUtils;

public class AwardDialog extends BaseDialog {

    @BindView(R.id.tv_sign_title)
    TextView mTvSignTitle;
    @BindView(R.id.tv_again)
    TextView mAgain;
    @BindView(R.id.ll_award1)
    LinearLayout mAward1Area;
    @BindView(R.id.iv_award1_icon)
    ImageView mAward1Icon;
    @BindView(R.id.tv_award1_name)
    TextView mAward1Name;
    @BindView(R.id.tv_award1_value)
    TextView mAward1Value;
    @BindView(R.id.tv_award1_tip)
    TextView mAward1Tip;
    @BindView(R.id.ll_award2)
    LinearLayout mAward2Area;
    @BindView(R.id.iv_award2_icon)
    ImageView mAward2Icon;
    @BindView(R.id.tv_award2_name)
    TextView mAward2Name;
    @BindView(R.id.tv_award2_value)
    TextView mAward2Value;
    @BindView(R.id.tv_award2_tip)
    TextView mAward2Tip;
    @BindView(R.id.tv_name)
    TextView mName;
    @BindView(R.id.tv_ok)
    TextView mOk;
    /**
     * Replaced by each show method that takes a listener; showSignAward sets it to null, and
     * showPropAward keeps the old one when it returns early.
     */
    private DismissListener listener;
    /**
     * Kept for building CenteredImageSpans and for the image loader lookup in
     * setAwardRowWithImage.
     */
    private Context context;

    public AwardDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Used by type 2 of showSimpleDialog and type 1 of showAwardOfType; the same drawable serves
     * as row icon and value icon.
     */
    private void showBindGoldAward(int value) {
        setAwardRow(mAward1Area, mAward1Icon, R.drawable.icon_bind_gold, R.drawable.icon_bind_gold, mAward1Name, "绑定金", mAward1Value, value);
    }

    /**
     * showAwardOfType passes value 0, which leaves the value text empty, so the tip carries the
     * content.
     */
    private void showMonthCardAward(int value) {
        setAwardRow(mAward2Area, mAward2Icon, R.drawable.icon_moon_card, R.drawable.icon_moon_card, mAward2Name, "月卡", mAward2Value, value);
        mAward2Tip.setText("连续30天，每天登陆可以自动领取100金币~");
    }

    private void showWeekCardAward(int value) {
        setAwardRow(mAward1Area, mAward1Icon, R.drawable.icon_week_card, R.drawable.icon_week_card, mAward1Name, "周卡", mAward1Value, value);
        mAward1Tip.setText("连续7天，每天登陆可以自动领取50金币~");
    }

    /**
     * Only type 2 fills a row, the first, with bind gold; any other type shows the dialog with
     * both rows hidden. In showAwardOfType, bind gold is type 1 instead.
     */
    public void showSimpleDialog(int type, int value, DismissListener listener) {
        this.listener = listener;
        mAgain.setVisibility(View.GONE);
        mAward1Area.setVisibility(View.GONE);
        mAward2Area.setVisibility(View.GONE);
        mOk.setTextColor(ResourceHelper.getInstance().getColor(R.color.white));
        mOk.setText("确定");
        mOk.setBackgroundResource(R.drawable.bg_ok_btn1);

        switch (type) {
            case 2:
                showBindGoldAward(value);
                break;
            default:
                break;

        }

        show();
    }

    /**
     * 显示登录奖励弹层
     */
    public void showSignTitleDialog(int cardType, int day, boolean showAgain, DismissListener listener) {
        mTvSignTitle.setVisibility(View.VISIBLE);
        // Count 1 makes the OK button read as ending the card flip.
        showCardAwardWithCount(cardType, day, 1, showAgain, listener);
    }

    @Override
    public void bindView(View view) {
        ButterKnife.bind(this, view);
    }

    /**
     * Dismisses without calling the listener. Both tips are cleared because only the week and
     * month card paths set them and the rows are reused across shows.
     */
    @OnClick(R.id.tv_again)
    void onAgainClick() {
        mAward1Tip.setText("");
        mAward2Tip.setText("");
        dismiss();
    }

    /**
     * Unlike onAgainClick, this calls onConfirm before dismissing, when a listener is set.
     */
    @OnClick(R.id.tv_ok)
    void onOkClick() {
        mAward1Tip.setText("");
        mAward2Tip.setText("");
        DismissListener listener = this.listener;
        if (listener != null) {
            listener.onConfirm();
        }
        dismiss();
    }

    @Override
    public boolean isCancelable() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_award;
    }

    private void showCoinAward(int value) {
        setAwardRow(mAward1Area, mAward1Icon, R.drawable.icon_coin, R.drawable.icon_gold, mAward1Name, "金币", mAward1Value, value);
    }

    public void showPropAward(PropEntity property, int time, ImageLoader glideRequests, DismissListener listener) {
        // Both checks run before the listener is stored, so a rejected call dismisses and leaves
        // the previous listener in place.
        if (property == null || glideRequests == null) {
            dismiss();
            return;
        }
        this.listener = listener;
        mAward1Area.setVisibility(View.VISIBLE);
        mAward2Area.setVisibility(View.GONE);
        mAgain.setVisibility(View.GONE);
        mOk.setTextColor(ResourceHelper.getInstance().getColor(R.color.white));
        mOk.setText("确定");
        mOk.setBackgroundResource(R.drawable.bg_ok_btn1);
        ImageRequest<Drawable> requestBuilder = glideRequests.load(property.getIcon());
        requestBuilder.fitCenter();
        requestBuilder.into(mAward1Icon);
        mAward1Name.setText(property.getName());
        // Shown as a plain signed count, so 3 gives +3, with no value icon span as setAwardRow
        // would add.
        mAward1Value.setText(String.format("+%d", time));
        show();
    }


    public interface DismissListener {
        void onConfirm();
    }

    public void showCardAward(int cardType, int day, boolean showAgain, DismissListener listener) {
        showCardAwardWithCount(cardType, day, 0, showAgain, listener);
    }

    /**
     * The listener is cleared before the null check, so OK here only dismisses. Each sign flag
     * fills its own row, so the week card, the month card, both or neither can appear, each with a
     * gold icon before the coin amount.
     */
    public void showSignAward(WeekMonthCardSignEntity signEntity) {
        this.listener = null;
        if (signEntity == null) {
            dismiss();
            return;
        }

        mAgain.setVisibility(View.GONE);
        mAward1Area.setVisibility(View.GONE);
        mAward2Area.setVisibility(View.GONE);
        mOk.setTextColor(ResourceHelper.getInstance().getColor(R.color.white));
        mOk.setText("确定");
        mOk.setBackgroundResource(R.drawable.bg_ok_btn1);
        showTitle("登录奖励");

        if (signEntity.isSignedOfWeek()) {
            setAwardRow(mAward1Area, mAward1Icon, R.drawable.icon_week_card, R.drawable.icon_gold, mAward1Name, "周卡", mAward1Value, signEntity.getWeekSignCoin());
        }
        if (signEntity.isSignedOfMonth()) {
            setAwardRow(mAward2Area, mAward2Icon, R.drawable.icon_moon_card, R.drawable.icon_gold, mAward2Name, "月卡", mAward2Value, signEntity.getMonthSignCoin());
        }
        show();
    }

    public void showCardAwardWithCount(int cardType, int day, int count, boolean showAgain, DismissListener listener) {
        showAwardOfType(cardType, day, count, showAgain, listener, null);
    }

    /**
     * 中奖弹窗
     *
     * @param cardType    奖励的类型
     * @param day         数值
     * @param count       大于0时显示结束翻卡按钮
     * @param showAgain   是否显示再翻一张按钮
     * @param listener    回调
     * @param contentPath 图片
     */
    public void showAwardOfType(int cardType, int day, int count, boolean showAgain, DismissListener listener, String contentPath) {
        this.listener = listener;
        // The spanned text is rebuilt only when the again button is shown; otherwise the button is
        // hidden and keeps its old text.
        if (showAgain) {
            SpannableStringBuilder builder = new SpannableStringBuilder("消耗30 金币 再翻一张");
            // The character range 5 to 7 covers "金币" in the text above, and CenteredImageSpan with the
            // gold drawable is applied there.
            builder.setSpan(new CenteredImageSpan(context, R.drawable.icon_gold), 5, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mAgain.setText(builder);
        }
        mAgain.setVisibility(showAgain ? View.VISIBLE : View.GONE);
        mAward1Area.setVisibility(View.GONE);
        mAward2Area.setVisibility(View.GONE);
        // A count above 0 restyles OK as the end-flip button with the ffbf15 text colour; 0 or
        // less gives the plain white confirm button.
        if (count > 0) {
            mOk.setTextColor(ResourceHelper.getInstance().getColor(R.color.color_ffbf15));
            mOk.setText("结束翻卡");
            mOk.setBackgroundResource(R.drawable.bg_open_award_end);
        } else {
            mOk.setTextColor(ResourceHelper.getInstance().getColor(R.color.white));
            mOk.setText("确定");
            mOk.setBackgroundResource(R.drawable.bg_ok_btn1);
        }
        // Types 1, 2, 3, 8 and 10 also refresh the user info. Type 9 refreshes RoomNetHelper
        // instead. Unknown types, including 7, show the dialog with both rows hidden.
        switch (cardType) {
            case 1:
                showBindGoldAward(day);
                UserConfig.getInstance().refresh();
                break;
            case 2:
                showCoinAward(day);
                UserConfig.getInstance().refresh();
                break;
            case 3:
                showDiamondAward(day);
                UserConfig.getInstance().refresh();
                break;
            case 4:
                showWeekCardAward(0);
                break;
            case 5:
                showMonthCardAward(0);
                break;
            case 6:
                // The empty card passes 0 for both the value icon and the value, so its value text
                // is cleared.
                setAwardRow(mAward1Area, mAward1Icon, R.drawable.icon_treasure_nothing, 0, mAward1Name, "这是一张空卡Σ( ° △ °|||)︴", mAward1Value, 0);
                break;
            case 8:
                setAwardRow(mAward1Area, mAward1Icon, R.drawable.icon_vip_month, 0, mAward1Name, "VIP月卡", mAward1Value, day);
                UserConfig.getInstance().refresh();
                break;
            // The gender card passes value 0, so no number is shown; the toast says the card has
            // been put in the backpack.
            case 9:
                setAwardRow(mAward1Area, mAward1Icon, R.drawable.icon_change_gender, 0, mAward1Name, "变更性别卡", mAward1Value, 0);
                ToastUtils.show("卡片已经放入背包");
                RoomNetHelper.getInstance().update(null, true);
                RoomNetHelper.getInstance().refresh(true);
                break;
            case 10:
                // Only this type uses contentPath: a non-empty path loads the icon through the
                // activity's image loader, otherwise iconRes 0 is set as the background.
                setAwardRowWithImage(mAward1Area, mAward1Icon, 0, 0, mAward1Name, "限定头像框", mAward1Value, 0, contentPath);
                UserConfig.getInstance().refresh();
                break;
            default:
                break;

        }
        show();
    }

    private void showTitle(String title) {
        mName.setText(title);
        mName.setVisibility(View.VISIBLE);
    }

    private void showDiamondAward(int value) {
        setAwardRow(mAward1Area, mAward1Icon, R.drawable.icon_diamond, R.drawable.icon_diamond1, mAward1Name, "钻石", mAward1Value, value);
    }

    private void setAwardRow(LinearLayout container, ImageView icon, int iconRes, int valueIconRes, TextView name, String nameStr, TextView value, int valueNum) {
        setAwardRowWithImage(container, icon, iconRes, valueIconRes, name, nameStr, value, valueNum, null);
    }

    /**
     * Icon: an empty contentPath sets iconRes as the background; a non-empty one loads into the
     * icon only when context is a BaseActivity with a loader, otherwise the icon is left as it
     * was. Value: 0 or less clears the text; otherwise 100 with a value icon becomes "+ # 100",
     * with the # at index 2 covered by the icon span, and without one "+ 100". The row is made
     * visible last.
     */
    private void setAwardRowWithImage(LinearLayout container, ImageView icon, int iconRes, int valueIconRes, TextView name, String nameStr, TextView value, int valueNum, String contentPath) {
        if (StringUtils.StringUtilsHelper.isEmpty(contentPath)) {
            icon.setBackgroundResource(iconRes);
        } else {
            if (context instanceof BaseActivity && ((BaseActivity) context).getGlideRequests() != null) {
                ((BaseActivity) context).getGlideRequests().load(contentPath).into(icon);
            }
        }

        name.setText(nameStr);

        if (valueNum > 0) {
            SpannableStringBuilder builder;
            if (valueIconRes > 0) {
                builder = new SpannableStringBuilder(String.format("+ # %d", valueNum));
                builder.setSpan(new CenteredImageSpan(context, valueIconRes), 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                builder = new SpannableStringBuilder(String.format("+ %d", valueNum));
            }
            value.setText(builder);
        } else {
            value.setText("");
        }

        container.setVisibility(View.VISIBLE);
    }

    /**
     * 展示领取钻石的弹窗
     *
     * @param data 钻石
     */
    public void showDiamondReceive(ReceiveDiamondEntity.ReceiveEntity data) {
        // Unlike the show methods, this leaves the again button, the second row and the listener
        // as they were and does not call show(); data must be non-null, since getDiamond is read
        // directly.
        mAward1Area.setVisibility(View.VISIBLE);
        mOk.setTextColor(ResourceHelper.getInstance().getColor(R.color.white));
        mOk.setText("确定");
        mOk.setBackgroundResource(R.drawable.bg_ok_btn1);
        showDiamondAward(data.getDiamond());
    }

}
