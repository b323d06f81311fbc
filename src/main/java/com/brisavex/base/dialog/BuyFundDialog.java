/*
 * Drives a title, message and cancel/OK dialog built from dialog_title_confirm on top of
 * BaseDialog. bindView caches the views and wires both buttons. OK dismisses the dialog and then
 * runs the stored callback with null, while cancel only dismisses. The text and color setters
 * write straight to the cached views, so they must run after bindView.
 */
package com.brisavex.base.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;

import com.brisavex.base.R;
import com.brisavex.base.library.AppHelper;
import com.brisavex.base.library.ResultCallback;

public class BuyFundDialog extends BaseDialog {

    private ResultCallback<Void> callback;
    TextView cancelButton;
    TextView okButton;
    TextView titleView;
    TextView contentText;
    LinearLayout contentContainer;

    /**
     * Showing is a side effect of this setter: show2 runs first, and then the callback is stored
     * for a later OK click.
     */
    public void setCallback(ResultCallback<Void> callback) {
        super.show2();
        this.callback = callback;
    }

    public BuyFundDialog(Context context) {
        super(context);
    }

    @Override
    public void bindView(View view) {
        titleView = view.findViewById(R.id.dialog_title);
        contentText = view.findViewById(R.id.dialog_content);
        contentContainer = view.findViewById(R.id.dialog_content_container);
        cancelButton = view.findViewById(R.id.dialog_cancel);
        okButton = view.findViewById(R.id.dialog_ok);
        view.findViewById(R.id.dialog_cancel).setOnClickListener(this::onCancelClick);
        view.findViewById(R.id.dialog_ok).setOnClickListener(this::onOkClick);
    }

    @Override
    public void onShown() {
        // Applies default gray colors, replacing any title or content color set before this hook
        // runs.
        setTitleColor(R.color.gray_22);
        setContentColor(R.color.gray_99);
    }

    public void confirm() {
        // Dismissal is requested before the callback runs, so the callback fires after the close.
        dismiss();
        invokeCallback();
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onOkClick(View view) {
        confirm();
    }

    public void setContentGravity(int mGravity) {
        contentText.setGravity(mGravity);
    }

    public void setTitleText(String mTitle) {
        titleView.setText(mTitle);
    }

    public void setOkText(String mMessage) {
        okButton.setText(mMessage);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_title_confirm;
    }

    public void setTitleColor(@ColorRes int color) {
        titleView.setTextColor(AppHelper.INSTANCE.getColor(color));
    }

    public void setContentText(CharSequence charSequence) {
        contentText.setText(charSequence);
    }

    public void setContentColor(@ColorRes int color) {
        contentText.setTextColor(AppHelper.INSTANCE.getColor(color));
    }

    /**
     * Appends the view after the container's existing children.
     */
    public void addContentView(View view, LinearLayout.LayoutParams layoutParams) {
        contentContainer.addView(view, layoutParams);
    }

    public String getContentText() {
        return contentText.getText().toString();
    }

    public void invokeCallback() {
        // Without a callback, confirm just closes the dialog.
        if (callback != null) {
            callback.onResult(null);
        }
    }

    public void setCancelText(String mMessage) {
        cancelButton.setText(mMessage);
    }

    public void setContentTextRes(@StringRes int txt) {
        contentText.setText(AppHelper.INSTANCE.getString(txt));
    }
}
