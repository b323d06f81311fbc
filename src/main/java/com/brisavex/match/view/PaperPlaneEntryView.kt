/*
 * A floating paper-plane image that flies in along a curve and can then be dragged or tapped.
 * onItems runs a 1500 ms ValueAnimator through BezierEvaluator with one control point, then
 * switches to the open image. While that animator runs, touches go to default handling. A drag
 * moves the view by the raw pointer delta, and on release it bounces to the nearer side edge with
 * y clamped to the screen. A tap of 10 px or less, throttled to 500 ms, asks MatchApi.hasPlane and
 * removes the view at once.
 */
package com.brisavex.match.view

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.BounceInterpolator
import androidx.appcompat.widget.AppCompatImageView
import anim.bezier.BezierEvaluator
import app.match.MatchApi
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.AppUrlConfig
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.removeFromParent
import com.brisavex.base.view.ItemsListener
import com.brisavex.match.R
import com.brisavex.match.ReceivePaperPlaneActivity
import kotlin.math.abs

class PaperPlaneEntryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr), ItemsListener {

    /**
     * Raw screen coordinates of the pointer at ACTION_DOWN.
     */
    private var downX = 0f
    private var downY = 0f
    /**
     * The view's own x and y at ACTION_DOWN, used as the drag origin.
     */
    private var startX = 0f
    private var startY = 0f

    private var moveX = 0f
    private var moveY = 0f

    private var flyAnimator: ValueAnimator? = null

    private val margin = AppHelper.dp2px(12f).toFloat()
    /**
     * Stays -1 until the first release computes a snap target.
     */
    private var targetX = -1.0f
    private var targetY = -1.0f

    init {
        setImageResource(R.mipmap.match_ic_paper_plane_flying)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (flyAnimator?.isRunning == true) return super.onTouchEvent(event)

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
                startX = x
                startY = y
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                moveX = event.rawX
                moveY = event.rawY
                // The position equals the start position plus the pointer's movement. For example,
                // startX 100, downX 300 and rawX 340 give x 140.
                x = startX + moveX - downX
                y = startY + moveY - downY
            }
            MotionEvent.ACTION_UP -> {
                // Snaps to the nearer side. With screen width 1080 and width 200 the threshold is
                // 440, so x 300 goes to margin and x 500 goes to 1080−200−margin.
                targetX = if (( x) < (AppHelper.getScreenWidth() / 2 - width / 2))
                    margin.toFloat() else (AppHelper.getScreenWidth() - width - margin).toFloat()
                // Clamps y between margin plus the status bar height and screenHeight − height −
                // margin; values in between stay unchanged.
                targetY = if (y < margin + AppHelper.getStatusBarHeight()) (margin + AppHelper.getStatusBarHeight()).toFloat()
                else if (y > AppHelper.getScreenHeight() - height - margin) (AppHelper.getScreenHeight() - height - margin).toFloat() else y

                // Moving more than 10 px on either axis counts as a drag; anything less is treated
                // as a tap.
                if (abs(event.rawX - downX) > 10 || abs(event.rawY - downY) > 10) {
                    animate().x(targetX).y(targetY).setDuration(250).setInterpolator(BounceInterpolator()).start()
                } else if (AppUrlConfig.tryAcquireThrottle("PaperPlaneEntryView_Click", 500)) {
                     MatchApi.hasPlane {
                         if(it){
                             ReceivePaperPlaneActivity.start(context)
                         }else{
                             CommUtil.showToast("纸飞机主人离开了")
                         }
                     }
                    // Runs right after the request starts, before hasPlane answers, so the view is
                    // gone whatever the result.
                    this.removeFromParent()
                }

                return true
            }
        }
        // Every other action is consumed as well, so the whole gesture stays with this view.
        return true
    }

    /**
     * The items argument is not used; the path depends only on screen size, margin and height.
     */
    override fun onItems(items: List<Any>?) {
        // Calculate start point
        var startPos = PointF(0f, (margin + AppHelper.getStatusBarHeight()).toFloat())
        // Set the control point
        var controlPos = PointF(((AppHelper.getScreenWidth() - AppHelper.dp2px(85f) - margin)).toFloat() * 2/5, margin.toFloat())
        // Calculate end point
        var endPos = PointF(
            (AppHelper.getScreenWidth() - AppHelper.dp2px(85f)).toFloat() - margin,
            AppHelper.getScreenHeight().toFloat() - AppHelper.dp2px(350f) - height.toFloat()
        )

        // Use ValueAnimator to perform path animation
        flyAnimator = ValueAnimator.ofObject(BezierEvaluator(controlPos, null), startPos, endPos)
        // Each frame places the view at the current point on the curve.
        flyAnimator?.addUpdateListener { animation ->
            val pointF = animation.animatedValue as PointF
            x = pointF.x
            y = pointF.y
        }

        flyAnimator?.duration = 1500
        flyAnimator?.addListener(object : android.animation.Animator.AnimatorListener {
            override fun onAnimationCancel(animation: android.animation.Animator) {}
            override fun onAnimationEnd(animation: android.animation.Animator) {
                // The open image appears only when the flight finishes.
                setImageResource(R.mipmap.match_ic_paper_plane_open)
            }
            override fun onAnimationRepeat(animation: android.animation.Animator) {}
            override fun onAnimationStart(animation: android.animation.Animator) {}
        })
        flyAnimator?.start()
    }
}
