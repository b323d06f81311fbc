/*
 * Draws a guide grid over its bounds with a single stroke Paint configured from styled attributes.
 * Vertical lines are placed at matching offsets in each half around a centre line, and horizontal
 * lines divide the full height evenly.
 */
package com.brisavex.pintu.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.brisavex.loveparty.R;

public class GridLineView extends View {
    private Paint paint;

    private int color;
    private float strokeWidth;
    private int verticalCount;
    private int horizontalCount;

    public GridLineView(Context context) {
        super(context);
    }

    public GridLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        applyAttributes(context, attrs, 0);
    }

    private void applyAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // Without attrs no TypedArray is read, so color and strokeWidth keep their zero field
        // values when the paint is built below.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.gridlineview, defStyleAttr, 0);
            if (ta != null) {
                // Defaults: white, a 3px stroke, one vertical line per half, two horizontal lines.
                color = ta.getColor(0, Color.WHITE);
                strokeWidth = ta.getDimension(1, 3f);
                verticalCount = ta.getInteger(2, 1);
                horizontalCount = ta.getInteger(3, 2);
                ta.recycle();
            }
        }

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        setLayerType(View.LAYER_TYPE_SOFTWARE, paint);
        paint.setStrokeWidth(strokeWidth);
    }

    public GridLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(context, attrs, defStyle);
    }

    private void drawVerticalLines(Canvas canvas) {
        // Example: width 1080 and verticalCount 1 give mid 540 and interval 270, so lines fall at
        // 270, 540 and 810. With count 2 they fall at 180, 360, 540, 720 and 900, and the centre
        // line is redrawn on each pass.
        int midVertical = getWidth() / 2;
        for (int i = 1; i <= verticalCount; i++) {
            int interval = (int) ((float) i / (verticalCount + 1) * midVertical); // 每条分界线绘制的位移为每个网格的宽度 * 第几个竖线
            // 左半边、中线、右半边
            canvas.drawLine(interval, 0, interval, getHeight(), paint);
            canvas.drawLine(midVertical, 0, midVertical, getHeight(), paint);
            canvas.drawLine(midVertical + interval, 0, midVertical + interval, getHeight(), paint);
        }
    }

    private void drawHorizontalLines(Canvas canvas) {
        for (int i = 1; i <= horizontalCount; i++) {
            // Example: height 1200 and horizontalCount 2 give lines at 400 and 800.
            int interval = (int) ((float) i / (horizontalCount + 1) * getHeight()); // 每条分界线绘制的位移为每个网格的高度 * 第几个横线
            canvas.drawLine(0, interval, getWidth(), interval, paint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawVerticalLines(canvas);
        drawHorizontalLines(canvas);
    }
}
