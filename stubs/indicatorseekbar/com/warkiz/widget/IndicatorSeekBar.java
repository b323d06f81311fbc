/* Stand-in for the IndicatorSeekBar library (not served here): a seek bar with an indicator bubble over the thumb showing the value; keeps its progress between min and max and tells its listener. The layout may give isb_min, isb_max and isb_progress (res-auto attributes, read by name); otherwise 0..100. */
package com.warkiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class IndicatorSeekBar extends View {
    private static final String NS = "http://schemas.android.com/apk/res-auto";

    private float min, max, progress;
    private OnSeekChangeListener listener;
    private boolean dragging, indicatorStayAlways;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float trackHeight, thumbRadius, indicatorHeight;
    private int trackColor = 0xFFD7D7D7, progressColor = 0xFFFF7D7D, indicatorTextColor = 0xFFFFFFFF;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        min = attrs == null ? 0 : attrs.getAttributeFloatValue(NS, "isb_min", 0);
        max = attrs == null ? 100 : attrs.getAttributeFloatValue(NS, "isb_max", 100);
        if (max <= min) max = min + 1;
        progress = clamp(attrs == null ? min : attrs.getAttributeFloatValue(NS, "isb_progress", min));
        trackHeight = dp(3);
        thumbRadius = dp(9);
        indicatorHeight = dp(30);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(dp(13));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float clamp(float value) {
        return Math.max(min, Math.min(max, value));
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    public int getProgress() {
        return Math.round(progress);
    }

    public void setProgress(int value) {
        setProgressInternal(value, false);
    }

    /** Keeps the indicator bubble shown even when the thumb is not being dragged. */
    public void setIndicatorStayAlways(boolean stay) {
        indicatorStayAlways = stay;
        invalidate();
    }

    private void setProgressInternal(float value, boolean fromUser) {
        float rounded = Math.round(clamp(value));
        if (rounded == progress) return;
        progress = rounded;
        invalidate();
        if (listener != null) listener.onSeeking(new SeekParams(this, getProgress(), progress, fromUser));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (indicatorHeight + thumbRadius * 2 + dp(4)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = trackLeft(), right = trackRight();
        if (right <= left) return;
        float cy = getHeight() - getPaddingBottom() - thumbRadius - dp(2);
        float x = left + (right - left) * (progress - min) / (max - min);
        paint.setColor(trackColor);
        canvas.drawRoundRect(new RectF(left, cy - trackHeight / 2, right, cy + trackHeight / 2), trackHeight, trackHeight, paint);
        paint.setColor(progressColor);
        canvas.drawRoundRect(new RectF(left, cy - trackHeight / 2, x, cy + trackHeight / 2), trackHeight, trackHeight, paint);
        canvas.drawCircle(x, cy, thumbRadius, paint);
        if (dragging || indicatorStayAlways) {
            float bottom = cy - thumbRadius - dp(2), top = bottom - indicatorHeight + dp(6);
            String text = String.valueOf(getProgress());
            float half = Math.max(paint.measureText(text) / 2 + dp(8), dp(16));
            canvas.drawRoundRect(new RectF(x - half, top, x + half, bottom - dp(6)), dp(4), dp(4), paint);
            Path arrow = new Path();
            arrow.moveTo(x - dp(5), bottom - dp(6));
            arrow.lineTo(x + dp(5), bottom - dp(6));
            arrow.lineTo(x, bottom);
            arrow.close();
            canvas.drawPath(arrow, paint);
            paint.setColor(indicatorTextColor);
            Paint.FontMetrics fm = paint.getFontMetrics();
            canvas.drawText(text, x, (top + bottom - dp(6)) / 2 - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float left = trackLeft(), right = trackRight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                dragging = true;
                if (listener != null) listener.onStartTrackingTouch(this);
                // fall through: the thumb jumps to the touch
            case MotionEvent.ACTION_MOVE:
                if (right > left) setProgressInternal(min + (max - min) * (event.getX() - left) / (right - left), true);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                invalidate();
                if (listener != null) listener.onStopTrackingTouch(this);
                if (event.getActionMasked() == MotionEvent.ACTION_UP) performClick();
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
