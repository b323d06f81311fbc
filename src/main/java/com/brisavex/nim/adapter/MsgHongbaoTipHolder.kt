/*
 * Renders a centered tip line for a HongbaoTipAttachment, saying who received whose red packet or
 * who hit a bomb. Both account ids must be non-empty, or the views are not updated. Display names
 * come from UserInfoProxy and are shortened by splitName. One of four formats is then chosen by
 * bomb state and by whether the current user is the receiver or the owner. In the three receive
 * formats, attachColor paints the trailing packet-kind word yellow.
 */
package com.brisavex.nim.adapter

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.brisavex.library.ResourceHelper
import com.brisavex.base.model.UserManager
import com.brisavex.nim.R
import com.brisavex.nim.model.attachment.HongbaoTipAttachment
import com.brisavex.nim.proxy.UserInfoProxy
import com.netease.nimlib.sdk.msg.model.IMMessage

class MsgHongbaoTipHolder(adapter: MsgAdapter) : MsgBaseHolder(adapter) {

    /**
     * Colours are resolved once when the holder is created.
     */
    private val yellow = ResourceHelper.instance.getColor(R.color.yellow_fddb01)
    private val white = ResourceHelper.instance.getColor(R.color.white)
    private val format1 = "你领取了%s的%s"
    private val format2 = "%s领取了你的%s"
    private val format3 = "%s领取了%s的%s"
    private val format4 = "【%s】踩中炸弹，赔付全额金币"
    private val hongbaoJinbi = "金币红包"
    private val hongbaoBomb = "炸弹红包"

    override fun getLayoutId(): Int = R.layout.nim_item_msg_hongbao_tip

    override fun onBindView(view: View, msg: IMMessage, position: Int) {
        // Set before the type check, so the item is centered even when the attachment does not
        // match.
        isCentered = true
        val attachment = msg.attachment
        if (attachment !is HongbaoTipAttachment) return
        val ownerAccId = attachment.ownerAccId
        val receiverAccid = attachment.receiverAccid
        if (!ownerAccId.isNullOrEmpty() && !receiverAccid.isNullOrEmpty()) {
            val nick1 = UserInfoProxy.getDisplayName(ownerAccId)
            val nick2 = UserInfoProxy.getDisplayName(receiverAccid)

            val s1 = splitName(nick1)
            val s2 = splitName(nick2)

            val icon: ImageView = view.findViewById(R.id.ivHongbaoIcon)
            val content: TextView = view.findViewById(R.id.tvHongbaoContent)
            icon.setBackgroundResource(if (attachment.isBomb) R.drawable.nim_ic_bomb_im_tip else R.drawable.nim_ic_hongbao_im_tip)
            content.setTextColor(white)
            val spannableString = SpannableStringBuilder()
            val text: String
            // A hit bomb wins over all other cases. Otherwise receiver is tested before owner, so
            // if the user is both, format1 is used.
            if (attachment.isBomb && attachment.isBombState) {
                // Only the receiver's name is used, and the whole line turns yellow through the
                // text colour rather than a span.
                text = String.format(format4, s2)
                spannableString.append(text)
                content.setTextColor(yellow)
            } else if (receiverAccid == UserManager.instance.accid) {
                text = String.format(format1, s1, if (attachment.isBomb) hongbaoBomb else hongbaoJinbi)
                spannableString.append(text)
                // Both packet-kind words are four characters, so the span covers exactly that
                // word. For example, "你领取了某某的金币红包" has length 11, and the span 7..11 colours
                // "金币红包".
                attachColor(spannableString, spannableString.length - 4, spannableString.length)
            } else if (attachment.ownerAccId == UserManager.instance.accid) {
                text = String.format(format2, s2, if (attachment.isBomb) hongbaoBomb else hongbaoJinbi)
                spannableString.append(text)
                attachColor(spannableString, spannableString.length - 4, spannableString.length)
            } else {
                text = String.format(format3, s2, s1, if (attachment.isBomb) hongbaoBomb else hongbaoJinbi)
                spannableString.append(text)
                attachColor(spannableString, spannableString.length - 4, spannableString.length)
            }
            content.text = spannableString
        }
    }

    private val maxName = 6
    /**
     * A null or empty name becomes "某某". A name longer than 6 UTF-16 units keeps its first 6 plus
     * "…", so an 8-character name shows as 7 characters.
     */
    private fun splitName(nick: String?): String {
        if (nick == null || nick.isEmpty()) return "某某"
        return if (nick.length > maxName) {
            nick.substring(0, maxName) + "…"
        } else nick
    }

    /**
     * With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted later at either edge of the span does not take
     * the yellow colour.
     */
    private fun attachColor(spannableString: SpannableStringBuilder, start: Int, end: Int) {
        spannableString.setSpan(
            ForegroundColorSpan(yellow),
            start, end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}
