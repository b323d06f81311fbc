/*
 * Scales every visible child of a horizontal RecyclerView on each scroll event, from 0.8 up to
 * almost 1.0, by how evenly the child sits between the left edge and a right edge set 15dp in from
 * each side of parentWidth.
 */
package com.brisavex.shop.dialog

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.brisavex.library.ResourceHelper
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

// 监听器类
class ScrollScaleListener(private val parentWidth: Int) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        for (i in 0 until recyclerView.childCount) {
            // Every child must be a FrameLayout, or this cast throws.
            val frameLayout = recyclerView.getChildAt(i) as FrameLayout
            val layoutParams = frameLayout.layoutParams as RecyclerView.LayoutParams
            val distanceLeft = frameLayout.left
            val distanceRight = parentWidth - ResourceHelper.Companion.dp2px(15f) * 2 - frameLayout.right
            val maxDistance = max(distanceLeft, distanceRight)
            val minDistance = min(distanceLeft, distanceRight)
            // Example: left 100, right 300 gives 100/300 ≈ 0.333, so the scale is 0.8 + 0.2 ×
            // 0.333 ≈ 0.867. Equal gaps give about 1.0, and a child past either edge gets 0, so it
            // scales to 0.8.
            var scaleFactor = if (distanceLeft < 0 || distanceRight < 0) 0f else minDistance * 1.0f / maxDistance
            scaleFactor = 0.8f + 0.19999999f * abs(scaleFactor)
            frameLayout.layoutParams = layoutParams
            frameLayout.scaleY = scaleFactor
            frameLayout.scaleX = scaleFactor
        }
    }
}
