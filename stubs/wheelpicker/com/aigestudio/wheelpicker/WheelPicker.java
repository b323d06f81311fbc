/* Stand-in for the WheelPicker widget library (not served here): a scrolling wheel that shows a list, lets the user drag or fling it, snaps to an item and reports the selected position. */
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends View {
    public static final int SCROLL_STATE_IDLE = 0, SCROLL_STATE_DRAGGING = 1, SCROLL_STATE_SCROLLING = 2;

    public interface OnWheelChangeListener {
        void onWheelScrolled(int offset);

        void onWheelSelected(int position);

        void onWheelScrollStateChanged(int state);
    }

    private List<?> data = new ArrayList<>();
    private int selected;
    private int visibleItemCount = 7;
    private int itemTextColor = 0xFF888888, selectedItemTextColor = 0xFF333333;
    private int itemTextSize, itemSpace;
    private boolean atmospheric, curved, cyclic;
    private OnWheelChangeListener wheelChangeListener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private VelocityTracker tracker;
    private final int touchSlop, minFling, maxFling;
    private int itemHeight;
    private float scrollY, downY, lastY;
    private boolean moved;
    private int state = SCROLL_STATE_IDLE;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        itemSpace = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        paint.setTextAlign(Paint.Align.CENTER);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFling = configuration.getScaledMinimumFlingVelocity();
        maxFling = configuration.getScaledMaximumFlingVelocity();
        computeMetrics();
    }

    private void computeMetrics() {
        paint.setTextSize(itemTextSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        itemHeight = Math.max(1, (int) Math.ceil(fm.descent - fm.ascent) + itemSpace);
        scrollY = selected * itemHeight;
    }

    // ---- data and selection

    public void setData(List<?> data) {
        // The library rejects null data with a NullPointerException, but this stub treats null as
        // an empty list. With an empty list the wheel draws nothing and ignores touches.
        this.data = data == null ? new ArrayList<>() : data;
        scroller.forceFinished(true);
        int position = Math.max(0, Math.min(selected, this.data.size() - 1));
        selected = -1;
        applySelection(position, false);
        requestLayout();
    }

    public List<?> getData() {
        return data;
    }

    public int getCurrentItemPosition() {
        return Math.max(0, selected);
    }

    public void setSelectedItemPosition(int position) {
        scroller.forceFinished(true);
        applySelection(position, false);
    }

    private void applySelection(int position, boolean byUser) {
        int size = data.size();
        int index = size == 0 ? 0 : (cyclic ? Math.floorMod(position, size) : Math.max(0, Math.min(position, size - 1)));
        scrollY = index * itemHeight;
        boolean changed = index != selected;
        selected = index;
        invalidate();
        if (changed && byUser && wheelChangeListener != null) wheelChangeListener.onWheelSelected(index);
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        wheelChangeListener = listener;
    }

    // ---- look

    public void setVisibleItemCount(int count) {
        // The library throws for counts below 2 and rounds an even count up to the next odd one,
        // so that an item sits in the middle. This stub only raises the count to at least 1 and
        // keeps even counts, so a count of 4 measures exactly 4 item rows tall.
        visibleItemCount = Math.max(1, count);
        requestLayout();
    }

    public int getVisibleItemCount() {
        return visibleItemCount;
    }

    public void setItemTextColor(int color) {
        itemTextColor = color;
        invalidate();
    }

    public int getItemTextColor() {
        return itemTextColor;
    }

    public void setSelectedItemTextColor(int color) {
        selectedItemTextColor = color;
        invalidate();
    }

    public int getSelectedItemTextColor() {
        return selectedItemTextColor;
    }

    public void setItemTextSize(int size) {
        itemTextSize = size;
        computeMetrics();
        requestLayout();
        invalidate();
    }

    public int getItemTextSize() {
        return itemTextSize;
    }

    public void setAtmospheric(boolean atmospheric) {
        this.atmospheric = atmospheric;
        invalidate();
    }

    public boolean isAtmospheric() {
        return atmospheric;
    }

    public void setCurved(boolean curved) {
        this.curved = curved;
        invalidate();
    }

    public boolean isCurved() {
        return curved;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public boolean isCyclic() {
        return cyclic;
    }

    // ---- measure and draw

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        for (Object item : data) textWidth = Math.max(textWidth, paint.measureText(String.valueOf(item)));
        int width = (int) Math.ceil(textWidth) + getPaddingLeft() + getPaddingRight();
        int height = itemHeight * visibleItemCount + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = data.size();
        if (size == 0) return;
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float reach = (visibleItemCount / 2 + 1) * itemHeight;
        Paint.FontMetrics fm = paint.getFontMetrics();
        float baseShift = -(fm.ascent + fm.descent) / 2f;
        int first = (int) Math.floor((scrollY - reach) / itemHeight);
        int last = (int) Math.ceil((scrollY + reach) / itemHeight);
        for (int i = first; i <= last; i++) {
            if (!cyclic && (i < 0 || i >= size)) continue;
            float y = cy + i * itemHeight - scrollY;
            float ratio = Math.min(1f, Math.abs(y - cy) / reach);
            paint.setColor(Math.abs(y - cy) < itemHeight / 2f ? selectedItemTextColor : itemTextColor);
            if (atmospheric) paint.setAlpha((int) (Color.alpha(paint.getColor()) * (1f - ratio)));
            int save = canvas.save();
            if (curved) {
                float angle = (float) (ratio * Math.PI / 2);
                // The library tilts curved items with a 3D camera rotation, but this stub only
                // squashes each item vertically by the cosine of its angle. An item at the edge of
                // reach (ratio 1, angle π/2) shrinks to zero height, with no perspective.
                canvas.scale(1f, (float) Math.cos(angle), cx, y);
            }
            canvas.drawText(String.valueOf(data.get(Math.floorMod(i, size))), cx, y + baseShift, paint);
            canvas.restoreToCount(save);
        }
    }

    // ---- touch and scrolling

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || data.isEmpty()) return super.onTouchEvent(event);
        if (tracker == null) tracker = VelocityTracker.obtain();
        tracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                scroller.forceFinished(true);
                downY = lastY = event.getY();
                moved = false;
                setState(SCROLL_STATE_DRAGGING);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                lastY = event.getY();
                if (Math.abs(event.getY() - downY) > touchSlop) moved = true;
                scrollY = clampScroll(scrollY - dy);
                if (wheelChangeListener != null) wheelChangeListener.onWheelScrolled((int) scrollY);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(false);
                tracker.computeCurrentVelocity(1000, maxFling);
                float vy = tracker.getYVelocity();
                tracker.recycle();
                tracker = null;
                int target;
                if (!moved && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
                    target = Math.round((scrollY + event.getY() - cy) / itemHeight);
                    performClick();
                } else if (Math.abs(vy) > minFling) {
                    scroller.fling(0, (int) scrollY, 0, (int) -vy, 0, 0, Integer.MIN_VALUE / 2, Integer.MAX_VALUE / 2);
                    target = Math.round(scroller.getFinalY() / (float) itemHeight);
                    scroller.forceFinished(true);
                } else {
                    target = Math.round(scrollY / itemHeight);
                }
                smoothScrollTo(target);
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private float clampScroll(float y) {
        if (cyclic) return y;
        return Math.max(0, Math.min(y, (data.size() - 1) * itemHeight));
    }

    private void smoothScrollTo(int index) {
        float end = clampScroll(index * itemHeight);
        setState(SCROLL_STATE_SCROLLING);
        scroller.startScroll(0, (int) scrollY, 0, (int) (end - scrollY), 300);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollY = scroller.getCurrY();
            if (wheelChangeListener != null) wheelChangeListener.onWheelScrolled((int) scrollY);
            postInvalidateOnAnimation();
        } else if (state == SCROLL_STATE_SCROLLING) {
            setState(SCROLL_STATE_IDLE);
            applySelection(Math.round(scrollY / itemHeight), true);
        }
    }

    private void setState(int newState) {
        if (state == newState) return;
        state = newState;
        if (wheelChangeListener != null) wheelChangeListener.onWheelScrollStateChanged(newState);
    }
}
