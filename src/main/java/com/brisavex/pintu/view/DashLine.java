/*
 * Draws a dashed line through the view's centre, horizontally or vertically, with dash length, gap
 * and stroke width given in dp and converted to pixels. Each setter stores its value and
 * invalidates, so the next draw uses it.
 */
package com.brisavex.pintu.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class DashLine extends View {

    private Paint paint;
    private int dashWidth = 2;
    private int offset = 2;
    private int orientation = LinearLayout.VERTICAL;

    public DashLine(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DashLine(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        paint = new Paint();
        paint.setColor(Color.argb(0xaa, 0xff, 0xff, 0xff));
        setStrokeWidth(0.6f);
        setDashWidth(2);
        setOffset(2);
    }

    /**
     * Truncates to whole pixels, so 2 dp at density 1.5 gives 3 px, and anything under one pixel
     * becomes 0.
     */
    private int dpToPx(float dp) {
        Resources r = getContext().getResources();
        return (int) (dp * r.getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        if (orientation == LinearLayout.HORIZONTAL) {
            // Each step advances by one dash plus one gap; with 3 px dashes and 3 px gaps, dashes
            // start at 0, 6, 12 and so on, and the last one may run past the edge.
            for (int i = 0; i < width; i += dashWidth + offset) {
                canvas.drawLine(i, height / 2, i + dashWidth, height / 2, paint);
            }
        } else if (orientation == LinearLayout.VERTICAL) {
            for (int i = 0; i < height; i += dashWidth + offset) {
                canvas.drawLine(width / 2, i, width / 2, i + dashWidth, paint);
            }
        }
    }

    @Override
    public boolean removeCallbacks(Runnable what) {
        return super.removeCallbacks(what);
    }

    public void setColor(int color) {
        paint.setColor(color);

        invalidate();
    }

    public void setDashWidth(int dp) {
        dashWidth = dpToPx(dp);

        invalidate();
    }

    public void setOffset(int dp) {
        offset = dpToPx(dp);

        invalidate();
    }

    public void setStrokeWidth(float dp) {
        paint.setStrokeWidth(dpToPx(dp));

        invalidate();
    }
}
