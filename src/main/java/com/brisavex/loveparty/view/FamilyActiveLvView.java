/*
 * Styles a text label as a small fixed tag: 8sp white text over the active-tag background, with
 * padding converted from dp so it keeps the same size across screen densities.
 */
package com.brisavex.loveparty.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.brisavex.base.view.ETextView;
import com.brisavex.library.ResourceHelper;
import com.brisavex.loveparty.R;

public class FamilyActiveLvView extends ETextView {

    public FamilyActiveLvView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
        setTextColor(Color.WHITE);
        setBackgroundResource(R.drawable.bg_family_tag_active);
        // Vertical padding is 2dp and horizontal padding is 3dp. Both are converted to pixels
        // before setPadding, which takes pixel values.
        int verticalPadding = ResourceHelper.getInstance().dp2px(2);
        int horizontalPadding = ResourceHelper.getInstance().dp2px(3);
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
    }
}
