/*
 * Draws an overlay on top of its image after the normal drawing, picked once from the ptype
 * attribute: type 1 fades the lower part of the image with a gradient, and any other type covers
 * it with a black rectangle whose alpha setShaderAlpha controls. While press tracking is on,
 * dispatchTouchEvent records the touch phase, and a pre-draw listener raises the black mask to 60%
 * during a press and drops it to 0 after release or cancel.
 */
package com.brisavex.nim.pintu.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatImageView;

import com.brisavex.nim.R;

public class PinTuImageView extends AppCompatImageView {

    /**
     * Read once in initView; the default 1 selects the fade, and any other value selects the black
     * mask.
     */
    private int shapeType = 1;
    private Paint maskPaint;
    private int maskAlpha = 0;

    private Paint fadePaint;

    public PinTuImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public PinTuImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }


    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.nim_pintuimageview, defStyleAttr, 0);
        if (ta != null) {
            shapeType = ta.getInt(R.styleable.nim_pintuimageview_ptype, 1);
            ta.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without a drawable no overlay is drawn, so an empty view is neither faded nor darkened.
        if (getDrawable() == null) {
            return;
        }
        if (shapeType == 1) {
            initFadePaint();
            canvas.drawRect(0, 0, getWidth(), getHeight(), fadePaint);
        } else {
            initMaskPaint();
            canvas.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
        }
    }


    /**
     * The alpha is copied only when the paint is first created; later changes go through
     * setShaderAlpha.
     */
    private void initMaskPaint() {
        if (maskPaint == null) {
            maskPaint = new Paint();
            maskPaint.setColor(Color.BLACK);
            maskPaint.setStyle(Paint.Style.FILL);
            maskPaint.setAlpha(maskAlpha);
        }
    }

    /**
     * Built once, from the height at the first draw. The gradient stays fully opaque down to 60%
     * of that height and then moves to 0xcc alpha at the bottom; with DST_IN the image already
     * drawn keeps only the gradient's alpha, so its lower edge ends at about 80% opacity.
     */
    private void initFadePaint() {
        if (fadePaint == null) {
            fadePaint = new Paint();
            Shader fadeShader = new LinearGradient(0, 0, 0, getHeight() + 1, new int[]{0xffffffff, 0xccffffff},
                    new float[]{0.6f, 1.0f}, Shader.TileMode.MIRROR);
            fadePaint.setShader(fadeShader);
            PorterDuffXfermode porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
            fadePaint.setXfermode(porterDuffXfermode);
        }
    }

    /**
     * Maps 0–1 to 0–255 by truncation, so 0.6f gives 153. It creates the mask paint if needed,
     * even for fade-type views that never draw it.
     */
    public void setShaderAlpha(float alpha) {
        maskAlpha = (int) (alpha * 255);
        if (maskPaint == null) {
            initMaskPaint();
        } else {
            maskPaint.setAlpha(maskAlpha);
        }
        invalidate();
    }

    // 1 按下, 2 移动, 3 抬起, 4 取消
    private int touchState = 4;

    /**
     * Separate from View.isEnabled; when false, touches pass through without tracking, so no press
     * mask appears.
     */
    private boolean enabled = true;

    public void setEnable(boolean enable) {
        enabled = enable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (!enabled) {
            return super.dispatchTouchEvent(event);
        }
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touchState = 1;
                // Each ACTION_DOWN adds a listener that runs before every frame. Because
                // setShaderAlpha invalidates, the listener keeps frames coming while touchState is
                // 1 or 2; on the first frame after up or cancel it sets alpha 0 and removes
                // itself.
                getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        applyStateAlpha(touchState);
                        if (touchState != 1 && touchState != 2) {
                            getViewTreeObserver().removeOnPreDrawListener(this);
                        }
                        return true;
                    }
                });
                break;
            case MotionEvent.ACTION_MOVE:
                touchState = 2;
                break;
            case MotionEvent.ACTION_UP:
                touchState = 3;
                break;
            case MotionEvent.ACTION_CANCEL:
                touchState = 4;
                break;
        }
        boolean handled = super.dispatchTouchEvent(event);
        // If nothing consumed the down event, the rest of the gesture does not reach this view, so
        // state 4 is forced and the redraw lets the listener clear the mask and detach.
        if (!handled && action == MotionEvent.ACTION_DOWN) {
            touchState = 4;
            invalidate();
        }
        return handled;
    }

    /**
     * States 1 and 2 (down, move) give alpha 0.6; states 3 and 4 give 0.
     */
    private void applyStateAlpha(int touchState) {
        if (touchState == 1 || touchState == 2) {
            setShaderAlpha(0.6f);
        } else {
            setShaderAlpha(0f);
        }
    }
}
