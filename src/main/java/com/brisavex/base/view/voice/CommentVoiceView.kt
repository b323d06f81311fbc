/*
 * Shows a tappable voice clip as a bubble whose width grows with clip length, with a frame
 * animation and a seconds label that counts down during playback. When the view is idle, a tap
 * hands path to MediaManager, and its onPrepared callback calls start5 to start the animation and
 * a 500 ms CountDownTimer. When it is playing, a tap stops both. stopAnimation is the common end
 * point, and it restores the label to the full length. Callers set the style with setComment or
 * setMessage before setAudio, because setDuration reads isComment to size the bubble.
 */
package com.brisavex.base.view.voice

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.CountDownTimer
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import com.brisavex.base.R
import com.brisavex.base.components.MediaManager
import com.brisavex.base.components.PlayerCallback
import com.brisavex.base.library.AppHelper
import com.brisavex.base.util.DateUtil
import com.brisavex.base.util.StringUtil
import kotlinx.android.synthetic.main.view_comment_voice.view.*
import kotlin.math.ceil

class CommentVoiceView  @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attributeSet, defStyleAttr) {
    private var playing = false
    private var listener: VoiceListener? = null
    private var isComment = false
    private var isMessage=false
    /**
     * Clip length in milliseconds, always whole seconds times 1000. It is where start5 begins the
     * countdown and what stopAnimation shows again.
     */
    private var totalTime = 0
    private var durationSeconds = 0
    private var path = ""

    val duration:Int get() = durationSeconds

    interface VoiceListener {
        fun onStart()
        fun onStop()
    }

    companion object {
        private fun handleClick(view: CommentVoiceView, v: View) {
            if (view.playing) {
                view.stopAnimation()
                MediaManager.stopAll()
            } else {
                //如果url地址不为空，就播放该url地址
                if (StringUtil.isNotBlank(view.path)) {
                    MediaManager.playWithCallback(view.path, object : PlayerCallback() {
                        override fun onPlayStateChanged(isPlaying: Boolean) {
                            // Any play-state change, not only the end of the clip, clears the
                            // shared remaining time and stops this view's animation.
                            remainingTime = 0
                            view.stopAnimation()
                        }

                        override fun onPrepared() {
                            view.start5()
                        }

                        override fun onError(e: Exception?) {
                            //播放出错
                            remainingTime = 0
                            view.stopAnimation()
                        }
                    })
                }
            }
        }

        //剩余播放时长
        var remainingTime: Long = 0
    }

    init {
        inflate(context, R.layout.view_comment_voice, this)
        setOnClickListener { v -> handleClick(this@CommentVoiceView, v) }
    }

    /**
     * Does nothing unless the image is a frame animation, so no timer exists otherwise; time is in
     * milliseconds.
     */
    private fun startAnimation(time: Long) {
        //如果是帧动画，则播放动画
        if (ivAnimation.drawable is AnimationDrawable) {
            (ivAnimation.drawable as AnimationDrawable).start()

            remainingTime = time
            countDownTimer = object : CountDownTimer(time, 500) {
                override fun onTick(millisUntilFinished: Long) {
                    //剩下的时间
                    remainingTime = if(millisUntilFinished < 500) 0 else millisUntilFinished
                    // Rounds up to whole seconds, so 2300 ms shows 3" and 2000 ms shows 2". A
                    // remainder under 500 ms was forced to 0 above, so it shows 0".
                    tvDuration.text = "${ceil(remainingTime / 1000F).toInt()}\""
                }

                override fun onFinish() {
                    stopAnimation()
                }
            }.also {
                it.start()
            }
        }
    }

    /**
     * Non-null only while a countdown runs; resumeAnimation relies on this to avoid starting a
     * second timer.
     */
    private var countDownTimer: CountDownTimer? = null

    fun setComment(isComment: Boolean) {
        this.isComment = isComment
        if (isComment) {
            voiceBg1.visibility = View.GONE
            voiceBg2.setBackgroundResource(R.drawable.round_black_20)
            ivAnimation.setImageResource(R.drawable.anim_voice_line_white)
            tvDuration.setTextColor(AppHelper.getColor(R.color.white))
            tvDuration.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
        }
    }



