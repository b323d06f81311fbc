/*
 * Custom view that strokes a V-shaped check mark with an antialiased white paint. All of its
 * geometry comes from the integer passed to the two-argument constructor.
 */
package app.listener;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

public class CheckMarkView extends View {
    private int center;
    private int halfSize;
    private int size;
    private float strokeWidth;
    private Paint paint;
    Path path;

    public CheckMarkView(Context context, int size) {
        this(context);
        this.size = size;
        this.halfSize = this.center = size / 2;
        // Stroke width scales with size, so size 30 gives 2, and the path points are inset by that
        // width.
        this.strokeWidth = size / 15f;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        path = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // For size 30 the path runs (2,1) to (15,14) to (28,1), a V whose lowest point lies one
        // pixel above the measured height of 15.
        path.moveTo(strokeWidth, strokeWidth / 2);
        path.lineTo(halfSize, center - strokeWidth / 2);
        path.lineTo(size - strokeWidth, strokeWidth / 2);
        canvas.drawPath(path, paint);
    }

    /**
     * Sets no fields itself; the sized constructor calls it first and then fills size, paint and
     * path.
     */
    public CheckMarkView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's specs and reports size wide by size/2 high, using integer division.
        setMeasuredDimension(size, size / 2);
    }
}
