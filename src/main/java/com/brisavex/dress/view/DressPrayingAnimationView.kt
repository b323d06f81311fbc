package com.brisavex.dress.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ui.binding.PrayingAnimationBinding

/**
 * The full-screen "praying" animation shown while a pray result is revealed
 * (dress_view_praying_animation): a meteor sky behind a pulsing pray image. [show] lays it over
 * the activity's content, plays once, takes itself off again and then runs the given callback.
 * One instance is reused by DressPrayActivity for every pray.
 */
class DressPrayingAnimationView(context: Context) : FrameLayout(context) {

    private val binding = PrayingAnimationBinding.inflate(LayoutInflater.from(context), this, true)
    private var animator: ObjectAnimator? = null

    init {
        // Swallows taps so the screen below cannot be used while the animation plays.
        isClickable = true
    }

    fun show(onFinished: () -> Unit) {
        val content = (context as? Activity)?.findViewById<ViewGroup>(android.R.id.content)
        if (content == null) {
            onFinished()
            return
        }
        (parent as? ViewGroup)?.removeView(this)
        content.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        binding.skyLayout.start()

        animator?.cancel()
        animator = ObjectAnimator.ofFloat(binding.ivPraying, "alpha", 0f, 1f, 0.4f, 1f).apply {
            duration = DURATION
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    removeListener(this)
                    binding.skyLayout.stop()
                    (parent as? ViewGroup)?.removeView(this@DressPrayingAnimationView)
                    onFinished()
                }
            })
            start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.skyLayout.stop()
    }

    companion object {
        private const val DURATION = 2000L
    }
}
