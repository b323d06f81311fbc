/* Stand-in for the RCImageView widget library (not served here): the shared clip-and-stroke state of RCImageView and RCRelativeLayout. */
package com.gcssloop.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

/** Keeps the corner radii, circle flag, stroke and checked state, and turns them into a clip path for the view's size. */
final class RCHelper {
    static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    final float[] radii = new float[8];
    boolean roundAsCircle;
    int strokeColor = 0xFFFFFFFF;
    int strokeWidth;
    boolean checked;
    private final Path clipPath = new Path();
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int width, height;

    RCHelper() {
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    void setRadius(int radius) {
        for (int i = 0; i < radii.length; i++) radii[i] = radius;
    }

    int getRadius() {
        return (int) radii[0];
    }

    void onSizeChanged(View view, int w, int h) {
        width = w;
        height = h;
        refresh(view);
    }

    /** Rebuilds the clip path over the padded area: a centred circle, or a rectangle with the four corner radii. */
    void refresh(View view) {
        clipPath.reset();
        if (width <= 0 || height <= 0) return;
        RectF area = new RectF(view.getPaddingLeft(), view.getPaddingTop(),
                width - view.getPaddingRight(), height - view.getPaddingBottom());
        if (roundAsCircle) {
            float radius = Math.min(area.width(), area.height()) / 2f;
            clipPath.addCircle(area.centerX(), area.centerY(), radius, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(area, radii, Path.Direction.CW);
        }
        view.invalidate();
    }

    /** Clips what follows to the shape; returns the save count for {@link #end}. */
    int begin(Canvas canvas) {
        int count = canvas.save();
        if (!clipPath.isEmpty()) canvas.clipPath(clipPath);
        return count;
    }

    /** Draws the stroke inside the shape's edge (half of a double-width line falls outside the clip) and restores the canvas. */
    void end(Canvas canvas, int count) {
        if (strokeWidth > 0 && !clipPath.isEmpty()) {
            strokePaint.setColor(strokeColor);
            strokePaint.setStrokeWidth(strokeWidth * 2f);
            canvas.drawPath(clipPath, strokePaint);
        }
        canvas.restoreToCount(count);
    }
}
