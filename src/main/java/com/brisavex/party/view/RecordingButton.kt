/*
 * A party-game action button that switches between recording, ready, operate and give-up faces
 * according to an integer status, and reports taps to a RecordingCallback. Setting status drives
 * everything. The setter cancels timers that belong to other states, picks the ViewAnimator child,
 * updates the tip text, and may start a 20-second ready timeout or a 1.5-second grab countdown.
 * Click listeners read status and either change it or forward to the callback, while
 * showAnswerStep forces status 6 and runs a per-step timer. startRecording and stopRecording share
 * the selected flag of ivRecording and the three wave animations, and stopRecording hides the
 * whole view.
 */
package com.brisavex.party.view

import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewAnimator

import com.gcssloop.widget.RCImageView
import com.brisavex.base.util.CommUtil
import com.brisavex.party.PartyActivity
import com.brisavex.party.R
import com.brisavex.mask.proxy.MaskProxy as PartyProxy
import com.jack.customcircleprogressbar.CustomCircleProgressBar

import io.reactivex.disposables.Disposable

class RecordingButton(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    companion object {
        private val hilightColor = Color.parseColor("#FFE400")
    }

    /**
     * The context is cast on construction, so building this view with anything but a PartyActivity
     * throws ClassCastException.
     */
    private val activity: PartyActivity = context as PartyActivity

    private val rootView: View = LayoutInflater.from(context).inflate(R.layout.party_view_recording_button, null)

    private var readyCancelCount = 0 // 本次上座取消准备的次数

    /**
     * Read once when the view is built, so later changes to the setting are not seen by this
     * instance.
     */
    private val autoStart = PartyProxy.isAutoStart()

    init {
        addView(rootView)

        (getCachedView(R.id.ivRecording) as RCImageView).setOnClickListener {
            // The selected flag of ivRecording is the recording state: unselected starts recording
            // (skipping waves in status 4), selected stops it.
            if (!(getCachedView(R.id.ivRecording) as RCImageView).isSelected) {
                startRecording(status == 4)
            } else {
                stopRecording()
            }
            // Checked after the toggle, so in status 4 a tap that stopped recording also ends the
            // answer and reports onAnswerOver with timeout false.
            if (status == 4 && !(getCachedView(R.id.ivRecording) as RCImageView).isSelected) {
                callback?.onAnswerOver()
            }
        }

        (getCachedView(R.id.btnReady) as RCImageView).setOnClickListener {
            // Status 7 means already ready, so the tap cancels. The counter is reset only when
            // status becomes 0, so cancels 1 and 2 call onReady(true) while cancel 3 only shows a
            // tip.
            if (status == 7) {
                readyCancelCount++
                if (readyCancelCount > 2) {
                    activity.showTip("每次上座只能取消准备两次")
                } else {
                    callback?.onReady(true)
                }
            } else {
                PartyProxy.playSound("assets://sound/party_ready.mp3")
                (getCachedView(R.id.circleProgressbar) as CustomCircleProgressBar).ˉ()
                callback?.onReady(false)
            }
        }

        (getCachedView(R.id.btnOperate) as RCImageView).setOnClickListener {
            PartyProxy.playSound("assets://sound/party_ready.mp3")
            // The sound plays on every tap, even in statuses that no branch handles.
            when (status) {
                2 -> {
                    // Setting 0 through the setter stops recording and hides the view before
                    // onGrab runs.
                    status = 0
                    callback?.onGrab()
                }

                4, 5, 6 -> {
                    // Status is cleared first only for 4, so the timeout argument below is true
                    // only in status 5; statuses 4 and 6 report false.
                    if (status == 4) {
                        status = 0
                    }
                    callback?.onAnswerOver(status == 5)
                }
            }
        }

        (getCachedView(R.id.btnGiveUp) as RCImageView).setOnClickListener {
            (getCachedView(R.id.circleProgressbar) as CustomCircleProgressBar).ˉ()
            callback?.onGiveUp()
        }
    }

    var callback: RecordingCallback? = null

    /**
     * Created lazily because the init block above already calls getCachedView before this
     * initializer runs; the initializer then sets it back to null, so lookups made in init are
     * repeated on the next call.
     */
    private var viewCache: HashMap<Int, View>? = null

    // 缓存已查找过的子视图
    fun getCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = hashMapOf()
        }
        // The first lookup of an id goes through findViewById and stores the result; later calls
        // return the stored view.
        return viewCache!![id] ?: findViewById<View>(id).also {
            viewCache!![id] = it
        }
    }

    var status = 0
        set(currentValue) {
            // Re-assigning the same status is ignored, so a repeated 1 does not restart the
            // 20-second timeout.
            if (field == currentValue) return
            val lastStatus = field
            field = currentValue
            // Each timer belongs to one state: the ready timeout survives only in status 1 and the
            // grab countdown only in status 2.
            if (currentValue != 1) CommUtil.cancelDelayed(timeoutTask)
            if (currentValue != 2) countdownTimer?.cancel()

            // The field is already updated and the timers cancelled, but logging and all view
            // changes are skipped.
            if (currentValue == 6 && PartyProxy.getPartyInfo().status == 25) {
                // 派对状态为25时不再刷新界面
                return
            }

            CommUtil.log(
                "PartyStatus_AnswerStep",
                "lastStatus: $lastStatus, currentValue: $currentValue, PartyStatus: ${PartyProxy.getPartyInfo().status}"
            )

            // Made visible before each branch; branch 0 hides it again through stopRecording.
            this.visibility = View.VISIBLE

            when (currentValue) {
                0 -> {
                    // 重置取消准备次数
                    readyCancelCount = 0
                    stopRecording()
                }

                1 -> {
                    // 切换到准备按钮
                    setCurrentDisplayed(1)
                    (getCachedView(R.id.tvOperateTip) as TextView).text = "点击准备"
                    (getCachedView(R.id.btnReady) as RCImageView).isSelected = false
                    (getCachedView(R.id.circleProgressbar) as CustomCircleProgressBar).outsideColor = Color.WHITE
                    (getCachedView(R.id.circleProgressbar) as CustomCircleProgressBar).ˆ(100, 20 * 1000, null)
                    // 取消上一次的超时任务
                    CommUtil.cancelDelayed(timeoutTask)
                    // 准备倒计时(20秒)
                    timeoutTask = Runnable {
                        // Runs after 20 000 ms unless the status left 1 first. The seat and status
                        // check keeps a late run from reporting, and a real timeout reports the
                        // player as leaving with playError set.
                        stopRecording()
                        if (activity.isOnSeat() && status == 1) {
                            activity.showTip("你已经被移为旁观")
                            callback?.onReady(exit = true, playError = true)
                        }
                    }
                    timeoutTask?.let {
                        CommUtil.runDelayed(20 * 1000L, it)
                    }
                }

                7 -> {
                    setCurrentDisplayed(1)
                    (getCachedView(R.id.tvOperateTip) as TextView).text = "取消准备"
                    (getCachedView(R.id.btnReady) as RCImageView).isSelected = true
                    // 停止准备倒计时
                    CommUtil.cancelDelayed(timeoutTask)
                }

                2 -> {
                    setCurrentDisplayed(2)
                    (getCachedView(R.id.tvOperateTip) as TextView).text = "点击抢题"
                    (getCachedView(R.id.circleProgressbar) as CustomCircleProgressBar).ˉ()
                    (getCachedView(R.id.btnOperate) as RCImageView).isEnabled = false
                    countdownDisposable?.dispose()
                    // The grab countdown starts only when the progress bar reads 0; otherwise the
                    // operate button stays disabled with its image unchanged.
                    if ((getCachedView(R.id.circleProgressbar) as CustomCircleProgressBar).progress == 0f) {
                        (getCachedView(R.id.btnOperate) as RCImageView).setImageResource(R.mipmap.party_tip_operate_3)
                        // 1500 ms in total with a tick every 500 ms; onFinish enables the button,
                        // shows the grab image and starts a 4000 ms run on the progress bar.
                        countdownTimer = object : CountDownTimer(500 * 3L, 500) {
                            override fun onFinish() {
                                (getCachedView(R.id.btnOperate) as RCImageView).isEnabled = true
                                (getCachedView(R.id.btnOperate) as RCImageView).setImageResource(
                                    R.mipmap.party_tip_operate_grab
                                )
                                (getCachedView(R.id.circleProgressbar) as CustomCircleProgressBar).outsideColor =
                                    Color.WHITE
                                (getCachedView(R.id.circleProgressbar) as CustomCircleProgressBar).ˆ(100, 4 * 1000L.toInt(), null)

                            }

                            override fun onTick(p0: Long) {
                                // Ticks pass the remaining time. For example, about 1499, 999 and
                                // 499 ms give 1/500=0, 501/500=1 and 1001/500=2, which show the 3,
                                // 2 and 1 images in turn.
                                val second = (3 * 500L - p0) / 500
                                (getCachedView(R.id.btnOperate) as RCImageView).setImageResource(
                                    when (second) {
                                        1L -> R.mipmap.party_tip_operate_2
                                        2L -> R.mipmap.party_tip_operate_1
                                        else -> R.mipmap.party_tip_operate_3
                                    }
                                )
                            }
                        }.start()
                    }
                }

                5 -> {
                    setCurrentDisplayed(2)
                    (getCachedView(R.id.tvOperateTip) as TextView).text = "点击回答"
                    (getCachedView(R.id.btnOperate) as RCImageView).isEnabled = true
                    (getCachedView(R.id.btnOperate) as RCImageView).setImageResource(R.mipmap.party_tip_operate_answer)
                }

                3 -> {
                    setCurrentDisplayed(3)
                    (getCachedView(R.id.tvOperateTip) as TextView).text = "点击弃权"
                }

                4 -> {
                    (getCachedView(R.id.tvOperateTip) as TextView).text = "完成任务"
                    // With autoStart the recording face shows and recording starts without waves;
                    // otherwise the operate button shows the done image and waits for a tap.
                    if (autoStart) {
                        setCurrentDisplayed(0)
                        startRecording(true)
                    } else {
                        setCurrentDisplayed(2)
                        (getCachedView(R.id.btnOperate) as RCImageView).isEnabled = true
                        (getCachedView(R.id.btnOperate) as RCImageView).setImageResource(R.mipmap.party_tip_operate_done)
                    }
                }

                6 -> {

                }

                else -> {
                }
            }
        }

    private fun setCurrentDisplayed(currentIndex: Int) {
        // Writes displayedChild only when the index differs, so a repeated request leaves the
        // animator untouched.
        if (currentIndex != (getCachedView(R.id.operateViewAimator) as ViewAnimator).displayedChild) {
            (getCachedView(R.id.operateViewAimator) as ViewAnimator).displayedChild = currentIndex
        }
    }

    private var timeoutTask: Runnable? = null

    private var countdownDisposable: Disposable? = null

    private var countdownTimer: CountDownTimer? = null

    /**
     * Cancels both pending timers so neither fires on a detached view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        CommUtil.cancelDelayed(timeoutTask)
        countdownTimer?.cancel()
    }

    private fun startRecording(skipWaves: Boolean) {
        // In status 6 the toast says both sides have their mics open by default during the task.
        activity.showToast(if (status == 6) "任务期间双方默认开麦" else "你已开麦", Gravity.CENTER)
        callback?.onRecordingChanged(true)
        (getCachedView(R.id.ivRecording) as RCImageView).isSelected = true
        if (!skipWaves) {
            val views = arrayListOf<ImageView>(
                getCachedView(R.id.ivWave1) as ImageView,
                getCachedView(R.id.ivWave2) as ImageView,
                getCachedView(R.id.ivWave3) as ImageView,
            )
            // The waves start 0, 400 and 800 ms apart within a 1200 ms cycle. Each one scales from
            // 1 to 1.6 about its centre while fading from 1 to 0.1, repeating without end.
            for (i in 0 until 3) {
                views[i].apply {
                    val set = AnimationSet(true)
                    val scaleAnimation = ScaleAnimation(1f, 1.6f, 1f, 1.6f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f)
                    scaleAnimation.repeatCount = Animation.INFINITE
                    set.addAnimation(scaleAnimation)

                    val alphaAnimation = AlphaAnimation(1f, 0.1f)
                    alphaAnimation.repeatCount = Animation.INFINITE
                    set.addAnimation(alphaAnimation)

                    set.duration = 1200L
                    set.startOffset = (i * 400L)
                    set.fillAfter = false
                    startAnimation(set)
                }
            }
        }
    }

    private fun stopRecording() {
        // Does nothing once the activity is destroyed or the view is already hidden, so a second
        // call has no effect.
        if (activity.isDestroyed) return
        if (visibility == View.VISIBLE) {
            (getCachedView(R.id.ivRecording) as RCImageView).isSelected = false
            // During status 6 the recording-off change is not reported to the callback.
            if (status != 6) {
                callback?.onRecordingChanged(false)
            }
            (getCachedView(R.id.circleProgressbar) as CustomCircleProgressBar).ˉ()
            val views = arrayListOf<ImageView>(
                getCachedView(R.id.ivWave1) as ImageView,
                getCachedView(R.id.ivWave2) as ImageView,
                getCachedView(R.id.ivWave3) as ImageView,
            )
            for (i in 0 until 3) {
                views[i].clearAnimation()
            }
            this.visibility = View.GONE
        }
    }

    fun showAnswerStep(step: Int, mineStep: Boolean, nextStep: Boolean) {
        // Goes through the setter, so an earlier status 6 makes that assignment a no-op and party
        // status 25 skips its view work; the rest of this method still runs either way.
        status = 6
        // 切换状态
        if (mineStep) {
            this.visibility = View.VISIBLE
            setCurrentDisplayed(2)
            (getCachedView(R.id.tvOperateTip) as TextView).text = if (nextStep) "点击完成" else "换下一句"

            CommUtil.log("PartyStatus_AnswerStep", "${step}秒")
            // step is in seconds, so 5 gives a 5000 ms run, after which recording stops and
            // onAnswerOver() reports timeout false. With 0 or less, no timer is set and the
            // operate image stays as it was.
            if (step > 0) {
                (getCachedView(R.id.circleProgressbar) as CustomCircleProgressBar).outsideColor =
                    hilightColor
                (getCachedView(R.id.circleProgressbar) as CustomCircleProgressBar).ˉ()
                (getCachedView(R.id.circleProgressbar) as CustomCircleProgressBar).ˆ(
                    100,
                    step * 1000, object : CustomCircleProgressBar.OooO0OO_2{
                        override fun ʻ(mills: Int) { }
                        override fun onStop() {
                            CommUtil.log("PartyStatus_AnswerStep", "onStepOver_timeout")
                            stopRecording()
                            callback?.onAnswerOver()
                        }
                    }
                )
                (getCachedView(R.id.btnOperate) as RCImageView).setImageResource(
                    if (nextStep) R.mipmap.party_tip_operate_done else R.mipmap.party_tip_operate_turn
                )
            }
            // Always shows the waves here, unlike the status 4 path.
            startRecording(false)
        } else {
            // A step that belongs to another player hides this button.
            stopRecording()
        }
    }

    /**
     * onReady gets exit true for a cancel-ready tap and for the ready timeout, which also sets
     * playError, and false when the player readies. onAnswerOver gets timeout true only from the
     * operate tap in status 5.
     */
    interface RecordingCallback {
        fun onRecordingChanged(recording: Boolean)

        fun onReady(exit: Boolean, playError: Boolean = false)

        fun onGrab()

        fun onGiveUp()

        fun onAnswerOver(timeout: Boolean = false)
    }
}
