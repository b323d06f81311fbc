package com.brisavex.base.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of one-digit boxes for an SMS verification code. Typing a digit moves on to the next box,
 * deleting goes back; the listener hears each deletion and the whole code once the last box is
 * filled. Written from its callers (the code-input screen and the phone-verify dialog).
 */
public class VerificationCodeView extends LinearLayout {

    /** Told when a digit is deleted and when every box holds a digit. */
    public interface OnCodeFinishListener {
        void onDelete();

        void onCodeFinish(String content);
    }

    /** The codes the server sends have six digits. */
    private static final int CODE_LENGTH = 6;

    private final List<EditText> inputs = new ArrayList<>();
    private OnCodeFinishListener onCodeFinishListener;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerificationCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < CODE_LENGTH; i++) {
            addInput(context, i);
        }
    }

    private void addInput(Context context, final int index) {
        final EditText input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
        input.setGravity(Gravity.CENTER);
        input.setSingleLine(true);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    if (onCodeFinishListener != null) {
                        onCodeFinishListener.onDelete();
                    }
                    return;
                }
                if (index < inputs.size() - 1) {
                    inputs.get(index + 1).requestFocus();
                }
                String code = getCode();
                if (code.length() == CODE_LENGTH && onCodeFinishListener != null) {
                    onCodeFinishListener.onCodeFinish(code);
                }
            }
        });
        // Delete on an empty box clears the box before it and moves there.
        input.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                        && input.length() == 0 && index > 0) {
                    EditText previous = inputs.get(index - 1);
                    previous.setText("");
                    previous.requestFocus();
                    return true;
                }
                return false;
            }
        });
        inputs.add(input);
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public void setOnCodeFinishListener(OnCodeFinishListener listener) {
        onCodeFinishListener = listener;
    }

    /** The first box, where the keyboard goes. */
    public EditText getFirstInputView() {
        return inputs.get(0);
    }

    /** The digits typed so far, in order. */
    public String getCode() {
        StringBuilder code = new StringBuilder();
        for (EditText input : inputs) {
            code.append(input.getText());
        }
        return code.toString();
    }

    /** Empties every box and puts the focus back on the first. */
    public void clear() {
        for (int i = inputs.size() - 1; i >= 0; i--) {
            inputs.get(i).setText("");
        }
        inputs.get(0).requestFocus();
    }
}
