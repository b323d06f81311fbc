/*
 * Wraps an audio recorder in a view with a record button, a countdown and two level bars,
 * switching between a recording page and a playback page. Every change goes through the status
 * setter, which updates the widgets and then reports the new code to the callback. Button taps
 * start or end a take, and RecordCallback sets the take's fields and status as the recorder
 * starts, succeeds or fails. A take starts only after the permission request returns true, and
 * release or detaching goes back to waiting and destroys the recorder.
 */
package com.brisavex.base.view.voice

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CheckedTextView
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import android.widget.ViewAnimator
import com.brisavex.base.R
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.util.CommUtil
import com.jack.customcircleprogressbar.CustomCircleProgressBar
import com.netease.nimlib.sdk.media.record.AudioRecorder
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback
import com.netease.nimlib.sdk.media.record.RecordType
import java.io.File
import kotlin.math.ceil
import kotlin.random.Random

class TowerRecordView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {

    companion object {
        private const val STATUS_REDO = -1
        private const val STATUS_WAIT = -2
        private const val STATUS_RECORDING = -3
        private const val STATUS_DONE_RECORD = -4
    }

    // Setting the status refreshes the UI and notifies the callback
    var status = 0
        set(value) {
            // The field is written before the branches run, so anything they trigger that reads
            // status already sees the new value; the callback at the end gets every assignment,
            // including repeats of the same code.
            field = value
            when (value) {
                STATUS_RECORDING -> {
                    animator.displayedChild = 0
                    tipText.text = "正在录音"
                    timeText.visibility = View.VISIBLE
                    timeText.text = "0''"
                    recordButton.isChecked = true
                    recordButton.isSelected = true
                    leftLine.start()
                    rightLine.start()
                    // The progress bar runs for the whole cap, 180 s or 180000 ms, and when it
                    // finishes the take is completed normally, so recording ends at the limit.
                    progressBar.start(maxRecordSeconds * 1000L, object : CustomCircleProgressBar.OnProgressListener {
                        override fun onFinish() {
                            recorder?.completeRecord(false)
                        }

                        override fun onProgress(elapsedMillis: Int) {
                            // Shows the seconds left, rounded up: after 1500 ms, 178500 ms remain,
                            // which is 178.5 and is shown as 179''.
                            val millis = maxRecordSeconds * 1000 - elapsedMillis
                            timeText.text = ceil(millis / 1000f).toInt().toString() + "''"
                            (Random.nextInt(100)).let {
                                // Both bars get the same random level on each progress tick.
                                leftLine.setVolume(it)
                                rightLine.setVolume(it)
                            }
                        }
                    })
                }
                STATUS_DONE_RECORD -> {
                    animator.displayedChild = 1
                    leftLine.stop()
                    rightLine.stop()
                    progressBar.stop()
                    // Relies on voicePath and voiceLength being set before this status, as
                    // onRecordSuccess does; deleting from the playback view returns to waiting,
                    // which clears them.
                    soundView.bind(voicePath, voiceLength, listener = object : TrendVoiceView.TrendVoiceListener() {
                        override fun onDelete() {
                            status = STATUS_WAIT
                        }
                    })
                }
                STATUS_WAIT -> {
                    animator.displayedChild = 0
                    tipText.text = "点击录音"
                    // Waiting drops the previous take's length, path and start time.
                    voiceLength = 0
                    voicePath = null
                    recordStartTime = 0L
                    timeText.visibility = View.GONE
                    recordButton.isChecked = false
                    recordButton.isSelected = false
                    leftLine.stop()
                    rightLine.stop()
                    progressBar.stop()
                }
                STATUS_REDO -> {
                    animator.displayedChild = 0
                    tipText.text = "暂无录音"
                    voiceLength = 0
                    voicePath = null
                    recordStartTime = 0L
                    timeText.visibility = View.GONE
                    recordButton.isChecked = false
                    recordButton.isSelected = false
                    leftLine.stop()
                    rightLine.stop()
                    progressBar.stop()
                }
            }
            callback?.onResult(value)
        }
    /**
     * Cap on one take in seconds, used both as the recorder's limit and for the countdown.
     */
    private val maxRecordSeconds = 180
    var voiceLength = 0

    var voicePath: String? = null

