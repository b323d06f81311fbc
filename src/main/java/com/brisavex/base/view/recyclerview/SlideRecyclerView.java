/*
 * Lets a list row slide left to uncover a menu held as the row's last child. onInterceptTouchEvent
 * picks the row under the press and takes the gesture once it turns sideways. onTouchEvent then
 * scrolls that row, and on release a Scroller, stepped by computeScroll, animates it fully open or
 * shut. touchedItem is the row the Scroller moves and openItem the row left open.
 */
package com.brisavex.base.view.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView whose rows slide left to show a menu: a row whose layout holds more than one child
 * keeps its last child (the menu, e.g. a delete button) past its right edge, and a left swipe
 * scrolls the row to uncover it. Only one row is open at a time; a touch elsewhere closes it.
 */
public class SlideRecyclerView extends RecyclerView {

    private final int touchSlop;
    private final Scroller scroller;
    /**
     * This is the row being dragged or animated. computeScroll moves whatever row this holds, so
     * closeMenu points it at the row it shuts.
     */
    private ViewGroup touchedItem;
    private ViewGroup openItem;
    private int menuWidth;
    private float downX;
    private float downY;
    private float lastX;
    private boolean sliding;

    public SlideRecyclerView(Context context) {
        this(context, null);
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    /** Slides the open row back. */
    public void closeMenu() {
        // A row already at scroll 0 needs no animation, but openItem is cleared either way.
        if (openItem != null && openItem.getScrollX() != 0) {
            scroller.startScroll(openItem.getScrollX(), 0, -openItem.getScrollX(), 0, 200);
            touchedItem = openItem;
            invalidate();
        }
        openItem = null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The running animation is jumped to its end before touchedItem is replaced, so
                // that row is not left half open.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                    if (touchedItem != null) touchedItem.scrollTo(scroller.getFinalX(), 0);
                }
                downX = lastX = x;
                downY = y;
                sliding = false;
                View child = findChildViewUnder(x, y);
                // Only a row with two or more children can slide. Other rows give null and
                // menuWidth 0, which blocks sliding in the move case.
                touchedItem = child instanceof ViewGroup && ((ViewGroup) child).getChildCount() > 1
                        ? (ViewGroup) child : null;
                menuWidth = touchedItem == null ? 0
                        : touchedItem.getChildAt(touchedItem.getChildCount() - 1).getWidth();
                // Intercepting the press keeps this gesture from the rows, so the touch that shuts
                // an open row does not also act on the row beneath it.
                if (openItem != null && openItem != touchedItem) {
                    closeMenu();
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = x - downX;
                float dy = y - downY;
                // A slide starts once the finger passes the touch slop and moves more sideways
                // than up or down. Vertical drags fall through to the list's own scrolling.
                if (touchedItem != null && menuWidth > 0 && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    sliding = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!sliding || touchedItem == null) return super.onTouchEvent(e);
        float x = e.getX();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Moving left raises scrollX: at scroll 50, a move from 300 to 280 gives 70, which
                // is then clamped to 0..menuWidth.
                int target = (int) (touchedItem.getScrollX() + lastX - x);
                touchedItem.scrollTo(Math.max(0, Math.min(menuWidth, target)), 0);
                lastX = x;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int scrollX = touchedItem.getScrollX();
                // Past half the menu the row opens fully, otherwise it slides back.
                int end = scrollX >= menuWidth / 2 ? menuWidth : 0;
                // With menuWidth 200, a release at 120 animates to 200 and keeps the row open,
                // while a release at 90 returns to 0 and clears openItem.
                scroller.startScroll(scrollX, 0, end - scrollX, 0, 200);
                openItem = end == 0 ? null : touchedItem;
                sliding = false;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // This runs as the list draws, and each invalidate asks for another frame until the
        // Scroller reports it is done.
        if (touchedItem != null && scroller.computeScrollOffset()) {
            touchedItem.scrollTo(scroller.getCurrX(), 0);
            invalidate();
        }
    }
}
