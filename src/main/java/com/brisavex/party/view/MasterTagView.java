/*
 * Builds a horizontal tag of a left icon, a text label, and either a number or a right icon, all
 * from an inflated layout. The constructor fixes white text. applyStyle sets the backgrounds, 12
 * sp text and which end piece shows, and setContent and setNum fill in the text.
 */
package com.brisavex.party.view;

import android.content.Context;
import android.graphics.Color;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MasterTagView extends LinearLayout {
    private ImageView leftIcon;
    private TextView contentText;
    private TextView numText;
    private ImageView rightIcon;

    public MasterTagView(Context context) {
        this(context, null);
    }

    public MasterTagView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MasterTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.view_master_tag, this);
        leftIcon = findViewById(R.id.leftIcon);
        contentText = findViewById(R.id.content);

        rightIcon = findViewById(R.id.rightIcon);
        numText = findViewById(R.id.tvNum);
        contentText.setTextColor(Color.WHITE);
        numText.setTextColor(Color.WHITE);
    }

    /**
     * Exactly one end piece is visible: enlarged shows the number and hides the right icon,
     * otherwise the reverse.
     */
    private void toggleVisibility(boolean isEnlarge) {
        numText.setVisibility(isEnlarge? View.VISIBLE: View.GONE);
        rightIcon.setVisibility(isEnlarge? View.GONE: View.VISIBLE);
    }

    /**
     * Backgrounds and text sizes are set again on every call, so calling it again with a different
     * flag only swaps the end piece.
     */
    public void applyStyle(boolean isEnlarge) {
        leftIcon.setBackgroundResource(R.drawable.icon_master_tag_left);
        contentText.setBackgroundResource(R.drawable.icon_master_tag_center);
        numText.setBackgroundResource(R.drawable.icon_master_tag_num_right);
        rightIcon.setBackgroundResource(R.drawable.icon_master_tag_right);
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        numText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        toggleVisibility(isEnlarge);
    }

    public void setContent(String content) {
        contentText.setText(content);
    }

    /**
     * The number is shown in plain decimal, so 7 becomes "7" and -3 becomes "-3".
     */
    public void setNum(int num) {
        numText.setText(Integer.toString(num));
    }
}
