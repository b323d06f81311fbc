/*
 * Forces a square shape: it measures as a RelativeLayout first, then sets both sides to the
 * measured height.
 */
package com.brisavex.nim.pintu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareView extends RelativeLayout {

    private int cachedSize;
    private int squareSize;

    public SquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: measured at 300 by 200 px, the view reports 200 by 200, while its children keep
        // the sizes from the first pass.
        squareSize = getMeasuredHeight();
        cachedSize = squareSize;
        setMeasuredDimension(squareSize, squareSize);
    }

    public SquareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
