/*
 * Adds a single-line, centered text field to the parent dialog's content and accepts confirmation
 * only when the typed text equals the dialog's content text. On a match it invokes the parent's
 * callback and dismisses; otherwise it shows a toast and stays open.
 */
package com.brisavex.base.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.brisavex.base.R;
import com.brisavex.base.library.AppHelper;
import com.brisavex.base.util.CommUtil;
import com.brisavex.base.util.StringUtil;

public class InputDialog extends BuyFundDialog {

    private EditText inputEdit;

    public InputDialog(Context context) {
        super(context);
        initInput();
    }

    private void initInput() {
        inputEdit = new EditText(context);
        inputEdit.setLines(1);
        inputEdit.setSingleLine();
        inputEdit.setBackgroundResource(R.drawable.round_grayef_30dp);
        inputEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        inputEdit.setTextColor(AppHelper.INSTANCE.getColor(R.color.gray_22));
        inputEdit.setGravity(Gravity.CENTER);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins are 15dp at the sides and 6dp above and below, converted to pixels for the
        // screen density.
        int sideMargin = AppHelper.INSTANCE.dp2px(15);
        int topMargin = AppHelper.INSTANCE.dp2px(6);
        layoutParams.setMargins(sideMargin, topMargin, sideMargin, topMargin);

        addContentView(inputEdit, layoutParams);
    }

    @Override
    public void confirm() {
        // A blank content text never matches, even with an empty field; for content "abc", typing
        // "abc " fails because equals() compares exactly.
        String typed = inputEdit.getText().toString();
        String content = getContentText();

        // The typed text must repeat the dialog's content exactly
        if (StringUtil.INSTANCE.isNotBlank(content) && content.equals(typed)) {
            invokeCallback();
            dismiss();
        } else {
            CommUtil.INSTANCE.showToast("输入内容不匹配");
        }
    }
}
