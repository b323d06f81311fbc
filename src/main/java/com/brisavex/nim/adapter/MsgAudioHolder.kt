package com.brisavex.nim.adapter

import android.graphics.drawable.AnimationDrawable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.brisavex.base.components.MediaManager
import com.brisavex.base.components.PlayerCallback
import com.brisavex.base.library.AppHelper
import com.brisavex.base.util.ViewStyleUtils
import com.brisavex.base.util.file.FileUtil
import com.brisavex.nim.R
import com.brisavex.nim.manager.MessageManager
import com.brisavex.nim.manager.NimManager
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import java.io.File

/**
 * Chat row for a voice message; one shared MediaManager plays audio, and this holder tracks
 * playback by comparing MediaManager.getCallbackTag() with its bound message.
 */
class MsgAudioHolder(adapter: ChatMessageAdapter) : MsgBaseHolder(adapter) {
    private var containerView: View? = null
    private var animationView: ImageView? = null
    private var durationLabel: TextView? = null
    private var unreadIndicator: View? = null

    /**
     * The listener is shared by whichever message is playing, so every callback first checks
     * callbackTag against the currently bound message before touching views.
     */
    private val audioListener: PlayerCallback = object : PlayerCallback() {
        override fun onPrepared() {
            val target = MediaManager.getCallbackTag() as? IMMessage
            if (target == message) {
                startPlayAnim()
                unreadIndicator?.visibility = (View.GONE)
            }

            // The played message is marked read even when this holder now shows a different row,
            // because the tag, not the view, identifies it.
            if (target != null && target.getStatus() != MsgStatusEnum.read) {
                target.setStatus(MsgStatusEnum.read)
                msgAdapter.notifyMessageChanged(target)
            }
        }

        override fun onProgress(position: Int, total: Int) {
            if (MediaManager.getCallbackTag() == message) {
                updateTime(position.toLong())
            }
        }

        override fun onPlayStateChanged(isPlaying: Boolean) {
            // A null or non-message tag means nothing is attributable to a message, so the
            // callback is ignored.
            val target = MediaManager.getCallbackTag() as? IMMessage ?: return

            if (target == message) {
                endPlayAnim()
            }

            // Chaining only starts from an incoming message that has stopped playing, and only
            // while the session allows auto-play.
            if (!isPlaying
                && !NimManager.sessionCache.autoPlayNextDisabled
                && target.direct == MsgDirectionEnum.In
            ) {
                val pos = msgAdapter.data.indexOf(target)
                val size = msgAdapter.data.size

                // Auto-play the next incoming, downloaded and unread voice message
                if (pos + 1 in 1 until size) {
                    for (i in pos + 1 until size) {
                        val nextMsg = msgAdapter.data[i] as IMMessage
                        // Only the first later incoming audio decides; if it is not downloaded or
                        // already read, the search stops rather than skipping ahead.
                        if (nextMsg.direct == MsgDirectionEnum.In && nextMsg.attachment is AudioAttachment) {
                            if (nextMsg.attachStatus == AttachStatusEnum.transferred
                                && nextMsg.status != MsgStatusEnum.read
                            ) {
                                val audio = nextMsg.attachment as AudioAttachment
                                var path = audio.path
                                // A missing or deleted local file falls back to the remote url, so
                                // playback streams instead of failing.
                                if (path.isNullOrBlank() || !File(path).exists()) {
                                    path = audio.url
                                }
                                MediaManager.play(path, callback = this, event = nextMsg)
                            }
                            break
                        }
                    }
                }
            }
        }
    }

    private fun endPlayAnim() {
        updateTime(0)
        val drawable = animationView!!.background
        if (drawable is AnimationDrawable) {
            drawable.stop()
        }

        // Restores the static icon for the side and text color; white text on the right side uses
        // the white variant.
        if (isLeft) {
            animationView!!.setBackgroundResource(R.drawable.nim_audio_animation_list_left)
        } else {
            val textColor = textColor
            animationView!!.setBackgroundResource(if ("#ffffff" == textColor) R.drawable.nim_audio_animation_list_right_white else R.drawable.nim_audio_animation_list_right)
        }
    }

    private fun initPlayingStatus() {
        val message = message
        val audio = message!!.attachment as AudioAttachment
        val status = message.status
        val attachmentStatus = message.attachStatus

        val path = audio.path
        // The failure alert is only updated when there is no local file; a playable local copy
        // leaves it untouched.
        if (path.isNullOrEmpty()) {
            msgAlertView!!.visibility =
                if (attachmentStatus == AttachStatusEnum.fail || status == MsgStatusEnum.fail) View.VISIBLE else View.GONE
        }

        msgProgressBar!!.visibility =
            if (status == MsgStatusEnum.sending || attachmentStatus == AttachStatusEnum.transferring) View.VISIBLE else View.GONE

        // The unread dot shows only for downloaded incoming messages that are not yet read, and
        // never when the session disables it.
        if (!NimManager.sessionCache.unreadIndicatorDisabled
            && isLeft
            && attachmentStatus == AttachStatusEnum.transferred
            && status != MsgStatusEnum.read
        ) {
            unreadIndicator!!.visibility = (View.VISIBLE)
        } else {
            unreadIndicator!!.visibility = (View.GONE)
        }

        setAudioBubbleWidth(audio.duration)

        val manager = MediaManager
        // A recycled row bound to the message already playing re-attaches the listener so progress
        // and animation resume.
        if (manager.getCallbackTag() == message) {
            manager.callback = audioListener
            startPlayAnim()

            if (unreadIndicator?.visibility == View.VISIBLE) {
                unreadIndicator?.visibility = (View.GONE)
            }
        } else {
            endPlayAnim()
        }
    }

