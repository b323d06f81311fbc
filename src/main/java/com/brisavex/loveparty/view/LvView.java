/*
 * A small badge with bold white 8sp text, centred on a level background drawable, with 2dp
 * horizontal padding so its width follows the text. setLv shows the level formatted by
 * AccountIdUtils.formatLevel.
 */
package com.brisavex.loveparty.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import com.brisavex.base.AccountIdUtils;
import com.brisavex.base.view.ETextView;
import com.brisavex.library.ResourceHelper;
import com.brisavex.loveparty.R;

public class LvView extends ETextView {

    public LvView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFakeBold(true);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
        setTextColor(0xFFFFFFFF);
        int p = ResourceHelper.getInstance().dp2px(2.0F);
        setPadding(p,0,p,0);
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.drawable.icon_money_lv);
    }

    public void setLv(int lv) {
        setText(AccountIdUtils.formatLevel(lv));
    }
}
