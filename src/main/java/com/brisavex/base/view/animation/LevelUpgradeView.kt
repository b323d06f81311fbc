/*
 * A FrameLayout that inflates an upgrade layout, plays a level-up animation once per level between
 * two levels, then hides itself and reports through a ResultCallback. playUpgrade resets the
 * shared counters currentLevel and levelSpan, shows the decorative parts and queues
 * AnimationStarter, which reads laid-out sizes. AnimationStarter chains a progress fill, a height
 * and dot-width grow and a padding expansion into one AnimatorSet. LevelStepListener replays that
 * set for each step and advances the shown level; after the last step it collapses the decorations
 * and calls back after a delay. Each stage checks isReadyToShow, and if that fails it hides the
 * view, stops and reports at once.
 */
package com.brisavex.base.view.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.brisavex.base.R
import com.brisavex.library.ResourceHelper
import com.brisavex.base.library.ResultCallback

class LevelUpgradeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private var currentLevel = 0
    private var levelSpan = 0
    /**
     * True only while ResourceHelper accepts the context and the view is attached; every stage
     * below checks it before touching child views.
     */
    private fun isReadyToShow(): Boolean {
        return ResourceHelper.isContextValid(context) && isAttachedToWindow
    }

    fun playUpgrade(fromLevel: Int, toLevel: Int, callback: ResultCallback<Void?>) {
        // In this early return the callback is not invoked.
        if (!isReadyToShow()) {
            return
        }
        // Number of animation rounds. For example 3 to 5 gives 2 rounds. A span of zero or less
        // still plays one round, because the first end raises currentLevel to 1, which is not
        // below the span.
        levelSpan = toLevel - fromLevel
        currentLevel = 0
        visibility = VISIBLE
        findViewById<LinearLayout>(R.id.llTop).visibility = VISIBLE
        findViewById<LinearLayout>(R.id.llBottom).visibility = VISIBLE
        findViewById<ImageView>(R.id.ivLeftDot).visibility = VISIBLE
        findViewById<ImageView>(R.id.ivRightDot).visibility = VISIBLE
        findViewById<TextView>(R.id.tvLevelTip).text = String.format("LV%s - LV%s", fromLevel, toLevel)
        findViewById<TextView>(R.id.tvLevel).text = String.format("LV%s", fromLevel)
        // Queued on the UI thread so the sizes read in AnimationStarter reflect the views made
        // visible above.
        findViewById<LinearLayout>(R.id.llTop).post(AnimationStarter(this, callback, fromLevel))
    }

    private class AnimationStarter(val view: LevelUpgradeView, val callback: ResultCallback<Void?>, val fromLevel: Int) : Runnable {
        override fun run() {
            if (!view.isReadyToShow()) {
                view.visibility = GONE
                callback.onResult(null)
                return
            }

            val smallMargin = ResourceHelper.dpToPx(5f)
            // Vertical room left around llLevel inside rlLevel, minus 5dp. Example: heights 200
            // and 80 with a 15px margin give 100-40-15=45, and topPaddingInit becomes 22.
            val totalMargin = view.findViewById<RelativeLayout>(R.id.rlLevel).height / 2 - view.findViewById<LinearLayout>(R.id.llLevel).height / 2 - smallMargin
            val topPaddingInit = totalMargin / 2
            // Example: widths 400 and 80 with topPaddingInit 22 and margin 15 give
            // 200-40-22-15=123px of side padding on rlLevel.
            val paddingInit = view.findViewById<RelativeLayout>(R.id.rlLevel).width / 2 - view.findViewById<LinearLayout>(R.id.llLevel).width / 2 - topPaddingInit - smallMargin

            // Centers llLevel and leaves room for its horizontal padding, which later grows to
            // totalMargin/2 per side.
            view.findViewById<RelativeLayout>(R.id.rlLevel).setPadding(paddingInit, 0, paddingInit, 0)

            // 等级进度条动画
            val animAnimations = ObjectAnimator.ofInt(view.findViewById<ProgressBar>(R.id.progressbar), "progress", 0, 100).setDuration(500)
            // Captured once, so every replayed round grows toward the same target height and dot
            // width.
            val initTopHeight = view.findViewById<LinearLayout>(R.id.llTop).height
            val initLevelDotWidth = view.findViewById<ImageView>(R.id.ivLeftDot).width
            // 上下区域高度与两侧圆点宽度动画
            val rootHeightAnimation = ObjectAnimator.ofInt(0, initTopHeight).setDuration(250)
            rootHeightAnimation.addUpdateListener(HeightUpdateListener(this, rootHeightAnimation, initTopHeight, initLevelDotWidth))

            val paddingAnimation = ValueAnimator.ofInt(0, totalMargin).setDuration(500)
            paddingAnimation.addUpdateListener(PaddingUpdateListener(this, paddingAnimation))
            paddingAnimation.interpolator = AccelerateDecelerateInterpolator()
            val animatorSet = AnimatorSet()
            // Each round runs for 500+250+500 = 1250 ms, in this order.
            animatorSet.playSequentially(animAnimations, rootHeightAnimation, paddingAnimation)
            // This listener drives the per-level repetition by restarting this same set.
            animatorSet.addListener(LevelStepListener(this, animatorSet))
            animatorSet.start()
        }

        private class HeightUpdateListener(val starter: AnimationStarter, val animator: ValueAnimator, val totalHeight: Int, val initialWidth: Int) : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                if (!starter.view.isReadyToShow()) {
                    starter.view.visibility = GONE
                    // Listeners are removed before the cancel, and the callback then reports the
                    // abort.
                    animator.removeAllUpdateListeners()
                    animator.removeAllListeners()
                    animator.cancel()
                    starter.callback.onResult(null)
                    return
                }
                val currentHeight = animation.animatedValue as Int
                var params = starter.view.findViewById<LinearLayout>(R.id.llTop).layoutParams as RelativeLayout.LayoutParams
                params.height = currentHeight
                starter.view.findViewById<LinearLayout>(R.id.llTop).layoutParams = params

                params = starter.view.findViewById<LinearLayout>(R.id.llBottom).layoutParams as RelativeLayout.LayoutParams
                params.height = currentHeight
                starter.view.findViewById<LinearLayout>(R.id.llBottom).layoutParams = params

                params = starter.view.findViewById<ImageView>(R.id.ivLeftDot).layoutParams as RelativeLayout.LayoutParams
                // Dot width scales with the bar height. Example: initialWidth 30, totalHeight 60
                // and currentHeight 20 give 10. The zero check avoids dividing by zero and keeps
                // the current width.
                params.width = if (totalHeight == 0) params.width else initialWidth * currentHeight / totalHeight
                starter.view.findViewById<ImageView>(R.id.ivLeftDot).layoutParams = params

                params = starter.view.findViewById<ImageView>(R.id.ivRightDot).layoutParams as RelativeLayout.LayoutParams
                params.width = if (totalHeight == 0) params.width else initialWidth * currentHeight / totalHeight
                starter.view.findViewById<ImageView>(R.id.ivRightDot).layoutParams = params
            }

        }

        private class PaddingUpdateListener(val starter: AnimationStarter, val animator: ValueAnimator) : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                if (!starter.view.isReadyToShow()) {
                    starter.view.visibility = GONE
                    animator.removeAllUpdateListeners()
                    animator.removeAllListeners()
                    animator.cancel()
                    starter.callback.onResult(null)
                    return
                }
                val currentMargin = animation.animatedValue as Int
                // Vertical padding takes the full value and the sides take half. For example 44
                // gives 22, 44, 22, 44.
                starter.view.findViewById<LinearLayout>(R.id.llLevel).setPadding(currentMargin / 2, currentMargin, currentMargin / 2, currentMargin)
            }

        }

        private class LevelStepListener(val starter: AnimationStarter, val set: AnimatorSet) : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (!starter.view.isReadyToShow()) {
                    starter.view.visibility = GONE
                    set.removeAllListeners()
                    set.cancel()
                    starter.callback.onResult(null)
                    return
                }

                // currentLevel counts finished rounds, so the label shows fromLevel plus that
                // count.
                starter.view.currentLevel++
                starter.view.findViewById<TextView>(R.id.tvLevel).text = String.format("LV%s", starter.fromLevel + starter.view.currentLevel)
                if (starter.view.currentLevel < starter.view.levelSpan) {
                    // Restarting replays all three children from their start values.
                    set.start()
                } else {
                    // Final round: the padding resets and the decorations collapse, leaving the
                    // last level label showing.
                    starter.view.findViewById<LinearLayout>(R.id.llLevel).setPadding(0, 0, 0, 0)
                    starter.view.findViewById<LinearLayout>(R.id.llTop).visibility = GONE
                    starter.view.findViewById<LinearLayout>(R.id.llBottom).visibility = GONE

                    starter.view.findViewById<ImageView>(R.id.ivLeftDot).visibility = GONE
                    starter.view.findViewById<ImageView>(R.id.ivRightDot).visibility = GONE
                    // Keeps the final state on screen for 1500 ms before finishing.
                    starter.view.findViewById<LinearLayout>(R.id.llRoot).postDelayed(FinishRunnable(this), 1500)
                }
            }

            private class FinishRunnable(val step: LevelStepListener) : Runnable {
                override fun run() {
                    step.starter.view.visibility = GONE
                    // The view is always hidden here, but the callback fires only if the view is
                    // still ready.
                    if (step.starter.view.isReadyToShow()) {
                        step.starter.callback.onResult(null)
                    }
                }
            }
        }

    }

    init {
        // Inflates into this FrameLayout, which supplies every R.id looked up above.
        LayoutInflater.from(context).inflate(R.layout.view_anim_member_upgrade, this)
    }
}
