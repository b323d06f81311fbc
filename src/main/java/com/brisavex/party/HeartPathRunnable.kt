/*
 * Starts the heart's flight once its pop-in scale ends. A 1.5-second eased animator runs from 0 to
 * 1, and its value drives a quadratic Bézier path built from the stored start, control and end
 * points.
 */
package com.brisavex.party

import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator

internal class HeartPathRunnable(
    val heartPlacement: HeartPlacementRunnable,
    val startX: Float,
    val controlX: Float,
    val endX: Float,
    val startY: Float,
    val controlY: Int,
    val endY: Float,
) : Runnable {

    override fun run() {
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.duration = 1500
        animator.addUpdateListener(HeartPathUpdateListener(this))
        // The end listener checks the target heart and queues the closing guide step.
        animator.addListener(HeartAnimatorListener(this))
        animator.start()
    }
}
