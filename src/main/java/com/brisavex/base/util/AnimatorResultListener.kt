/*
 * Turns Animator start and end events into callbacks: start reports false and end reports true,
 * while cancel and repeat do nothing.
 */
package com.brisavex.base.util

import android.animation.Animator
import com.brisavex.base.library.ResultCallback

/**
 * 利用回调传递属性动画状态的监听器
 *
 * @param onEnd  结束时回调
 * @param onStart 开始时回调
 */
class AnimatorResultListener(private val onEnd: ResultCallback<Boolean>,
                             private val onStart: ResultCallback<Boolean>) :
        Animator.AnimatorListener {
  override fun onAnimationCancel(animator: Animator) {
  }

  override fun onAnimationEnd(animator: Animator) {
    onEnd.onResult(true)
  }

  override fun onAnimationRepeat(animator: Animator) {
  }

  /**
   * Passing false here lets a single callback used for both roles tell start from end.
   */
  override fun onAnimationStart(animator: Animator) {
    onStart.onResult(false)
  }
}
