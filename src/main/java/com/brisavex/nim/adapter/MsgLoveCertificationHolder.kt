/*
 * Shows a chat item for a couple-certification message and opens a certification dialog for it. On
 * bind, the holder keeps the message's attachment in a field, fills the time text and two avatars,
 * and dispatches two notifications through the components hub. If the sender's derived id differs
 * from the current user's and the sender is not yet in the comma-joined "love_certificationUid"
 * list in LocalInfo, the holder adds the sender to that list and shows the dialog after a delay. A
 * click reopens the dialog from whichever attachment this holder bound last.
 */
package com.brisavex.nim.adapter

import android.view.View
import android.widget.TextView
import com.brisavex.base.components.NotificationCenter as ComponentsHub
import com.brisavex.base.model.LocalInfo
import com.brisavex.base.model.RequestCodes
import com.brisavex.base.model.UserManager
import com.brisavex.base.util.AppUtil
import com.brisavex.base.util.CommUtil
import com.brisavex.base.view.image.CircleImageView
import com.brisavex.nim.R
import com.brisavex.nim.dialog.CertificationDialog
import app.api2.NimChatCache
import com.brisavex.nim.model.attachment.LoverCertificationAttachment
import com.netease.nimlib.sdk.msg.model.IMMessage

/**
 * 情侣认证消息
 */
class MsgLoveCertificationHolder(adapter: MsgAdapter) : MsgBaseHolder(adapter) {
    /**
     * Null when the bound message's attachment is not a LoverCertificationAttachment, because the
     * as? cast yields null; onItemClicked reads this field, so it always reflects this holder's
     * latest bind.
     */
    private var loverCertificationAttachment: LoverCertificationAttachment? = null

    override fun getLayoutId(): Int {
        return R.layout.nim_item_msg_love_certification
    }

    override fun onBindView(view: View, message: IMMessage, position: Int) {
        loverCertificationAttachment =
            message.attachment as? LoverCertificationAttachment
        // The !! throws if the holder has no activity at bind time; if imageLoader is null, both
        // avatar loads are skipped by the safe calls.
        val imageHelper = activity!!.imageLoader
        val time = loverCertificationAttachment?.certificationTime
        // certificationTime is turned into a Long and multiplied by 1000 before formatting, so a
        // value of 1600 becomes 1600000.
        view.findViewById<TextView>(R.id.tvTime).text = "认证时间：" + AppUtil.formatTime(CommUtil.toLong(time) * 1000)
        imageHelper?.load(loverCertificationAttachment?.confessionObjectPhoto)
            ?.into(view.findViewById<CircleImageView>(R.id.ivAvatarObject))
        imageHelper?.load(loverCertificationAttachment?.confessionPhoto)
            ?.into(view.findViewById<CircleImageView>(R.id.ivAvatarSend))

        // Dispatches the attachment's lastMessageId, which may be null, under the code from
        // NimChatCache.certificationCode().
        ComponentsHub.instance().dispatch(
            NimChatCache.certificationCode(),
            loverCertificationAttachment?.lastMessageId
        )
        ComponentsHub.instance().dispatch(NimChatCache.certificationAction())

        val certificationStore = LocalInfo
        val certificationUid = certificationStore.getString("love_certificationUid", "")
        val userId = RequestCodes.accountId(message.fromAccount)
        val myId = UserManager.userId()
        // 认证弹窗对每个发送方只自动弹出一次
        if (userId != myId && !certificationUid.split(",").contains(message.fromAccount)) {
            // Waits 200 ms so the dialog opens after the bind; the date and attachment are taken
            // from this bind and this item's view.
            val attachment = loverCertificationAttachment
            // Reads back the text set above, so the dialog shows the same date as the item.
            val date: String = view.findViewById<TextView>(R.id.tvTime)?.text?.toString() ?: ""
            // The sender is recorded before the dialog is posted, so a rebind inside the delay
            // does not post a second dialog.
            certificationStore.putString(
                "love_certificationUid",
                "${certificationStore.optString("love_certificationUid")},${message.fromAccount}"
            )
            CommUtil.postDelayed(200) {
                // If the activity is gone when the delay ends, no dialog appears, but the sender
                // is already recorded, so it will not auto-open for them again.
                activity?.apply {
                    CertificationDialog(this).show(
                        date,
                        attachment?.confessionObjectName ?: "",
                        attachment?.confessionObjectPhoto ?: "",
                        attachment?.confessionName ?: "",
                        attachment?.confessionPhoto ?: "",
                        attachment?.ringPhoto ?: ""
                    )
                }
            }

        }
    }

    override fun onItemClicked() {
        activity?.apply {
            // Builds the date the same way as the bind; with a null attachment, every text and
            // photo argument falls back to an empty string.
            val date: String = "认证时间：" + AppUtil.formatTime(CommUtil.toLong(loverCertificationAttachment?.certificationTime) * 1000)
            CertificationDialog(this).show(
                date,
                loverCertificationAttachment?.confessionObjectName ?: "",
                loverCertificationAttachment?.confessionObjectPhoto ?: "",
                loverCertificationAttachment?.confessionName ?: "",
                loverCertificationAttachment?.confessionPhoto ?: "",
                loverCertificationAttachment?.ringPhoto ?: ""
            )
        }

    }
}
