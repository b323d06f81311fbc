/*
 * Confirmation dialog with a title, content text and OK and cancel buttons, whose views are bound
 * through ButterKnife in bindView. The setters write to those bound views, so bindView must have
 * run first. OK dismisses the dialog and then runs the callback stored by showWithCallback, while
 * cancel only dismisses. Extra views can be appended to the content container.
 */
package com.brisavex.base.dialog;

import android.content.Context;
import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisavex.library.ResourceHelper;

import common.base.util.PermissionCallback;

/**
 * title-content-okcancel模式的dialog
 */

public class TitleConfirmDialog extends BaseDialog {
    /**
     * Kept after the dialog closes, so a later OK click runs it again unless showWithCallback
     * replaces it; when null, OK only dismisses.
     */
    private PermissionCallback callback;

    public TitleConfirmDialog(Context context) {
        super(context);
    }

    public void showWithCallback(PermissionCallback callback) {
        super.show();
        this.callback = callback;
    }

    public void runCallback() {
        if (callback != null) {
            callback.run();
        }
    }

    @BindView(R.id.title) TextView mTitle;
    @BindView(R.id.content) TextView mContent;
    @BindView(R.id.cancel) TextView mCancel;
    @BindView(R.id.ok) TextView mOk;
    @BindView(R.id.content_container)
    LinearLayout mContentContainer;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_title_confirm;
    }

    @Override
    public void bindView(View dialogView) {
        ButterKnife.bind(this, dialogView);
    }

    @Override
    public void initView() {

    }

    public void dismissAndRun() {
        // Dismisses first, so the callback runs after the dialog is already closed.
        dismiss();
        runCallback();
    }

    public void setTitleColor(@ColorRes int resIdx) {
        mTitle.setTextColor(ResourceHelper.getInstance().getColor(resIdx));
    }

    @Override
    public void initData() {
        // Default colours applied when data is initialised; setTitleColor or setContentColor
        // called afterwards override them.
        setTitleColor(R.color.colorTextDark);
        setContentColor(R.color.colorTextNormal);
    }

    @OnClick(R.id.cancel)
    void onCancelClick() {
        // Closes without running the callback.
        dismiss();
    }

    @OnClick(R.id.ok)
    void onOkClick() {
        dismissAndRun();
    }

    public void setContentText(CharSequence text) {
        mContent.setText(text);
    }

    public void setContentColor(@ColorRes int resId) {
        mContent.setTextColor(ResourceHelper.getInstance().getColor(resId));
    }

    public void setTitleText(String text) {
        mTitle.setText(text);
    }

    public void setContentTextRes(@StringRes int resId) {
        mContent.setText(ResourceHelper.getInstance().getString(resId));
    }

    public void setOkText(String okText) {
        mOk.setText(okText);
    }

    public void setContentGravity(int gravity) {
        mContent.setGravity(gravity);
    }

    public void setCancelText(String text) {
        mCancel.setText(text);
    }

    public String getContentText() {
        // Returns plain text, so any spans set through setContentText are dropped.
        return mContent.getText().toString();
    }

    public void addContentView(View child, LinearLayout.LayoutParams lp) {
        // Appends after any children already in the container.
        mContentContainer.addView(child, lp);
    }
}