    /**设置时长*/
    fun setDuration(time: Int) {
        //大于1000则为毫秒，反之为秒
        var duration = if(time > 1000) ceil(time / 1000F).toInt() else time
        durationSeconds = duration
        totalTime = duration*1000
        // With a 1080 px screen, a comment bubble ranges from 216 to 648 px and any other bubble
        // from 432 to 864 px.
        val mMaxWidth = if (isComment) AppHelper.getScreenWidth() * 3 / 5 else AppHelper.getScreenWidth() * 4 / 5
        val mMinWidth = if (isComment) mMaxWidth / 3 else mMaxWidth / 2
        val layoutParams = trendVoiceView.layoutParams as LayoutParams
        val timeSplit = DateUtil.splitDuration(totalTime.toLong())
        var minute = timeSplit[2].toInt()
        var second = timeSplit[3].toInt()
        val totalTime = minute * 60 + second
        // Width grows linearly from the minimum and reaches the maximum at 180 seconds. For
        // example, 15 seconds on a non-comment bubble with a 1080 px screen gives 15/180*432+432 =
        // 468 px; longer clips are capped on the next line.
        var timeViewWidth = (totalTime.toFloat() / 180 * (mMaxWidth - mMinWidth) + mMinWidth).toInt()
        layoutParams.width = if(timeViewWidth < mMaxWidth) timeViewWidth else mMaxWidth
        trendVoiceView.layoutParams = layoutParams

        if (playing) {
            tvDuration.text = "${ceil(remainingTime / 1000F).toInt()}\""
            resumeAnimation()
        } else {
            stopAnimation()
        }
        if(ivAnimation.drawable !is AnimationDrawable) {
            tvDuration.text = "$durationSeconds\""
        }
    }

    fun setMessage(isMessage: Boolean) {
        this.isMessage = isMessage
        if (isMessage) {
            voiceBg1.visibility = View.GONE
            voiceBg2.setBackgroundResource(R.drawable.round_yellow_20dp)
            ivAnimation.setImageResource(R.mipmap.ic_voice_messge)
            tvDuration.setTextColor(AppHelper.getColor(R.color.white))
            tvDuration.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
        }
    }

    /**设置音频信息*/
    fun setAudio(playing: Boolean, audioUrl: String, seconds: Int, listener: VoiceListener?) {
        this.playing = playing
        this.path = audioUrl
        this.listener = listener
        // Runs after the fields are set because setDuration branches on playing. The stopAnimation
        // it may call also sends onStop to the new listener.
        setDuration(seconds)
    }

    /** 开始播放 */
    fun start5() {
        // The countdown always starts from the full totalTime, not from the shared remainingTime.
        if (ivAnimation.drawable is AnimationDrawable) {
            (ivAnimation.drawable as AnimationDrawable).start()
            playing = true
            listener?.onStart()
            startAnimation(totalTime.toLong())
        }
    }

    /**重置时长*/
    fun reset() {
        totalTime = 0
        stopAnimation()
    }

    /**
     * Only creates a timer when none exists, counting down from the shared remainingTime. It does
     * not set playing or call the listener.
     */
    fun resumeAnimation() {
        //如果是帧动画，则播放动画
        if (ivAnimation.drawable is AnimationDrawable) {
            (ivAnimation.drawable as AnimationDrawable).start()
            if (countDownTimer == null) {
                startAnimation(remainingTime)
            }
        }
    }

    /** 停止播放 */
    fun stopAnimation() {
        // Every state change sits inside this check, so with a non-animated image playing stays as
        // it was and onStop is not sent.
        if (ivAnimation.drawable is AnimationDrawable) {
            (ivAnimation.drawable as AnimationDrawable).stop()
            playing = false
            listener?.onStop()
            if (countDownTimer != null) {
                countDownTimer?.cancel()
                countDownTimer = null
            }
            tvDuration.text = "${ceil(totalTime / 1000F).toInt()}\""
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Safe-call because the synthetic view lookup may be null once detached; the timer is
        // cancelled and cleared.
        if (ivAnimation?.drawable is AnimationDrawable) {
            (ivAnimation.drawable as AnimationDrawable).stop()
            countDownTimer?.cancel()
            countDownTimer = null
        }
    }
}
