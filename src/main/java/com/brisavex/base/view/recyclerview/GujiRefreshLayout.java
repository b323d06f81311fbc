package com.brisavex.base.view.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh container of the app's lists, in the app's accent colour.
 */
public class GujiRefreshLayout extends SwipeRefreshLayout {

    public GujiRefreshLayout(Context context) {
        this(context, null);
    }

    public GujiRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColorSchemeColors(0xFFFF6A8B);
    }
}
