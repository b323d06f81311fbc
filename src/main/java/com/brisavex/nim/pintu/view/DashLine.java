/*
 * Draws a dashed line of semi-transparent white along the view's vertical centre. Dash length, gap
 * and stroke width are given in dp and converted to whole pixels. Each setter redraws the view.
 */
package com.brisavex.nim.pintu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 虚线view
 */
public class DashLine extends View {

    private Paint paint;
    /**
     * Holds pixels after conversion, not dp.
     */
    private int dashWidth = 2;
    private int offset = 2;
    /**
     * Nothing in this class changes it, so the vertical branch is the one drawn.
     */
    private int orientation = LinearLayout.VERTICAL;

    public DashLine(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DashLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setColor(Color.argb(170, 255, 255, 255));

        setStrokeWidth(0.6F);
        setDashWidth(2);
        setOffset(2);
    }

    private int dpToPx(float dps) {
        float v = getContext().getResources().getDisplayMetrics().density;
        // Truncates toward zero: 0.6 dp at density 1 gives 0, which Paint treats as a one-pixel
        // hairline.
        return (int) (v * dps);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();

        if (orientation == LinearLayout.HORIZONTAL) {
            for (int i = 0; i < width; i += (offset + dashWidth)) {
                canvas.drawLine(i, height/2, i + dashWidth, height/2, paint);
            }
        } else if (orientation == LinearLayout.VERTICAL) {
            // Each step is one dash plus one gap; at density 2 both are 4 px, so dashes cover 0-4,
            // 8-12, 16-20 and so on.
            for (int i = 0; i < height; i += (offset + dashWidth)) {
                canvas.drawLine(width/2, i, width/2, i + dashWidth, paint);
            }
        }
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setDashWidth(int width) {
        this.dashWidth = dpToPx(width);
        invalidate();
    }

    public void setOffset(int offset) {
        this.offset = dpToPx(offset);
        invalidate();
    }

    public void setStrokeWidth(float width) {
        paint.setStrokeWidth(dpToPx(width));
        invalidate();
    }

    @Override
    public boolean removeCallbacks(Runnable action) {
        return super.removeCallbacks(action);
    }
}
