/*
 * Shows a prize panel with an animated frame background and the prize count. For counts of 500 or
 * more it also plays a sound and drops coin or diamond images toward the bottom. showAward
 * prepares the panel and starts a countdown whose callback calls dropCoin. Each call adds one
 * ImageView, increments pendingCount and flies the image along a quadratic Bezier curve with its
 * own ValueAnimator. When an animator ends or is cancelled, its image is removed and the count
 * drops; at zero the stored finish callback runs and the view sets itself GONE.
 */
package com.brisavex.base.view.animation

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import app.ui.binding2.CoinDroppingBinding
import com.brisavex.base.R
import com.brisavex.base.components.MediaManager
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.AppHelper.dp2px
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.util.CommUtil
import kotlin.random.Random

// 中奖特效
class AwardCoinDroppingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var countDownTimer: CountDownTimer? = null

    /**
     * Every flight animator started is kept here so stopAnimations can cancel the running ones;
     * the list is cleared only there.
     */
    private val animators = mutableListOf<ValueAnimator>()

    /**
     * Number of coin images still in flight; reaching zero ends the effect.
     */
    private var pendingCount: Int = 0

    /**
     * Replaced by each showAward call and may be null.
     */
    private var finishCallback: ResultCallback<Void?>? = null

    /**
     * Inflated without a parent and attached in init.
     */
    private val binding = CoinDroppingBinding.inflate(LayoutInflater.from(context))

    init {
        addView(binding.root)
    }

    /**
     * This needs the view to be laid out, since the flight's end point comes from height.
     */
    private fun dropCoin(isDiamond: Boolean) {

        val imageView = ImageView(context).apply {
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            setImageResource(if (isDiamond) R.mipmap.ic_diamond else R.mipmap.ic_gold_coin_big)
        }
        binding.root.addView(imageView)
        pendingCount += 1

        //绘制贝塞尔曲线
        val maxStartX = (width / 2f) + dp2px(30f)
        // maxStartX is the centre plus 30dp, so startX falls in [centre-30dp, centre+30dp).
        val startX = maxStartX - Random.nextInt(dp2px(60f))
        // The flight starts at the panel's top edge.
        val startY = binding.llCoinNumArea.y
        // With 3px per dp and startX 600: 300 - 90 - [0,90) puts controlX in 121..210.
        val controlX = startX / 2 - dp2px(30f) - Random.nextInt(dp2px(30f))
        // With 3px per dp, this lands in 60..299px from the top.
        val controlY = dp2px(20f) + Random.nextInt(dp2px(80f))
        // With 3px per dp, coins land at 45..134px and diamonds at 225..314px.
        val endX =
            dp2px(if (isDiamond) 75f else 15f) + Random.nextInt(dp2px(30f))
        val endY = (height - dp2px(50f))

        imageView.x = startX
        imageView.y = startY
        val flightAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1200
            addUpdateListener { animation ->
                val animatedValue = animation.animatedValue as Float
                // The scale shrinks linearly from 1 to 0.5 over the flight.
                val scale = 1.0f - (0.5f * animatedValue)
                imageView.scaleX = scale
                imageView.scaleY = scale
                val remaining = 1 - animatedValue
                // This is the quadratic Bezier B(t) = (1-t)²·start + 2t(1-t)·control + t²·end. At
                // t = 0.5, x is 0.25·startX + 0.5·controlX + 0.25·endX, and the scale is 0.75.
                imageView.x =
                    (remaining * remaining * startX) + (2.0f * animatedValue * remaining * controlX) + (animatedValue * animatedValue * endX)
                imageView.y =
                    (remaining * remaining * startY) + (2.0f * animatedValue * remaining * controlY) + (animatedValue * animatedValue * endY)
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    binding.root.removeView(imageView)
                    pendingCount -= 1
                    // The count is clamped at 0. The callback and GONE happen once, when the last
                    // image leaves.
                    if (pendingCount <= 0) {
                        pendingCount = 0
                        finishCallback?.onResult(null)
                        this@AwardCoinDroppingView.visibility = GONE
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                    // Cancelling follows the same path as ending, so stopped coins still count
                    // down toward the finish callback.
                    binding.root.removeView(imageView)
                    pendingCount -= 1
                    if (pendingCount <= 0) {
                        pendingCount = 0
                        finishCallback?.onResult(null)
                        this@AwardCoinDroppingView.visibility = GONE
                    }
                }

                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
        animators.add(flightAnimator)
        flightAnimator.start()
    }

    fun showAward(num: Int, isDiamond: Boolean, finishCallback: ResultCallback<Void?>?) {
        // This does nothing unless the activity is valid and the view is attached; in that case
        // the finish callback is neither stored nor called.
        if (!isReady) return
        // Walks backwards so removals do not shift unvisited indices. It clears leftover coin
        // images while keeping the shine and the panel.
        for (i in binding.root.childCount - 1 downTo 0) {
            val child = binding.root.getChildAt(i)
            if (child != binding.ivShine && child != binding.llCoinNumArea) {
                binding.root.removeView(child)
            }
        }
        this.finishCallback = finishCallback

        val animBg =
            if (isDiamond) R.drawable.anim_gift_lucky_award_diamond else R.drawable.anim_gift_lucky_award_gold
        binding.llCoinNumArea.setBackgroundResource(animBg)
        binding.tvCoinNum.text = num.toString()
        // Raising the panel's elevation makes it draw above the coin images, which are added later
        // at zero elevation.
        binding.llCoinNumArea.elevation = dp2px(1f).toFloat()
        binding.tvPriceName.text = if (isDiamond) "钻石" else "金币"
        val panelBackground: Drawable? = binding.llCoinNumArea.background
        // An animation-list background does not play until it is started.
        if (panelBackground is AnimationDrawable) {
            panelBackground.start()
        }
        // Below 500 only the panel is updated and no coins drop.
        if (num >= 500) {
            // Other sounds are stopped first so the award sound plays alone.
            MediaManager.stopAll() // 停止已有音频
            MediaManager.play("assets://sound/gift_lucky_coin_award_sound.mp3")
            // Cancelling the previous timer keeps an earlier run from dropping coins alongside
            // this one.
            countDownTimer?.cancel()
            countDownTimer = CommUtil.startCountdown(100, 30) {
                dropCoin(isDiamond)
            }
        }
    }

    fun stopAnimations() {
        MediaManager.stopAll()
        countDownTimer?.cancel()
        // Each cancel goes through the listener, so images are removed and pendingCount falls.
        for (valueAnimator in animators) {
            if (valueAnimator.isRunning) {
                valueAnimator.cancel()
            }
        }
        animators.clear()
        // This relies on showAward having set the animated panel background; the cast throws
        // otherwise.
        val drawable = binding.llCoinNumArea.background as AnimationDrawable
        drawable.stop()
    }

    private val isReady: Boolean
        get() = AppHelper.isActivityValid(context) && isAttachedToWindow

    override fun onDetachedFromWindow() {
        // Stops further coin drops once the view leaves the window.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDetachedFromWindow()
    }

}
