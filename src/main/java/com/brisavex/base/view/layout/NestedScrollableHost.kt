/*
 * Lets one scrollable child scroll inside a ViewPager or ViewPager2 that moves along the same
 * axis. On each intercepted touch event it finds the nearest pager ancestor and that pager's
 * orientation. It then checks whether the child can scroll along that axis and sets
 * requestDisallowInterceptTouchEvent on its parent. This decides whether the pager takes the
 * gesture or leaves it to the child. The ancestor and orientation are cached once found and never
 * refreshed.
 */
package com.brisavex.base.view.layout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.sign

open class NestedScrollableHost @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var touchSlop = 0
    private var touchDownX = 0f
    private var touchDownY = 0f
    private var parentViewPagerCache: ViewGroup? = null
    /**
     * -1 means not yet resolved; when no pager ancestor exists the result is also -1, so the
     * lookup runs again on every access.
     */
    private var parentOrientationCache = -1
    private val parentViewPager: ViewGroup?
        get() {
            if (parentViewPagerCache == null) {
                var v = parent
                // Walks up the view tree to the first ViewPager or ViewPager2; reaching the root
                // leaves null.
                while (v != null && v !is ViewPager && v !is ViewPager2) {
                    v = v.parent
                }
                parentViewPagerCache = v as? ViewPager ?: v as? ViewPager2
            }
            return parentViewPagerCache
        }
    private val parentOrientation: Int
        get() {
            if (parentOrientationCache < 0) {
                parentOrientationCache = when (val parent = parentViewPager) {
                    is ViewPager -> ViewPager2.ORIENTATION_HORIZONTAL
                    is ViewPager2 -> parent.orientation
                    else -> -1
                }
            }
            return parentOrientationCache
        }

    private val child: View?
        get() = if (childCount > 0) getChildAt(0) else null

    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    private fun canScrollOrientation(orientation: Int, delta: Float): Boolean {
        // A positive finger delta (dragging right or down) moves content toward its start, hence
        // the sign flip: delta 12f gives direction -1, and 0f gives 0.
        val direction = -delta.sign.toInt()
        return when (orientation) {
            ViewPager2.ORIENTATION_HORIZONTAL -> child?.canScrollHorizontally(direction) ?: false
            ViewPager2.ORIENTATION_VERTICAL -> child?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    private fun handleTouchIntercept(e: MotionEvent) {
        val parentOrientation = parentOrientation
        if (parentOrientation < 0) return
        // Probing both directions tells whether the child scrolls along the pager axis at all;
        // with no child both checks are false.
        val canChildScroll = canScrollOrientation(parentOrientation, -1f) ||
                canScrollOrientation(parentOrientation, 1f)

        if (!canChildScroll) return // 子view不能滚动则不处理

        when (e.action) {
            MotionEvent.ACTION_DOWN -> { // 子view可滚动, 父view不能拦截.
                touchDownX = e.x
                touchDownY = e.y
                // Blocks the pager at the start of every scrollable gesture so the real decision
                // can be made during MOVE.
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = e.x - touchDownX
                val dy = e.y - touchDownY
                val isVpHorizontal = parentOrientation == ViewPager2.ORIENTATION_HORIZONTAL
                // 沿父容器方向的位移按一半计算
                val dxGain = if (isVpHorizontal) 0.5f else 1f
                val dyGain = if (isVpHorizontal) 1f else 0.5f
                val scaledDx = dxGain * abs(dx)
                val scaledDy = dyGain * abs(dy)
                // With a horizontal pager and touchSlop 8, a drag of dx 14, dy 3 scales to 7 and
                // 3, so nothing is decided yet; dx 20 scales to 10 and passes.
                if (scaledDx > touchSlop || scaledDy > touchSlop) { // 移动距离大于touchSlop, 开始对滑动方向进行判断
                    // True when the scaled move runs mostly across the pager axis, such as a
                    // vertical drag on a horizontal pager.
                    if (isVpHorizontal == (scaledDy > scaledDx)) { // 手势方向与父容器方向垂直, 允许父view拦截事件
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        // 手势滚动方向, 子view能否继续滚动,
                        // 能则子view拦截事件, 否则父view拦截事件
                        val orientationDelta = if (isVpHorizontal) dx else dy
                        val canChildScroll = canScrollOrientation(parentOrientation, orientationDelta)
                        parent.requestDisallowInterceptTouchEvent(canChildScroll)
                    }
                }
            }
        }
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        handleTouchIntercept(e)
        // Only adjusts the parent's interception flag; the return value stays the FrameLayout
        // default.
        return super.onInterceptTouchEvent(e)
    }

}
