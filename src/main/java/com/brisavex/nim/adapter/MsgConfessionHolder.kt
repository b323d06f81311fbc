/*
 * Renders a confession message row in the chat list and lets its receiver accept it. onBindView
 * reads the ConfessionAttachment, chooses which of two buttons to show from its stateType and
 * sendTime, fills the ring image, name and text, and wires the clicks. Accepting goes through
 * AcceptClickListener, whose CertificationCallback marks the attachment stateType "2" once the
 * server succeeds, saves and redraws the row, sends a LoverCertificationAttachment message into
 * the same P2P session and opens a certification dialog. A listener on ComponentsHub applies the
 * same "2" update when an event names this message's uuid.
 */
package com.brisavex.nim.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.brisavex.base.components.NotificationCenter as ComponentsHub
import com.brisavex.base.model.RequestCodes
import com.brisavex.base.model.ApiCallback as ResultCallback
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.util.AppUtil
import com.brisavex.base.util.CommUtil
import com.brisavex.nim.R
import com.brisavex.nim.dialog.CertificationDialog
import com.brisavex.nim.dialog.RingDetailDialog
import com.brisavex.nim.manager.MessageManager
import com.brisavex.nim.manager.UserInfoCache
import com.brisavex.nim.model.LoverRepository
import app.api2.NimChatCache
import com.brisavex.nim.model.attachment.ConfessionAttachment
import com.brisavex.nim.model.attachment.LoverCertificationAttachment
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.fennofen.SuperButton

class MsgConfessionHolder(adapter: MsgAdapter) : MsgBaseHolder(adapter) {
    /**
     * Replaced on every bind and read later by AcceptClickListener and its callback for coupleId
     * and ringPhoto, so it holds the attachment of the message most recently bound to this holder.
     */
    private var confessionAttachment: ConfessionAttachment? = null
    /**
     * Assigned only in CertificationCallback.onSuccess, holding the certification attachment this
     * holder last sent.
     */
    private var loverCertificationAttachment: LoverCertificationAttachment? = null

    override fun getLayoutId(): Int {
        return R.layout.nim_item_msg_confession
    }

    override fun onBindView(view: View, message: IMMessage, position: Int) {
        // Overwritten on every bind, so a recycled holder refers to the current row's attachment.
        confessionAttachment = message.attachment as ConfessionAttachment
        val imageLoader = activity!!.imageLoader()
        // Only stateType 1 counts as pending; any other value, including the "2" written after
        // acceptance, takes the "已领取" branch.
        if (CommUtil.parseNumber(confessionAttachment?.stateType) == 1) {
            // Both sides are seconds: a gap over 86400 (60*60*24) shows "失效". For example,
            // sendTime 1000 and now 88401 gives 87401 > 86400, so it has lapsed; a gap of exactly
            // 86400 is still live.
            if (System.currentTimeMillis() / 1000 - CommUtil.parseNumber(confessionAttachment?.sendTime) > 60 * 60 * 24) {
                view!!.findViewById<SuperButton>(R.id.spReceive).visibility = View.GONE
                view.findViewById<SuperButton>(R.id.spReceived).text = "失效"
                view.findViewById<SuperButton>(R.id.spReceived).visibility = View.VISIBLE
            } else {
                // Within the 24-hour window, only the sender sees "waiting for acceptance"; for
                // the receiver the accept button is shown.
                if (RequestCodes.accountToUserId(message.fromAccount) == UserManager.currentUserId()) {
                    view!!.findViewById<SuperButton>(R.id.spReceive).visibility = View.GONE
                    view.findViewById<SuperButton>(R.id.spReceived).text = "等待接受"
                    view.findViewById<SuperButton>(R.id.spReceived).visibility = View.VISIBLE
                } else {
                    view!!.findViewById<SuperButton>(R.id.spReceive).visibility = View.VISIBLE
                    view.findViewById<SuperButton>(R.id.spReceived).visibility = View.GONE
                }
            }
        } else {
            view!!.findViewById<SuperButton>(R.id.spReceive).visibility = View.GONE
            view.findViewById<SuperButton>(R.id.spReceived).text = "已领取"
            view.findViewById<SuperButton>(R.id.spReceived).visibility = View.VISIBLE
        }
        // The image loads only when the activity's imageLoader is non-null.
        imageLoader?.load(confessionAttachment?.ringPhoto)?.into(view.findViewById<ImageView>(R.id.ivRing))
        // A null nickName is interpolated as the text "null" inside the brackets.
        view.findViewById<TextView>(R.id.tvName).text = "「${confessionAttachment?.nickName}」"
        view.findViewById<TextView>(R.id.tvContent).text = confessionAttachment?.content

        //事件
        view.findViewById<ImageView>(R.id.ivRing)
            .setOnClickListener {
                // Missing ring fields become empty strings, so the dialog is never given null.
                RingDetailDialog(activity!!).show(confessionAttachment?.ringPhoto ?: "",
                        confessionAttachment?.ringName ?: "",
                        confessionAttachment?.ringDescribe ?: "")
            }

        // A new listener per bind captures this row's own message, so acceptance updates that
        // message.
        view.findViewById<SuperButton>(R.id.spReceive).setOnClickListener(AcceptClickListener(this,message))

        // Every bind registers a listener on refreshItemKey; it acts only when the first event
        // argument equals this message's uuid.
        ComponentsHub.instance()
                .register(NimChatCache.events.refreshItemKey(), object : ComponentsHub.ComponentListener {
                    override fun onEvent(code: Int, vararg obj: Any?) {
                        if (obj.isNotEmpty() && obj[0] != null && obj[0] == message.uuid) {
                            // Same update as CertificationCallback.onSuccess, so the next bind
                            // takes the received branch.
                            val attachment = message.attachment as? ConfessionAttachment
                            attachment?.stateType = "2"
                            message.attachment = attachment
                            MessageManager.updateMessage(message)
                            refreshItem()
                        }
                    }
                })

    }

