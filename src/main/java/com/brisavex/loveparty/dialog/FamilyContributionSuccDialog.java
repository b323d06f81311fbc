/*
 * Shows a donation-success dialog with a title, a water-drop line and an experience line, each
 * line with an inline icon. showContribution opens the dialog, then fills both lines from the
 * entity with buildMessage and makes them visible. The OK button closes the dialog.
 */
package com.brisavex.loveparty.dialog;

import android.content.Context;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ui.drawable.CenteredImageSpan;
import com.brisavex.base.model.FamilyCashboxEntity;

import com.brisavex.base.dialog.BaseDialog;

/**
 * 捐赠成功弹窗
 *
 */
public class FamilyContributionSuccDialog extends BaseDialog {


    @BindView(2131297253)
    TextView mTitle;

    @BindView(2131297259)
    LinearLayout mWaterDrop;

    @BindView(2131297260)
    TextView mWaterDropContent;

    @BindView(2131297165)
    LinearLayout mExp;

    @BindView(2131297166)
    TextView mExpContent;

    @BindView(2131297216)
    TextView btnOK;


    public FamilyContributionSuccDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return 2131493075;
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindView(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    public void initView() {

    }


    /**
     * The entity must be non-null, because both of its getters are called without a check.
     */
    public void showContribution(FamilyCashboxEntity entity) {
        super.show();

        //捐赠成功
        mTitle.setText("捐赠成功");

        // Start index 5 falls on the '#' in the template, so the icon replaces that character.
        mWaterDropContent.setText(buildMessage("水滴值\n+# %d", 2131231631, entity.getWaterDrop(), 5));
        mWaterDrop.setVisibility(View.VISIBLE);

        mExpContent.setText(buildMessage("经验值\n+# %d", 2131231076, entity.getExperience(), 5));
        mExp.setVisibility(View.VISIBLE);

    }

    @OnClick(2131297216)
    void onOkClick() {
        dismiss();
    }


    /**
     * Example: text "水滴值\n+# %d", arg 30 and startIndex 5 give "水滴值\n+# 30". Index 5 ('#') becomes
     * the image, and indices 0 to 2 ("水滴值", because the end index startIndex-2=3 is exclusive) are
     * drawn at 0.8 size. The template must keep the '#' at startIndex.
     */
    private CharSequence buildMessage(String text, @DrawableRes int resId, int arg, int startIndex) {
        String msg = String.format(text, arg);
        SpannableStringBuilder style = new SpannableStringBuilder(msg);

        style.setSpan(new CenteredImageSpan(context, resId), startIndex, startIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new RelativeSizeSpan(0.8f), 0, startIndex - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return style;
    }

}
