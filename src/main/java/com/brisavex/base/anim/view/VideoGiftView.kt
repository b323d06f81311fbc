/*
 * Plays a downloaded gift video in an alpha-capable player and, when the sender info is valid,
 * overlays a banner with two avatars, a partly bold sender, receiver and gift line, the gift count
 * and the gift icon. bind2 stores params through the base class, shows the banner at once when
 * sender info is valid, then downloads the video; the download callback either plays it or stops
 * the view. The player callback animates the banner in on start and out on end, and the exit
 * animation's end action calls stop(), which releases the player and defers to the base class.
 * params and stopped come from BasePlayerView and are read at every stage.
 */
package com.brisavex.base.anim.view

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.widget.RelativeLayout
import com.brisavex.base.R
import com.brisavex.base.anim.player.BasePlayerView
import com.brisavex.base.library.AppHelper
import com.brisavex.base.util.file.FileUtil
import com.ss.ugc.android.alpha_player.controller.PlayerController
import com.ss.ugc.android.alpha_player.model.AlphaVideoViewType
import com.ss.ugc.android.alpha_player.model.ScaleType
import app.gift.Callback2
import app.gift.DroppingParams
import app.player.PlayerCallback
import app.ui.binding2.PersonInfoAnimBinding
import videoconfig.VideoConfig
import videoconfig.VideoSource
import videoplayer.VideoPlayer
import mediaplayer.PlayerConfig

/**
 * This view shows up when gift is a video
 */
class VideoGiftView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BasePlayerView(context, attrs, defStyleAttr) {
    /**
     * Added first in init, so the banner inflated afterwards draws on top of the video surface.
     */
    private val playerContainer: RelativeLayout = RelativeLayout(context)
    /**
     * Inflated with attachToParent true and kept GONE until animateGift(false) makes it visible.
     */
    private val binding: PersonInfoAnimBinding

    // declared before init so that initPlayer() is not overwritten by the initializer
    private var player: VideoPlayer? = null
    private var listener: PlayerCallback? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        setBackgroundColor(AppHelper.getColor(R.color.transparent_80))
        addView(playerContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        binding = PersonInfoAnimBinding.inflate(LayoutInflater.from(context), this, true)
        binding.root.visibility = GONE
        // Runs last in init because attachTo needs playerContainer to already be a child of this
        // view.
        initPlayer()
    }

    /**
     * Receives the local path from FileUtil.download; a null or blank path, or a view whose
     * stopped flag is already set, ends the view instead of playing.
     */
    private fun onVideoPathReady(videoPath: String?) {
        if (videoPath.isNullOrBlank() || stopped) {
            stop()
        } else {
            playVideo(videoPath, ScaleType.ScaleAspectFitCenter)
        }
    }

    private fun initPlayer() {
        // With no base activity reachable from the context, player stays null, every later
        // player?. call does nothing, and the player callbacks never fire.
        val activity = AppHelper.findBaseActivity(context) ?: return
        val videoSource = VideoSource(context, activity)
        videoSource.setViewType(AlphaVideoViewType.GL_TEXTURE_VIEW)
        player = PlayerController.get(videoSource, PlayerConfig())
        player?.setPlayerCallback(object : PlayerCallback {
            override fun onStart() {
                listener?.onStart()
                // params!! relies on bind2 having run, which holds because playback is only
                // started from loadVideo inside bind2; the entrance animation runs again here from
                // scale 0.
                if (params!!.senderInfo.isValid()) {
                    animateGift(false)
                }
            }

            override fun onEnd() {
                listener?.onEnd()
                // Without valid sender info there is no banner to hide, so stop() runs at once;
                // otherwise it waits for the exit animation's end action.
                if (params!!.senderInfo.isValid()) {
                    animateGift(true)
                } else stop()
            }

            override fun onVideoSizeChanged(width: Int, height: Int, scaleType: ScaleType) = Unit
        })

        player?.attachTo(playerContainer)
    }

    private fun releasePlayer() {
        player?.detachFrom(playerContainer)
        player?.release()
    }

    private fun playVideo(videoFile: String, scaleType: ScaleType) {
        if (TextUtils.isEmpty(videoFile)) {
            return
        }
        // Source and scale both receive the same path and the enum ordinal, so the result depends
        // on ScaleType's declaration order.
        val config = VideoConfig()
            .setSource(videoFile, scaleType.ordinal)
            .setScale(videoFile, scaleType.ordinal)
        setPlayerData(config)
    }

