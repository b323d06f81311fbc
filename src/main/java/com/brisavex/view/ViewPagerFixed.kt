/*
 * Wraps ViewPager so that an IllegalArgumentException from either touch handler is caught,
 * printed, and the event reported as not handled.
 */
package com.brisavex.view

import android.content.Context
import androidx.viewpager.widget.ViewPager
import android.util.AttributeSet
import android.view.MotionEvent

class ViewPagerFixed @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        //忽略父类抛出的IllegalArgumentException
        try {
            return super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }

        // After a caught exception the pager does not intercept, so the event goes on to its
        // children.
        return false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        //忽略父类抛出的IllegalArgumentException
        try {
            return super.onTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }

        // Likewise, after a caught exception the event counts as not consumed.
        return false
    }
}
