/*
 * Builds the text for chat-room notification rows, such as a member joining, leaving, being
 * kicked, or gaining or losing manager rights. The text comes from the first target nickname and
 * the notification type. A row is shown only for a ChatRoomMessage whose attachment is a
 * ChatRoomNotificationAttachment with at least one target nickname. Otherwise the row is hidden.
 */
package com.brisavex.nim.adapter

import android.view.View
import android.widget.TextView
import app.binding2.NotificationBinding
import com.brisavex.nim.R
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment
import com.netease.nimlib.sdk.msg.constant.NotificationType
import com.netease.nimlib.sdk.msg.model.IMMessage

/**
 * 聊天室通知提示
 */
class MsgNotificationHolder(adapter: ChatMessageAdapter) : MsgBaseHolder(adapter) {

    private fun setWaveRoomTip(message: IMMessage, view: TextView) {
        val attachment = message.attachment
        // The emptiness check has to come before the [0] read, so an empty nickname list hides the
        // row instead of throwing.
        if (attachment is ChatRoomNotificationAttachment && !attachment.targetNicks.isNullOrEmpty()) {
            // Only the first nickname is shown, even when the notification names several targets.
            val name = attachment.targetNicks[0]
            val text = when (attachment.type) {

                NotificationType.ChatRoomManagerAdd -> {
                    String.format("%s成为管理员", name)
                }

                NotificationType.ChatRoomManagerRemove -> {
                    String.format("%s取消管理员", name)
                }

                NotificationType.ChatRoomMemberIn -> {
                    String.format("%s进入房间", name)
                }

                NotificationType.ChatRoomMemberExit -> {
                    String.format("%s离开房间", name)
                }

                NotificationType.ChatRoomMemberKicked -> {
                    String.format("%s被踢出房间", name)
                }

                else -> {
                    ""
                }
            }
            view.text = text
            // Visibility is set on both paths because holders are rebound, so a row hidden for one
            // message is shown again for the next.
            rootView?.visibility = View.VISIBLE
            return
        }
        rootView?.visibility = View.GONE
    }

    override fun onBindChildView(childView: View, msg: IMMessage, position: Int) {
        val binding = NotificationBinding.bind(childView)
        centered = true
        val view = binding.label
        if (msg is ChatRoomMessage) {
            setWaveRoomTip(msg, view)
        } else {
            view.visibility = View.GONE
        }
    }

    override fun getLayoutId() = R.layout.nim_item_msg_notification
}