    var callback: ResultCallback<Int>? = null

    private var recorder: AudioRecorder? = null
    private var recordStartTime: Long = 0
    private val animator: ViewAnimator
    private val redoButton: ImageButton
    private val recordButton: CheckedTextView
    private val tipText: TextView
    private val timeText: TextView

    private val leftLine: SoundRectView
    private val rightLine: SoundRectView
    private val progressBar: CustomCircleProgressBar
    private val soundView: TrendVoiceView

    init {
        inflate(context, R.layout.view_tower_recording, this)
        animator = findViewById(R.id.voiceViewAnimator)
        redoButton = findViewById(R.id.btnVoiceRedo)
        recordButton = findViewById(R.id.btnVoiceRecording)
        tipText = findViewById(R.id.tvVoiceTip)
        timeText = findViewById(R.id.tvVoiceTime)
        leftLine = findViewById(R.id.voiceLineLeft)
        rightLine = findViewById(R.id.voiceLineRight)
        progressBar = findViewById(R.id.circleProgressbar)
        soundView = findViewById(R.id.voiceSoundView)
        redoButton.setOnClickListener {
            status = STATUS_WAIT
        }
        recordButton.setOnClickListener {
            // Taps act only while waiting or recording; in any other status they do nothing.
            when (status) {
                STATUS_WAIT -> {
                    requestRecordPermission()
                }
                STATUS_RECORDING -> {
                    // Recordings shorter than one second are discarded
                    if (System.currentTimeMillis() - recordStartTime < 1000) {
                        // The time is measured from the stamp set in onRecordStart; a short take
                        // is ended with true instead of false, and the view goes straight back to
                        // waiting without a playback page.
                        CommUtil.showToast("录音时间过短")
                        recorder?.completeRecord(true)
                        status = STATUS_WAIT
                    } else {
                        // A normal completion leads to onRecordSuccess or onRecordFail, which set
                        // the next status.
                        recorder?.completeRecord(false)
                    }
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Leaving the window stops any take and destroys the recorder.
        release()
        super.onDetachedFromWindow()
    }

    fun release() {
        // Status is reset first so the bars and progress stop; after the reference is cleared, the
        // next permitted tap builds a new recorder.
        status = STATUS_WAIT
        recorder?.destroyAudioRecorder()
        recorder = null
    }

    /**
     * Forwards recorder events to the view; ready, cancel and max-time events change nothing here,
     * since reaching the limit is handled by the progress bar's finish.
     */
    private class RecordCallback(private val view: TowerRecordView) : IAudioRecordCallback {
        override fun onRecordReady() {

        }

        override fun onRecordStart(file: File?, type: RecordType?) {
            // The start time is stamped before the status changes so that the one-second check
            // uses the real start.
            view.recordStartTime = System.currentTimeMillis()
            view.status = STATUS_RECORDING
        }

        override fun onRecordSuccess(file: File?, length: Long, type: RecordType?) {
            // A missing file, a file that does not exist or a zero length counts as no take and
            // returns to waiting.
            if (file != null && file.exists() && length > 0) {
                // The length is narrowed to Int and stored with the path before the status change
                // so that the playback binding sees both.
                view.voiceLength = length.toInt()
                view.voicePath = file.absolutePath
                view.status = STATUS_DONE_RECORD
            } else {
                view.status = STATUS_WAIT
            }
        }

        override fun onRecordFail() {
            view.status = STATUS_WAIT
            CommUtil.showToast("录音失败")
        }

        override fun onRecordCancel() {

        }

        override fun onRecordReachedMaxTime(maxTime: Int) {

        }

    }

    private fun requestRecordPermission() {
        // With no current activity nothing happens; the lambda receives whether the permission was
        // granted.
        AppHelper.getCurrentActivity()?.requestRecordAudioPermission {
            if (it) {
                // The recorder is built once and reused for later takes; release destroys it and
                // clears the reference.
                if (recorder == null) {
                    recorder = AudioRecorder(context, RecordType.AAC, maxRecordSeconds, RecordCallback(this))
                }
                // The recorder is non-null here because it was created just above if it was
                // absent.
                recorder!!.startRecord()
            } else {
                CommUtil.showToast("录音失败，请开启录音权限")
            }
        }
    }
}
