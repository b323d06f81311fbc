/*
 * Renders tip messages that carry a TipAttachment as a centered row. Only shareType 201 sets any
 * text: the tip reads differently depending on whether the current user or someone else sent the
 * message.
 */
package com.brisavex.nim.adapter

import android.annotation.SuppressLint
import android.view.View
import app.binding2.MsgTipBinding
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.UserManager
import com.brisavex.nim.R
import com.brisavex.nim.manager.NimManager
import com.brisavex.nim.model.attachment.TipAttachment
import com.netease.nimlib.sdk.msg.model.IMMessage

class MsgCommTipHolder(adapter: ChatMessageAdapter) : MsgBaseHolder(adapter) {
    /**
     * Replaced on every bind with the current message's attachment, or null when the attachment is
     * another type.
     */
    private var attachment: TipAttachment? = null

    @SuppressLint("SetTextI18n")
    override fun onBindChildView(childView: View, msg: IMMessage, position: Int) {
        val binding = MsgTipBinding.bind(childView)
        // Set before the attachment check, so the row is centered even when the method returns
        // early.
        centered = true
        attachment = msg.attachment as? TipAttachment
        if (attachment == null) return

        // 201: room owner invitation activated
        if (attachment!!.shareType == 201) {
            // Compares the sender's uid with the signed-in user's uid to choose the wording; the
            // other party's name comes from a lookup keyed by the session id.
            if (AccountFormatter.toUid(msg.fromAccount) != UserManager.getUid2()) {
                val userInfo = NimManager.getUserInfo(msg.sessionId)
                binding.tvMsgTip.text = "${userInfo?.name}成功激活房主邀请函"
            }else{
                binding.tvMsgTip.text = "你成功激活房主邀请函"
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.nim_item_msg_comm_tip
}
