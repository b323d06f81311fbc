/*
 * A horizontal, vertically centred pair of ETextViews inflated from a layout. Callers set both
 * texts together and can give both the same background by style number.
 */
package com.brisavex.base.view;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.brisavex.loveparty.R;

public class CountDownView extends LinearLayout {

    private ETextView leftText;
    private ETextView rightText;

    public CountDownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        // The layout is inflated into this view itself, so the two text views can be found on it
        // right afterwards.
        LayoutInflater.from(context).inflate(R.layout.layout_count_down, this);

        leftText = findViewById(R.id.text_left);
        rightText = findViewById(R.id.text_right);
    }

    public void setTexts(String left, String right) {
        leftText.setText(left);
        rightText.setText(right);
    }

    /**
     * Styles 1 and 2 pick matching backgrounds for both texts; any other number leaves the current
     * backgrounds as they are.
     */
    public void setStyle(int styleId) {
        switch (styleId) {
            case 1:
                leftText.setBackgroundResource(R.drawable.bg_count_down_style_1);
                rightText.setBackgroundResource(R.drawable.bg_count_down_style_1);
                break;
            case 2:
                leftText.setBackgroundResource(R.drawable.bg_count_down_style_2);
                rightText.setBackgroundResource(R.drawable.bg_count_down_style_2);
                break;
        }
    }
}
