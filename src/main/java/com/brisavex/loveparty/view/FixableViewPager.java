package com.brisavex.loveparty.view;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose touch interception can be switched off.
 */
public class FixableViewPager extends ViewPager {

    private boolean canScroll = true;

    public FixableViewPager(Context context) {
        super(context);
    }

    public FixableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Never intercepts while scrolling is disabled, so children keep their touches. When
        // enabled, defers to super so swipes over children still page.
        return canScroll && super.onInterceptTouchEvent(event);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }
}
