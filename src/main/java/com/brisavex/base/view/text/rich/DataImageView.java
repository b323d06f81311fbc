/*
 * Image view that clips everything it draws to a rectangle with rounded corners, using the width
 * and height recorded at each layout pass. When drawBorder is set, a stroke of borderColor and
 * borderWidth is drawn around the clip bounds after the image. The bitmap and path fields are
 * plain values held for callers through the getters and setters.
 */
package com.brisavex.base.view.text.rich;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class DataImageView extends AppCompatImageView {
    private Bitmap bitmap;
    private String absolutePath;
    private boolean drawBorder = false;
    private int borderColor = 0xFF888888;
    private int borderWidth = 5;
    private int viewHeight;
    private int viewWidth;

    public DataImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DataImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Both sizes stay 0 until the first layout, so nothing is clipped before then; views
        // narrower than 10 or no taller than 10 pixels are drawn unclipped.
        if (viewWidth >= 10 && viewHeight > 10) { //裁剪
            Path clipPath = new Path();
            int w = viewWidth;
            int h = viewHeight;
            // Straight edges stop 10 pixels short of each corner and are joined by quadratic
            // curves whose control points are the corners, e.g. on a 100x50 view the top edge runs
            // from (10,0) to (90,0).
            clipPath.moveTo(10, 0);
            clipPath.lineTo(w - 10, 0);
            clipPath.quadTo(w, 0, w, 10);
            clipPath.lineTo(w, h - 10);
            clipPath.quadTo(w, h, w - 10, h);
            clipPath.lineTo(10, h);
            clipPath.quadTo(0, h, 0, h - 10);
            clipPath.lineTo(0, 10);
            clipPath.quadTo(0, 0, 10, 0);
            canvas.clipPath(clipPath);
        }

        super.onDraw(canvas);
        Paint mPaint = new Paint();

        if (drawBorder) {
            // The clip bounds are the rectangle enclosing the rounded path, and the stroke is
            // centered on that edge, so only its inner half shows, cut off at the rounded corners.
            Rect rec = canvas.getClipBounds();
            mPaint.setColor(borderColor);
            mPaint.setStrokeWidth(borderWidth);
            mPaint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(rec, mPaint);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Stored for the next onDraw, which builds its clip path from them.
        viewWidth = getWidth();
        viewHeight = getHeight();
    }

    public String getAbsolutePath() {
        return absolutePath;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getBorderColor() {
        return borderColor;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public void setAbsolutePath(String path) {
        absolutePath = path;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setBorderColor(int color) {
        borderColor = color;
    }

    public void setBorderWidth(int width) {
        borderWidth = width;
    }
}
