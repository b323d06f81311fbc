/*
 * A ViewPager whose paging can be limited to one horizontal direction or switched off entirely.
 * Both touch entry points first pass each event through isSwipeAllowed. Events it rejects return
 * false without reaching ViewPager, and any exception thrown while handling an event also ends in
 * false. The down position is kept in touchStartX so that later moves can be compared with it.
 */
package com.brisavex.base.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * 可限制滑动方向的 ViewPager
 *
 */
class FixedViewPager : ViewPager {
    private var touchStartX = 0f

    private var swipeDirection = SwipeDirection.All

    enum class SwipeDirection {
        All, Left, Right, None
    }

    var direction: SwipeDirection
        get() = swipeDirection
        set(direction) {
            swipeDirection = direction
        }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * All and None decide at once. For Left and Right, ACTION_DOWN records the start x and is let
     * through. A move passes only if the finger is on the allowed side of that start: for Left, a
     * down at 300 and a move at 250 give a diff of -50, which passes. Other actions, such as
     * ACTION_UP, always pass.
     */
    private fun isSwipeAllowed(event: MotionEvent): Boolean {
        if (swipeDirection == SwipeDirection.All) return true

        if (swipeDirection == SwipeDirection.None) return false //disable any swipe

        if (event.action == MotionEvent.ACTION_DOWN) {
            touchStartX = event.x
            return true
        }

        if (event.action == MotionEvent.ACTION_MOVE) {
            val diff = event.x - touchStartX

            // 仅允许朝设定的方向滑动
            if (swipeDirection == SwipeDirection.Left && diff < 0) {
                return true
            } else if (swipeDirection == SwipeDirection.Right && diff > 0) {
                return true
            }
            return false
        }

        return true
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        try {
            return if (isSwipeAllowed(event)) {
                super.onInterceptTouchEvent(event)
            } else {
                false
            }
        } catch (ex: Exception) {
        }

        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        try {
            return if (isSwipeAllowed(event)) {
                super.onTouchEvent(event)
            } else {
                false
            }
        } catch (ex: Exception) {
        }

        return false
    }

    /**
     * Calls ViewPager's declared smoothScrollTo(int, int) by reflection and resets the
     * accessibility flag afterwards. If the lookup or the call throws, nothing happens.
     */
    @SuppressLint("DiscouragedPrivateApi")
    fun smoothScrollTo(x: Int, y: Int) {
        /*
         * 通过反射调用 ViewPager 非公开的 smoothScrollTo(int, int)
         */
        try {
            val method = ViewPager::class.java.getDeclaredMethod(
                    "smoothScrollTo",
                    Int::class.java,
                    Int::class.java
            )
            method.isAccessible = true
            method.invoke(this, x, y)
            method.isAccessible = false
        } catch (e: Exception) {
            // 方法不存在或调用失败时忽略
        }
    }
}
