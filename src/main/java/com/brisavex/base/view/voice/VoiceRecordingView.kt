/*
 * Implements a press-and-hold voice recorder. Pressing the record button starts an AAC
 * AudioRecorder and a progress ring timed to maxDuration seconds. Dragging the finger above vWhite
 * switches the view into a cancel state. On release, the recording is discarded or completed, and
 * a successful recording's length and file path go to the result callback. The recorder is reused
 * across presses, rebuilt only when maxDuration changes, and destroyed on detach. resetState
 * restores the idle layout after each release, a timeout or a new callback.
 */
package com.brisavex.base.view.voice

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.brisavex.base.R
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.util.CommUtil
import com.jack.customcircleprogressbar.CustomCircleProgressBar
import com.netease.nimlib.sdk.media.record.AudioRecorder
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback
import com.netease.nimlib.sdk.media.record.RecordType
import app.ui.binding2.VoiceRecordingBinding
import java.io.File
import kotlin.math.round
import kotlin.random.Random

@SuppressLint("ClickableViewAccessibility")
class VoiceRecordingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The binding is inflated with attachToParent set to true, so the layout's views become
     * children of this FrameLayout.
     */
    private val binding = VoiceRecordingBinding.inflate(LayoutInflater.from(context), this, true)

    // 录音时间，默认3分钟
    var maxDuration = 3 * 60
    private var recorder: AudioRecorder? = null
    /**
     * Holds the maxDuration the current recorder was built with, so startRecording can tell when a
     * rebuild is needed.
     */
    private var recorderMaxDuration = 0
    /**
     * This is set in onRecordStart and zeroed by resetState. While it is still 0, the elapsed
     * value on release is huge, so the one-second check does not apply.
     */
    private var recordStartTime = 0L
    /**
     * Receives (length, path) after a successful recording, or (-1, "") when a shadow tap hides
     * the view.
     */
    private var resultCallback: ResultCallback<Pair<Long, String>>? = null
    private var transparent = false
    private var clickHidden = false

    init {
        // Every event except ACTION_MOVE makes the listener return true.
        binding.btnRecording.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    startRecording()
                }

                MotionEvent.ACTION_MOVE -> {
                    CommUtil.logDebug("VoiceRecordingView", "x: ${event.rawX}, y: ${event.rawY}")
                    // 手指移到白色区域上方时进入取消状态
                    val whiteLocation = IntArray(2)
                    binding.vWhite.getLocationOnScreen(whiteLocation)
                    // The cancel state applies when the finger's raw Y is at or above the top of
                    // vWhite on screen. For example, with vWhite's top at 1200 px, a finger at
                    // 1150 cancels and a finger at 1250 does not.
                    val isCancel = event.rawY <= whiteLocation[1]
                    setCancelState(isCancel)
                    return@setOnTouchListener false
                }

                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    // The cancel state is checked first, so releasing in the cancel area discards
                    // the recording even after a long hold. Otherwise a hold of 800 ms is
                    // discarded with a toast, and a hold of 1500 ms completes normally.
                    if (binding.ivClose.isSuperSelected()) {
                        // 取消录音
                        recorder?.completeRecord(true)
                    } else if (System.currentTimeMillis() - recordStartTime < 1000) {
                        // 按住时间少于1秒，取消录音
                        recorder?.completeRecord(true)
                        CommUtil.showToast("说话时间太短")
                    } else {
                        // 正常结束录音
                        recorder?.completeRecord(false)
                    }
                    // Runs after every release, which hides ivClose so the next press starts
                    // outside the cancel state.
                    resetState()
                }
            }
            true
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The recorder is released when the view is detached and set to null, so startRecording
        // builds a new one after the view is attached again.
        recorder?.destroyAudioRecorder()
        recorder = null
    }


    /**
     * With hiding enabled, a shadow tap hides the view and reports (-1, "") only when there is no
     * recorder or it is not recording. With hiding disabled, the listener is removed.
     */
    fun setClickHidden(hidden: Boolean) {
        this.clickHidden = hidden
        if (clickHidden) {
            binding.viewShadow.setOnClickListener {
                // 录音中不隐藏
                if (recorder == null || !recorder!!.isRecording) {
                    this.isVisible = false
                    resultCallback?.onResult(Pair(-1L, ""))
                }
            }
        } else {
            binding.viewShadow.setOnClickListener(null)
        }
    }

    fun setTransparent(transparent: Boolean) {
        this.transparent = transparent
        binding.root.setBackgroundColor(
            AppHelper.getColor(
                if (this.transparent) R.color.transparent else R.color.transparent_99
            )
        )
    }

    fun setResultCallback(callback: ResultCallback<Pair<Long, String>>) {
        this.resultCallback = callback
        // Assigning a callback also returns the view to its idle layout.
        resetState()
    }

    /**
     * Restores the idle look: an 86 dp button, "00:00" text, the tip shown, close and release
     * hidden, and the progress ring and voice lines stopped.
     */
    private fun resetState() {
        recordStartTime = 0L
        binding.btnRecording.srcLevel = 0
        binding.btnRecording.apply {
            layoutParams.width = AppHelper.dp2px(86f)
            layoutParams.height = AppHelper.dp2px(86f)
            // Reassigning layoutParams to itself makes the changed width and height take effect.
            layoutParams = layoutParams
        }
        binding.tvVoiceTime.text = "00:00"
        binding.tvVoiceTime.setTextColor(AppHelper.getColor(R.color.transparent_4D))
        binding.tvVoiceTip.isVisible = true
        binding.ivClose.isVisible = false
        binding.tvRelease.isVisible = false
        binding.vWhite.setSuperSelected(false)
        binding.circleProgressbar.setOutsideColor(AppHelper.getColor(R.color.black))
        binding.circleProgressbar.stop()
        binding.voiceLineLeft.stop()
        binding.voiceLineRight.stop()
    }

    private fun startRecording() {
        if (recorder == null || recorderMaxDuration != maxDuration) {
            // The recorder is kept and rebuilt only when maxDuration has changed since it was
            // built, so it always uses the same limit as the progress ring and the timeout toast.
            recorder?.destroyAudioRecorder()
            recorderMaxDuration = maxDuration
            recorder = AudioRecorder(
                context, RecordType.AAC, maxDuration, object : IAudioRecordCallback {
                    override fun onRecordReady() {

                    }

                    override fun onRecordStart(audioFile: File?, recordType: RecordType?) {
                        // The start time is taken when the recorder reports it has started, not on
                        // touch down.
                        recordStartTime = System.currentTimeMillis()
                    }

                    override fun onRecordSuccess(
                        audioFile: File?, audioLength: Long, recordType: RecordType?
                    ) {
                        // A missing file or a non-positive length drops the result without
                        // notifying the callback.
                        if (audioFile == null || !audioFile.exists() || audioLength <= 0) {
                            return
                        }
                        resultCallback?.onResult(Pair(audioLength, audioFile.absolutePath))
                    }

                    override fun onRecordFail() {
                        CommUtil.showToast("录音失败")
                    }

                    override fun onRecordCancel() {

                    }

                    override fun onRecordReachedMaxTime(maxTime: Int) {
                        // The recorder was built with the same maxDuration, so the seconds in this
                        // toast match its limit.
                        CommUtil.showToast("录音超时，最多${maxDuration}秒")
                        resetState()
                    }
                })
        }

        // The ring runs for maxDuration in milliseconds, so 180 seconds gives 180000 ms, and
        // onFinish then completes the recording normally.
        binding.circleProgressbar.start(
            maxDuration * 1000L, object :
                CustomCircleProgressBar.OnProgressListener {
                override fun onFinish() {
                    recorder?.completeRecord(false)
                }

                override fun onProgress(duration: Int) {
                    // The volume is a random value from 0 to 99, shared by both voice lines on
                    // each progress tick.
                    val volume = Random.nextInt(100)
                    binding.voiceLineLeft.setVolume(volume)
                    binding.voiceLineRight.setVolume(volume)
                    updateTimeText(duration)
                }
            })
        // The recorder cannot be null here, because the block above builds it whenever it is
        // missing.
        recorder!!.startRecord()
        // The button shrinks to 66 dp while recording and is restored to 86 dp by resetState.
        binding.btnRecording.apply {
            layoutParams.width = AppHelper.dp2px(66f)
            layoutParams.height = AppHelper.dp2px(66f)
            layoutParams = layoutParams
        }
        binding.tvVoiceTip.visibility = View.INVISIBLE
        binding.ivClose.isVisible = true
        binding.tvRelease.isVisible = true
        binding.voiceLineLeft.start()
        binding.voiceLineRight.start()
        setCancelState(false)
    }

    private fun setCancelState(cancel: Boolean) {
        // srcLevel is 3 in the cancel state, 2 while recording, and 0 when idle, as set by
        // resetState.
        binding.btnRecording.srcLevel = if (cancel) 3 else 2
        binding.circleProgressbar.setOutsideColor(AppHelper.getColor(if (cancel) R.color.pink_FF5656 else R.color.black))
        binding.tvVoiceTime.setTextColor(AppHelper.getColor(if (cancel) R.color.white else R.color.black))
        binding.ivClose.setSuperSelected(cancel)
        binding.tvRelease.setSuperSelected(cancel)
        binding.vWhite.setSuperSelected(cancel)

    }

    /**
     * Rounds the elapsed milliseconds to the nearest second and splits the result into mm:ss. For
     * example, 75400 becomes 75 and shows as 01:15, while 59600 rounds to 60 and shows as 01:00.
     */
    private fun updateTimeText(time: Int) {
        val secondF = time / 1000f
        val second = round(secondF).toInt() % 60
        val minute = round(secondF).toInt() / 60
        binding.tvVoiceTime.text = String.format("%02d:%02d", minute, second)
    }
}
