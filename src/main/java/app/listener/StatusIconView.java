/*
 * Custom square view that draws one of two round badges, chosen by the state given at
 * construction. State 1 draws a filled circle with a stroked U-turn arrow and a filled arrowhead.
 * State 2 draws a filled circle with a stroked check-like outline. Any other state draws nothing.
 * All geometry derives from the size argument, which is also the measured width and height.
 */
package app.listener;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

public class StatusIconView extends View {
    private Paint paint;
    private int state;
    private float centerX;
    private float centerY;
    private Path path;
    private float iconSize;
    private float strokeWidth;
    private float radius;
    private int size;
    private RectF arcRect;

    public StatusIconView(Context context, int state, int size) {
        super(context);
        this.state = state;
        this.size = size;
        // The circle is centred at (radius, radius) so it fills the measured square; size 100
        // gives radius 50, stroke 2 and an icon unit of about 8.33.
        this.radius = size / 2f;
        this.centerX = centerY = radius;
        paint = new Paint();
        path = new Path();
        strokeWidth = size / 50f;
        iconSize = size / 12f;
        // The arc bounds are a square of side 2*iconSize whose left edge sits on the centre, so
        // the arc bulges to the right of the centre.
        arcRect = new RectF(centerX, centerY - iconSize, centerX + iconSize * 2, centerY + iconSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (state == 1) {
            paint.setAntiAlias(true);
            int strokeColor = 0xEEDCDCDC;
            paint.setColor(strokeColor);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(centerX, centerY, radius, paint);

            paint.setColor(0xFF000000);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            path.moveTo(centerX - iconSize / 7, centerY + iconSize);
            path.lineTo(centerX + iconSize, centerY + iconSize);
            // Starting at 90 degrees, the bottom of arcRect, and sweeping -180 counterclockwise,
            // the arc passes the right-most point and ends at the top. This turns the lower stroke
            // back to the left.
            path.arcTo(arcRect, 90, -180);
            path.lineTo(centerX - iconSize, centerY - iconSize);
            canvas.drawPath(path, paint);

            // The reset clears the arrow body, so the triangle is filled as a separate closed
            // shape with the same paint.
            paint.setStyle(Paint.Style.FILL);
            path.reset();
            // The triangle's tip at (centerX - 1.6*iconSize, centerY - iconSize) is level with the
            // end of the upper stroke and forms the arrowhead.
            path.moveTo(centerX - iconSize, (float) (centerY - iconSize * 1.5));
            path.lineTo(centerX - iconSize, (float) (centerY - iconSize / 2.3));
            path.lineTo((float) (centerX - iconSize * 1.6), centerY - iconSize);
            path.close();
            canvas.drawPath(path, paint);
        }

        if (state == 2) {
            paint.setAntiAlias(true);
            paint.setColor(0xFFFFFFFF);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(centerX, centerY, radius, paint);
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(0xFF00CC00);
            paint.setStrokeWidth(strokeWidth);

            // Here offsets are fractions of size, not iconSize; for size 100 the outline runs
            // (33.3,50), (45.3,63), (75,38.2), (45.3,60.6) and closes.
            path.moveTo(centerX - size / 6f, centerY);
            path.lineTo(centerX - size / 21.2f, centerY + size / 7.7f);
            path.lineTo(centerX + size / 4f, centerY - size / 8.5f);
            path.lineTo(centerX - size / 21.2f, centerY + size / 9.4f);
            path.close();
            canvas.drawPath(path, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The result of super.onMeasure is replaced by a size-by-size square whatever the specs
        // are.
        setMeasuredDimension(size, size);
    }
}