    /**
     * when the true the view disappears otherwise it shows up
     */
    private fun animateGift(disappears: Boolean) {
        val senderInfo = params!!.senderInfo
        val giftInfo = params!!.giftInfo
        if (disappears) {
            // prepare animations to disappear
            val duration = 200L
            val delay = 200L

            // Exit: both avatars and both shadows shrink to zero over 200 ms, and the right-hand
            // pair starts 200 ms later, so the whole exit takes 400 ms.
            binding.ivAnimAvatarLeft.animate().alpha(0.5f).scaleX(0.0f).scaleY(0.0f).setDuration(duration)
                .setInterpolator(AccelerateInterpolator()).apply {
                    start()
                }
            binding.ivAnimAvatarRight.animate().alpha(0.5f).scaleX(0.0f).scaleY(0.0f).setDuration(duration)
                .setStartDelay(delay)
                .setInterpolator(AccelerateInterpolator()).apply {
                    start()
                }
            binding.leftShadow.animate().alpha(0.0f).scaleX(0.0f).scaleY(0.0f).setDuration(duration)
                .setInterpolator(AccelerateInterpolator()).apply {
                    start()
                }
            // This animation finishes last (200 ms delay plus 200 ms duration), so stop() in its
            // end action runs only after every exit animation has completed.
            binding.rightShadow.animate().alpha(0.0f).scaleX(0.0f).scaleY(0.0f).setDuration(duration)
                .setStartDelay(delay)
                .setInterpolator(AccelerateInterpolator()).withEndAction {
                    stop()
                }.apply {
                    start()
                }
        } else {
            binding.root.visibility = VISIBLE

            binding.contentArea.setBackgroundResource(if (giftInfo.isHighlighted) R.drawable.round_purple_gift_txt else R.drawable.round_trans80)

            // user info
            val avatarSize = AppHelper.dp2px(60.0f)
            AppHelper.loadImage(senderInfo.leftAvatarUrl, binding.ivAnimAvatarLeft, size = avatarSize)
            AppHelper.loadImage(senderInfo.rightAvatarUrl, binding.ivAnimAvatarRight, size = avatarSize)

            // Plain concatenation turns a null name into the text "null", which is why the
            // searches below use their own null-safe copies.
            val text =
                SpannableString(senderInfo.senderName + " 送 " + senderInfo.receiverName + " 【" + giftInfo.giftName + "】")
            var s = senderInfo.senderName ?: ""
            // Blank names are skipped because indexOf with an empty string would return 0 and bold
            // the wrong text.
            val position1 = if (!s.isBlank()) text.indexOf(s) else -1
            if (position1 >= 0) {
                text.setSpan(StyleSpan(Typeface.BOLD), position1, position1 + s.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            s = senderInfo.receiverName ?: ""
            val position2 = if (!s.isBlank()) text.indexOf(s) else -1
            if (position2 >= 0) {
                // Example: sender "A", receiver "B" and gift "Rose" give "A 送 B 【Rose】"; the
                // sender span covers 0..1 and the receiver match at 4 bolds from 4 to the end,
                // including the brackets and the gift name.
                text.setSpan(StyleSpan(Typeface.BOLD), position2, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                // Example with a null receiver: "A 送 null 【Rose】" finds "Rose" at 10, and the span
                // 10..15 also covers the closing bracket.
                val position3 = text.indexOf(giftInfo.giftName)
                if (position3 >= 0) {
                    text.setSpan(
                        StyleSpan(Typeface.BOLD),
                        position3,
                        position3 + giftInfo.giftName.length + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            binding.text.text = text

            binding.numberText.text = giftInfo.giftCount.toString()

            // gift icon
            AppHelper.loadImage(giftInfo.giftImageUrl, binding.ivAnimGift, placeholder = R.drawable.ic_star_2)

            // prepare animations to appear
            binding.ivAnimAvatarLeft.alpha = 0.5f
            binding.ivAnimAvatarRight.alpha = 0.5f

            binding.ivAnimAvatarLeft.scaleX = 0.0f
            binding.ivAnimAvatarLeft.scaleY = 0.0f
            binding.ivAnimAvatarRight.scaleX = 0.0f
            binding.ivAnimAvatarRight.scaleY = 0.0f

            binding.leftShadow.alpha = 0.0f
            binding.rightShadow.alpha = 0.0f

            binding.leftShadow.scaleX = 0.0f
            binding.leftShadow.scaleY = 0.0f
            binding.rightShadow.scaleX = 0.0f
            binding.rightShadow.scaleY = 0.0f

            // Animation started
            val duration = 400L
            val delay = 400L

            binding.ivAnimAvatarLeft.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(duration)
                .setInterpolator(AccelerateDecelerateInterpolator()).apply {
                    start()
                }
            binding.ivAnimAvatarRight.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(duration)
                .setStartDelay(delay)
                .setInterpolator(AccelerateDecelerateInterpolator()).apply {
                    start()
                }
            binding.leftShadow.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(duration)
                .setInterpolator(AccelerateDecelerateInterpolator()).apply {
                    start()
                }
            binding.rightShadow.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(duration)
                .setStartDelay(delay)
                .setInterpolator(AccelerateDecelerateInterpolator()).apply {
                    start()
                }
        }
    }

    /**
     * The banner is shown before the download starts so it is visible while the video loads;
     * onStart later replays the entrance.
     */
    override fun bind2(params: DroppingParams, listener: Callback2?) {
        super.bind2(params, listener)
        if (params.senderInfo.isValid()) {
            animateGift(false)
        }
        loadVideo()
    }

    override fun stop() {
        // Checking stopped skips a second release when stop() is reached again, for example from
        // both onEnd and the download callback.
        if (!stopped) {
            releasePlayer()
        }
        super.stop()
    }

    private fun loadVideo() {
        // params!! requires super.bind2 to have stored params first; the downloaded path, or null,
        // is passed on to onVideoPathReady.
        FileUtil.download(
            params!!.giftInfo.videoUrl, "video"
        ) {
            onVideoPathReady(it)
        }
    }

    private fun setPlayerData(config: VideoConfig) {
        // Does nothing when initPlayer could not create a player.
        player?.play(config)
    }
}
