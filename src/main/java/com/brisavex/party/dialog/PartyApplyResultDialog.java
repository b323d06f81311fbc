/*
 * Builds a non-cancelable bottom sheet that shows the current party owner's avatar and nickname
 * above a styled result message. The constructor does all the setup and leaves the sheet null when
 * there is no current party or no owner, which turns showResult and dismissDialog into no-ops.
 * showResult picks the message: booked success takes precedence, and otherwise apply chooses
 * between the entry-failed and booking-failed texts.
 */
package com.brisavex.party.dialog;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisavex.account.model.entity.UserInfoEntity;
import app.ui.BaseActivity;
import app.image.glide.ImageRequest;
import com.brisavex.base.model.PartyEntity;
import com.brisavex.library.ResourceHelper;
import com.brisavex.party.manager.PartyManager;
import com.brisavex.util.CollectionUtils;
import com.jaeger.library.R;

public class PartyApplyResultDialog {
    @BindView(2131297126) ImageView mAvatar;
    @BindView(2131297212) TextView  mName;
    @BindView(2131297151) TextView  mContent;
    @BindView(2131297179) TextView  mIknow;

    private BottomSheetDialog sheet;

    private int titleColor;

    private int subtitleColor;

    public PartyApplyResultDialog(BaseActivity baseActivity) {
        View view = View.inflate(baseActivity, 2131493091, null);
        ButterKnife.bind(this, view);

        // Returning here leaves sheet and both colors unset, so the dialog never appears.
        if (!PartyManager.getInstance().hasParty()) {
            return;
        }

        PartyEntity partyEntity = PartyManager.getInstance().getCurrentParty();
        if (null == partyEntity){
            return;
        }
        UserInfoEntity crown = partyEntity.getOwner();
        if (crown == null) {
            return;
        }

        // The image load is skipped for a destroyed activity or a missing request factory, and the
        // name is still set.
        if(baseActivity != null && !baseActivity.isDestroyed() && baseActivity.getGlideRequests() != null){
            ImageRequest<Drawable> glideRequests = baseActivity.getGlideRequests().load(crown.getPhoto());
            glideRequests.placeholder(2131624068);
            // override(150) asks Glide to load at 150×150 px, and the placeholder shows until the
            // photo loads.
            glideRequests.override(150);
            glideRequests.into(mAvatar);
        }


        mName.setText(crown.getNickName());
        mIknow.setText("好的");
        titleColor = ResourceHelper.getInstance().getColor(2131099806);
        subtitleColor = ResourceHelper.getInstance().getColor(2131099775);
        sheet = new BottomSheetDialog(baseActivity);
        sheet.setContentView(view);
        // Neither a back press nor an outside touch closes the sheet; it closes only through
        // dismissDialog, which the button also calls.
        sheet.setCancelable(false);
        sheet.setCanceledOnTouchOutside(false);

        Window window = sheet.getWindow();
        if (null != window){
            // design_bottom_sheet is the Material bottom sheet container inside the dialog window,
            // and setting its background replaces the default sheet look.
            View decorView = window.findViewById(R.id.design_bottom_sheet);
            decorView.setBackgroundResource(2131099846);
        }
    }

    /**
     * Span ranges come from string lengths. The heading gets the title color, bold and 1.4× size,
     * the second part 1.1×, and the third part the subtitle color. With apply false the ranges are
     * 6 chars [0,6), 13 chars [6,19) and 12 chars [19,31).
     */
    private void setResultContent(boolean apply) {
        String first = apply ? "入场失败" : "预约失败:)";
        SpannableStringBuilder builder = new SpannableStringBuilder(first);
        builder.setSpan(new ForegroundColorSpan(titleColor), 0, first.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, first.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new RelativeSizeSpan(1.4f), 0, first.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        String second = apply ? "舞会人数已达上限" : "\n星主人气太高，你慢了一步";
        builder.append(second);
        builder.setSpan(new RelativeSizeSpan(1.1f), first.length(), first.length() + second.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        String third = apply ? "若名额出现空缺即可入场" : "\n去别的星主那碰碰运气吧";
        builder.append(third);
        builder.setSpan(new ForegroundColorSpan(subtitleColor), first.length() + second.length(), first.length() + second.length() + third.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mContent.setText(builder);
    }

    private void setBookedContent() {
        SpannableStringBuilder builder = new SpannableStringBuilder("预约成功:)");
        builder.setSpan(new ForegroundColorSpan(titleColor), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new RelativeSizeSpan(1.4f), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append("\n舞会将于20：00准时开始");
        builder.setSpan(new RelativeSizeSpan(1.1f), 6, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append("\n若有事情需要取消预约，请联系星主");
        builder.setSpan(new ForegroundColorSpan(subtitleColor), 20, 37, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mContent.setText(builder);
    }

    @OnClick(2131297179)
    void onIknowClick() {
        dismissDialog();
    }

    /**
     * The content is rebuilt on every call, so one instance can show different outcomes.
     */
    public void showResult(boolean booked, boolean apply) {
        if (sheet == null) {
            return;
        }
        if (booked) {
            setBookedContent();
        } else {
            setResultContent(apply);
        }
        // Does not show the sheet when CollectionUtils.isContextValid rejects its context; the
        // content just built is kept.
        if (sheet != null && CollectionUtils.isContextValid(sheet.getContext())) sheet.show();
    }

    public void dismissDialog() {
        if (sheet == null) {
            return;
        }
        sheet.dismiss();
    }
}
