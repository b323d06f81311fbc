/*
 * Forwards every animation frame to LoginV3Activity.onPathAnimationUpdate, passing the four fixed
 * points and the shared counter.
 */
package com.brisavex.account

import android.animation.ValueAnimator
import android.graphics.PointF
import kotlin.jvm.internal.Ref

/**
 * 动画监听器
 */
class LoginAnimationListener(val activity: LoginV3Activity, val pointA: PointF, val pointB: PointF,
    val pointC: PointF, val pointD: PointF, val counter: Ref.IntRef) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Because counter is an IntRef, any change the callee makes to it persists across frames.
        LoginV3Activity.onPathAnimationUpdate(activity, pointA, pointB, pointC, pointD, counter, animation)
    }
}
