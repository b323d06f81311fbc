/*
 * Reusable form field that inflates an EditText with a clear button, an underline, an optional tip
 * label with a resend countdown, and an optional password visibility toggle. Its setters forward
 * styling and behaviour to that single EditText. Optional setups (password toggle, digits-only
 * keys, change listener, tips) are called after construction as needed. Because they all act on
 * the same EditText, a later call that replaces filters, input type or key listener overrides an
 * earlier one.
 */
package com.brisavex.loveparty.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import androidx.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brisavex.library.ResourceHelper;
import com.brisavex.loveparty.R;

import com.brisavex.util.StringUtils;

import java.util.Locale;

public class InputView extends LinearLayout {

    private EditText editText;

    private TextView tipsView;

    private ImageView passwordToggle;

    /**
     * Tracks the toggle state; it starts false, matching the masked input type set by
     * setupPasswordToggle.
     */
    private boolean passwordVisible = false;

    private View lineView;

    private ImageView clearButton;

    private boolean countdownFinished;

    public InputView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.component_input, this, true);

        editText = findViewById(R.id.et_content);
        clearButton = findViewById(R.id.iv_clear);
        tipsView = findViewById(R.id.tv_tips);
        passwordToggle = findViewById(R.id.toggle_password);
        lineView = findViewById(R.id.v_line);

        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing to null leaves the field empty and still fires any attached change
                // watcher.
                editText.setText(null);
            }
        });
    }

    /**
     * The content is trimmed, so a field holding only spaces reads as "".
     */
    public String getContent() {
        return editText.getText().toString().trim();
    }

    public EditText getContentEditText() {
        return editText;
    }

    public EditText getEditText(){
        return editText;
    }

    public void setClearVisibility(boolean visibility) {
        clearButton.setVisibility(visibility ? VISIBLE : GONE);
    }

    public void setCompoundDrawableLeft(int resId) {
        Drawable drawable = getResources().getDrawable(resId);
        // setCompoundDrawables draws with the bounds as given, so they are first set to the
        // drawable's minimum size; otherwise the icon would draw with whatever bounds it already
        // had.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        setCompoundDrawables(drawable, null, null, null);
    }

    public void setContent(String content) {
        editText.setText(content);
    }

    /**
     * Replaces all existing filters, including the 11-character phone limit from setInputType, and
     * that method replaces this one in turn.
     */
    public void setContentMaxLength(int maxLength) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public void setHasClear(boolean hasClear) {
        setClearVisibility(hasClear);
    }

    public void setHint(int resId) {
        editText.setHint(resId);
    }

    public void setHintColor(int resId) {
        // The int is passed straight through as a colour value.
        editText.setHintTextColor(resId);
    }

    public void setInputType(int inputType) {
        editText.setInputType(inputType);

        // Phone input also caps the length at 11 characters, replacing any earlier max-length
        // filter; other input types leave filters alone.
        if (inputType == InputType.TYPE_CLASS_PHONE) {
            editText.setFilters(new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(11)});
        }
    }

    public void setLineColor(int color) {
        lineView.setBackgroundColor(color);
    }

    public void setLineHeight(int height) {
        // Casts to LinearLayout params, so the line must sit inside a LinearLayout. The height is
        // given in dp; for example, 1 becomes dp2px(1) pixels.
        LayoutParams params = (LayoutParams) lineView.getLayoutParams();
        params.height = ResourceHelper.getInstance().dp2px(height);
        lineView.setLayoutParams(params);
    }

    /**
     * Shows the tip label and starts a new 60-second countdown on each call; the click listener
     * stays active during the countdown.
     */
    public void setOnClickTipsListener(final OnClickListener onClickTipsListener) {
        tipsView.setVisibility(VISIBLE);
        startCountdown();

        tipsView.setOnClickListener(onClickTipsListener);
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
        editText.setOnFocusChangeListener(onFocusChangeListener);
    }

    /**
     * Each call adds another watcher rather than replacing the last one, so calling it twice
     * reports every change twice.
     */
    public void setOnInputChangeListener(final OnInputChangeListener listener) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    listener.onInputChanged(s);
                }
            }
        });
    }

    public void setTextColor(int color) {
        editText.setTextColor(color);

    }

    public void setTextSize(float textSize) {
        // The size is in sp, so it scales with the system font setting.
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    private void startCountdown() {
        // Ticks every second for one minute and shows whole seconds left; for example, 42500 ms
        // left shows 42. On finish it shows the resend text.
        new CountDownTimer(60 * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                tipsView.setText(String.format(Locale.CHINA, "%d秒后重新发送", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                tipsView.setText(R.string.input_tips_send_again);
                countdownFinished = true;
            }
        }.start();
    }

    private void moveCursorToEnd() {
        editText.setSelection(editText.getText().length());
    }

    /**
     * Starts masked with the hide icon; each tap flips between the masked and visible password
     * variants.
     */
    public void setupPasswordToggle() {
        passwordToggle.setVisibility(View.VISIBLE);
        passwordToggle.setImageResource(R.drawable.hide_password);

        // Initialize input type
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        // Set toggle button click listener
        passwordToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggle password visibility state
                passwordVisible = !passwordVisible;

                if (passwordVisible) {
                    // Show password, change icon
                    passwordToggle.setImageResource(R.drawable.show_password);
                    // Set to show plain text password
                    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    // Hide password, change icon
                    passwordToggle.setImageResource(R.drawable.hide_password);
                    // Set to show dot password
                    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }

                // Keep cursor at the end
                moveCursorToEnd();
            }
        });
    }

    public boolean isContentValid() {
        // Validates the trimmed content with StringUtils.isValid.
        return StringUtils.isValid(getContent());
    }

    public void setDigitsOnlyKeyListener() {
        // Only the digits 0 to 9 are accepted, and the phone input type it reports selects a
        // phone-style keypad. A later setInputType call replaces this key listener.
        editText.setKeyListener(new NumberKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                return new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_PHONE;
            }
        });
    }

    /**
     * Targets the EditText, so setCompoundDrawableLeft places the icon inside the field rather
     * than on this layout.
     */
    private void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        editText.setCompoundDrawables(left, top, right, bottom);
    }

    public interface OnInputChangeListener {
        void onInputChanged(Editable editable);
    }
}
