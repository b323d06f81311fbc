/*
 * Shows a message with a cancel and an OK button, reports the tap to a ConfirmListener and then
 * dismisses itself. The buttons are bound in bindView() while the base constructor runs, before
 * these constructors store the texts, so the texts reach the views in onShown() on each show.
 */
package com.brisavex.base.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brisavex.base.R;
import com.brisavex.base.util.StringUtil;

public class ConfirmDialog2 extends BaseDialog {

    private CharSequence message;
    private String cancelText;
    private String okText;
    private ConfirmListener listener;

    private TextView messageText;
    private TextView cancelButton;
    private TextView okButton;
    private boolean cancelable;

    public ConfirmDialog2(Context context, CharSequence message, ConfirmListener listener) {
        // Delegates with the default button labels and cancelable set to true.
        this(context, message, "取消", "确定", listener);
    }

    public ConfirmDialog2(Context context, CharSequence message, String cancelText, String okText, ConfirmListener listener) {
        this(context, message, cancelText, okText, true, listener);
    }

    public ConfirmDialog2(Context context, CharSequence message, String cancelText, String okText, Boolean cancelable, ConfirmListener listener) {
        super(context);
        this.message = message;
        this.cancelText = cancelText;
        this.okText = okText;
        this.listener = listener;
        // Stored after super(), which works because the base reads the cancel flags only when
        // showing.
        this.cancelable = cancelable;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_confirm;
    }

    @Override
    public boolean isCancelable() {
        return cancelable;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return cancelable;
    }

    @Override
    public void bindView(View view) {
        messageText = findView(R.id.dialog_content);
        cancelButton = findView(R.id.dialog_cancel);
        okButton = findView(R.id.dialog_ok);

        cancelButton.setOnClickListener(this::onCancelClick);
        okButton.setOnClickListener(this::onOkClick);
    }

    @Override
    public void onShown() {
        messageText.setText(message);
        // An empty cancel text hides the cancel button
        if (!StringUtil.INSTANCE.isEmptyString(cancelText)) {
            cancelButton.setText(this.cancelText);
        } else {
            // Once hidden the button stays gone on later shows, since nothing makes it visible
            // again.
            cancelButton.setVisibility(View.GONE);
        }
        okButton.setText(this.okText);
    }

    private void onCancelClick(View view) {
        if (listener != null) listener.onCancel();
        dismiss();
    }

    private void onOkClick(View view) {

        // The listener runs before dismiss(), while the dialog is still showing.
        if (listener != null) listener.onConfirm();
        dismiss();
    }

    public void setMessage(String message) {
        // Ignored when bindView() never ran, which happens if the base constructor failed before
        // binding.
        if (messageText != null) {
            messageText.setText(message);
        }
    }

    public void setMessageGravity(int gravity) {
        messageText.setGravity(gravity);
    }

    public void showWithListener(ConfirmListener listener) {
        // Replacing the listener after show2() is enough, since the listener is only read on a
        // button tap.
        super.show2();
        this.listener = listener;
    }

    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * Lets callers implement only onConfirm(); onCancel() does nothing by default.
     */
    public abstract static class ConfirmListenerAdapter implements ConfirmListener {

        @Override
        public void onCancel() {

        }
    }
}
