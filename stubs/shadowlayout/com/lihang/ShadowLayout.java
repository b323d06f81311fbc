/* Stand-in for the ShadowLayout library (not served here): a FrameLayout that draws a soft rounded shadow (a blurred, slightly lowered rectangle) under its content, inset by the shadow's reach. */
package com.lihang;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float limit, corner;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        limit = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        corner = limit;
        setWillNotDraw(false);
        int pad = (int) limit;
        setPadding(getPaddingLeft() + pad, getPaddingTop() + pad, getPaddingRight() + pad, getPaddingBottom() + pad);
        paint.setColor(0x2A000000);
        paint.setMaskFilter(new BlurMaskFilter(limit, BlurMaskFilter.Blur.NORMAL));
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(limit, limit + limit / 3f, getWidth() - limit, getHeight() - limit + limit / 3f);
        if (rect.width() > 0 && rect.height() > 0) canvas.drawRoundRect(rect, corner, corner, paint);
        super.onDraw(canvas);
    }
}
