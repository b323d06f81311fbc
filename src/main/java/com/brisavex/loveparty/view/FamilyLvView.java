/*
 * Renders a level badge as bold 8sp white text whose background drawable setLv chooses by level.
 * Padding and text style are fixed in the constructor, and setSize can later change only the text
 * size.
 */
package com.brisavex.loveparty.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.brisavex.base.view.ETextView;
import com.brisavex.library.ResourceHelper;
import com.brisavex.loveparty.R;

public class FamilyLvView extends ETextView {

    /**
     * Both padding fields are converted from dp when the instance is created, before the
     * constructor body applies them.
     */
    private int verticalPadding = ResourceHelper.getInstance().dp2px(1);
    private int horizontalPadding = ResourceHelper.getInstance().dp2px(4);

    public FamilyLvView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
        setTextColor(Color.WHITE);
        setFakeBold(true);
    }

    /**
     * Levels 1 to 7 each map to their own background. Zero, negatives and anything above 7 fall to
     * the default level-0 drawable, so setLv(9), for example, shows the same badge as setLv(0).
     */
    public void setLv(int lv){
        switch (lv) {
            case 1:
                setBackgroundResource(R.drawable.bg_lv_level_1);
                break;
            case 2:
                setBackgroundResource(R.drawable.bg_lv_level_2);
                break;
            case 3:
                setBackgroundResource(R.drawable.bg_lv_level_3);
                break;
            case 4:
                setBackgroundResource(R.drawable.bg_lv_level_4);
                break;
            case 5:
                setBackgroundResource(R.drawable.bg_lv_level_5);
                break;
            case 6:
                setBackgroundResource(R.drawable.bg_lv_level_6);
                break;
            case 7:
                setBackgroundResource(R.drawable.bg_lv_level_7);
                break;
            default:
                setBackgroundResource(R.drawable.ic_lv_level_0);
                break;
        }
    }

    /**
     * The size is in sp, the same unit as the 8sp default set in the constructor.
     */
    public void setSize(int size){
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }
}
