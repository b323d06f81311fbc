/*
 * Renders a confession certification record with its date and both avatars. Each bind also finds
 * the original request by lastMessageId and marks it received. When another user sent the record,
 * the certification dialog opens automatically, but only once per sender account; shown accounts
 * are kept in LocalInfo. Tapping the row opens the same dialog again.
 */
package com.brisavex.nim.adapter

import android.annotation.SuppressLint
import android.view.View
import app.binding2.ChatAvatarTimeBinding
import app.chat.history.MessageHistoryManager
import chat.dialog.CertificationDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.LocalInfo
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.DateUtil
import com.brisavex.nim.R
import com.brisavex.nim.model.attachment.ConfessionApplyAttachment
import com.brisavex.nim.model.attachment.ConfessionConfirmAttachment
import com.netease.nimlib.sdk.msg.model.IMMessage

class MsgConfessionConfirmHolder(val adapter: ChatMessageAdapter) : MsgBaseHolder(adapter) {

    @SuppressLint("SetTextI18n")
    override fun onBindChildView(childView: View, msg: IMMessage, position: Int) {
        val binding = ChatAvatarTimeBinding.bind(childView)
        val attachment: ConfessionConfirmAttachment = msg.attachment as? ConfessionConfirmAttachment ?: return
        // certificationTime is epoch seconds in a string. For example, "1700000000" becomes
        // 1700000000000 ms for formatMonthDay.
        binding.time.text = "认证时间：${DateUtil.formatMonthDay(CommUtil.toLong(attachment.certificationTime) * 1000)}"

        AppHelper.loadAvatar(attachment.confessionObjectPhoto, binding.avatarObject)
        AppHelper.loadAvatar(attachment.confessionPhoto, binding.avatarSend)

        // Runs on every bind. If the request message is found and still holds a
        // ConfessionApplyAttachment, its stateType is set to "2" and its row is redrawn.
        if (attachment.lastMessageId != null) {
            val old: IMMessage? = MessageHistoryManager.queryMessageByUuid(attachment.lastMessageId)
            if (old != null) {
                val oldAttachment: ConfessionApplyAttachment? = old.attachment as? ConfessionApplyAttachment
                if (oldAttachment != null) {
                    oldAttachment.stateType = "2"
                    old.attachment = oldAttachment
                    adapter.refreshMessage(old)
                }
            }
        }


        if (AccountFormatter.toUid(msg.fromAccount) != UserManager.getUid2()) {
            // comma-separated accounts whose certification dialog was already shown
            val certificationUids = LocalInfo.getString("love_certificationUid", "")
            // The stored value grows as ",a1,a2", so splitting gives ["", "a1", "a2"]; the empty
            // first entry never matches a real account.
            if (!certificationUids.split(",").contains(msg.fromAccount)) {
                // The 200 ms delay is posted on the row's view. The account is appended only after
                // the dialog has been shown.
                binding.time.postDelayed({
                    CertificationDialog(activity, AccountFormatter.toUid(msg.fromAccount))
                        .show(
                            binding.time.text.toString(),
                            attachment.confessionObjectName, attachment.confessionObjectPhoto,
                            attachment.confessionName, attachment.confessionPhoto, attachment.ringPhoto
                        )
                    LocalInfo.putString("love_certificationUid", LocalInfo.getString("love_certificationUid") + "," + msg.fromAccount)
                }, 200)
            }
        }

        // Reopens the dialog from the already formatted time label, with no once-only check.
        binding.root.setOnClickListener {
            CertificationDialog(activity, AccountFormatter.toUid(msg.fromAccount))
                .show(
                    binding.time.text.toString(),
                    attachment.confessionObjectName, attachment.confessionObjectPhoto,
                    attachment.confessionName, attachment.confessionPhoto, attachment.ringPhoto
                )
        }
    }

    override fun getLayoutId(): Int = R.layout.nim_item_msg_love_certification
}
