/*
 * Caps the list's measured height so a short list wraps its rows while a long one stops at the cap
 * and scrolls inside it. onMeasure rewrites only the height spec before passing it on, and
 * setMaxHeight stores a new cap and asks for a new layout pass.
 */
package com.brisavex.base.view.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that grows with its content up to a maximum height and scrolls beyond it. The
 * default maximum is 60% of the screen height; {@link #setMaxHeight} changes it.
 */
public class MaxHeightRecyclerView extends RecyclerView {

    private int maxHeight;

    public MaxHeightRecyclerView(Context context) {
        this(context, null);
    }

    public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The default cap is 60% of the display height in pixels, e.g. 2000 px gives 1200.
        maxHeight = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.6f);
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        requestLayout();
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (maxHeight > 0) {
            int size = View.MeasureSpec.getSize(heightSpec);
            int mode = View.MeasureSpec.getMode(heightSpec);
            // This only runs for a cap above zero. An UNSPECIFIED or larger height becomes AT_MOST
            // the cap, and an EXACTLY height below the cap is kept as given.
            if (mode == View.MeasureSpec.UNSPECIFIED || size > maxHeight) {
                heightSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST);
            }
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
