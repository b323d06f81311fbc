/*
 * Renders the centered one-line tip that reports a red packet claim. It reads the owner and
 * receiver accids from the tip attachment and shortens their display names. It picks the icon from
 * the bomb flag and the sentence from the bomb-hit state and from whether the current user is the
 * receiver or the owner. In the ordinary sentences, the trailing packet label is colored yellow.
 */
package com.brisavex.nim.adapter

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.UserManager
import com.brisavex.nim.R
import com.brisavex.nim.model.attachment.RedPacketTipAttachment
import com.brisavex.nim.proxy.UserInfoProxy
import com.netease.nimlib.sdk.msg.model.IMMessage
import app.binding2.HongbaoItemBinding

class MsgRedPacketTipHolder(adapter: ChatMessageAdapter) : MsgBaseHolder(adapter) {
    /**
     * Both colors are resolved once, when the holder is built.
     */
    private val yellow = AppHelper.getColor(R.color.yellow_fddb01)
    private val white = AppHelper.getColor(R.color.white)
    private val format1 = "你领取了%s的%s"
    private val format2 = "%s领取了你的%s"
    private val format3 = "%s领取了%s的%s"
    private val format4 = "【%s】踩中炸弹，赔付全额钻石"
    private val hongbaoJinbi = "金币红包"
    private val hongbaoBomb = "炸弹红包"

    /**
     * The character limit for a displayed name before it is cut.
     */
    private val maxName =10

    /**
     * Applies the span only when start falls inside the text, and clamps end to the length. For
     * example, with length 12, start 8 and end 12, the span covers 8 to 12.
     */
    private fun attachColor(builder: SpannableStringBuilder, start: Int, end: Int) {
        if (start >= 0 && start < builder.length && builder.isNotEmpty()) {
            builder.setSpan(ForegroundColorSpan(yellow), start,
                Math.min(end - start + start, builder.length),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    /**
     * Empty names get a fixed placeholder. A 12-character name keeps its first 10 characters and
     * gains an ellipsis, giving 11 in total.
     */
    private fun splitName(name: String):String{
        if (name.isEmpty()) {
            return "某某"
        }else if(name.length>maxName){
            return "${name.substring(0,maxName)}…"
        }
        return name
    }
    override fun onBindChildView(childView: View, msg: IMMessage, position: Int) {
        val binding = HongbaoItemBinding.bind(childView)
        // This is set before the attachment check, so even a row that bails out is centered.
        centered = true
        val attachment = msg.attachment as? RedPacketTipAttachment ?: return
        val owner = attachment.ownerAccId
        val receive = attachment.receiverAccid

        // When either accid is missing, the content text is left untouched.
        if (owner.isNullOrEmpty() || receive.isNullOrEmpty()) return

        val ownerName = splitName(UserInfoProxy.getDisplayName(owner)) //拥有者名字
        val receiveName = splitName(UserInfoProxy.getDisplayName(receive)) //领取者名字

        binding.icon.setBackgroundResource(if (attachment.isBomb) R.drawable.nim_ic_bomb_im_tip else R.drawable.nim_ic_hongbao_im_tip)

        // The text is reset to white on each bind. Only the bomb-hit branch switches it to yellow.
        binding.content.setTextColor(white)
        val builder = SpannableStringBuilder()
        // A bomb hit names only the receiver and colors the whole line.
        if (attachment.isBomb && attachment.isBombState) {
            val content = String.format(format4, receiveName)
            builder.append(content)
            binding.content.setTextColor(yellow)
        }else {
            when {
                // The receiver is checked first, so when the current user is both owner and
                // receiver, the first sentence wins.
                receive == UserManager.getNeteaseAccid2() -> {
                    val content = String.format(format1, ownerName, if (attachment.isBomb) hongbaoBomb else hongbaoJinbi)
                    builder.append(content)
                    // Both packet labels are four characters long, so the last four characters are
                    // exactly the label.
                    attachColor(builder, content.length - 4, content.length)
                }
                attachment.ownerAccId == UserManager.getNeteaseAccid2() -> {
                    val content = String.format(format2, receiveName, if (attachment.isBomb) hongbaoBomb else hongbaoJinbi)
                    builder.append(content)

                    attachColor(builder, content.length - 4, content.length)
                }
                else -> {
                    val content = String.format(format3, receiveName, ownerName, if (attachment.isBomb) hongbaoBomb else hongbaoJinbi)
                    builder.append(content)

                    attachColor(builder, content.length - 4, content.length)
                }
            }
        }
        // Setting the builder keeps any color span that was attached.
        binding.content.text=builder
    }

    /**
     * Tip rows use their own layout, which is separate from the packet row.
     */
    override fun getLayoutId() = R.layout.nim_item_msg_hongbao_tip
}
