/*
 * Shows a single-button confirmation from dialog_strong_confirm. The message and button text are
 * kept from construction and applied when onShown runs. The OK button calls the callback with null
 * before dismissing. isCancelable and isCanceledOnTouchOutside both return the one cancelable
 * flag.
 */
package com.brisavex.base.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brisavex.base.R;
import com.brisavex.base.library.ResultCallback;

public class StrongConfirmDialog extends BaseDialog {
    private CharSequence message;
    private String buttonText;
    private ResultCallback callback;
    private boolean cancelable;


    public StrongConfirmDialog(Context context, CharSequence message, ResultCallback callback) {
        // Defaults to the 确定 button label and a cancelable dialog.
        this(context, message, "确定", true, callback);
    }


    @Override
    public boolean isCancelable() {
        return cancelable;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return cancelable;
    }


    /**
     * cancelable is unboxed into the primitive field, so passing null throws a
     * NullPointerException.
     */
    public StrongConfirmDialog(Context context, CharSequence message, String buttonText, Boolean cancelable, ResultCallback callback) {
        super(context);
        this.message = message;
        this.buttonText = buttonText;
        this.callback = callback;
        this.cancelable = cancelable;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_strong_confirm;
    }

    private TextView contentText;
    private TextView okButton;

    private void onOkClick(View view) {
        // The callback runs before dismiss, the reverse of the order BuyFundDialog uses.
        if (callback != null) callback.onResult(null);
        dismiss();
    }


    @Override
    public void bindView(View view) {
        contentText = findView(R.id.dialog_content);
        okButton = findView(R.id.dialog_ok);
        okButton.setOnClickListener(this::onOkClick);
    }

    @Override
    public void onShown() {
        contentText.setText(message);
        okButton.setText(buttonText);
    }
}
