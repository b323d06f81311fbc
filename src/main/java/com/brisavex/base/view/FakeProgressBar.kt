/*
 * Shows simulated progress: startProgress runs a 20 s linear animator whose value is mapped
 * piecewise onto progress 0 to 1000, reaching 900 within pivotTime ms and creeping through the
 * last 100 for the rest. Each update reports a rounded percent to the callback. finishProgress
 * cancels that animator and animates the bar to 1000 over 500 ms, still reporting percent.
 */
package com.brisavex.base.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.ProgressBar
import com.brisavex.base.library.ResultCallback
import kotlin.math.round

class FakeProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ProgressBar(context, attrs, defStyleAttr) {
    private var progressCallback: ResultCallback<Int>? = null
    private var pivotTime = 2000
    private val animationMax = 20000
    private val pivotProgress = 900
    private val maxProgress = 1000
    private val progressAnimator =
        ValueAnimator.ofInt(0, animationMax).apply {
            interpolator = LinearInterpolator()
            duration = animationMax.toLong()
            addUpdateListener { animation: ValueAnimator ->
                val tempValue = animation.animatedValue as Int
                var progress: Int
                // With pivotTime 2000, value 1000 gives 450; value 11000 gives 100 * 9000 / 18000
                // + 900 = 950.
                if (tempValue <= pivotTime) {
                    progress = ((pivotProgress * tempValue).toFloat() / pivotTime).toInt()
                } else {
                    progress =
                        (((maxProgress - pivotProgress) * (tempValue - pivotTime)).toFloat() / (animationMax - pivotTime) + pivotProgress).toInt()
                }
                setProgress(progress)
                // Percent of maxProgress, rounded, so progress 950 reports 95.
                progressCallback?.onResult(round(this@FakeProgressBar.progress * 100f / maxProgress).toInt())
            }
        }

    init {
        max = maxProgress
    }

    fun finishProgress() {
        ObjectAnimator.ofInt(this, "progress", progress, maxProgress).apply {
            duration = 500
            addUpdateListener { animation: ValueAnimator ->
                progressCallback?.onResult(round((animation.animatedValue as Int) * 100f / maxProgress).toInt())
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // Cancelled here so the slow animator cannot overwrite the progress this one
                    // sets.
                    progressAnimator.cancel()
                }

                override fun onAnimationEnd(animation: Animator) {

                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
            start()
        }
    }

    fun startProgress(pivotTime: Int, callback: ResultCallback<Int>) {
        // A zero or negative pivotTime keeps the previous value, which starts at 2000.
        if (pivotTime > 0) {
            this.pivotTime = pivotTime
        }
        this.progressCallback = callback
        progress = 0
        progressAnimator.start()
    }
}
