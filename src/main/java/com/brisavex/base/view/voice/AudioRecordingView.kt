/*
 * Records a short voice clip and plays it back inside one compound view whose screen mostly
 * follows the status setter. A tap or a press-and-hold on the record button asks for permission
 * and creates an AudioRecorder lazily. The recorder's callback then moves status to DOING, and
 * afterwards to DONE or NONE. A later tap moves DONE to PLAY through MediaManager and back again.
 * Status changes and finished clips both go out through the one callback. The recorder is released
 * on detach and rebuilt for the next recording.
 */
package com.brisavex.base.view.voice

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.CheckedTextView
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import android.widget.ViewAnimator
import com.brisavex.base.R
import com.brisavex.base.components.MediaManager
import com.brisavex.base.components.PlayerCallback
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.util.CommUtil
import com.jack.customcircleprogressbar.CustomCircleProgressBar
import com.netease.nimlib.sdk.media.record.AudioRecorder
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback
import com.netease.nimlib.sdk.media.record.RecordType
import java.io.File
import kotlin.random.Random

@SuppressLint("ClickableViewAccessibility")
class AudioRecordingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val startButton: Button by lazy {
        findViewById<Button>(R.id.btnVoiceStart)
    }
    private val redoButton: ImageButton by lazy {
        findViewById<ImageButton>(R.id.btnVoiceRedo)
    }
    private val doneButton: ImageButton by lazy {
        findViewById<ImageButton>(R.id.btnVoiceDone)
    }
    private val recordingButton: CheckedTextView by lazy {
        findViewById<CheckedTextView>(R.id.btnVoiceRecording)
    }
    private val animator: ViewAnimator by lazy {
        findViewById<ViewAnimator>(R.id.voiceViewAimator)
    }
    private val tipText by lazy {
        findViewById<TextView>(R.id.tvVoiceTip)
    }
    private val timeText: TextView by lazy {
        findViewById<TextView>(R.id.tvVoiceTime)
    }
    /**
     * Receives two kinds of pairs: (status code, "") from every status assignment, and (length in
     * ms, file path) for a finished clip. Status codes are negative and accepted clips are at
     * least 1000 ms, so the Int's sign separates them.
     */
    var callback: ResultCallback<Pair<Int, String>>? = null

    private val leftLine: SoundRectView by lazy {
        findViewById<SoundRectView>(R.id.voiceLineLeft)
    }
    private val rightLine: SoundRectView by lazy {
        findViewById<SoundRectView>(R.id.voiceLineRight)
    }
    private val progressBar by lazy {
        findViewById<CustomCircleProgressBar>(R.id.circleProgressbar)
    }

    /**
     * Set only in onRecordStart; 0 means the recorder has not started yet, which the release
     * handler treats as too short.
     */
    private var recordStartTime = 0L
    /**
     * True between ACTION_DOWN and ACTION_UP/CANCEL. onRecordStart reads it because the permission
     * request is asynchronous and the finger may lift before recording begins.
     */
    private var touchHeld = false

    private var duration = 0L
    private var audioPath: String? = null
    private var recorder: AudioRecorder? = null
    /**
     * In seconds; the recorder and the DOING progress ring are both built from this value when
     * they start.
     */
    var maxDuration = 3 * 60
    var hiddenDone = false
    private var redoVisible = true
    private var touchListener: OnTouchListener? = null
    /**
     * Switches to press-and-hold mode; turning it on resets to NONE, which installs the touch
     * listener. Turning it off does not reset the view.
     */
    var longTouch: Boolean = false
        set(value) {
            field = value
            if (value) {
                status = STATUS_NONE
            }
        }
    /**
     * animator child 0 shows the start button and child 1 the recording controls; the reset to
     * NONE reapplies that choice.
     */
    var hiddenStart: Boolean = true
        set(value) {
            field = value
            animator.displayedChild = if (value) 1 else 0
            status = STATUS_NONE
        }

    /**
     * The field is stored before the callback fires, so listeners that read status see the new
     * value. Each branch rewrites all the widgets it owns, and assigning the same value again
     * re-runs the branch.
     */
    var status: Int = 0
        set(value) {
            field = value
            callback?.onResult(field to "")
            when (field) {
                STATUS_READY -> {
                    animator.displayedChild = 2
                    duration = 0
                    audioPath = null
                    recordStartTime = 0
                    tipText.text = "暂无录音"
                    timeText.visibility = View.GONE
                    redoButton.visibility = View.GONE
                    recordingButton.isChecked = false
                    recordingButton.isSelected = false
                    leftLine.stop()
                    rightLine.stop()
                    progressBar.stop()

                }
                STATUS_NONE -> {
                    if (longTouch) {
                        animator.displayedChild = 1
                        tipText.text = "按住说话"
                        // Installed only once, then kept for the life of the view even if
                        // longTouch is later turned off.
                        if (touchListener == null) {
                            touchListener = OnTouchListener { v, event ->
                                onRecordTouch(v, event)
                            }
                            recordingButton.setOnTouchListener(touchListener)
                        }
                    } else {
                        animator.displayedChild = if (hiddenStart) 1 else 0
                        tipText.text = "点击录音"
                    }
                    tipText.setTextColor(AppHelper.getColor(R.color.transparent_4D))
                    timeText.setTextColor(AppHelper.getColor(R.color.transparent_4D))
                    timeText.text = "00:00"
                    duration = 0
                    audioPath = null
                    recordStartTime = 0
                    redoButton.visibility = View.GONE
                    doneButton.visibility = View.GONE
                    recordingButton.isChecked = false
                    recordingButton.isSelected = false
                    leftLine.stop()
                    rightLine.stop()
                    progressBar.stop()
                }
                STATUS_DOING -> {
                    animator.displayedChild = 1
                    tipText.text = if (longTouch) "上滑取消" else "正在录音"
                    timeText.visibility = View.VISIBLE
                    timeText.text = "00:00"
                    redoButton.visibility = View.GONE
                    doneButton.visibility = View.GONE
                    recordingButton.isChecked = false
                    recordingButton.isSelected = true
                    leftLine.start()
                    rightLine.start()
                    // The ring runs for maxDuration seconds, for example 180 s as 180000 ms.
                    // Reaching the end finishes the clip normally rather than discarding it, so
                    // onRecordSuccess still delivers it.
                    progressBar.start(maxDuration * 1000L, object : CustomCircleProgressBar.OnProgressListener {
                        override fun onProgress(progress: Int) {
                            timeText.text = formatTime(progress.toLong())
                            // While recording, the bars get random values from 0 to 99 on each
                            // progress tick, not a measured level.
                            val value = Random.nextInt(100)
                            leftLine.setVolume(value)
                            rightLine.setVolume(value)
                        }

                        override fun onFinish() {
                            recorder?.completeRecord(false)
                        }
                    })
                }
                STATUS_DONE -> {
                    animator.displayedChild = 1
                    tipText.text = "点击播放"
                    timeText.visibility = View.VISIBLE
                    timeText.text = formatTime(duration)
                    redoButton.visibility = if (redoVisible) View.VISIBLE else View.GONE
                    // The done button appears only for a local clip. A null path gives null !=
                    // false, which is true, so the button stays hidden, and a path starting with
                    // "http" hides it too.
                    doneButton.visibility = if (hiddenDone || audioPath?.let { it.startsWith("http") } != false) View.GONE else View.VISIBLE
                    recordingButton.isChecked = true
                    recordingButton.isSelected = false
                    leftLine.stop()
                    rightLine.stop()
                    progressBar.stop()
                }
                STATUS_PLAY -> {
                    tipText.text = "正在播放"
                    timeText.visibility = View.VISIBLE
                    timeText.text = formatTime(duration)
                    redoButton.visibility = if (redoVisible) View.VISIBLE else View.GONE
                    doneButton.visibility = View.GONE
                    recordingButton.isChecked = true
                    recordingButton.isSelected = true
                    leftLine.start()
                    rightLine.start()
                    // Playback levels are multiplied by 5 before they reach the bars.
                    MediaManager.play(audioPath, true, false, object : PlayerCallback() {
                        override fun onWaveformData(level: Int) {
                            leftLine.setVolume(level * 5)
                            rightLine.setVolume(level * 5)
                        }
                    })
                    // The ring counts through the clip's duration, and the text shows what
                    // remains. With duration 5000 and progress 2000 it shows formatTime(3000),
                    // "00:03". When the ring finishes, the view drops back to DONE.
                    progressBar.start(duration, object : CustomCircleProgressBar.OnProgressListener {
                        override fun onFinish() {
                            status = STATUS_DONE
                        }

                        override fun onProgress(progress: Int) {
                            timeText.text = formatTime(duration - progress)
                        }
                    })
                }
            }
        }

    init {
        // Must run before hiddenStart is assigned: that setter reaches the lazy view lookups,
        // which would find nothing in an uninflated layout.
        inflate(context, R.layout.view_recording, this)
        hiddenStart = true
        startButton.setOnClickListener {
            onStartClick()
        }
        redoButton.setOnClickListener {
            onRedoClick()
        }
        doneButton.setOnClickListener {
            onDoneClick()
        }
        recordingButton.setOnClickListener {
            // In hold mode the touch listener does all the work, so taps are ignored here.
            if (longTouch) {
                return@setOnClickListener
            }
            when (status) {
                STATUS_NONE -> {
                    startRecord()
                }
                STATUS_DOING -> {
                    // A tap within one second of recording start discards the clip. A later tap
                    // finishes it, and status is then set by onRecordSuccess.
                    if (System.currentTimeMillis() - recordStartTime < 1000) {
                        CommUtil.showToast("录音时间过短")
                        recorder?.completeRecord(true)
                        status = STATUS_NONE
                    } else {
                        recorder?.completeRecord(false)
                    }
                }
                STATUS_DONE -> {
                    // Plays only when there is something to play; otherwise it falls back to NONE.
                    status = if (duration > 0 && !audioPath.isNullOrBlank()) STATUS_PLAY else STATUS_NONE
                }
                STATUS_PLAY -> {
                    status = STATUS_DONE
                    MediaManager.stopAll()
                }
            }
        }
    }


    /**
     * Tracks a press-and-hold. Hiding recordingButton while the finger drifts out acts as the
     * "release will cancel" flag that ACTION_UP checks.
     */
    private fun onRecordTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchHeld = true
                startRecord()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                touchHeld = false
                // The button is hidden, so the finger was released in the cancel zone: restore the
                // colours, discard the clip and reset.
                if (recordingButton.visibility != View.VISIBLE) {
                    recordingButton.visibility = View.VISIBLE
                    progressBar.setOutsideColor(AppHelper.getColor(R.color.colorPrimary))
                    timeText.setTextColor(AppHelper.getColor(R.color.black))
                    recorder?.completeRecord(true)
                    status = STATUS_NONE
                } else {
                    // recordStartTime 0 covers a release before onRecordStart ran; that attempt is
                    // cancelled too.
                    if (recordStartTime == 0L || System.currentTimeMillis() - recordStartTime < 1000) {
                        CommUtil.showToast("录音时间过短")
                        recorder?.completeRecord(true)
                        status = STATUS_NONE
                    } else {
                        recorder?.completeRecord(false)
                    }
                }
            }
            MotionEvent.ACTION_MOVE -> {
                CommUtil.logDebug(TAG, "x: ${event.x}, y: ${event.y}")
                // Finger left the button area: releasing now cancels the recording
                if (((event.x < -recordingButton.width / 3 || event.x > recordingButton.width * 4 / 3) && event.y < recordingButton.width) || event.y < -recordingButton.width / 3) {
                    if (recordingButton.visibility == View.VISIBLE) {
                        recordingButton.visibility = View.GONE
                        progressBar.setOutsideColor(AppHelper.getColor(R.color.main_red))
                        tipText.text = "松手取消"
                        tipText.setTextColor(AppHelper.getColor(R.color.main_red))
                        timeText.setTextColor(AppHelper.getColor(R.color.main_red))
                    }
                } else {
                    if (recordingButton.visibility != View.VISIBLE) {
                        recordingButton.visibility = View.VISIBLE
                        progressBar.setOutsideColor(AppHelper.getColor(R.color.colorPrimary))
                        tipText.text = "上滑取消"
                        timeText.setTextColor(AppHelper.getColor(R.color.black))
                    }
                }
                // MOVE is reported as not consumed, while every other action returns true.
                return false
            }
        }
        return true
    }

    private val recordCallback = object : IAudioRecordCallback {
        override fun onRecordReady() {}

        override fun onRecordStart(file: File?, recordType: RecordType?) {
            // The finger was lifted before the recorder actually started, so this late start is
            // discarded at once.
            if (longTouch && !touchHeld) {
                recorder?.completeRecord(true)
                return
            }
            recordStartTime = System.currentTimeMillis()
            status = STATUS_DOING
        }

        override fun onRecordSuccess(file: File?, length: Long, recordType: RecordType?) {
            // A missing file or a zero length is treated as nothing recorded.
            if (file == null || !file.exists() || length <= 0) {
                status = STATUS_NONE
            } else {
                if (length < 1000) {
                    CommUtil.showToast("录音时间过短")
                    status = STATUS_NONE
                } else {
                    duration = length
                    audioPath = file.absolutePath
                    // In these modes the clip is reported as soon as it is recorded, because no
                    // done button will be offered. Hold mode then goes straight back to NONE,
                    // ready for another press.
                    if (hiddenDone || longTouch) {
                        callback?.onResult(length.toInt() to audioPath!!)
                    }
                    status = if (longTouch) STATUS_NONE else STATUS_DONE
                }
            }
        }

        override fun onRecordFail() {
            status = STATUS_NONE
            CommUtil.showToast("录音失败")
        }

        override fun onRecordCancel() {}

        override fun onRecordReachedMaxTime(l: Int) {}
    }

    private fun onPermissionResult(isOpen: Boolean) {
        if (isOpen) {
            if (recorder == null) {
                // Built once with the current maxDuration and the shared recordCallback, and
                // reused until onDetachedFromWindow clears it.
                recorder = AudioRecorder(context, RecordType.AAC, maxDuration, recordCallback)
            }
            recorder!!.startRecord()
        } else {
            CommUtil.showToast("录音失败，请开启录音权限")
        }
    }

    private fun startRecord() {
        // All three entry points (tap, hold, start button) go through this permission check before
        // the recorder starts.
        AppHelper.getCurrentActivity()?.requestCameraPermissions { isOpen ->
            onPermissionResult(isOpen)
        }
    }

    private fun onStartClick() {
        startRecord()
    }

    private fun onRedoClick() {
        if (status == STATUS_PLAY) {
            MediaManager.stopAll()
        }
        status = STATUS_NONE
    }

    private fun onDoneClick() {
        // Sends the stored clip; a missing path goes out as an empty string.
        callback?.onResult(duration.toInt() to (audioPath ?: ""))
    }

    fun reset() {
        status = STATUS_NONE
    }

    /**
     * Also turns timeText black as a side effect. Seconds round up, so 61500 ms becomes 62 s and
     * "01:02". Minutes get a fixed leading "0" with no padding logic.
     */
    fun formatTime(timeMs: Long): String {
        timeText.setTextColor(AppHelper.getColor(R.color.black))
        val totalSeconds = Math.ceil((timeMs / 1000.0F).toDouble()).toFloat().toInt()
        val secondsText = if (totalSeconds % 60 > 9) (totalSeconds % 60).toString() else "0${totalSeconds % 60}"
        return "0${totalSeconds / 60}:$secondsText"
    }


    /**
     * Loads an existing clip. For example, duration 5000 with a path gives DONE; duration 0 gives
     * NONE when redo is allowed, otherwise READY.
     */
    fun setAudio(maxDuration: Int, duration: Int, audioPath: String?, redoVisible: Boolean) {
        this.maxDuration = maxDuration
        this.duration = duration.toLong()
        this.audioPath = audioPath
        this.redoVisible = redoVisible
        status = if (duration > 0 && !audioPath.isNullOrBlank()) STATUS_DONE else if (redoVisible) STATUS_NONE else STATUS_READY
        // Hides redo again after the status branch, covering NONE and READY, which do not consult
        // redoVisible.
        if (!redoVisible) {
            redoButton.visibility = View.GONE
        }
        // Any recording in progress is discarded, so its result cannot overwrite the clip just
        // loaded.
        if (recorder?.isRecording == true) {
            recorder?.completeRecord(true)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops playback so the player does not outlive the view.
        if (status == STATUS_PLAY) {
            status = STATUS_DONE
            MediaManager.stopAll()
        }
        // The recorder is released on detach and created again on the next recording.
        recorder?.destroyAudioRecorder()
        recorder = null
    }

    companion object {
        private const val TAG = "AudioRecordingView"
        /**
         * Negative codes keep statuses apart from clip lengths on the shared callback. The initial
         * status of 0 matches none of them until the first assignment.
         */
        private const val STATUS_READY = -1
        private const val STATUS_NONE = -2
        private const val STATUS_DOING = -3
        private const val STATUS_DONE = -4
        private const val STATUS_PLAY = -5
    }
}
