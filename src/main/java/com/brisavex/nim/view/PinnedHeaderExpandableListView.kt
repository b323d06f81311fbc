/*
 * Pins the header of the group at the top of the list over the rows and lets a tap on it expand or
 * collapse that group. The listener passed to setOnHeaderUpdateListener creates the header once
 * and refills it whenever the top group changes. The header is measured in onMeasure, placed in
 * onLayout and drawn after the rows in dispatchDraw. The view is its own scroll listener, so every
 * scroll runs refreshHeader, which hides the header when no group is at the top and otherwise
 * slides it up as far as the next group's row overlaps it.
 */
package com.brisavex.nim.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.AbsListView
import android.widget.ExpandableListView

/**
 * 分组头部悬停的 ExpandableListView：第一个可见分组的头部固定在列表顶部，
 * 下一个分组头部到达时被顶上去；点击悬停头部展开/收起该分组。
 * 头部视图由 [OnHeaderUpdateListener] 创建和刷新，设为 null 时不显示悬停头部。
 */
class PinnedHeaderExpandableListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.expandableListViewStyle
) : ExpandableListView(context, attrs, defStyleAttr), AbsListView.OnScrollListener {

    interface OnHeaderUpdateListener {
        /** 创建悬停的头部视图，只调用一次 */
        fun createHeaderView(): View

        /** 用分组 groupPosition 的数据刷新头部视图 */
        fun updateHeaderView(headerView: View?, groupPosition: Int)
    }

    /**
     * Null means no pinned header; every method that uses it returns early in that case.
     */
    private var headerView: View? = null
    private var headerWidth = 0
    /**
     * Set in onMeasure; refreshHeader uses this height as the line where the next group's row
     * starts pushing the header up.
     */
    private var headerHeight = 0
    private var headerListener: OnHeaderUpdateListener? = null
    /**
     * Set when a press begins on the header, so the rest of that gesture is consumed here and
     * never reaches the list rows.
     */
    private var touchDownOnHeader = false

    init {
        // The list keeps a single scroll listener, so a later setOnScrollListener call by a caller
        // would replace this one and stop the header refreshing on scroll.
        setOnScrollListener(this)
    }

    fun setOnHeaderUpdateListener(listener: OnHeaderUpdateListener?) {
        headerListener = listener
        // Clearing the listener also drops the header and its size, then redraws so the old header
        // disappears.
        if (listener == null) {
            headerView = null
            headerWidth = 0
            headerHeight = 0
            invalidate()
            return
        }
        headerView = listener.createHeaderView()
        val firstVisibleGroup = getPackedPositionGroup(getExpandableListPosition(firstVisiblePosition))
        listener.updateHeaderView(headerView, firstVisibleGroup)
        // The layout pass is needed so that onMeasure and onLayout size and place the newly
        // created header.
        requestLayout()
        postInvalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val header = headerView ?: return
        measureChild(header, widthMeasureSpec, heightMeasureSpec)
        headerWidth = header.measuredWidth
        headerHeight = header.measuredHeight
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // The header starts at the top-left corner; refreshHeader then moves it up if the next
        // group is pushing it.
        headerView?.layout(0, 0, headerWidth, headerHeight)
        refreshHeader()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val header = headerView ?: return
        drawChild(canvas, header, drawingTime)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val header = headerView
        if (header != null && header.visibility == View.VISIBLE) {
            // The hit test uses the header's current top and bottom, which shift while it is
            // pushed up; horizontally only the right edge is checked.
            val onHeader = ev.y >= header.top && ev.y <= header.bottom && ev.x <= headerWidth
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> if (onHeader) {
                    touchDownOnHeader = true
                    return true
                }

                // A release toggles the group only if the press began on the header and ends on
                // it; a finger dragged off the header just ends the gesture.
                MotionEvent.ACTION_UP -> if (touchDownOnHeader) {
                    touchDownOnHeader = false
                    if (onHeader) {
                        toggleFirstVisibleGroup()
                    }
                    return true
                }

                MotionEvent.ACTION_CANCEL -> if (touchDownOnHeader) {
                    touchDownOnHeader = false
                    return true
                }
            }
            // Moves during a header press are swallowed as well.
            if (touchDownOnHeader) return true
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun toggleFirstVisibleGroup() {
        val group = getPackedPositionGroup(getExpandableListPosition(firstVisiblePosition))
        if (group < 0) return
        if (isGroupExpanded(group)) {
            collapseGroup(group)
        } else {
            expandGroup(group)
        }
        // Selecting the group scrolls its row to the top, so the header and the group line up
        // again after the toggle.
        setSelectedGroup(group)
    }

    /**
     * 头部显示第一个可见分组；下一个分组的头部进入头部区域时，把头部向上推
     */
    private fun refreshHeader() {
        val header = headerView ?: return
        val firstVisible = firstVisiblePosition
        val group = getPackedPositionGroup(getExpandableListPosition(firstVisible))
        if (group < 0) {
            header.visibility = View.GONE
            return
        }
        header.visibility = View.VISIBLE
        headerListener?.updateHeaderView(header, group)
        var offset = 0
        // The next group's row is child index 1 when it directly follows the first visible row.
        // Example: headerHeight 48 and that row's top at 30 gives offset -18, so the header spans
        // -18 to 30 and its bottom meets the row.
        val nextGroupPosition = getFlatListPosition(getPackedPositionForGroup(group + 1))
        if (nextGroupPosition == firstVisible + 1) {
            val nextGroupView = getChildAt(1)
            if (nextGroupView != null && nextGroupView.top <= headerHeight) {
                offset = nextGroupView.top - headerHeight
            }
        }
        header.layout(0, offset, headerWidth, headerHeight + offset)
        invalidate()
    }

    override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {
    }

    override fun onScroll(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        // With no items the header keeps its last state.
        if (totalItemCount > 0) {
            refreshHeader()
        }
    }
}
