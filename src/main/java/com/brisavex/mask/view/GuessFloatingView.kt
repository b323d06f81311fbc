/*
 * Shows an answer as a draggable floating label that snaps to the nearer side edge when released.
 * Its position is kept in companion fields, so all instances share it and a new view reappears
 * where the last one was left. updateAnswer posts an initial placement after layout. onTouchEvent
 * moves the view by raw pointer deltas and fires the stored listener only on taps.
 */
package com.brisavex.mask.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.AppUrlConfig
import kotlin.math.abs

class GuessFloatingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {
    private val screenHeight = AppHelper.getScreenHeight()
    private val screenWidth = AppHelper.getScreenWidth()
    private val edgeMargin = AppHelper.dp2px(10f)
    private var downRawX = 0
    private var downRawY = 0
    private var lastRawX = 0
    private var lastRawY = 0

    private fun applyPosition() {
        x = floatX.toFloat()
        y = floatY.toFloat()
    }

    companion object {
        private var floatX = -1
        private var floatY = -1

        /**
         * Runs through post so that width and height are already measured. A view left on the
         * right half but not at the right margin is moved onto it.
         */
        private fun placeInitially(view: GuessFloatingView) {
            if (floatX < 0 || floatY < 0) {
                // Starts at the left edge: at the right one the room's gift float (GiftFloatView, 2/3 down) covers it.
                floatX = view.edgeMargin
                floatY = view.screenWidth + 2 * view.height
            } else if (view.x > view.screenWidth / 2 && view.screenWidth - view.x - view.width != view.edgeMargin.toFloat()) {
                floatX = view.screenWidth - view.width - view.edgeMargin
            }
            view.applyPosition()
        }
    }

    private var clickListener: OnClickListener? = null

    /**
     * Returns true for every event so the view keeps the whole gesture. Clicks come only from the
     * UP branch, because setOnClickListener only stores the listener.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downRawX = event.rawX.toInt()
                downRawY = event.rawY.toInt()
                lastRawX = downRawX
                lastRawY = downRawY
            }
            MotionEvent.ACTION_UP -> {
                // Within one height of the top the view snaps to the top margin, and within two
                // heights of the bottom it snaps to the bottom margin.
                if (floatY < height) {
                    floatY = edgeMargin
                } else if (floatY > screenHeight - 2 * height) {
                    floatY = screenHeight - height - edgeMargin
                }
                // Example: with a screen 1080 wide and a view 200 wide, a floatX of 400 is left of
                // 440, so the view snaps to the left margin.
                floatX = if (floatX < screenWidth / 2 - width / 2) edgeMargin else screenWidth - width - edgeMargin
                applyPosition()
                // Movement of at most 10 px on both axes counts as a tap, and the throttle drops
                // rapid repeats.
                if (!(abs(event.rawX - downRawX) > 10.0f) && !(abs(event.rawY - downRawY) > 10.0f)) {
                    if (AppUrlConfig.tryAcquireThrottle("GuessFloatingView_click")) {
                        clickListener?.onClick(this)
                    }
                }
            }
            MotionEvent.ACTION_MOVE -> {
                floatX += event.rawX.toInt() - lastRawX
                floatY += event.rawY.toInt() - lastRawY
                lastRawX = event.rawX.toInt()
                lastRawY = event.rawY.toInt()
                applyPosition()
            }
        }
        return true
    }

    fun updateAnswer(show: Boolean, answer: String) {
        if (!show) {
            visibility = GONE
            return
        }
        // Placement only runs when the text length changes while the view was not visible.
        val needsPlacement = (answer.length != text.length) && visibility != VISIBLE
        text = answer
        visibility = VISIBLE
        if (needsPlacement) {
            post {
                placeInitially(this)
            }
        }
    }

    override fun setOnClickListener(l: OnClickListener?) {
        this.clickListener = l
    }
}
