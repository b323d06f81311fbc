/*
 * Builds a text field row from the view_input layout: an EditText, a clear button, a tips text, a
 * password toggle and a bottom line. Most public methods pass straight through to these child
 * views. setOnClickTipsListener turns the tips text into a send-code button that locks for 60
 * seconds after each click. enablePasswordToggle switches the field between hidden and visible
 * password. Focus and text-change listeners go to the inner EditText.
 */
package com.brisavex.base.view.text;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.brisavex.base.R;
import com.brisavex.base.library.AppHelper;

import java.util.Locale;

public class InputView extends LinearLayout {

    private EditText editText;
    private ImageView clearButton;
    private TextView tipsView;
    private ImageView passwordToggle;
    private View bottomLine;

    /**
     * Created in setOnClickTipsListener and null before that; each call there replaces it.
     */
    private CountDownTimer countDownTimer;

    /**
     * False while the countdown runs, which blocks repeat clicks; onFinish sets it back to true.
     */
    private boolean codeSendable = true;
    /**
     * Starts false, is flipped by each toggle click and is not reset by enablePasswordToggle.
     */
    private boolean passwordVisible = false;

    public InputView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_input, this, true);
        editText = findViewById(R.id.input_et);
        clearButton = findViewById(R.id.input_clear);
        tipsView = findViewById(R.id.input_tips);
        passwordToggle = findViewById(R.id.input_pwd_toggle);
        bottomLine = findViewById(R.id.lineBottom);
        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empties the field; setClearVisibility controls whether the button shows.
                editText.setText(null);
            }
        });
    }

    public void setCompoundDrawableLeft(int id) {
        Drawable drawable = getResources().getDrawable(id);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first. The top, right and bottom slots are cleared.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        applyCompoundDrawables(drawable, null, null, null);
    }

    public void setInputType(int inputType) {
        editText.setInputType(inputType);

        if (inputType == InputType.TYPE_CLASS_PHONE) {
            // A phone input type gets an 11-character limit, replacing any earlier filters; other
            // types leave the filters unchanged.
            editText.setFilters(new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(11)});
        }
    }

    public void setLineHeight(int dp) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bottomLine.getLayoutParams();
        // The dp value goes through AppHelper.INSTANCE.dp2px before it is set as the line's layout
        // height.
        layoutParams.height = AppHelper.INSTANCE.dp2px(dp);
        bottomLine.setLayoutParams(layoutParams);
    }

    public void setOnClickTipsListener(final OnClickListener listener) {
        tipsView.setVisibility(View.VISIBLE);
        initCountDownTimer();
        tipsView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click during the countdown does nothing. The flag is cleared before the
                // listener runs, so the listener fires at most once per 60 seconds.
                if (!codeSendable) {
                    return;
                }
                codeSendable = false;
                countDownTimer.start();
                if (null != listener) {
                    listener.onClick(view);
                }
            }
        });
    }

    public void enablePasswordToggle() {
        passwordToggle.setVisibility(VISIBLE);
        passwordToggle.setImageResource(R.mipmap.ic_pwd_close);
        // The toggle switches between a hidden and a visible password, keeping the icon in step.
        // It starts hidden.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordToggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                passwordVisible = !passwordVisible;
                if (passwordVisible) {
                    passwordToggle.setImageResource(R.mipmap.ic_eye_open);
                    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    passwordToggle.setImageResource(R.mipmap.ic_pwd_close);
                    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Changing the input type can move the cursor, so it is put back after the last
                // character.
                moveCursorToEnd();
            }
        });
    }

    private void initCountDownTimer() {
        // 60000 ms in 1000 ms ticks. Each tick shows whole seconds left, for example 59999 ms
        // gives 59. onFinish restores the hint text and allows sending again.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tipsView.setText(String.format(Locale.CHINA, "%d秒后重新发送", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                tipsView.setText(R.string.hint_get_code);
                codeSendable = true;
            }
        };
    }

    private void moveCursorToEnd(){
        // With empty text the selection goes to 0.
        editText.setSelection(editText.getText().length());
    }

    private void applyCompoundDrawables(final Drawable drawable, final Drawable drawable2, final Drawable drawable3, final Drawable drawable4) {
        editText.setCompoundDrawables(drawable, drawable2, drawable3, drawable4);
    }

    public String getContent() {
        // Leading and trailing whitespace is removed. getContentEditText and getEditText both
        // return this same EditText.
        return editText.getText().toString().trim();
    }

    public EditText getContentEditText() {
        return editText;
    }

    public EditText getEditText() {
        return editText;
    }

    public void setClearVisibility(boolean visible) {
        clearButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setContent(String content) {
        editText.setText(content);
    }

    public void setContentMaxLength(int length) {
        // Replaces every filter, including the phone limit from setInputType.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    public void setHasClear(boolean clear) {
        setClearVisibility(clear);
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    public void setHintColor(int color) {
        editText.setHintTextColor(color);
    }

    public void setLineColor(int color) {
        bottomLine.setBackgroundColor(color);
    }

    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener listener) {
        // Focus changes happen on the inner EditText, so the listener is attached there rather
        // than to this container.
        editText.setOnFocusChangeListener(listener);
    }

    public void setOnInputChangeListener(final OnInputChangeListener listener) {
        // Each call adds another watcher and keeps the earlier ones; a null listener adds a
        // watcher that does nothing.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int offset, int before, int count) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int offset, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (null != listener) {
                    listener.onInputChanged(editable);
                }
            }
        });
    }

    public void setTextColor(int color) {
        editText.setTextColor(color);
    }

    public void setTextSize(float size) {
        // The size is taken in scaled pixels (sp).
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public interface OnInputChangeListener {
        void onInputChanged(Editable editable);
    }
}
