/*
 * Moves ivBoyHeart along a quadratic Bézier curve on each frame, using the animator's fraction t
 * and the points held by HeartPathRunnable.
 */
package com.brisavex.party

import android.animation.ValueAnimator
import android.widget.ImageView

internal class HeartPathUpdateListener(
    private val heartPath: HeartPathRunnable,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        val t = animator.animatedValue as Float
        val activity = heartPath.heartPlacement.chooseGirl.activity
        val boyHeart = activity.findViewById<ImageView>(R.id.ivBoyHeart)
        // B(t) = (1-t)²·start + 2t(1-t)·control + t²·end; at t = 0.5 with start 0, control 100 and
        // end 200, x is 0 + 50 + 50 = 100.
        boyHeart.x =
            (1 - t) * (1 - t) * heartPath.startX + 2 * t * (1 - t) * heartPath.controlX + t * t * heartPath.endX

        val boyHeart2 = heartPath.heartPlacement.chooseGirl.activity.findViewById<ImageView>(R.id.ivBoyHeart)
        // Y uses the same weights, with the integer controlY pulling the midpoint toward that
        // value.
        boyHeart2.y =
            (1 - t) * (1 - t) * heartPath.startY + 2 * t * (1 - t) * heartPath.controlY + t * t * heartPath.endY
    }
}
