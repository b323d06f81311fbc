/* Stand-in for the CustomCircleProgressBar widget (not served here): a ring whose arc shows progress out of a maximum; it can be set directly or run from 0 to the maximum over a duration, telling a listener the elapsed time on each frame and when it is full. */
package com.jack.customcircleprogressbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A linear ValueAnimator moves progress from 0 to the maximum. stop() cancels the run and empties
 * the ring, and the cancelled flag keeps onFinish from firing. Detaching from the window cancels
 * the run but leaves progress where it was. onDraw paints the full inner circle first, then an arc
 * from twelve o'clock sweeping progress/max of 360 degrees.
 */
public class CustomCircleProgressBar extends View {
    public interface OnProgressListener {
        /** Milliseconds since the run started. */
        void onProgress(int elapsedMillis);

        /** The ring is full. */
        void onFinish();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int maxProgress = 100;
    private float progress;
    private int outsideColor = 0xFFFF5E5E, insideColor = 0x33FFFFFF;
    private float ringWidth;
    private ValueAnimator animator;

    public CustomCircleProgressBar(Context context) {
        this(context, null);
    }

    public CustomCircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ringWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setMaxProgress(int max) {
        maxProgress = Math.max(1, max);
        invalidate();
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public void setProgress(int value) {
        progress = Math.max(0, Math.min(value, maxProgress));
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    public void setOutsideColor(int color) {
        outsideColor = color;
        invalidate();
    }

    public int getOutsideColor() {
        return outsideColor;
    }

    /** Runs the ring from 0 to the maximum over durationMillis. */
    public void start(long durationMillis, final OnProgressListener listener) {
        stop();
        animator = ValueAnimator.ofFloat(0f, maxProgress);
        animator.setDuration(Math.max(0, durationMillis));
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
            if (listener != null) listener.onProgress((int) a.getCurrentPlayTime());
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && listener != null) listener.onFinish();
            }
        });
        animator.start();
    }

    /** Sets the maximum, then runs the ring to it over durationMillis. */
    public void start(int maxProgress, long durationMillis, OnProgressListener listener) {
        setMaxProgress(maxProgress);
        start(durationMillis, listener);
    }

    /** Stops a run without telling its listener, and empties the ring. */
    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        progress = 0;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) animator.cancel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) return;
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float radius = size / 2f - ringWidth / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setStrokeWidth(ringWidth);
        paint.setColor(insideColor);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(outsideColor);
        canvas.drawArc(oval, -90f, 360f * progress / maxProgress, false, paint);
    }
}
