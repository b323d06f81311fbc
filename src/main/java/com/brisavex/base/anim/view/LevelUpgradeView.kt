/*
 * Plays a level-up banner. bind2 reads the start and end levels from the params extras, sets up
 * the labels, then posts playAnimation so it runs once the views have sizes. playAnimation chains
 * a progress fill, a bar-and-dot grow and a padding swell into one AnimatorSet, and replays that
 * set once per level step, raising the shown level after each pass. levelSteps and currentLevel
 * are the counters shared between bind2 and the set's end listener. Every animation callback
 * checks canPlayAnimation first and calls stop() when the activity is gone or the view is
 * detached.
 */
package com.brisavex.base.anim.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.RelativeLayout

import androidx.core.view.isVisible

import app.gift.Callback2
import app.gift.DroppingParams
import app.ui.binding2.MemberUpgradeBinding

import com.brisavex.base.anim.player.BasePlayerView
import com.brisavex.base.library.AppHelper
import com.brisavex.base.util.toInt

class LevelUpgradeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : BasePlayerView(context, attrs, defStyle) {

    private val binding = MemberUpgradeBinding.inflate(LayoutInflater.from(context), this, true)

    private var levelSteps = 0
    private var currentLevel = 0

    override fun bind2(params: DroppingParams, onComplete: Callback2?) {
        super.bind2(params, onComplete)
        val fromLevel = params.extras?.get("fromLevel").toInt()
        val toLevel = params.extras?.get("toLevel").toInt()
        // Number of passes of the animation set, never below one, so equal or falling levels still
        // play once. Going from 3 to 5 gives 2 passes, which show LV4 and then LV5.
        levelSteps = maxOf(toLevel - fromLevel, 1)
        currentLevel = 0

        binding.topLayout.isVisible = true
        binding.bottomLayout.isVisible = true
        binding.leftDot.isVisible = true
        binding.rightDot.isVisible = true
        // The level labels appear only when both levels are positive; otherwise the bars still
        // animate with no level text.
        if (fromLevel > 0 && toLevel > 0) {
            binding.tvLevelTip.isVisible = true
            binding.tvLevel.isVisible = true
            binding.tvLevelTip.text = String.format("LV%s - LV%s", fromLevel, toLevel)
            binding.tvLevel.text = String.format("LV%s", fromLevel)
        } else {
            binding.tvLevelTip.isVisible = false
            binding.tvLevel.isVisible = false
        }

        // Only the heart-love display type swaps in the alternate title; every other type keeps
        // the title from the layout.
        if (params.displayType == DroppingParams.animHeartLove) {
            binding.titleText.text = "家族升级"
        }

        // Deferred with post so the heights and widths read in playAnimation come from a finished
        // layout rather than zero.
        binding.topLayout.post { playAnimation(fromLevel) }
    }

