/*
 * Plays a dice GIF once per message. The played state lives under "isPlayed" in the message's
 * local extension. On the first bind the animation plays in full. 200 ms later the flag is saved
 * through MessageManager.updateMessage, so later binds show only the last frame.
 */
package com.brisavex.nim.adapter

import android.view.View
import app.binding2.GifImageBinding
import com.brisavex.base.components.DrawableResolver
import com.brisavex.base.util.CommUtil
import com.brisavex.nim.R
import com.brisavex.nim.manager.MessageManager
import com.brisavex.nim.message.attachment.DiceAttachment
import com.netease.nimlib.sdk.msg.model.IMMessage

class MsgDiceHolder(adapter: ChatMessageAdapter) : MsgBaseHolder(adapter) {

    override fun onBindChildView(childView: View, msg: IMMessage, position: Int) {
        val binding = GifImageBinding.bind(childView)
        val attachment: DiceAttachment = msg.attachment as DiceAttachment
        val diceNum = attachment.diceNum
        val localExt = msg.localExtension
        // A missing extension or a missing key both count as not yet played.
        val isPlayed = if (localExt != null && localExt.containsKey("isPlayed")) {
            (localExt["isPlayed"] as Boolean)
        } else {
            false
        }
        binding.gifImage.setShowLastFrame(isPlayed)
        // Any exception while resolving or loading the GIF is caught and ignored, so the view is
        // left as it was.
        try {
            binding.gifImage.setGifResource(DrawableResolver.getDiceId(diceNum))
        } catch (e: Exception) {
        }

        if (!isPlayed) {
            CommUtil.runOnMainThreadDelayed(200) {
                // The existing extension map is reused so its other keys stay; a new map is made
                // only when the message had none.
                val extension = localExt ?: mutableMapOf()
                extension["isPlayed"] = true
                msg.localExtension = extension
                MessageManager.updateMessage(msg)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.nim_item_msg_dice
}