    private fun playAudio(audio: AudioAttachment?) {
        if (audio == null) return
        var path = audio.path
        if (path.isNullOrBlank() || !File(path).exists()) {
            path = audio.url
        }
        MediaManager.play(path, showLoading = true, callback = audioListener, event = message)
    }

    private fun requestDownload() {
        val audio = message?.attachment as? AudioAttachment
        val remoteUrl = audio?.url
        // The callback receives an empty path on failure; on success the message is persisted as
        // transferred before the item is refreshed and played.
        FileUtil.downloadFile(remoteUrl, "audio") { filePath ->
            if (filePath.isNullOrEmpty()) {
                activity?.showToast("\u52a0\u8f7d\u97f3\u9891\u51fa\u9519\u4e86")
            } else {
                audio!!.path = filePath
                message!!.attachment = audio
                message!!.attachStatus = (AttachStatusEnum.transferred)
                MessageManager.updateMessage(message!!)
                refreshItem()
                playAudio(audio)
            }
        }
    }

    private fun setAudioBubbleWidth(audioDurationMs: Long) {
        // Rounds milliseconds to whole seconds, e.g. 2600 ms gives 3 s; values above
        // maxAudioSeconds are capped.
        val durationSec = Math.rint((audioDurationMs / 1000.0f).toDouble()).toFloat().toInt()
        val maxAudioSec = NimManager.sessionCache.maxAudioSeconds
        val actualSec = if (durationSec > maxAudioSec) maxAudioSec else durationSec

        val maxBubbleWidth = AppHelper.getScreenWidth() * 0.5f
        val minBubbleWidth = AppHelper.dp2px(50.0f).toFloat()
        // Width grows fast for the first third of the maximum and slowly after it. Both pieces
        // meet at the same point: with max 60 s, 20 s gives min + (max-min)/2 from either formula.
        val bubbleWidth = when {
            actualSec <= 0 -> minBubbleWidth
            // A maxAudioSeconds below 3 makes the divisor in the next branch zero.
            actualSec in 1..(maxAudioSec / 3) -> minBubbleWidth + actualSec * (maxBubbleWidth - minBubbleWidth) * 3 / (maxAudioSec * 2)
            actualSec in (maxAudioSec / 3)..maxAudioSec -> maxBubbleWidth - (maxAudioSec - actualSec) * (maxBubbleWidth - minBubbleWidth) / (maxAudioSec * 4 / 3)
            else -> maxBubbleWidth
        }

        val layoutParams = containerView!!.layoutParams
        layoutParams.width = bubbleWidth.toInt()
        containerView!!.layoutParams = layoutParams
    }

    private fun startPlayAnim() {
        updateTime(0)

        if (isLeft) {
            animationView!!.setBackgroundResource(R.drawable.nim_animation_audio_list_left)
        } else {
            val textColor = textColor
            animationView!!.setBackgroundResource(if ("#ffffff" == textColor) R.drawable.nim_animation_audio_list_right_white else R.drawable.nim_animation_audio_list_right)
        }

        (animationView!!.background as AnimationDrawable).start()
    }

    private fun updateTime(position: Long) {
        val audio = message!!.attachment as AudioAttachment
        // Shows remaining whole seconds, e.g. duration 5000 ms at position 1200 ms gives 4; a
        // position past the end shows an empty label.
        val time = Math.rint(((audio.duration - position) / 1000.0f).toDouble()).toFloat().toInt()
        if (time >= 0) {
            durationLabel!!.text = "$time\""
        } else {
            durationLabel!!.text = ""
        }
    }

    override fun onBindChildView(childView: View, msg: IMMessage, position: Int) {
        containerView = childView.findViewById(R.id.flMsgAudioContainer)
        animationView = childView.findViewById(R.id.ivMsgAudioAnimation)
        durationLabel = childView.findViewById(R.id.tvMsgAudioDuration)
        unreadIndicator = childView.findViewById(R.id.ivMsgAudioIndicator)

        setBackground(childView)

        // Incoming rows put the icon at the start and the time at the end; outgoing rows mirror
        // this and never show the unread dot.
        if (isLeft) {
            val animParams = animationView!!.layoutParams as FrameLayout.LayoutParams
            animParams.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            val durationParams = durationLabel!!.layoutParams as FrameLayout.LayoutParams
            durationParams.gravity = Gravity.END or Gravity.CENTER_VERTICAL
        } else {
            val animParams = animationView!!.layoutParams as FrameLayout.LayoutParams
            animParams.gravity = Gravity.END or Gravity.CENTER_VERTICAL
            val durationParams = durationLabel!!.layoutParams as FrameLayout.LayoutParams
            durationParams.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            unreadIndicator!!.visibility = (View.GONE)
        }

        initPlayingStatus()
        durationLabel!!.setTextColor(ViewStyleUtils.parseColorSafe(textColor))
    }

    override fun onItemClicked() {
        val message = message!!
        // An incoming message that is not yet downloaded is fetched and played after download
        // instead of being played now.
        if (message.direct == MsgDirectionEnum.In && message.attachStatus != AttachStatusEnum.transferred) {
            activity.showToast("\u97f3\u9891\u52a0\u8f7d\u4e2d")
            requestDownload()
            return
        }

        val manager = MediaManager
        // Tapping the message that is playing stops all playback; tapping any other message starts
        // it.
        if (manager.getCallbackTag() == message) {
            manager.stopAll()
        } else {
            playAudio(this.message?.attachment as? AudioAttachment)
        }
    }

    override fun getLayoutId(): Int = R.layout.nim_item_msg_audio
}
