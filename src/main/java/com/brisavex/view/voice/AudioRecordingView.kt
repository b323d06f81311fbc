/*
 * Drives a compound recording widget through a small state machine held in status: no recording,
 * ready to record, recording, recorded and playing. Each assignment to status notifies callback
 * and then reconfigures the inflated child views, the two SoundRectView bars and the circular
 * progress bar for that state. Button clicks and the recorder's callbacks only change status or
 * finish the recorder, so the setter is where the UI is redrawn. setRecordInfo seeds the state
 * from an existing clip. startRecording asks the top activity for audio permission before it
 * builds a fresh recorder, whose success callback stores the clip's duration and path.
 */
package com.brisavex.view.voice

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.CheckedTextView
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import android.widget.ViewAnimator
import com.brisavex.app.AppContextHolder
import com.brisavex.base.library.ResultCallback as Callback
import com.brisavex.library.R
import com.brisavex.base.util.CommUtil
import com.jack.customcircleprogressbar.CustomCircleProgressBar
import com.netease.nimlib.sdk.media.record.AudioRecorder
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback
import com.netease.nimlib.sdk.media.record.RecordType
import core.common.util.AudioPlayer
import lib.common.core.AudioPlayerCallback
import java.io.File

/**
 * 录音自定义View
 */
class AudioRecordingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflation has to run before the property initialisers below, because each findViewById
     * searches the inflated layout. Kotlin runs init blocks and property initialisers in
     * declaration order.
     */
    init {
        View.inflate(context, R.layout.view_recording, this)
    }

    /**
     * The state codes are negative, so the initial value 0 of status matches none of them. Until
     * the first assignment goes through the setter, no branch has configured the views.
     */
    companion object{
        /**
         * View 初始状态-未录音
         */
        const val STAUS_NONE = -1

        /**
         * View 初始状态-可录音
         */
        const val STATUS_RECORD_NONE = -2

        /**
         * View 正在录音
         */
        const val STATUS_RECORD_RECORDING = -3

        /**
         * View 录音完成
         */
        const val STATUS_RECORD_START = -4

        /**
         * View 正在播放录音
         */
        const val STATUS_RECORD_PLAYING = -5

        /**
         * The limit is in seconds, which makes 180 here. It is multiplied by 1000 before it
         * reaches the progress bar while recording.
         */
        const val DEFAULT_MAX_DURATION = 3 * 60;
    }


    /**
     * 开始录音按钮
     */
    private val startButton: Button = findViewById(R.id.btnStart)

    /**
     * 重新录音按钮，事件：重新录音
     */
    private val redoButton: ImageButton = findViewById(R.id.btnRedo)

    /**
     * 中间录音按钮，事件：未录音的时候启动录音 / 录音的时候结束录音 / 录音完成的时候开始播放/停止播放
     */
    private val recordButton: CheckedTextView = findViewById(R.id.btnRecording)

    /**
     * 切换视图的容器，根据状态划分为：未录音、录音中、录音完成
     */
    private val animator: ViewAnimator = findViewById(R.id.viewAimator)

    /**
     * 状态说明
     */
    private val tipText: TextView = findViewById(R.id.tvTip)

    /**
     * 录音完成 或者 正在录音的时候的时间说明
     */
    private val timeText: TextView = findViewById(R.id.tvTime)

    /**
     * 左边声音显示
     */
    private val leftVoiceLine: SoundRectView = findViewById(R.id.voiceLineLeft)

    /**
     * 右边声音显示
     */
    private val rightVoiceLine: SoundRectView = findViewById(R.id.voiceLineRight)

    /**
     * 录音\播放 的进度显示圈圈
     */
    private val progressBar: CustomCircleProgressBar = findViewById(R.id.circleProgressbar)

    /**
     * 录音状态
     */
    var status: Int = 0
        set(value) {
            field = value
            // Listeners get the new code with an empty string before any view changes. A finished
            // recording produces a second call from onRecordSuccess, carrying its length and path.
            callback?.onResult(Pair(value, ""))
            // The when reads the field that was just assigned, so each branch sees the new state.
            when (status) {
                // STAUS_NONE and STATUS_RECORD_NONE clear the clip in the same way. They differ
                // only in the animator page (2 versus 0) and the tip text. setRecordInfo picks
                // STAUS_NONE when there is no clip and redo is hidden.
                STAUS_NONE -> {
                    animator.displayedChild = 2
                    durationMs = 0
                    filePath = null
                    startTime = 0
                    tipText.text = "暂无录音"
                    timeText.visibility = View.GONE
                    redoButton.visibility = View.GONE
                    recordButton.isChecked = false
                    recordButton.isSelected = false
                    leftVoiceLine.stopAnimating()
                    rightVoiceLine.stopAnimating()
                    progressBar.a(false)
                }
                STATUS_RECORD_NONE -> {
                    animator.displayedChild = 0
                    durationMs = 0
                    filePath = null
                    startTime = 0
                    tipText.text = "点击录音"
                    timeText.visibility = View.GONE
                    redoButton.visibility = View.GONE
                    recordButton.isChecked = false
                    recordButton.isSelected = false
                    leftVoiceLine.stopAnimating()
                    rightVoiceLine.stopAnimating()
                    progressBar.a(false)
                }
                STATUS_RECORD_RECORDING -> {
                    animator.displayedChild = 1
                    tipText.text = "正在录音"
                    timeText.visibility = View.VISIBLE
                    timeText.text = "0''"
                    redoButton.visibility = View.GONE
                    recordButton.isChecked = true
                    recordButton.isSelected = true
                    leftVoiceLine.startAnimating()
                    rightVoiceLine.startAnimating()
                    // The recording limit is passed in milliseconds. With the default of 180 s,
                    // this passes 180000.
                    progressBar.a(maxDuration2 * 1000, object : CustomCircleProgressBar.c {
                        override fun a(i: Int) {
                            // The value i is divided by 1000 and rounded up to whole seconds, so i
                            // = 2300 shows 3''.
                            timeText.text = "${Math.ceil((i / 1000.0f).toDouble()).toInt()}''"

                            val currentRecordMaxAmplitude =
                                recorder2?.currentRecordMaxAmplitude ?: 30
                            leftVoiceLine.setVolume(currentRecordMaxAmplitude)
                            rightVoiceLine.setVolume(currentRecordMaxAmplitude)
                        }

                        override fun onStop() {
                            // This is the same completeRecord(false) call that a manual stop makes
                            // after more than one second of recording.
                            recorder2?.completeRecord(false)
                        }
                    })
                }

                STATUS_RECORD_START -> {
                    animator.displayedChild = 1
                    tipText.text = "点击播放"
                    timeText.visibility = View.VISIBLE
                    // The displayed time is rounded up, so a durationMs of 2300 shows 3''.
                    timeText.text = "${Math.ceil((durationMs / 1000.0f).toDouble()).toInt()}''"
                    redoButton.visibility =
                        if (showRedo) View.VISIBLE else View.GONE
                    recordButton.isChecked = true
                    recordButton.isSelected = false
                    leftVoiceLine.stopAnimating()
                    rightVoiceLine.stopAnimating()
                    progressBar.a(false)
                }
                // No animator page is set here, so playing keeps the page left by
                // STATUS_RECORD_START. That is the only state whose click handler leads to this
                // one.
                STATUS_RECORD_PLAYING -> {
                    tipText.text = "正在播放"
                    timeText.visibility = View.VISIBLE
                    timeText.text = "${Math.ceil((durationMs / 1000.0f).toDouble()).toInt()}''"
                    redoButton.visibility =
                        if (showRedo) View.VISIBLE else View.GONE
                    recordButton.isChecked = true
                    recordButton.isSelected = true
                    leftVoiceLine.startAnimating()
                    rightVoiceLine.startAnimating()
                    AudioPlayer.play(filePath, true, callback = object : AudioPlayerCallback {
                        override fun onVolume(volume: Int) {
                            // Player volume is multiplied by 5 before the bars divide it by their
                            // maxVolume. A volume of 12 becomes 60, which is 0.5 of 120.
                            leftVoiceLine.setVolume(volume * 5)
                            rightVoiceLine.setVolume(volume * 5)
                        }
                    })
                    progressBar.a(durationMs.toInt(), object : CustomCircleProgressBar.c {
                        override fun a(i: Int) {
                            // The time counts down. With a durationMs of 5000 and i of 1200, the
                            // text is ceil(3.8) = 4''.
                            timeText.text = "${Math.ceil(((durationMs - i) / 1000.0f).toDouble()).toInt()}''"
                        }

                        override fun onStop() {
                            // Going back to STATUS_RECORD_START stops the bar animation and shows
                            // the full length again.
                            status = STATUS_RECORD_START
                        }

                    })
                }
            }
        }

    /**
     * 录音时长
     */
    private var durationMs: Long = 0

    /**
     * 录音文件的路径
     */
    private var filePath: String? = null

    /**
     * 录音开始时间
     */
    private var startTime: Long = 0

    /**
     * 录音对象
     */
    private var recorder2: AudioRecorder? = null
    /**
     * Receives (status, "") on each state change and (length in ms, absolute path) after a
     * successful recording. Status codes are negative while a length is positive, so the first
     * element tells the two apart.
     */
    var callback: Callback<Pair<Int, String>>? = null

    /**
     * 录音的最大时长
     */
    private var maxDuration2: Int = DEFAULT_MAX_DURATION

    /**
     * When this is false, the redo button stays hidden in the recorded and playing states. An
     * empty clip then maps to STAUS_NONE instead of the recordable state.
     */
    private var showRedo: Boolean = true

    init {
        startButton.setOnClickListener {
            startRecording()
        }
        redoButton.setOnClickListener {
            // Playback is stopped here first, because entering STATUS_RECORD_NONE does not stop
            // the player by itself.
            if (status == STATUS_RECORD_PLAYING) {
                AudioPlayer.stop()
            }
            status = STATUS_RECORD_NONE
        }
        recordButton.setOnClickListener {
            if (status == STATUS_RECORD_NONE) {
                startRecording()
            } else if (status == STATUS_RECORD_RECORDING) {
                // A stop within 1000 ms of onRecordStart counts as too short. The recorder is
                // finished with true, and the view returns to the ready state.
                if (System.currentTimeMillis() - startTime < 1000) {
                    CommUtil.showToast("录音时间过短")
                    recorder2?.completeRecord(true)
                    status = STATUS_RECORD_NONE
                } else {
                    recorder2?.completeRecord(false)
                }
            } else if (status == STATUS_RECORD_START) {
                // A recorded state without a positive duration and a non-blank path falls back to
                // the recordable state instead of playing.
                status = if (durationMs <= 0 || filePath.isNullOrBlank()) {
                    STATUS_RECORD_NONE
                } else
                    STATUS_RECORD_PLAYING
            } else if (status == STATUS_RECORD_PLAYING) {
                // Status is switched before the player is stopped, so the bars and the progress
                // bar are reset first.
                status = STATUS_RECORD_START
                AudioPlayer.stop()
            }
        }
    }

    /**
     * 重置
     */
    fun reset() {
        // The state is reset before the recorder is destroyed. Any exception thrown while
        // destroying it is printed and then ignored.
        status = STATUS_RECORD_NONE
        try {
            recorder2?.destroyAudioRecorder()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 设置录音信息
     *
     * @param maxDuration 录音最大时长 单位：s
     * @param durationMs 录音文件时长 <=0 则为没有录音文件
     * @param filePath 录音文件路径
     */
    fun setRecordInfo(maxDuration: Int, durationMs: Int, filePath: String?, showRedo: Boolean) {
        // The parameters are stored before status is set, because the setter's branches read
        // durationMs, filePath and showRedo. For example, durationMs 0 with showRedo false selects
        // STAUS_NONE.
        maxDuration2 = maxDuration
        this.durationMs = durationMs.toLong()
        this.filePath = filePath
        this.showRedo = showRedo
        status = if (durationMs <= 0 || filePath.isNullOrBlank()) {
            if (showRedo) STATUS_RECORD_NONE else STAUS_NONE
        } else {
            STATUS_RECORD_START
        }

        if (!showRedo) {
            redoButton.visibility = View.GONE
        }

        // A recording that is still running is ended with true, the same argument used for
        // recordings that are too short.
        recorder2?.let {
            if (it.isRecording) {
                it.completeRecord(true)
            }
        }

    }

    /**
     * 开始录音，先检测权限
     */
    private fun startRecording() {
        // The permission result arrives through the callback. If there is no top activity, nothing
        // happens and no toast is shown.
        AppContextHolder.ActivityStack.instance.getTopActivity()?.checkAudioSettingPermissions(
            object : Callback<Boolean> {
                override fun onResult(result: Boolean) {
                    if (result) {
                        try {
                            // Any previous recorder is destroyed before a new one replaces it, so
                            // each permitted start leaves a single recorder referenced.
                            recorder2?.destroyAudioRecorder()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // maxDuration2 is passed in seconds, and RecordType.AAC selects the
                        // recording format.
                        recorder2 = AudioRecorder(
                            context,
                            RecordType.AAC,
                            maxDuration2,
                            object : IAudioRecordCallback {
                                override fun onRecordReady() {
                                }

                                override fun onRecordStart(
                                    file: File?,
                                    recordType: RecordType?,
                                ) {
                                    // startTime is set in this callback rather than at the click,
                                    // so the one-second check measures from here.
                                    startTime = System.currentTimeMillis()
                                    status = STATUS_RECORD_RECORDING
                                }

                                override fun onRecordSuccess(
                                    file: File?,
                                    length: Long,
                                    type: RecordType?
                                ) {
                                    // A null file or a length that is not positive is treated as
                                    // no recording.
                                    if (file == null || length <= 0) {
                                        status = STATUS_RECORD_NONE
                                    } else {
                                        durationMs = length
                                        filePath = file.absolutePath
                                        // Status is set before callback receives the length and
                                        // path, so listeners see STATUS_RECORD_START first.
                                        status = STATUS_RECORD_START
                                        callback?.onResult(Pair(length.toInt(), file.absolutePath))
                                    }
                                }

                                override fun onRecordFail() {
                                    status = STATUS_RECORD_NONE
                                    CommUtil.showToast("录音失败")
                                }

                                override fun onRecordCancel() {
                                }

                                override fun onRecordReachedMaxTime(p0: Int) {

                                }
                            })
                        recorder2?.startRecord()
                    } else {
                        CommUtil.showToast("录音失败，请开启录音权限")
                    }
                }
            })
    }

}
