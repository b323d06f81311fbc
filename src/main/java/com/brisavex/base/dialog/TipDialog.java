/*
 * A one-button notice on the dialog_confirm2 layout. bindView hides the title and cancel views and
 * wires the confirm button. onShown fills in the message and the button text. Confirming closes
 * the dialog and then runs the callback.
 */
package com.brisavex.base.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brisavex.base.R;

import common.base.util.PermissionCallback;

/**
 * 提示框：一段提示文字和一个确定按钮；点确定关闭后运行回调（可为null）
 */
public class TipDialog extends BaseDialog {

    private final CharSequence message;
    private final PermissionCallback callback;

    public TipDialog(Context context) {
        this(context, null, null);
    }

    public TipDialog(Context context, CharSequence message, PermissionCallback callback) {
        super(context);
        this.message = message;
        this.callback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_confirm2;
    }

    @Override
    public void bindView(View view) {
        view.findViewById(R.id.tvDialogTitle).setVisibility(View.GONE);
        view.findViewById(R.id.tvDialogCancel).setVisibility(View.GONE);
        view.findViewById(R.id.tvDialogEnsure).setOnClickListener(this::onEnsureClick);
    }

    /**
     * The message is set when shown: bindView runs inside the super constructor, before the
     * fields are assigned.
     */
    @Override
    public void onShown() {
        TextView content = findViewById(R.id.tvDialogContent);
        // With the one-argument constructor the message is null, and TextView shows null as empty
        // text.
        content.setText(message);
        TextView ensure = findViewById(R.id.tvDialogEnsure);
        ensure.setText("确定");
    }

    private void onEnsureClick(View view) {
        // Dismissed first, so the callback runs after the notice has closed.
        dismiss();
        // The callback is null with the one-argument constructor, and confirming then only closes.
        if (callback != null) {
            callback.run();
        }
    }
}
