/*
 * Draws an overlay on top of the image after normal image drawing. In gradient mode (shaderMode
 * 1), a vertical white gradient is composited with DST_IN, fading the lower part of the picture;
 * any other mode fills the view with black at shaderAlpha. Touch dispatch records a press state,
 * and a pre-draw listener darkens the mask while the view is pressed and clears it on release or
 * cancel.
 */
package com.brisavex.pintu.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import androidx.appcompat.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;

import com.brisavex.loveparty.R;

public class PinTuImageView extends AppCompatImageView {

    private Paint shaderPaint;
    private Paint gradientPaint;

    private int shaderMode = 1; // 1 渐变模式, 其他为遮罩模式
    /**
     * Alpha from 0 to 255 for the black mask; it starts at 0, so the mask is invisible until
     * pressed.
     */
    private int shaderAlpha = 0;

    // 1 按下, 2 移动, 3 抬起, 4 取消
    private int touchState = 4;

    private boolean enabled = true;

    public PinTuImageView(Context context) {
        this(context, null);
    }

    public PinTuImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs, 0);
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.pintuimageview, defStyleAttr, 0);
        if (ta != null) {
            // Attribute index 1; the default of 1 selects gradient mode.
            shaderMode = ta.getInt(1, 1);
            ta.recycle();
        }
    }

    public PinTuImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs, defStyleAttr);
    }

    private void ensureShaderPaint() {
        if (shaderPaint == null) {
            shaderPaint = new Paint();
            shaderPaint.setColor(Color.BLACK);
            shaderPaint.setStyle(Paint.Style.FILL);
            // Starts from the current shaderAlpha, so an alpha set before the paint existed is
            // kept.
            shaderPaint.setAlpha(shaderAlpha);
        }
    }

    private void ensureGradientPaint() {
        if (gradientPaint == null) {
            gradientPaint = new Paint();

            // Built once, from the height at the first draw. Above 60% of the height the gradient
            // is opaque white, so DST_IN keeps those pixels as they are; from 60% down to the
            // bottom the alpha falls to 0xcc, leaving the bottom edge at about 80% opacity.
            Shader shader = new LinearGradient(0, 0, 0, getHeight() + 1,
                    new int[]{Color.WHITE, 0xccffffff},
                    new float[]{0.6f, 1.0f},
                    Shader.TileMode.MIRROR);
            gradientPaint.setShader(shader);

            gradientPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // When switched off through setEnable, touches are dispatched without updating the press
        // state.
        if (!enabled) {
            return super.dispatchTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchState = 1;
                // The listener runs before every frame, applies the alpha for the current state,
                // and removes itself once the state is neither down nor move. Each ACTION_DOWN
                // registers a new listener.
                getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        updateShaderAlpha(touchState);
                        if (touchState != 1 && touchState != 2) {
                            getViewTreeObserver().removeOnPreDrawListener(this);
                        }
                        return true;
                    }
                });
                break;
            case MotionEvent.ACTION_UP:
                touchState = 3;
                break;
            case MotionEvent.ACTION_MOVE:
                touchState = 2;
                break;
            case MotionEvent.ACTION_CANCEL:
                touchState = 4;
                break;
        }
        boolean handled = super.dispatchTouchEvent(event);
        // If nothing consumed the down event, no further events arrive for this gesture, so the
        // state is reset and a redraw is requested; the listener then clears the mask and removes
        // itself.
        if (!handled && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchState = 4;
            invalidate();
        }
        return handled;
    }

    private void updateShaderAlpha(int touchState) {
        // Down or moving gives 0.6 * 255 = 153 alpha; any other state gives 0.
        if (touchState == 1 || touchState == 2) {
            setShaderAlpha(0.6f);
        } else {
            setShaderAlpha(0.f);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Drawable drawable = getDrawable();
        if (drawable == null) {
            // Without a drawable, no overlay is drawn.
            return;
        }

        // In gradient mode the mask paint is never drawn, so press feedback shows only in the
        // other mode.
        if (shaderMode == 1) { // gradient
            ensureGradientPaint();
            canvas.drawRect(0, 0, getWidth(), getHeight(), gradientPaint);
        } else { // shader
            ensureShaderPaint();
            canvas.drawRect(0, 0, getWidth(), getHeight(), shaderPaint);
        }
    }

    /**
     * Separate from View.setEnabled: this only switches the press tracking in dispatchTouchEvent.
     */
    public void setEnable(boolean enabled) {
        this.enabled = enabled;
    }

    public void setShaderAlpha(float alpha) {
        // Example: 0.6f becomes (int) 153.0 = 153.
        shaderAlpha = (int) (alpha * 255);
        if (shaderPaint == null) {
            ensureShaderPaint();
        } else {
            shaderPaint.setAlpha(shaderAlpha);
        }
        invalidate();
    }
}
