/*
 * Measures children normally, then forces its own width to equal its measured height, giving a
 * square sized by height.
 */
package com.brisavex.pintu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareView extends RelativeLayout {

    private int side;

    public SquareView(Context context) {
        super(context);
    }

    public SquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        side = getMeasuredHeight();
        // For example, measured 300 wide by 200 high is reported as 200 by 200.
        setMeasuredDimension(side, side);
    }
}
