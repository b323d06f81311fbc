/*
 * Makes a RelativeLayout with rounded corners. The constructor reads one shared radius plus
 * per-corner overrides, and onSizeChanged builds a rounded path inside the padding along with a
 * matching touch region. Children are drawn into an offscreen layer and masked by that path. Up to
 * API 27 the whole view, background included, is also clipped by the path. A press that starts
 * outside the region is refused, so the cut-away corners do not react to touch.
 */
package com.brisavex.loveparty.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.brisavex.loveparty.R;

/**
 * 使用相对布局的时候这个用来替代的圆角控件
 */
@Deprecated
public class RCRelativeLayout extends RelativeLayout {

    /**
     * Holds eight values, an x/y radius pair per corner, in the order addRoundRect reads them:
     * top-left, top-right, bottom-right, bottom-left.
     */
    private float[] cornerRadii;
    private Path clipPath;
    private Paint clipPaint;
    private Region clipRegion;
    private RectF clipBounds;

    public RCRelativeLayout(Context context) {
        this(context, null);
    }

    public RCRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RCRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        cornerRadii = new float[8];
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RCRelativeLayout);
        // The radius at index 2 is the default for every corner. For example, 10px with only index
        // 5 set to 0 gives a square top-left corner and 10px on the other three.
        int corner = typedArray.getDimensionPixelSize(2, 0);
        int cornerTopLeft = typedArray.getDimensionPixelSize(5, corner);
        int cornerTopRight = typedArray.getDimensionPixelSize(6, corner);
        int cornerBottomLeft = typedArray.getDimensionPixelSize(3, corner);
        int cornerBottomRight = typedArray.getDimensionPixelSize(4, corner);
        typedArray.recycle();
        cornerRadii[0] = cornerRadii[1] = cornerTopLeft;
        cornerRadii[2] = cornerRadii[3] = cornerTopRight;
        cornerRadii[4] = cornerRadii[5] = cornerBottomRight;
        cornerRadii[6] = cornerRadii[7] = cornerBottomLeft;

        clipPath = new Path();
        clipRegion = new Region();
        clipPaint = new Paint();
        clipPaint.setColor(Color.WHITE);
        clipPaint.setAntiAlias(true);

    }

    @Override
    protected void dispatchDraw(Canvas canvas) {

        // The layer covers the whole view (clipBounds, set in onSizeChanged), so the DST_IN draw
        // below can erase child pixels anywhere outside the path.
        canvas.saveLayer(
                clipBounds, null, Canvas.MATRIX_SAVE_FLAG |
                        Canvas.CLIP_SAVE_FLAG |
                        Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
                        Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
                        Canvas.CLIP_TO_LAYER_SAVE_FLAG
        );

        super.dispatchDraw(canvas);
        // DST_IN keeps layer pixels only where the opaque path is painted. When restore composites
        // the layer, children outside the rounded rectangle are gone.
        clipPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        clipPaint.setColor(0xFFFFFFFF);
        clipPaint.setStyle(Paint.Style.FILL);
        canvas.drawPath(clipPath, clipPaint);
        canvas.restore();

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        // Presses outside the rounded region are not passed on, so corners cut away by the clip do
        // not react to input.
        boolean contains = clipRegion.contains((int) x, (int) y);
        // Only the initial down is checked. Returning false for it means this view receives none
        // of the rest of that gesture.
        if (!contains && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void draw(Canvas canvas) {
        // Up to API 27 the canvas clip also cuts the background. On later versions only the
        // children pass through the mask in dispatchDraw.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            canvas.save();
            canvas.clipPath(clipPath);
            super.draw(canvas);
            canvas.restore();
        } else {
            super.draw(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The path is rebuilt on every size change and inset by the padding, so the padding area
        // is cut away as well.
        clipBounds = new RectF(0, 0, w, h);
        RectF rectF = new RectF();
        rectF.left = getPaddingLeft();
        rectF.top = getPaddingTop();
        rectF.right = w - getPaddingRight();
        rectF.bottom = h - getPaddingBottom();
        clipPath.reset();
        clipPath.addRoundRect(rectF, cornerRadii, Path.Direction.CW);

        Region region = new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom);
        // Turns the path into the set of pixels inside it, bounded by the inset rectangle.
        // dispatchTouchEvent hit-tests against this region.
        clipRegion.setPath(clipPath, region);
    }
}
