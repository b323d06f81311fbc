/*
 * Plays a level-up animation inside a frame layout and reports completion through a callback.
 * startUpgradeAnimation shows the top and bottom strips, then defers to a posted task so that
 * measured sizes can be read. That task chains three animators in sequence: a progress bar fill,
 * growth of the strip heights with dot widths scaled alongside, and a shrinking inner padding on
 * the level block. Each stage rechecks that the context is valid and the view is attached, and a
 * local flag shared by those guards keeps the callback from firing twice. findCachedView memoizes
 * findViewById results in a map keyed by id.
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

import com.brisavex.base.R
import com.brisavex.library.ResourceHelper
import com.brisavex.base.library.ResultCallback

import java.util.HashMap

/**
 * Title: FamilyUpgradeView
 *
 * Description:家族升级动画
 *
 */
class FamilyUpgradeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        // Passing this as the root attaches the inflated children to this layout, so the id
        // lookups below search them.
        LayoutInflater.from(context).inflate(R.layout.view_anim_family_upgrade, this)
    }

    /**
     * Both checks are repeated at every stage, because the view can be detached or its context
     * invalidated while animators are running.
     */
    private fun isAnimatable() = ResourceHelper.isContextValid(context) && isAttachedToWindow

    fun startUpgradeAnimation(callback: ResultCallback<Void?>) {
        // When the view cannot animate at entry, the callback reports back at once.
        if (!isAnimatable()) {
            callback.onResult(null)
            return
        }
        findCachedView<LinearLayout>(R.id.llTop).visibility = View.VISIBLE
        findCachedView<LinearLayout>(R.id.llBottom).visibility = View.VISIBLE
        // milliSeconds
        val moveDuration = 500L
        val zoomDuration = 250L
        val blankMarginDuration = moveDuration
        val progressDuration = moveDuration

        // Posting defers the work until after a layout pass, so the heights and widths read below
        // are measured values rather than zero.
        findCachedView<LinearLayout>(R.id.llTop).post {
            if (!isAnimatable()) {
                callback.onResult(null)
                return@post
            }
            // This flag is shared by the three guards below.
            var reported = false
            //计算出一开始白色区块的margin,让一开始白色区域覆盖住里面添加的偏移
            //白色偏移
            val blankMargin = ResourceHelper.dp2px(5f)
            // Space left above and below llLevel inside rlLevel, less blankMargin. For example, a
            // height of 200 for rlLevel, 100 for llLevel and a blankMargin of 10 give 100 - 50 -
            // 10 = 40.
            val centerX = (findCachedView<RelativeLayout>(R.id.rlLevel).height / 2) - (findCachedView<LinearLayout>(R.id.llLevel).height / 2) - blankMargin
            val centerXMargin = centerX / 2
            // With a width of 600 for rlLevel, 200 for llLevel, centerXMargin 20 and blankMargin
            // 10, this gives 300 - 100 - 20 - 10 = 170 as the horizontal padding on each side.
            val centerY = (findCachedView<RelativeLayout>(R.id.rlLevel).width / 2) - (findCachedView<LinearLayout>(R.id.llLevel).width / 2) - centerXMargin - blankMargin
            findCachedView<RelativeLayout>(R.id.rlLevel).setPadding(centerY, 0, centerY, 0)
            //进度条
            val progressBar = ObjectAnimator.ofInt(findCachedView<ProgressBar>(R.id.progressbar), "progress", 0, 100).setDuration(progressDuration)

            //上下移动
            val endHeight = findCachedView<LinearLayout>(R.id.llTop).height
            // The current width of the left dot is the full width that both dots reach when the
            // strips reach endHeight.
            val screenWidth = findCachedView<ImageView>(R.id.ivLeftDot).width
            //放大移动
            val moveVertical = ObjectAnimator.ofInt(0, endHeight).setDuration(zoomDuration)
            // Every frame rechecks attachment; when it fails, the animator is torn down and the
            // callback reports early. Only the first guard that fails calls the callback.
            moveVertical.addUpdateListener { animation: ValueAnimator ->
                if (!isAnimatable()) {
                    moveVertical.removeAllUpdateListeners()
                    moveVertical.removeAllListeners()
                    moveVertical.cancel()
                    if (!reported) {
                        reported = true
                        callback.onResult(null)
                    }
                    return@addUpdateListener
                }
                val `val` = animation.animatedValue as Int
                val topHeightLayoutParams = findCachedView<LinearLayout>(R.id.llTop).layoutParams as RelativeLayout.LayoutParams
                topHeightLayoutParams.height = `val`
                findCachedView<LinearLayout>(R.id.llTop).layoutParams = topHeightLayoutParams
                val bottomHeightLayoutParams = findCachedView<LinearLayout>(R.id.llBottom).layoutParams as RelativeLayout.LayoutParams
                bottomHeightLayoutParams.height = `val`
                findCachedView<LinearLayout>(R.id.llBottom).layoutParams = bottomHeightLayoutParams
                // 两边小灯的宽度
                val leftDotLayoutParams = findCachedView<ImageView>(R.id.ivLeftDot).layoutParams as RelativeLayout.LayoutParams
                // The dot width grows in proportion to the strip height: with endHeight 120,
                // screenWidth 30 and a value of 60, the width is 15. When endHeight is 0, the
                // current width is kept and the division is avoided.
                val leftDotWidth = if (endHeight == 0) leftDotLayoutParams.width else screenWidth * `val` / endHeight
                leftDotLayoutParams.width = leftDotWidth
                findCachedView<ImageView>(R.id.ivLeftDot).layoutParams = leftDotLayoutParams
                val rightDotLayoutParams = findCachedView<ImageView>(R.id.ivRightDot).layoutParams as RelativeLayout.LayoutParams
                val rightDotWidth = if (endHeight == 0) rightDotLayoutParams.width else screenWidth * `val` / endHeight
                rightDotLayoutParams.width = rightDotWidth
                findCachedView<ImageView>(R.id.ivRightDot).layoutParams = rightDotLayoutParams
            }

            //白色区块边距变小
            val blankMarginAnimator = ValueAnimator.ofInt(0, centerX).setDuration(blankMarginDuration)
            blankMarginAnimator.addUpdateListener { animation: ValueAnimator ->
                if (!isAnimatable()) {
                    blankMarginAnimator.removeAllUpdateListeners()
                    blankMarginAnimator.removeAllListeners()
                    blankMarginAnimator.cancel()
                    if (!reported) {
                        reported = true
                        callback.onResult(null)
                    }
                    return@addUpdateListener
                }
                val `val` = animation.animatedValue as Int
                // A value of 40 gives padding of 20 on the left and right and 40 on the top and
                // bottom.
                findCachedView<LinearLayout>(R.id.llLevel).setPadding(`val` / 2, `val`, `val` / 2, `val`)
            }
            blankMarginAnimator.interpolator = AccelerateDecelerateInterpolator()

            //设置动画顺序
            val animatorSet = AnimatorSet()
            // The animators run one after another, for a total of 500 + 250 + 500 = 1250 ms.
            animatorSet.playSequentially(progressBar, moveVertical, blankMarginAnimator)
            animatorSet.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (!isAnimatable()) {
                        animatorSet.removeAllListeners()
                        animatorSet.cancel()
                        if (!reported) {
                            reported = true
                            callback.onResult(null)
                        }
                        return
                    }
                    // The padding on llLevel is cleared and the strips and dots are hidden, so
                    // only the level block stays visible.
                    findCachedView<LinearLayout>(R.id.llLevel).setPadding(0, 0, 0, 0)
                    findCachedView<LinearLayout>(R.id.llTop).visibility = View.GONE
                    findCachedView<LinearLayout>(R.id.llBottom).visibility = View.GONE
                    findCachedView<ImageView>(R.id.ivLeftDot).visibility = View.GONE
                    findCachedView<ImageView>(R.id.ivRightDot).visibility = View.GONE
                    // The callback is reported 1500 ms after the pieces are hidden, and only if
                    // the view can still animate at that point.
                    findCachedView<LinearLayout>(R.id.llRoot).postDelayed({
                        if (isAnimatable()) {
                            callback.onResult(null)
                        }
                    }, 1500)
                }
            })
            animatorSet.start()
        }
    }

    /**
     * This map is read only after construction has finished, so it is already initialized when
     * findCachedView first runs.
     */
    private val viewCache = HashMap<Int, View?>()

    private fun <T : View?> findCachedView(id: Int): T {
        var cache = viewCache[id]
        // A stored null counts as a miss, so an id that was not found is looked up again on the
        // next call.
        if (cache == null) {
            cache = findViewById(id)
            viewCache[id] = cache
        }
        // The cast is unchecked because T is erased at runtime, so a wrong type argument fails at
        // the caller's use of the result.
        return cache as T
    }
}
