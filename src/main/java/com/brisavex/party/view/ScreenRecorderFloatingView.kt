/*
 * Floating, draggable recording control: startCountdown shows a three-tick countdown, then asks
 * ScreenRecordService to record, and setRecording switches between countdown text and a pulsing
 * recording indicator. Clicking the border stops any recording and hides the view. countdownId
 * acts as a generation token so that ticks from a cancelled or replaced countdown do nothing.
 * Position lives in the companion object, so every instance shares it, and releasing a drag snaps
 * the view to the nearest side edge.
 */
package com.brisavex.party.view

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import com.brisavex.base.components.ScreenRecordService
import com.brisavex.base.library.AppHelper
import com.brisavex.base.util.CommUtil
import party.binding.ScreenRecorderFloatingBinding
import app.ui.BaseActivity

class ScreenRecorderFloatingView(mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(mContext, attrs, defStyleAttr) {

    constructor(mContext: Context, attrs: AttributeSet?) : this(mContext, attrs, 0)

    /**
     * lastRaw tracks the previous pointer position for move deltas; downRaw keeps the press point
     * for tap detection.
     */
    private var lastRawX = 0
    private var lastRawY = 0
    private var downRawX = 0
    private var downRawY = 0

    /**
     * Screen size is read once at construction and is not refreshed on rotation.
     */
    private val screenHeight = AppHelper.getScreenHeight()
    private val screenWidth = AppHelper.getScreenWidth()
    private val edgeMargin = AppHelper.dp2px(10f)

    private val pulseAnimator = ValueAnimator.ofFloat(1.0f, 0.0f)

    /**
     * Bumped by startCountdown and onCloseClicked; each countdown captures its own value and
     * ignores ticks once it changes.
     */
    private var countdownId = 0

    /**
     * Uses the Activity's inflater, so the context must be an Activity or this cast throws.
     */
    private val binding = ScreenRecorderFloatingBinding.inflate((context as Activity).layoutInflater)

    init {
        addView(binding.root)

        binding.recordBorder.setOnClickListener { onCloseClicked() }

        pulseAnimator.duration = 800
        pulseAnimator.repeatCount = 1000000
        // REVERSE makes the value run 1 to 0 and back, giving a pulse of 800 ms each way.
        pulseAnimator.repeatMode = ValueAnimator.REVERSE

        // Scaling pivots around the point 10dp from the image's top-left corner.
        binding.recorderImage.pivotX = AppHelper.dp2px(10f).toFloat()
        binding.recorderImage.pivotY = AppHelper.dp2px(10f).toFloat()
        pulseAnimator.addUpdateListener { animator: ValueAnimator ->
            val value = animator.animatedValue as Float
            // Value 1 gives scale 1.0 and alpha 1.0; value 0 gives scale 0.8 and alpha 0.5.
            val scale = 0.8f + (value * 0.2f)
            binding.recorderImage.scaleX = scale
            binding.recorderImage.scaleY = scale
            binding.recorderImage.alpha = 0.5f + (value * 0.5f)
        }
    }

    private fun onCloseClicked() {
        // Bumping the id first keeps a pending countdown from starting a recording after the view
        // is closed.
        countdownId++
        stopRecording()
        visibility = GONE
    }

    /**
     * 启动录制倒计时
     */
    fun startCountdown() {
        setRecording(false)
        val id = ++countdownId
        CommUtil.startCountdown(1000, 3) { times: Int ->
            if (id != countdownId) return@startCountdown
            if (!(context as BaseActivity).isActivityAlive()) return@startCountdown
            // Text shows 3 - times, so the tick with times 3 shows 0 and also starts recording.
            val countdown = 3 - times
            binding.countDownText.text = countdown.toString()
            if (times == 3) {
                // On success the view switches to recording mode; on failure it stops, resets and
                // hides itself.
                ScreenRecordService.startRecording { isRecording: Boolean ->
                    if (isRecording) {
                        setRecording(true)
                    } else {
                        stopRecording()
                        visibility = GONE
                    }
                }
            }
        }
    }

    /**
     * 录制状态显示控制：开始录制/停止录制倒计时文本
     */
    fun setRecording(isRecording: Boolean) {
        if (isRecording) {
            binding.recordingLayout.visibility = View.VISIBLE
            binding.countDownText.visibility = View.GONE
            binding.countDownText.text = ""
            // The animator start is posted to the main thread, while stopping in the else branch
            // is done directly.
            CommUtil.postToMainThread { pulseAnimator.start() }
        } else {
            binding.recordingLayout.visibility = View.GONE
            binding.countDownText.visibility = View.VISIBLE
            binding.countDownText.text = ""
            if (pulseAnimator.isRunning) pulseAnimator.cancel()
        }
    }

    private fun stopRecording() {
        if (ScreenRecordService.isRecording()) ScreenRecordService.stopAndSave()
        setRecording(false)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Detaching cancels the pulse, so it is restarted here only while the service still
        // records and the recording layout is shown.
        if (ScreenRecordService.isRecording() && binding.recordingLayout.visibility == View.VISIBLE &&
            !pulseAnimator.isRunning
        ) {
            pulseAnimator.start()
        }
    }

    override fun onDetachedFromWindow() {
        if (pulseAnimator.isRunning) pulseAnimator.cancel()
        super.onDetachedFromWindow()
    }

    private fun updatePosition() {
        x = savedX.toFloat()
        y = savedY.toFloat()
    }

    /**
     * 悬浮窗触摸事件
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downRawX = event.rawX.toInt()
                downRawY = event.rawY.toInt()
                lastRawX = downRawX
                lastRawY = downRawY
            }
            MotionEvent.ACTION_MOVE -> {
                // Adds the pointer delta since the last event: last 100 and now 130 moves savedX
                // by +30.
                savedX += event.rawX.toInt() - lastRawX
                savedY += event.rawY.toInt() - lastRawY
                lastRawX = event.rawX.toInt()
                lastRawY = event.rawY.toInt()
                updatePosition()
            }
            MotionEvent.ACTION_UP -> {
                // With height 100 and screenHeight 2000, savedY below 100 snaps to edgeMargin, and
                // savedY above 1800 snaps to 2000 - 100 - edgeMargin.
                if (savedY < height) {
                    savedY = edgeMargin
                } else if (savedY > screenHeight - height * 2) {
                    savedY = screenHeight - height - edgeMargin
                }
                // Compares the view's left edge with the x that would centre it, then snaps to the
                // left or right margin.
                savedX = if ((savedX < screenWidth / 2 - width / 2)) edgeMargin else screenWidth - width - edgeMargin
                updatePosition()

                val isMove = (Math.abs(event.rawX - downRawX) > 10 || Math.abs(event.rawY - downRawY) > 10)
                if (!isMove) {

                }
            }
        }
        // Consuming every event keeps the whole gesture sequence coming to this view.
        return true
    }

    companion object {
        /**
         * Kept statically, so the position is shared by all instances and outlives any single
         * view.
         */
        private var savedX = -1
        private var savedY = -1
    }
}
