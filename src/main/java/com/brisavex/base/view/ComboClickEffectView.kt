/*
 * Runs a tappable combo button overlay: each tap on the inflated root bounces it, adds an
 * expanding ripple image, restarts a short countdown and notifies the registered listener.
 * Visibility drives the whole effect, since setVisibility starts or stops the indicator rotation
 * and the countdown and records isEffectActive, which running ripples check on every frame. When
 * the countdown finishes, the view hides itself through that same setVisibility path, so a pause
 * in tapping ends the effect.
 */
package com.brisavex.base.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import app.ui.binding2.ComboClickEffectBinding
import com.brisavex.base.R
import com.brisavex.base.library.AppHelper

class ComboClickEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    FrameLayout(context, attrs, defStyle) {
    private var comboListener: OnComboClickListener? = null
    /**
     * Inflated without a parent; init adds its root with a 20dp margin on every side.
     */
    private val binding = ComboClickEffectBinding.inflate(LayoutInflater.from(context))
    private var comboCount = 0
    /**
     * Shown in tvClickCount, set back to 60 by resetTimer and lowered once per 50 ms tick, so the
     * 3000 ms window takes it close to zero.
     */
    private var comboTimeLeft = 60

    private val rippleMargin = AppHelper.dp2px(20f)

    private val rotateAnimation =
        RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            fillAfter = true
            duration = 3000
            repeatCount = Int.MAX_VALUE
        }

    /**
     * The pivot is an absolute 40dp point, not the centre; with REVERSE and repeatCount 1, a press
     * shrinks to 0.8 and returns in about 120 ms.
     */
    private val clickAnimation =
        ScaleAnimation(
            1f, 0.8f, 1f, 0.8f,
            AppHelper.dp2px(40f).toFloat(), AppHelper.dp2px(40f).toFloat()
        ).apply {
            fillAfter = true
            duration = 60
            repeatCount = 1
            repeatMode = Animation.REVERSE
        }

    private var isEffectActive = false

    /**
     * 12000 / 4 gives a 3000 ms window, and any tap restarts it through resetTimer.
     */
    private val comboTimer = object : CountDownTimer(12000 / 4, 50) {
        override fun onTick(millisUntilFinished: Long) {
            comboTimeLeft--
            binding.tvClickCount.text = comboTimeLeft.toString()
        }

        override fun onFinish() {
            // Goes through the setVisibility override, which stops the rotation and clears
            // isEffectActive.
            visibility = GONE
        }
    }

    init {
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        params.setMargins(rippleMargin, rippleMargin, rippleMargin, rippleMargin)
        addView(binding.root, params)

        // Lets ripples scaled up to twice their size draw outside this view's bounds.
        clipChildren = false

        // Raises the root above ripples added later, which would otherwise draw over it.
        binding.root.elevation = 1f
        binding.root.setOnClickListener { v: View ->
            handleClick(v)
        }
    }

    private fun handleClick(v: View) {
        // Clearing first restarts the bounce on rapid taps instead of letting the running one
        // finish.
        binding.root.clearAnimation()
        binding.root.startAnimation(clickAnimation)
        comboCount++
        addRipple()
        resetTimer()
        comboListener?.onComboClick(this)
    }

    private fun addRipple() {
        // Colour alternates with the tap count: taps 1 and 3 give yellow, taps 2 and 4 give
        // purple.
        val resId =
            if (comboCount % 2 == 1) R.mipmap.img_combo_click_ripper_yellow else R.mipmap.img_combo_click_ripper_purple
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        params.setMargins(rippleMargin, rippleMargin, rippleMargin, rippleMargin)

        val rippleImageView = ImageView(context).apply {
            layoutParams = params
            scaleType = ImageView.ScaleType.FIT_XY
            setImageResource(resId)
        }

        addView(rippleImageView)
        // Each tap gets its own 1000 ms animator, and the listener removes the image when it ends
        // or is cancelled, so ripples do not pile up.
        val animator =
            ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 1000
                addUpdateListener { animation ->
                    updateRipple(rippleImageView, this, animation)
                }
                addListener(RippleRemoveListener(rippleImageView, this@ComboClickEffectView))
            }
        animator.start()
    }

    private fun updateRipple(
        rippleImageView: ImageView,
        animator: ValueAnimator,
        animation: ValueAnimator
    ) {
        // Partway through, a value of 0.5 gives scale 1.5 and alpha 0.5; at the end the ripple is
        // twice its size and transparent.
        if (isEffectActive) {
            val value = animation.animatedValue as Float
            rippleImageView.scaleX = 1 + value
            rippleImageView.scaleY = 1 + value
            rippleImageView.alpha = 1 - value
        } else {
            // Once the effect is inactive, the next frame cancels the animator, and the cancel
            // callback removes the ripple.
            animator.cancel()
        }
    }

    private fun stopEffect() {
        // The guard reads the flag before setVisibility updates it, so repeated GONE calls do not
        // stop twice.
        if (!isEffectActive) {
            return
        }
        binding.ivIndicator.clearAnimation()
        comboTimer.cancel()
    }

    private fun startEffect() {
        if (isEffectActive) {
            return
        }
        binding.ivIndicator.startAnimation(rotateAnimation)
        resetTimer()
    }

    private fun resetTimer() {
        comboTimer.cancel()
        comboTimeLeft = 60
        comboTimer.start()
    }

    override fun onDetachedFromWindow() {
        release()
        // Cleared only after release, so the guard in stopEffect still sees the effect as active.
        isEffectActive = false
        super.onDetachedFromWindow()
    }

    private fun release() {
        stopEffect()
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // The old flag is still in place while stopEffect or startEffect runs, which their guards
        // rely on; the new value is assigned only afterwards.
        isEffectActive = when (visibility) {
            View.INVISIBLE, View.GONE -> {
                stopEffect()
                false
            }
            else -> {
                startEffect()
                true
            }
        }
    }

    fun setOnComboClickListener(listener: OnComboClickListener) {
        this.comboListener = listener
    }

    interface OnComboClickListener {
        fun onComboClick(view: View)
    }

    /**
     * Removes the ripple from the container on either end or cancel.
     */
    class RippleRemoveListener(
        private val rippleImageView: ImageView?,
        private val container: ComboClickEffectView
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
            rippleImageView?.let { container.removeView(it) }
        }

        override fun onAnimationCancel(animation: Animator) {
            rippleImageView?.let { container.removeView(it) }
        }

        override fun onAnimationRepeat(animation: Animator) {}
    }
}
