/*
 * Binds one chat message into a single TextView by building a SpannableString. Game messages
 * become "name 出了 #img#", with the placeholder replaced by a result icon and the avatar hidden.
 * Other messages become an optional role icon, then the name with a full-width colon, then the
 * content, and the avatar is shown. Spans are placed with indexOf on the built string, so each
 * span lands on the first match only.
 */
package com.brisavex.mask.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.brisavex.library.ResourceHelper
import com.brisavex.base.components.ResultIcons
import com.brisavex.base.view.image.IconSpan
import com.brisavex.party.R
import com.brisavex.party.model.entity.MsgChat
import com.brisavex.party.model.entity.PartyMessage

class ChatTextViewHolder(adapter: ChatMessageAdapter) : ChatBaseHolder(adapter) {

    override fun getLayoutId(): Int {
        return R.layout.mask_item_chat_text
    }

    override fun onBindView(contentView: View, item: PartyMessage, position: Int) {
        val tvChatText = contentView.findViewById<TextView>(R.id.tvChatText)
        // Only MsgChat payloads are drawn; any other value returns before the text is set.
        val msgChat = item.value as? MsgChat ?: return
        if (msgChat.isGameType) {
            showAvatar = false
            // Example: with name "Ann" the name span covers 0..3 and the placeholder starts at 7,
            // so the icon span runs from 7 to 12, the end of the string.
            val result = SpannableString(item.name + " 出了 #img#")
            if (!item.name.isNullOrBlank()) {
                val idx = result.indexOf(item.name)
                if (idx >= 0) {
                    result.setSpan(
                        ForegroundColorSpan(ResourceHelper.getColor(R.color.white_trans_99)),
                        idx, idx + item.name.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            // When gameResult is zero or less, the placeholder stays as plain text.
            if (msgChat.gameResult > 0) {
                val idx = result.indexOf("#img#")
                if (idx >= 0) {
                    // Finger games and other games map the same result number to different icon
                    // sets.
                    val iconRes = if (msgChat.isFingerType)
                        ResultIcons.fingerResultIcon(msgChat.gameResult)
                    else ResultIcons.resultIcon(msgChat.gameResult)
                    result.setSpan(
                        IconSpan(activity, iconRes),
                        idx, result.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            tvChatText.text = result
        } else {
            showAvatar = true
            val result = StringBuilder()
            if (item.isMaster || item.isManager || item.isGamer) {
                // The trailing space keeps the icon apart from the name.
                result.append("#img# ")
            }
            if (!item.name.isNullOrBlank()) result.append(item.name).append("：")
            if (!msgChat.content.isNullOrBlank()) result.append(msgChat.content)
            val ss = SpannableString(result)
            if (item.isMaster || item.isManager || item.isGamer) {
                val idx = ss.indexOf("#img#")
                if (idx >= 0) ss.setSpan(
                    IconSpan(activity, item.leftIconRes),
                    idx, idx + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            if (!item.name.isNullOrBlank()) {
                val nameIdx = ss.indexOf(item.name)
                if (nameIdx >= 0) {
                    // The +1 also colours the "：" appended after the name. With a role icon and
                    // the name "Ann", the span is 6..10.
                    ss.setSpan(
                        ForegroundColorSpan(ResourceHelper.getColor(R.color.white_trans_99)),
                        nameIdx, nameIdx + item.name.length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            if (msgChat.isTruthType) {
                // Both phrases are five characters long, so idx + 5 covers exactly the phrase.
                // Only the first occurrence of each is coloured.
                var idx = ss.indexOf("真心话问题")
                if (idx >= 0) ss.setSpan(
                    ForegroundColorSpan(Color.parseColor("#B3A737FF")),
                    idx, idx + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                idx = ss.indexOf("真心话回答")
                if (idx >= 0) ss.setSpan(
                    ForegroundColorSpan(Color.parseColor("#B3A737FF")),
                    idx, idx + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            tvChatText.text = ss
        }
    }

}
