/*
 * A compact level badge: bold white 8sp text vertically centred over a background image. setLv
 * writes the level as text through AccountFormatter and picks one of six small grade images from
 * the level's range.
 */
package com.brisavex.base.view.user;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatTextView;

import com.brisavex.base.R;
import com.brisavex.base.library.AppHelper;
import com.brisavex.base.model.AccountFormatter;

public class LvView extends AppCompatTextView {
    public LvView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setTypeface(null, Typeface.BOLD);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
        setTextColor(Color.WHITE);
        // AppHelper.dp2px turns dp into pixels, so the badge keeps 16dp of left and 6dp of right
        // padding on any screen density.
        setPadding(AppHelper.INSTANCE.dp2px(16), 0, AppHelper.INSTANCE.dp2px(6), 0);

        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setLv(int lv) {
        setText(AccountFormatter.format(lv));
        setBackgroundResource(getLevelIcon(lv));
    }

    private @DrawableRes
    int getLevelIcon(int lv) {
        // Each threshold is strict, so 100 gives level 5 and 101 gives level 6. Any value of 20 or
        // less, including zero and negatives, falls through to level 1.
        if (lv > 100) {
            return R.mipmap.ic_grade_level6_small;
        } else if (lv > 80) {
            return R.mipmap.ic_grade_level5_small;
        } else if (lv > 60) {
            return R.mipmap.ic_grade_level4_small;
        } else if (lv > 40) {
            return R.mipmap.ic_grade_level3_small;
        } else if (lv > 20) {
            return R.mipmap.ic_grade_level2_small;
        } else {
            return R.mipmap.ic_grade_level1_small;
        }
    }
}
