/* Stand-in for the BubbleSeekBar library (not served here): a seek bar that shows its value in a bubble over the thumb while dragged; keeps its progress between min and max and tells its listener while moving and on release. The layout may give bsb_min, bsb_max and bsb_progress (res-auto attributes, read by name); otherwise 0..100. */
package com.xw.repo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class BubbleSeekBar extends View {
    private static final String NS = "http://schemas.android.com/apk/res-auto";

    public interface OnProgressChangedListener {
        void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);

        void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);
    }

    /** Empty listener methods, to override the ones wanted. */
    public static abstract class OnProgressChangedListenerAdapter implements OnProgressChangedListener {
        @Override public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {}

        @Override public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {}

        @Override public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {}
    }

    private float min, max, progress;
    private OnProgressChangedListener listener;
    private boolean dragging;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float trackHeight, thumbRadius, bubbleRadius;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        min = attrs == null ? 0 : attrs.getAttributeFloatValue(NS, "bsb_min", 0);
        max = attrs == null ? 100 : attrs.getAttributeFloatValue(NS, "bsb_max", 100);
        if (max <= min) max = min + 1;
        progress = clamp(attrs == null ? min : attrs.getAttributeFloatValue(NS, "bsb_progress", min));
        trackHeight = dp(2);
        thumbRadius = dp(8);
        bubbleRadius = dp(14);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(dp(12));
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    private float clamp(float value) {
        return Math.max(min, Math.min(max, value));
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    public void setProgress(float value) {
        progress = clamp(value);
        invalidate();
        if (listener != null) {
            listener.onProgressChanged(this, getProgress(), progress, false);
            listener.getProgressOnFinally(this, getProgress(), progress, false);
        }
    }

    public int getProgress() {
        return Math.round(progress);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (bubbleRadius * 2 + thumbRadius * 2 + dp(8)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    private float left() {
        return getPaddingLeft() + thumbRadius;
    }

    private float right() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float trackLeft = left(), trackRight = right();
        if (trackRight <= trackLeft) return;
        float cy = getHeight() - getPaddingBottom() - thumbRadius - dp(2);
        float x = trackLeft + (trackRight - trackLeft) * (progress - min) / (max - min);
        paint.setStrokeWidth(trackHeight);
        // The track colours are fixed here, and so is the thumb colour set two lines down, whereas
        // the library takes them from layout attributes such as bsb_track_color,
        // bsb_second_track_color and bsb_thumb_color.
        paint.setColor(0xFFD7D7D7);
        canvas.drawLine(trackLeft, cy, trackRight, cy, paint);
        paint.setColor(0xFFFF4081);
        canvas.drawLine(trackLeft, cy, x, cy, paint);
        canvas.drawCircle(x, cy, dragging ? thumbRadius * 1.3f : thumbRadius, paint);
        if (dragging) {
            float bubbleY = cy - thumbRadius - dp(4) - bubbleRadius;
            // The stub draws the bubble inside the bar's own bounds, which is why onMeasure adds
            // height for it. The library instead shows its bubble in a separate floating window
            // above the bar.
            canvas.drawCircle(x, bubbleY, bubbleRadius, paint);
            paint.setColor(0xFFFFFFFF);
            Paint.FontMetrics fm = paint.getFontMetrics();
            canvas.drawText(String.valueOf(getProgress()), x, bubbleY - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float trackLeft = left(), trackRight = right();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                dragging = true;
                // fall through: the thumb jumps to the touch
            case MotionEvent.ACTION_MOVE:
                if (trackRight > trackLeft) {
                    progress = clamp(min + (max - min) * (event.getX() - trackLeft) / (trackRight - trackLeft));
                    if (listener != null) listener.onProgressChanged(this, getProgress(), progress, true);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                invalidate();
                if (listener != null) {
                    listener.getProgressOnActionUp(this, getProgress(), progress);
                    listener.getProgressOnFinally(this, getProgress(), progress, true);
                }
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
