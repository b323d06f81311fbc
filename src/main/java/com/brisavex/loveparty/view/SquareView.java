/*
 * Image view sized as a square from its width and drawn clipped to a rounded rectangle. onMeasure
 * forces both sides to the measured width, and onLayout stores the final size. onDraw uses that
 * size to build a clip path with 10-pixel corner curves before super draws the image.
 */
package com.brisavex.loveparty.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import androidx.appcompat.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.brisavex.loveparty.R;

public class SquareView extends AppCompatImageView {
    /**
     * Last laid-out size in pixels; 0 until the first layout, so nothing is clipped before then.
     */
    private int width;
    private int height;

    public SquareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray attr = context.obtainStyledAttributes(attrs, R.styleable.SquareView, 0, 0);
        // The attribute is read but never used.
        int i = attr.getInt(R.styleable.SquareView_whichSideMatchScreen, 1);
        attr.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Skips the clip on tiny views, where the 10-pixel corners would overlap.
        if (width >= 10 && height > 10) {
            Path path = new Path();
            //右上
            path.moveTo(10, 0);
            path.lineTo(width - 10, 0);
            path.quadTo(width, 0, width, 10);

            //右下
            path.lineTo(width, height - 10);
            path.quadTo(width, height, width - 10, height);

            //左下
            path.lineTo(10, height);
            path.quadTo(0, height, 0, height - 10);

            //左上
            path.lineTo(0, 10);
            path.quadTo(0, 0, 10, 0);

            // The clip must be set before super.onDraw so the image is cut to the rounded shape.
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        height = getHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize(0, spec) yields the spec's size for AT_MOST and EXACTLY and 0 for
        // UNSPECIFIED.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidthSize = getMeasuredWidth();
        // Both specs become EXACTLY the width, so a view 300 px wide measures 300 x 300 whatever
        // its height spec said.
        heightMeasureSpec = widthMeasureSpec =
                MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
