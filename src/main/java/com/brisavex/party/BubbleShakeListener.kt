/*
 * When the bubble's pop-in animation ends, this listener starts an endless two-second linear loop
 * that swings the view by a random offset on each axis and back to rest. The loop is tied to the
 * view's window attachment: detaching cancels it and reattaching starts it again, so it runs only
 * while the view is attached.
 */
package com.brisavex.party

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import com.brisavex.library.ResourceHelper
import kotlin.random.Random

// Once the bubble has popped in, keeps it jittering around its position.
class BubbleShakeListener(private val view: View) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator?) {
        val range = ResourceHelper.instance().dp(5f)
        // Each offset is drawn from 0 until range, so range must be positive; with range 10 px,
        // offsetX is 0..9 and the view swings between -9 and +9 px.
        val offsetX = Random.nextInt(range).toFloat()
        val offsetY = Random.nextInt(range).toFloat()
        // The keyframes start and end at 0, so each two-second cycle returns the view to rest and
        // the infinite repeats join without a jump.
        val pvhX = PropertyValuesHolder.ofFloat("translationX", 0f, -offsetX, offsetX, 0f)
        val pvhY = PropertyValuesHolder.ofFloat("translationY", 0f, -offsetY, offsetY, 0f)
        val animator = ObjectAnimator.ofPropertyValuesHolder(view, pvhX, pvhY).setDuration(2000)
        animator.interpolator = LinearInterpolator()
        animator.repeatCount = ValueAnimator.INFINITE
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                animator.start()
            }

            override fun onViewDetachedFromWindow(v: View) {
                animator.cancel()
            }
        })
        animator.start()
    }
}
