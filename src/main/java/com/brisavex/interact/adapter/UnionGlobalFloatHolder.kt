/*
 * Binds a floating broadcast row whose message value is a DroppingParams. Only two animation types
 * build text. ANIM_TYPE_95 shows a room gift sentence and the star image, and its image click
 * hands the extras' danceId to adapter.handleUserClick. ANIM_TYPE_85 shows a prize sentence with
 * the frame and image selected, and its image click opens the dialog through AppRouter. In either
 * case the sender nickname is then coloured and, when the sender uid is positive, linked to
 * dispatchUserClick. Other types end with null text and no image click listener.
 */
package com.brisavex.interact.adapter

import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import com.brisavex.base.module.AppRouter
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.util.ViewStyleUtils
import com.brisavex.base.util.setClickableSpan
import com.brisavex.base.util.setForegroundColor
import com.brisavex.base.util.toLong
import com.brisavex.party.model.entity.PartyMessage
import app.gift.DroppingParams
import party.binding.OperateFrameBinding

class UnionGlobalFloatHolder(adapter: UnionChatAdapter) : UnionChatBaseHolder(adapter) {

    override fun onBindView(itemView: View, item: PartyMessage, position: Int) {
        val binding = OperateFrameBinding.bind(itemView)
        val operate = item.value as? DroppingParams ?: return
        // Clears any listener left from a previous item on this recycled view, because only the
        // two known types set a new one.
        binding.operateImage.setOnClickListener(null)
        binding.contentText.movementMethod = LinkMovementMethod.getInstance()
        val isStar = operate.animType == DroppingParams.ANIM_TYPE_95
        val isBridaRex = operate.animType == DroppingParams.ANIM_TYPE_85
        // The selected state is set on every bind, so a recycled row loses it when the type is no
        // longer ANIM_TYPE_85.
        binding.root.setSuperSelected(isBridaRex)
        binding.operateImage.setSuperSelected(isBridaRex)
        binding.starImage.visibility = if (isStar) View.VISIBLE else View.GONE
        val highColor = ViewStyleUtils.parseColorSafe("#FFF754")
        var content: SpannableString? = null
        val sender = operate.senderInfo.fromNickName
        if (isStar) {
            // The count and the gift content are joined with the count first, so a count of 3 and
            // gift content G give "3个G".
            val giftName = "${operate.giftInfo.count}个${operate.giftInfo.giftContent}"
            // When extras or the partyRoomNo key is missing, an empty room id is written into the
            // sentence.
            val roomId = operate.extras?.get("partyRoomNo") ?:""
            val message = String.format("%s 在ID%s房间送出了 %s", sender, roomId, giftName)
            content = SpannableString(message)
            // The gift name ends the sentence, so lastIndexOf finds it there rather than at any
            // earlier match inside the sender's name.
            content.setForegroundColor(highColor, message.lastIndexOf(giftName), giftName.length)
            binding.operateImage.setOnClickListener {
                // The danceId is read from extras when the image is clicked, not when the row is
                // bound.
                adapter.handleUserClick(operate.extras?.get("danceId").toLong())
            }
        } else if (isBridaRex) {
            val priceText = "${operate.giftInfo.giftPrice}${operate.giftInfo.priceUnit}"
            val message =
                String.format("恭喜 %s 在魔力球中获得价值 %s 的 %s", sender, priceText, operate.giftInfo.giftContent)
            content = SpannableString(message)
            content.setForegroundColor(highColor, message.lastIndexOf(priceText), priceText.length)
            binding.operateImage.setOnClickListener {
                AppRouter.showBridaRexDialog(activity)
            }
        }
        // The sender is highlighted only when one of the two branches built text and the nickname
        // is non-blank.
        if (content != null && !sender.isNullOrBlank()) {
            val senderIndex = content.indexOf(sender)
            content.setForegroundColor(highColor, senderIndex, sender.length)
            if (operate.senderInfo.fromUid > 0) {
                content.setClickableSpan(
                    senderIndex,
                    sender.length,
                    highColor,
                    onClick = object : ResultCallback<Void?> {
                        override fun onResult(result: Void?) {
                            adapter.dispatchUserClick(operate.senderInfo.fromUid)
                        }
                    }
                )
            }
        }
        // For unrecognised types content is still null, which clears text left from a previous
        // item.
        binding.contentText.text = content
    }
}