    class AcceptClickListener(private  val holder:MsgConfessionHolder,private  val message: IMMessage) : View.OnClickListener{
        override fun onClick(view: View?) {
            // Repeats the visibility rule: the confession's sender never calls acceptConfession.
            if (RequestCodes.accountToUserId(message.fromAccount) != UserManager.currentUserId()) {
                UmengEvent.RelationConfessionAccept.click()
                // coupleId comes from the holder's field, parsed from text by CommUtil.parseLong.
                LoverRepository.acceptConfession(CommUtil.parseLong(holder.confessionAttachment?.coupleId),
                        CertificationCallback())
            }
        }

        /**
         * Inner so it can reach message and holder; only onSuccess is overridden, so a failed
         * request leaves the row unchanged.
         */
        inner class CertificationCallback : ResultCallback<BaseResult>() {
            override fun onSuccess(data: BaseResult) {
                val attachment = message.attachment as? ConfessionAttachment
                attachment?.stateType = "2"
                message.attachment = attachment
                // Saved before refreshItem so the redraw reads stateType "2".
                MessageManager.updateMessage(message)
                holder.refreshItem()
                //发送情缘认证消息
                val jsonObject = JSONObject()
                jsonObject["confessionName"] = message.fromNick
                // Falls back to an empty string when the sender is not in UserInfoCache.
                jsonObject["confessionPhoto"] = (UserInfoCache.getUserInfo(message.fromAccount)?.avatar?.toString() ?: "")
                jsonObject["confessionObjectName"] = UserManager.nickName()
                jsonObject["confessionObjectPhoto"] = UserManager.avatarUrl()
                jsonObject["ringPhoto"] = holder.confessionAttachment?.ringPhoto
                // Links the certification message back to the confession through its uuid.
                jsonObject["lastMessageId"] = message.uuid
                // Seconds, the same unit as the sendTime check above.
                jsonObject["certificationTime"] = (System.currentTimeMillis() / 1000).toString()
                val certificationAttachment = LoverCertificationAttachment(jsonObject)
                holder.loverCertificationAttachment = certificationAttachment
                // The sent message is added to the adapter as well, so it shows in the list at
                // once.
                holder.msgAdapter.addMessage(MessageManager.sendCustomMessage(message.sessionId, SessionTypeEnum.P2P,
                        certificationAttachment, "向你发起了情缘认证"))

                //情缘认证弹窗
                CertificationDialog(holder.activity!!)
                        .showCertification("认证时间：" + AppUtil.formatTime(System.currentTimeMillis()),
                                UserManager.nickName(),
                                UserManager.avatarUrl(),
                                message.fromNick ?: "",
                                UserInfoCache.getUserInfo(message.fromAccount)?.avatar?.toString() ?: "",
                                holder.confessionAttachment?.ringPhoto ?: "")
            }
        }
    }
}
