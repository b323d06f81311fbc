/*
 * Shows a voice clip as a tappable bar whose width grows with the clip's length, plays it through
 * MediaManager and counts the remaining seconds down on a label. A caller sets the clip with bind.
 * A tap on the bar either starts playVoice or, while a clip plays, pauses or resumes it. The
 * MediaManager callbacks and the VoiceCountDown timer then drive the play icon, the wave animation
 * and stopPlayback. The remaining time lives in the companion object, so every instance of this
 * view reads and writes the same value.
 */
package com.brisavex.base.view.voice

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.AnimationDrawable
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.ui.binding2.TrendVoiceBinding
import com.brisavex.base.R
import com.brisavex.base.components.MediaManager
import com.brisavex.base.components.PlayerCallback
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.util.StringUtil
import kotlin.math.ceil

/**
 * 声音播放视图
 *
 */
class TrendVoiceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: TrendVoiceBinding =
        TrendVoiceBinding.inflate(LayoutInflater.from(context), this)
    var listener: TrendVoiceListener? = null

    /**
     * 当前模式
     */
    private var mode: Int = 0
    private var voiceUrl: String = ""

    /**
     * 声音总时长
     */
    private var durationMillis = 0
    private var durationSeconds = 0
    private var showDelete = false
    private var showRestart = false
    private var fixedWidth = false
    private var playing = false
    /**
     * Reading this value replaces anything below minWidth, including the default 0, with three
     * fifths of the screen width and stores that result.
     */
    var maxWidth = 0
        get() {
            if (field < minWidth) {
                field = AppHelper.getScreenWidth() * 3 / 5
            }
            return field
        }

    private var countDownTimer: CountDownTimer? = null

    init {
        gravity = Gravity.CENTER_VERTICAL
        val array: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.TrendVoiceView)
        maxWidth =
            array.getDimension(R.styleable.TrendVoiceView_maxWidth, 0f).toInt()
        fixedWidth =
            array.getBoolean(R.styleable.TrendVoiceView_fixedWidth, false)
        this.setShowDelete(array.getBoolean(R.styleable.TrendVoiceView_showDelete, false))
        // The restart button is shown unless the layout turns it off, while the delete button is
        // hidden by default.
        this.setShowRestart(array.getBoolean(R.styleable.TrendVoiceView_showRestart, true))
        binding.llPlayContent.setOnClickListener(::onMainClick)
        array.recycle()
    }

    /**
     * 背景动画是否在播放
     */
    private var bgAnimRunning = false
    /**
     * Has effect only in mode 2 and only if the bar's background is an AnimationDrawable; in other
     * modes bgAnimRunning stays unchanged.
     */
    private fun setBgAnimStart(animStart: Boolean) {
        if (mode != 2) {
            return
        }
        bgAnimRunning = animStart
        val drawable = binding.llPlayContent.background
        val animationDrawable = if (drawable is AnimationDrawable) {
            drawable
        } else {
            null
        }
        if (animStart) {
            animationDrawable?.start()
        } else {
            animationDrawable?.stop()
        }
    }

    /**
     * 设置声音的长度
     */
    private fun setDuration(duration: Int) {
        var lengthSeconds = duration
        // Values above 1000 are read as milliseconds and rounded up to whole seconds, e.g. 2500
        // gives 3; values of 1000 or less are kept unchanged as the seconds count.
        lengthSeconds = if (lengthSeconds > 1000) {
            ceil(lengthSeconds / 1000f).toInt()
        } else {
            lengthSeconds
        }
        durationSeconds = lengthSeconds
        // durationMillis is rebuilt from the rounded seconds, so an input of 2500 is stored as
        // 3000.
        durationMillis = 1000 * lengthSeconds
        if (!fixedWidth) {
            val layoutParams =
                binding.llPlayContent.layoutParams as LayoutParams
            val differWidth = maxWidth - minWidth
            val seconds = durationSeconds
            // Width grows linearly from minWidth to maxWidth over the first 60 seconds and stays
            // at maxWidth after that; e.g. minWidth 300, maxWidth 900 and 30 seconds give 300 +
            // 600 * 30 / 60 = 600.
            layoutParams.width = minWidth + (if (seconds <= 60) {
                differWidth * seconds / 60f
            } else {
                differWidth.toFloat()
            }).toInt()
            binding.llPlayContent.layoutParams =
                layoutParams
        } else {
            // In fixed mode the bar is forced to minWidth only while this view is narrower than
            // that, and this view is set to wrap its content; the params are changed in place, so
            // requestLayout is what applies them.
            if (width < minWidth) {
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                binding.llPlayContent.layoutParams.width = minWidth
                requestLayout()
            }
        }
    }

    /**
     * 设置删除按钮
     */
    private fun setShowDelete(showDelete: Boolean) {
        this.showDelete = showDelete
        if (showDelete) {
            binding.btnPlayDelete.visibility = VISIBLE
            binding.btnPlayDelete.setOnClickListener(::onDeleteClick)
        } else {
            binding.btnPlayDelete.visibility = GONE
        }
    }

    /**
     * 设置重新播放按钮
     */
    private fun setShowRestart(showRestart: Boolean) {
        this.showRestart = showRestart
        if (showRestart) {
            binding.btnPlayInit.visibility = VISIBLE
            binding.btnPlayInit.setOnClickListener(::onRestartClick)
        } else {
            binding.btnPlayInit.visibility = GONE
        }
    }

    private fun onMainClick(v: View?) {
        // While a clip plays with time left, a tap toggles its state: a running timer means pause,
        // and no timer means resume from remainingMillis.
        if (playing && remainingMillis > 0) {
            updatePlayState(countDownTimer != null)
        } else if (StringUtil.isNotBlank(voiceUrl)) {
            // Mode 1 also records an analytics click before playback starts.
            if (mode == 1) {
                UmengEvent.MatchPlayTowerVoice.click()
            }
            playVoice()
        }
    }

    private fun onDeleteClick(v: View?) {
        // Stops every clip in MediaManager, not only this one, before the view hides itself.
        MediaManager.stopAll()
        visibility = GONE
        if (listener != null) {
            listener!!.onDelete()
        }
    }

    private fun onRestartClick(v: View?) {
        playVoice()
    }

    /**
     * Removing any child clears the clip and stops playback, so the label then shows 0 seconds.
     */
    override fun onViewRemoved(child: View) {
        super.onViewRemoved(child)
        durationMillis = 0
        voiceUrl = ""
        stopPlayback()
    }

    /**
     * 停止声音的播放
     */
    private fun stopPlayback() {
        playing = false
        if (listener != null) {
            listener!!.onStopped()
        }
        countDownTimer?.cancel()
        countDownTimer = null
        binding.ivPlayStart.isSelected = false
        (binding.ivPlayWave.drawable as AnimationDrawable).stop()
        // The label returns to the full clip length, rounded up to whole seconds.
        binding.tvPlayLength.text = ceil(durationMillis / 1000f).toInt().toString() + "\""
        setBgAnimStart(false)
    }

    /**
     * 要播放当前的声音信息
     */
    fun bind(
        voiceUrl: String?, // 声音url
        durationMillis: Int, // 声音时长
        mode: Int = 0, // 当前模式
        playing: Boolean = false, // 是否要播放
        paused: Boolean = false, // 是否暂停
        listener: TrendVoiceListener? = null, // 监听
    ) {
        visibility = VISIBLE
        this.mode = mode
        this.playing = playing
        this.voiceUrl = voiceUrl ?: ""
        setDuration(durationMillis)
        this.listener = listener
        // Lets a rebound view show a clip that is already playing: the label shows the shared
        // remaining time, and the timer is paused or restarted only when its state disagrees with
        // paused. Otherwise stopPlayback resets the view and reports onStopped to the newly set
        // listener.
        if (playing) {
            binding.tvPlayLength.text = ceil(remainingMillis / 1000f).toInt().toString() + "\""
            if (paused && countDownTimer != null) {
                updatePlayState(true)
            } else if (!paused && countDownTimer == null) {
                updatePlayState(false)
            }
        } else {
            stopPlayback()
        }
    }

    /**
     * Any running timer is cancelled first; resuming starts a fresh timer from the shared
     * remainingMillis, so the countdown continues where the pause left it.
     */
    private fun updatePlayState(pause: Boolean) {
        countDownTimer?.cancel()
        countDownTimer = null
        if (listener != null) {
            listener!!.onPlayStateChanged(pause)
        }
        if (!pause) {
            startCountDown(remainingMillis)
        }
        binding.ivPlayStart.isSelected = !pause
        if (pause) {
            (binding.ivPlayWave.drawable as AnimationDrawable).stop()
        } else {
            (binding.ivPlayWave.drawable as AnimationDrawable).start()
        }
        MediaManager.setPaused(pause)
        setBgAnimStart(!pause)
    }

    /**
     * Stores the start value in the shared remainingMillis and replaces any earlier timer, so only
     * one timer per view ticks.
     */
    private fun startCountDown(durationMillis: Long) {
        remainingMillis = durationMillis
        countDownTimer?.cancel()
        countDownTimer = VoiceCountDown(durationMillis, this)
        countDownTimer!!.start()
    }

    private fun playVoice() {
        val manager = MediaManager
        // A loading indicator is requested only for clips of 60 seconds or longer.
        manager.play(voiceUrl, showLoading = durationMillis >= (60 * 1000), callback = object : PlayerCallback() {
            // Both an error and a state change set the shared remaining time to zero before
            // stopping, so the next tap on the bar starts playback again instead of toggling
            // pause.
            override fun onError(ex: Exception?) {
                remainingMillis = 0
                stopPlayback()
            }

            override fun onPlayStateChanged(isComplete: Boolean) {
                remainingMillis = 0
                stopPlayback()
            }

            // The countdown starts only once the player is prepared, and it runs from the full
            // rounded duration.
            override fun onPrepared() {
                playing = true
                listener?.run {
                    this.onStarted()
                }

                binding.ivPlayStart.isSelected = true
                (binding.ivPlayWave.drawable as AnimationDrawable).start()
                startCountDown(durationMillis.toLong())
                setBgAnimStart(true)
            }
        })
    }

    /**
     * Ticks every 500 ms and writes the remaining time both to the shared remainingMillis and to
     * the view's label.
     */
    protected class VoiceCountDown(durationMillis: Long, private val view: TrendVoiceView) :
        CountDownTimer(durationMillis, 500) {

        override fun onTick(millisUntilFinished: Long) {
            if (AppHelper.isActivityAlive(view.context)) {
                // Anything under 500 ms counts as finished; e.g. 2300 shows 3 seconds and 400
                // shows 0.
                remainingMillis = if (millisUntilFinished < 500) 0 else millisUntilFinished
                view.binding.tvPlayLength.text =
                    ceil(remainingMillis / 1000f).toInt().toString() + "\""
            } else {
                // Once the hosting activity is gone, the timer is cancelled without touching the
                // view.
                view.countDownTimer?.cancel()
            }
        }

        /**
         * Reaching zero resets the view through stopPlayback.
         */
        override fun onFinish() {
            view.stopPlayback()
        }
    }

    /**
     * Every callback has an empty default body, so a listener overrides only the events it needs.
     */
    abstract class TrendVoiceListener {
        open fun onStarted(){}
        open fun onStopped(){}
        open fun onPlayStateChanged(isPausing: Boolean) {}
        open fun onDelete(){}
    }
    /**
     * minWidth is computed once from 95 dp. remainingMillis is a single value for all instances of
     * this view, so one view's countdown overwrites another's.
     */
    companion object TrendVoiceCompanion {
        /**
         * 最小宽度
         */
        private val minWidth: Int = AppHelper.dp2px(95f)
        /**
         * 声音剩余时长
         */
        private var remainingMillis: Long = 0

    }
}
