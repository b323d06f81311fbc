/*
 * Renders a ring confession request and lets the receiver accept it. onBindChildView shows either
 * an accept button or a status label, chosen by stateType, the request's age and who is viewing.
 * Tapping accept calls receiveLoveRing, which sends confirmCoupleRequest with a
 * ConfessionApplyCallback. On success, the callback sets the attachment's stateType to "2" and
 * redraws the row. It then appends a ConfessionConfirmAttachment message that points back to this
 * request, and opens the certification dialog.
 */
package com.brisavex.nim.adapter

import android.annotation.SuppressLint
import android.view.View
import androidx.core.view.isVisible
import app.api2.SocialApi
import app.binding2.RingNoteBinding
import chat.dialog.CertificationDialog
import chat.dialog.RingDetailDialog
import com.alibaba.fastjson.JSONObject
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.AppUrlConfig
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.util.DateUtil
import com.brisavex.base.util.toInt
import com.brisavex.nim.R
import com.brisavex.nim.manager.MessageManager
import com.brisavex.nim.model.attachment.ConfessionApplyAttachment
import com.brisavex.nim.model.attachment.ConfessionConfirmAttachment
import com.brisavex.nim.proxy.UserInfoProxy
import com.netease.nimlib.sdk.msg.model.IMMessage
import java.util.concurrent.TimeUnit

class MsgConfessionApplyHolder(val adapter: ChatMessageAdapter) : MsgBaseHolder(adapter) {


    /**
     * The accept button can also be visible to a viewer who is not the receiver (see the sessionId
     * check), but for them this guard makes the tap do nothing.
     */
    private fun receiveLoveRing(message: IMMessage, attachment: ConfessionApplyAttachment) {
        if (attachment.receivedUid == UserManager.getUid2()) {
            UmengEvent.RelationConfessionAccept.click()
            SocialApi.confirmCoupleRequest(attachment.coupleId, ConfessionApplyCallback(attachment, message, this))
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindChildView(childView: View, msg: IMMessage, position: Int) {
        val binding = RingNoteBinding.bind(childView)
        val attachment: ConfessionApplyAttachment = msg.attachment as? ConfessionApplyAttachment ?: return
        activity.imageLoader()?.load(attachment.ringPhoto)?.into(binding.ivRing)
        binding.tvName.text = "「${attachment.nickName}」"
        binding.tvContent.text = attachment.content
        binding.ivRing.setOnClickListener {
            RingDetailDialog(activity).setRing(attachment.ringPhoto, attachment.ringName, attachment.ringDescribe)
        }
        // Both labels are hidden first because rows are reused; each branch below then makes
        // exactly one of them visible.
        binding.tvUnReceive.isVisible = false
        binding.tvReceived.isVisible = false
        if (attachment.stateType == "1") {
            // The session start time is in milliseconds, so it is divided by 1000 to match
            // sendTime in seconds. For example, 1700000100000 ms gives 1700000100 s; with sendTime
            // 1699913000 the gap is 87100, which is more than 86400, so the request shows as
            // expired.
            if (AppUrlConfig.getSessionStartTime() / 1000 - attachment.sendTime.toInt() > TimeUnit.DAYS.toSeconds(1)) {
                binding.tvReceived.isVisible = true
                binding.tvReceived.text = "已失效"
            } else if (attachment.receivedUid == UserManager.getUid2() || msg.sessionId == msg.fromAccount) {
                binding.tvUnReceive.isVisible = true
                binding.tvUnReceive.setOnClickListener {
                    receiveLoveRing(msg, attachment)
                }
            } else {
                binding.tvReceived.isVisible = true
                binding.tvReceived.text = "等待接受"
            }
        } else {
            binding.tvReceived.isVisible = true
            binding.tvReceived.text = "已领取"
        }
    }

    override fun getLayoutId(): Int = R.layout.nim_item_msg_confession

    /**
     * Holds the request message and its attachment so the success path can update that same row
     * and build the follow-up message from them.
     */
    class ConfessionApplyCallback(
        private val attachment: ConfessionApplyAttachment,
        private val message: IMMessage,
        private val holder: MsgConfessionApplyHolder
    ) : BaseResultObserver<BaseResult>() {
        override fun onResult2(result: BaseResult) {

            // The attachment is changed in place and set back on the message before
            // refreshMessage, so the rebind takes the non-"1" branch and shows the received label.
            attachment.stateType = "2"
            message.attachment = attachment
            holder.adapter.refreshMessage(message)

            // The message sender is the confessing side; the signed-in user is the confession
            // object.
            val sendName = UserInfoProxy.getDisplayName(message.fromAccount, message.fromNick)
            val sendPhotoUrl = UserInfoProxy.getAvatar(message.fromAccount).orEmpty()

            val userManager = UserManager
            val json = JSONObject()
            json.put("confessionName", sendName)
            json.put("confessionPhoto", sendPhotoUrl)


            json.put("confessionObjectName", userManager.getNickName2())
            json.put("confessionObjectPhoto", userManager.getPhoto2())
            json.put("ringPhoto", attachment.ringPhoto)
            // The request's uuid lets MsgConfessionConfirmHolder find this message and mark it
            // received.
            json.put("lastMessageId", message.uuid)
            // Stored as epoch seconds in a string; the confirm holder multiplies it by 1000 before
            // formatting.
            json.put("certificationTime", (System.currentTimeMillis() / 1000).toString())
            val messageAttachment = ConfessionConfirmAttachment(json)

            holder.msgAdapter.appendMessage(
                MessageManager.createCustomMessage(message.sessionId, message.sessionType, messageAttachment, "向你发起了情缘认证")
            )

            // The arguments follow the same order MsgConfessionConfirmHolder uses: time label,
            // object name and photo, confessor name and photo, then ring photo.
            CertificationDialog(holder.activity, AccountFormatter.toUid(message.fromAccount)).show(
                "认证时间：${DateUtil.formatMonthDay(System.currentTimeMillis())}",
                userManager.getNickName2(), userManager.getPhoto2(),
                sendName, sendPhotoUrl, attachment.ringPhoto
            )
        }
    }
}
