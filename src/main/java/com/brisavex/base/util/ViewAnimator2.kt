/*
 * Animates a view's size or scale. animateSize runs a linear 0-to-1 fraction, and each frame
 * resizes the view through updateSize. An optional callback gets false at start and true at end.
 */
package com.brisavex.base.util

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import com.brisavex.base.library.ResultCallback

object ViewAnimator2 {
  /**
   * This method use to control the view size int a animation.
   */
  fun animateSize(view: View, startW: Int = 0, endW: Int = 0, startH: Int = 0, endH: Int = 0, duration: Long = 500, resultCallback: ResultCallback<Boolean>? = null) {
    val animator = ValueAnimator.ofFloat(0f, 1f)
    animator.duration = duration
    animator.interpolator = LinearInterpolator()
    animator.addUpdateListener { updateSize(startW, endW, view, startH, endH, it) }
    resultCallback?.run { animator.addListener(AnimatorResultListener(this, this)) }
    animator.start()
  }

  /**
   * This method used to change view's scale by property animation.
   */
  fun animateScale(view: View, scale: FloatArray, duration: Long = 600) {
    // Each scale entry is a keyframe used for both axes, so 1, 1.2, 1 grows the view and then
    // returns it.
    val holderX = PropertyValuesHolder.ofFloat("scaleX", *scale)
    val holderY = PropertyValuesHolder.ofFloat("scaleY", *scale)
    ObjectAnimator.ofPropertyValuesHolder(view, holderX, holderY).setDuration(duration).start()
  }

  private fun updateSize(startWidth: Int, endWidth: Int, view: View, startH: Int, endH: Int, animator: ValueAnimator) {
    val fraction = animator.animatedValue as Float
    // Equal start and end leave that dimension untouched, so the zero defaults skip it; 100 to 300
    // at fraction 0.5 gives 200.
    if (startWidth != endWidth) {
      view.layoutParams.width = (startWidth + (endWidth - startWidth) * fraction).toInt()
    }
    if (startH != endH) {
      view.layoutParams.height = (startH + (endH - startH) * fraction).toInt()
    }
    // Changing layoutParams fields in place does not trigger a relayout on its own.
    view.requestLayout()
  }

}
