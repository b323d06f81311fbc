/*
 * A ViewPager whose swiping can be limited to one direction or switched off. Both touch entry
 * points run each event through one filter before passing it to the normal ViewPager handling, and
 * turn any exception into false. The filter stores the DOWN x and compares each MOVE against it,
 * so it depends on seeing a gesture's DOWN first.
 */
package com.brisavex.base.view.pager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * 可以指定滑动方向的view pager
 */
open class FixedViewPager : ViewPager {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * All and None decide without looking at the event; Left and Right need the x position that
     * startX keeps from the last DOWN.
     */
    var direction = SwipeDirection.All
    private var startX = 0f

    /**
     * 判断是否允许滑动
     */
    private fun shouldHandleEvent(event: MotionEvent): Boolean {
        if (direction == SwipeDirection.All) {
            return true
        }
        if (direction == SwipeDirection.None) {
            return false
        }
        // DOWN always passes. With Left, a move from x=300 to 250 gives dis=-50 and passes, while
        // a move from 300 to 320 is blocked.
        if (event.action == MotionEvent.ACTION_DOWN) {
            startX = event.x
            return true
        } else if (event.action == MotionEvent.ACTION_MOVE) {
            val endX = event.x
            val dis = endX - startX
            if (direction == SwipeDirection.Left && dis < 0) {
                return true
            }
            if (direction == SwipeDirection.Right && dis > 0) {
                return true
            }
            return false
        }
        // UP, CANCEL and other actions are let through, so the pager can end a gesture it had
        // started.
        return true
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return try {
            if (shouldHandleEvent(event)) {
                super.onInterceptTouchEvent(event)
            } else {
                false
            }
        } catch (e: Exception) {
            false
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return try {
            if (shouldHandleEvent(event)) {
                super.onTouchEvent(event)
            } else {
                false
            }
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 通过反射调用ViewPager内部的smoothScrollTo
     */
    fun smoothScrollTo(x: Int, y: Int) {
        try {
            // The method is looked up on the ViewPager class, so its own declared method is used
            // and not this public one; any failure is swallowed.
            val method = ViewPager::class.java.getDeclaredMethod("smoothScrollTo", Int::class.java, Int::class.java)
            method.isAccessible = true
            method.invoke(this, x, y)
            method.isAccessible = false
        } catch (e: Exception) {
        }
    }

    enum class SwipeDirection {
        All,
        Left,
        Right,
        None;
    }
}