    private fun playAnimation(fromLevel: Int) {
        if (!canPlayAnimation()) {
            stop()
            return
        }
        val defaultPadding = AppHelper.dp2px(5f)
        // Largest padding the level layout can take inside levelArea. With levelArea 400px tall,
        // levelLayout 100px tall and a 10px default padding, this is 200 - 50 - 10 = 140, so
        // halfScroll is 70.
        val maxScroll = binding.levelArea.height / 2 - binding.levelLayout.height / 2 - defaultPadding
        val halfScroll = maxScroll / 2
        // keeps the level layout centred while its padding grows
        val sidePadding = binding.levelArea.width / 2 - binding.levelLayout.width / 2 - halfScroll - defaultPadding
        binding.levelArea.setPadding(sidePadding, 0, sidePadding, 0)

        val progressAnim = ObjectAnimator.ofInt(binding.progressbar, "progress", 0, 100).setDuration(500)

        // Target sizes are captured once here, before updateBarSize changes the bar heights and
        // dot widths, so every pass grows back to the same full size.
        val barTotalHeight = binding.topLayout.height
        val defaultDotWidth = binding.leftDot.width
        val barHeightAnim = ValueAnimator.ofInt(0, barTotalHeight).setDuration(250)
        barHeightAnim.addUpdateListener { updateBarSize(barHeightAnim, barTotalHeight, defaultDotWidth, it) }

        val levelAreaPadding = ValueAnimator.ofInt(0, maxScroll).setDuration(500)
        levelAreaPadding.addUpdateListener { updatePadding(levelAreaPadding, it) }
        levelAreaPadding.interpolator = AccelerateDecelerateInterpolator()

        val set = AnimatorSet()
        // Each pass runs three stages in order: progress goes from 0 to 100 in 500 ms, the bars
        // grow in 250 ms, then the padding swells in 500 ms.
        set.playSequentially(progressAnim, barHeightAnim, levelAreaPadding)
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (!canPlayAnimation()) {
                    // Listeners are removed before cancel because cancelling an AnimatorSet calls
                    // onAnimationEnd again, which would re-enter this block.
                    set.removeAllListeners()
                    set.cancel()
                    stop()
                    return
                }
                currentLevel++
                binding.tvLevel.text = String.format("LV%s", fromLevel + currentLevel)
                // Restarting the set replays all three stages from their start values, so the
                // progress, bars and padding reset on each level step.
                if (currentLevel < levelSteps) {
                    set.start()
                } else {
                    // Last pass: the padding is cleared and the bars and dots are hidden, leaving
                    // the final level on screen for 1.5 s before stop().
                    binding.levelLayout.setPadding(0, 0, 0, 0)
                    binding.topLayout.isVisible = false
                    binding.bottomLayout.isVisible = false
                    binding.leftDot.isVisible = false
                    binding.rightDot.isVisible = false
                    binding.root.postDelayed({ stop() }, 1500)
                }
            }
        })
        set.start()
    }

    private fun updateBarSize(animator: ValueAnimator, barTotalHeight: Int, dotWidth: Int, newValue: ValueAnimator) {
        if (!canPlayAnimation()) {
            animator.removeAllUpdateListeners()
            animator.removeAllListeners()
            animator.cancel()
            stop()
            return
        }
        val height = newValue.animatedValue as Int
        val topParams = binding.topLayout.layoutParams as RelativeLayout.LayoutParams
        topParams.height = height
        binding.topLayout.layoutParams = topParams

        val bottomParams = binding.bottomLayout.layoutParams as RelativeLayout.LayoutParams
        bottomParams.height = height
        binding.bottomLayout.layoutParams = bottomParams

        val leftParams = binding.leftDot.layoutParams as RelativeLayout.LayoutParams
        // Dots scale with the bars. With a 40px full bar, a 20px dot and a current height of 10,
        // each dot becomes 20 * 10 / 40 = 5px wide. A zero full height keeps the current width
        // instead of dividing by zero.
        leftParams.width = if (barTotalHeight == 0) leftParams.width else dotWidth * height / barTotalHeight
        binding.leftDot.layoutParams = leftParams

        val rightParams = binding.rightDot.layoutParams as RelativeLayout.LayoutParams
        rightParams.width = if (barTotalHeight == 0) rightParams.width else dotWidth * height / barTotalHeight
        binding.rightDot.layoutParams = rightParams
    }

    private fun updatePadding(animator: ValueAnimator, newValue: ValueAnimator) {
        if (!canPlayAnimation()) {
            animator.removeAllUpdateListeners()
            animator.removeAllListeners()
            animator.cancel()
            stop()
            return
        }
        val padding = newValue.animatedValue as Int
        // The sides get half the vertical padding, in line with the halfScroll taken off
        // sidePadding. At 140 the layout gets 70px left and right and 140px top and bottom.
        binding.levelLayout.setPadding(padding / 2, padding, padding / 2, padding)
    }

    /**
     * Gate checked before the set starts, at the end of each pass and in every update callback.
     */
    private fun canPlayAnimation(): Boolean = AppHelper.isActivityAlive(context) && isAttachedToWindow
}
