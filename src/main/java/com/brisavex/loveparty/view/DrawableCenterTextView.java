/*
 * Centers a left compound drawable together with the text by shifting the canvas before the normal
 * drawing runs.
 */
package com.brisavex.loveparty.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 带图标文字、居中展示
 */

public class DrawableCenterTextView extends AppCompatTextView {

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        if(drawables!= null) {
            Drawable leftDrawable = drawables[0];
            // Only the left drawable counts; without one, the text is drawn unshifted.
            if(leftDrawable!= null) {
                // 获取文本宽度
                float textWidth = getPaint().measureText(getText().toString());
                int drawablePadding = getCompoundDrawablePadding();
                int drawableWidth = 0;
                drawableWidth = leftDrawable.getIntrinsicWidth();
                float bodyWidth = textWidth + drawableWidth + drawablePadding;
                // Shifts everything right by half the unused width: width 300, text 100, drawable
                // 40 and padding 10 give a 150 wide body and a shift of 75.
                canvas.translate((getWidth() - bodyWidth) / 2, 0);
            }
        }
        // super.onDraw runs after the translate, so the text and the drawable are both drawn at
        // the shifted position.
        super.onDraw(canvas);
    }
}
