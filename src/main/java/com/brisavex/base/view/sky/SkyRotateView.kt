/*
 * A frame that stacks a rotating star field under an optional meteor image and replays a meteor
 * flight every two seconds while the view is attached and not stopped. The styled attributes read
 * in init decide whether the stars are loaded and whether the meteor view is added. The first
 * flight is posted so it runs after the meteor has been measured. Detaching or calling
 * stopAnimation ends the repeats and releases the star field.
 */
package com.brisavex.base.view.sky

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.util.AttributeSet
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import com.brisavex.base.R
import com.brisavex.base.library.AppHelper
import com.brisavex.base.util.CommUtil
import kotlin.random.Random
import ui.star.RotatingStarView

class SkyRotateView @JvmOverloads constructor(context: Context,
                                              attrs: AttributeSet? = null,
                                              defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    private val starField = RotatingStarView(context, true)
    private val meteorView = ImageView(context)

    private val hasMeteor: Boolean
    private val rotateSpeed: Float
    private var animating = false

    init {
        addView(starField, FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.SkyRotateView)
        val autoRotate = typeArray.getBoolean(R.styleable.SkyRotateView_autoRotate, true)
        hasMeteor = typeArray.getBoolean(R.styleable.SkyRotateView_hasMeteor, true)
        rotateSpeed = typeArray.getFloat(R.styleable.SkyRotateView_rotateSpeed, 0.04f)
        typeArray.recycle()

        // animating gates the meteor loop; it is true when either effect is on.
        if (autoRotate || hasMeteor) {
            animating = true
        }

        if (autoRotate) {
            starField.loadStar(rotateSpeed, R.mipmap.ic_sky_star)
        }

        if (hasMeteor) {
            meteorView.setImageResource(R.mipmap.ic_sky_meteor2)
            addView(meteorView, FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
            meteorView.post {
                animateMeteor()
            }
        }
    }

    private fun animateMeteor() {
        val meteorWidth = meteorView.width
        val screenWidth = AppHelper.getScreenWidth()
        val from = AppHelper.getScreenWidth().toFloat()
        // The meteor starts at the right edge, at a random top between -meteorWidth and just below
        // the screen width. It ends one screen width to the left and one screen width plus its own
        // width lower: on a 1080 px screen with a 100 px meteor and top 200, it goes from
        // (1080,200) to (-100,1380).
        val top = Random.nextInt(-meteorWidth, screenWidth).toFloat()
        val to = from - AppHelper.getScreenWidth()
        val bottom = AppHelper.getScreenWidth() + top + meteorWidth

        val translateX = PropertyValuesHolder.ofFloat(TRANSLATION_X, from, to - meteorWidth)
        val translateY = PropertyValuesHolder.ofFloat(TRANSLATION_Y, top, bottom)
        // Three evenly spaced keyframes: alpha stays at 1 for the first half, then fades to 0.4.
        val alpha = PropertyValuesHolder.ofFloat(ALPHA, 1f, 1f, 0.4f)

        meteorView.translationX = from
        meteorView.translationY = top
        meteorView.alpha = 1f
        val animator = ObjectAnimator.ofPropertyValuesHolder(meteorView, translateX, translateY, alpha)
                .setDuration(1000L)
        animator.interpolator = AccelerateInterpolator()
        animator.start()
        // 两秒后若仍在窗口中且未停止，则再次播放流星
        CommUtil.runOnMainThreadDelayed(2000L) {
            if (isAttachedToWindow && animating) {
                animateMeteor()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
    }

    /**
     * Only clears the flag, so an already scheduled meteor callback sees it and does not
     * reschedule.
     */
    fun stopAnimation() {
        animating = false
        starField.release()
    }

}
