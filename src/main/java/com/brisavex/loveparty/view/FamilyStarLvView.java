/*
 * Shows a row of identical star images, one per level passed to setLevel. All stars share one
 * layout params object that puts 1dp of space after each.
 */
package com.brisavex.loveparty.view;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brisavex.library.ResourceHelper;

public class FamilyStarLvView extends LinearLayout {

    private LinearLayout.LayoutParams starParams;

    public FamilyStarLvView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        starParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        starParams.rightMargin = ResourceHelper.getInstance().dp2px(1);
    }

    public void setLevel(int level){
        // Existing stars are cleared first, so repeated calls replace the row rather than append
        // to it. A level of zero or less leaves the row empty.
        this.removeAllViews();
        for (int i = 0; i < level; i++) {
            ImageView star = new ImageView(getContext());
            star.setBackgroundResource(2131231090);
            this.addView(star, starParams);
        }
    }
}
