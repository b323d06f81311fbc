/*
 * Shows a star-gift banner on top of BasePlayerView. play fills it from the sender and gift info
 * in DroppingParams, slides it down into place and starts a five-step countdown. The banner closes
 * through dismiss, which the countdown or an upward swipe calls. Tapping the thank-you text sends
 * a message and calls stop directly.
 */
package com.brisavex.nim.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import app.binding2.AnimFreeStarBinding
import app.gesture.SwipeTouchListener
import app.callback2.Callback as PlayCallback
import app.gift.DroppingParams
import com.brisavex.base.anim.player.BasePlayerView
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.module.AppRouter
import com.brisavex.base.util.CommUtil
import com.brisavex.nim.manager.MessageManager
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

class AnimFreeStarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BasePlayerView(context, attrs, defStyleAttr) {
    /**
     * Inflated and attached to this view in init, so it exists before play runs.
     */
    private val binding: AnimFreeStarBinding
    /**
     * Kept so dismiss can cancel the countdown; null when none is running.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * When upDown is true the banner slides up by its full height, otherwise it fades; both take
     * 200 ms and then call stop. Cancelling the timer first keeps a swipe during the countdown
     * from being followed by a second dismiss at tick 5. The stopped check keeps a finished player
     * from animating again.
     */
    private fun dismiss(upDown: Boolean) {
        countDownTimer?.cancel()
        countDownTimer = null
        if (stopped) return

        if (upDown) {
            binding.root.animate().translationY(-height.toFloat()).setDuration(200).withEndAction { stop() }.start()
        } else {
            binding.root.animate().alpha(0f).setDuration(200).withEndAction { stop() }.start()
        }
    }

    init {
        binding = AnimFreeStarBinding.inflate(LayoutInflater.from(context), this, true)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun play(params: DroppingParams, callback: PlayCallback) {
        super.play(params, callback)

        binding.avatar.setOnClickListener { AppRouter.openFamilyNameEditPage(context, params.senderInfo.fromUid) }
        binding.thankfulText.setOnClickListener {
            val toUid = AccountFormatter.getAccount(params.senderInfo.fromUid)
            MessageManager.sendTextMessage(toUid, SessionTypeEnum.P2P, "谢谢你送我的小星星哦")
            stop()
        }

        AppHelper.loadAvatar(params.senderInfo.fromPhoto, binding.avatar)
        binding.nameText.text = params.senderInfo.fromNickName
        binding.starNumText.text = String.format("送了你%d颗星星", params.giftInfo.giftNum)

        // Selected only when fromSex equals 1; any other value leaves the icon unselected.
        binding.sexIcon.isSelected = params.senderInfo.fromSex == 1
        // Starts 120 dp above its resting place and slides to 0 over 300 ms.
        binding.root.translationY = -AppHelper.dp2px(120f).toFloat()
        binding.root.animate().translationY(0f).setDuration(300).start()

        // Ticks every 1000 ms for 5 steps and the label shows 5 - tick, so tick 5 shows 0 and
        // fades the banner out.
        countDownTimer = CommUtil.startCountdown(1000, 5) { tick ->
            binding.timeText.text = String.format("%dS后自动忽略", 5 - tick)
            if (tick == 5) {
                dismiss(false)
            }
        }

        // Only upward swipes are handled, and they end the banner with the slide-up exit.
        binding.root.setOnTouchListener(TouchDismissListener(context))
    }

    private inner class TouchDismissListener(context: Context) : SwipeTouchListener(context) {
        override fun onSwipeUp() {
            dismiss(true)
        }
    }
}
