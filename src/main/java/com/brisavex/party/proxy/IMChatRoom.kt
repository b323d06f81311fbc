/*
 * Wraps one NetEase NIM chat room, identified by the constructor id, for the party feature.
 * enterRoom joins the room and registers the message and kick-out observers only once the join
 * succeeds; leaveRoom clears the listener, removes both observers and exits. Each incoming batch
 * is sorted by time, filtered to this room, and routed by the numeric "type" in each message's
 * remote extension to ChatRoomListener callbacks. Displayable messages are gathered and passed on
 * together after the loop. When no listener is set, they go to the proxy's cached list if one
 * exists, and kick-outs or room closure fall back to PartyProxy.exitRoom.
 */
package com.brisavex.party.proxy

import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.RequestCodes
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.user.GiftEntity
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.JsonUtil
import com.brisavex.base.util.StringUtil
import com.brisavex.nim.manager.MessageManager
import com.brisavex.party.model.entity.PartyMessage
import com.brisavex.party.model.entity.PartyMessageType
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder
import com.netease.nimlib.sdk.chatroom.ChatRoomService
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.NotificationType
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

import java.util.Collections
import java.util.Comparator
import com.brisavex.mask.proxy.MaskProxy as PartyProxy

/**
 * <p>房间管理类</p>
 *
 */
class IMChatRoom (private val chatRoomId:String) {

    /*房间id*/
    fun getChatRoomId() = chatRoomId

    /*监听*/
    private var listener:ChatRoomListener? = null

    /*进入时间*/
    private var enterTime = 0L

    /*消息监听*/
    private val messageObserver = object : Observer<MutableList<ChatRoomMessage>> {
        // The SDK delivers messages in batches, and handleMessages sorts this same list in place
        // before routing it.
        override fun onEvent(t: MutableList<ChatRoomMessage>?) {
            handleMessages(t)
        }
    }

    /*处理踢出房间*/
    private fun handleKickOut(byManager: Boolean) {
        // byManager true means this user was removed from the room; false means the room itself is
        // no longer valid.
        val message = if (byManager) "你已被移除房间" else "房间已经被解散"
        CommUtil.showToast(message)
        // With a listener attached, the screen decides how to react; with none, for example after
        // leaveRoom has cleared it, the proxy exits the room directly.
        listener?.let {
            if (byManager) it.onUserKickedOut(UserManager.getUid()) else it.onRoomDismissed()
        } ?: kotlin.run {
            PartyProxy.exitRoom()
        }
    }

    /*踢出观察者*/
    private val kickOutObserver = object : Observer<ChatRoomKickOutEvent> {
        override fun onEvent(chatRoomKickOutEvent: ChatRoomKickOutEvent?) {
            // The observer is registered on the SDK as a whole, so events for any other room id
            // are dropped here; reasons other than the two below are ignored.
            if (chatRoomKickOutEvent == null) return
            if (StringUtil.instance.isBlank(chatRoomKickOutEvent.roomId)) return
            if (chatRoomKickOutEvent.roomId != chatRoomId) return
            when (chatRoomKickOutEvent.reason) {
                ChatRoomKickOutEvent.ChatRoomKickOutReason.KICK_OUT_BY_MANAGER -> {
                    handleKickOut(true)
                }
                ChatRoomKickOutEvent.ChatRoomKickOutReason.CHAT_ROOM_INVALID -> {
                    handleKickOut(false)
                }
                else -> {}
            }
        }
    }

    /*处理消息*/
    private fun handleMessages(messages:MutableList<ChatRoomMessage>?) {
        // Sorting happens before the loop, so every callback and the queued batch follow ascending
        // message time.
        sortMessages(messages!!)
        val queueMessages = mutableListOf<ChatRoomMessage>()
        for (msg in messages) {
            if (!isRoomMessage(msg)) continue
            val remoteExtension = msg.remoteExtension
            // 系统消息
            val type = CommUtil.toInt(remoteExtension?.get("type"))
            CommUtil.logDebug(
                "PartyIMChatRoom_receiveMessage", "系统消息（${type}）"
            )
            if (msg.msgType == MsgTypeEnum.tip) {
                // tip消息
                if (type > 0) {
                    // 3101 passes the like text, or an empty string if it is missing or not a
                    // String; 3102 passes the questionType number.
                    if (type == 3101) {
                        listener?.like(remoteExtension["text"] as? String ?: "")
                    } else if (type == 3102) {
                        listener?.newQuestion(CommUtil.toInt(remoteExtension["questionType"]))
                    }
                }
            } else if (msg.msgType == MsgTypeEnum.text) {
                // text消息
                if (type > 1000) {
                    // target is the uid that most of the room-control types below act on.
                    val target = CommUtil.toLong(remoteExtension["target"])
                    // Types 1001 to 1008 are room notices; any of them may also show its "text"
                    // entry as a system message.
                    if (type in 1001..1008) {
                        // 房间相关
                        if (type == 1005) {
                            val stepId = CommUtil.toLong(remoteExtension["stepId"])
                        } else if (type == 1008) {
                            // 赠送礼物
                            val receiveGift = remoteExtension["gift"] as? Map<*, *>
                            if (receiveGift != null && receiveGift.isNotEmpty()) {
                                val fromUid = CommUtil.toLong(remoteExtension["fromUid"])
                                val targetUid = CommUtil.toLong(remoteExtension["targetUid"])
                                val giftNum = CommUtil.toInt(remoteExtension["giftNum"])
                                // Serialising the untyped map and parsing it back builds a
                                // GiftEntity; if parsing gives null, the gift callback is skipped.
                                val giftEntity = JsonUtil.fromJson(JsonUtil.toJson(receiveGift), GiftEntity::class.java)
                                giftEntity?.let {
                                    listener?.onGiftReceived(fromUid, targetUid, giftNum, it)
                                }
                            }
                        }
                        // 该消息是否还有[content]显示
                        val content = remoteExtension["text"] as? String
                        // This runs for every type from 1001 to 1008, so a gift message can
                        // produce both onGiftReceived and a system message.
                        if (!content.isNullOrBlank()) {
                            listener?.showSystemMessage(type, content)
                        }
                    } else if (type == 3001) {
                        // 房间状态
                        val mode = CommUtil.toInt(remoteExtension["status"])
                        // A status of 90 with no listener is handled as a dismissed room: a toast,
                        // then a proxy exit. With a listener, every status, 90 included, goes to
                        // onRoomStatusChanged.
                        if (listener == null && mode == 90) {
                            // 房主退房，房间关闭
                            handleKickOut(false)
                        } else {
                            listener?.onRoomStatusChanged(mode)
                        }
                    } else if (type == 3002) {
                        // 麦位禁麦
                        listener?.onSeatMuted(target)
                    } else if (type == 3008 || type == 3012 || type == 3003) {
                        // 禁言或解禁
                        // 星主禁言or语音助手禁言or游客禁言
                        val action = type == 3008
                        // action is true only for 3008; 3012 and 3003 both report false.
                        listener?.onUserMuted(target, action)
                    } else if (type == 3004) {
                        // 更新当前房间排麦队列
                        val index = CommUtil.toInt(remoteExtension["index"])
                        // index is the position given for target in the mic queue.
                        listener?.onMicQueueChanged(target, index)
                    } else if (type == 3005) {
                        // 用户上麦
                        listener?.onUserUpMic(target)
                    } else if (type == 3006) {
                        // 用户下麦
                        listener?.onUserDownMic(target)
                    } else if (type == 3009) {
                        // 刷新房间数据
                        listener?.refreshRoomData(target)
                    } else if (type == 3010) {
                        // 房间版本升级
                        listener?.onRoomUpgraded()
                    } else if (type == 3011) {
                        // 踢你出房间
                        if (target == UserManager.getUid()) PartyProxy.onSelfKickedOut()
                        // With a listener, any target is reported. Without one, only a kick aimed
                        // at the current user toasts and exits, after the proxy has already been
                        // told above.
                        listener?.let {
                            it.onUserKickedOut(target)
                        } ?: kotlin.run {
                            if (target == UserManager.getUid()) handleKickOut(true)
                        }
                    } else if (type == 3013) {
                        // 语音助手更新性别
                        val sex = CommUtil.toInt(remoteExtension["sexType"])
                        listener?.onSexTypeChanged(sex)
                    } else if (type == 3014 || type == 3015) {
                        // 星主修改了房间公告
                        listener?.refreshRoomInfo()
                        // 3014 and 3015 are handled the same way, with the same notice text.
                        listener?.showSystemMessage(type, "星主修改了公告")

                    } else if (type == 3016) {
                        // 星主修改了房间背景
                        listener?.refreshRoomInfo()
                        // As with the notice change, room info is refreshed before the notice
                        // appears.
                        listener?.showSystemMessage(type, "星主修改了房间背景")
                    } else if(type == 3017) {
                        //主播发送表情特效消息
                        val formUid = if (target > 0) target else RequestCodes.toUid(msg.fromAccount)
                        // The string template turns a missing key into the text "null" rather than
                        // an empty value.
                        val facialEffect = "${remoteExtension["expressionEffect"]}"
                        listener?.showExpressionEffect(formUid,facialEffect)
                    } else {
                        // Other text types above 1000 are queued for display if PartyMessageType
                        // marks them displayable, or if they are 3107 or 3108; anything else only
                        // triggers refreshRoomInfo.
                        if (PartyMessageType.isDisplayType(type)) {
                            queueMessages.add(msg)
                        } else if (type == 3107 || type == 3108) {
                            queueMessages.add(msg)
                        } else {
                            listener?.refreshRoomInfo()
                        }
                    }
                } else {
                    // Text messages with a type of 1000 or less are queued as ordinary chat.
                    queueMessages.add(msg)
                }
            } else {
                // 通知
                val attachment = msg.attachment
                // For messages that are neither tip nor text, only member enter and exit
                // notifications are forwarded, with no detail, as onMemberChanged.
                if (attachment is ChatRoomNotificationAttachment) {
                    if (attachment.type == NotificationType.ChatRoomMemberIn || attachment.type == NotificationType.ChatRoomMemberExit) {
                        listener?.onMemberChanged()
                    }
                }
            }
        }
        //排队的消息都集中在队列
        if (queueMessages.size > 0) {
            // The whole batch goes to the listener in one call, and the proxy cache is then
            // skipped.
            if (listener != null) {
                listener?.onNewMessages(queueMessages)
                return
            }
            // With no listener, messages are kept only if the proxy has a cache list; those that
            // toPartyMessage turns into null are dropped.
            if (PartyProxy.getCachedMessages() != null) {
                val partyMessages = mutableListOf<PartyMessage>()
                for (msg in queueMessages) {
                    PartyProxy.toPartyMessage(msg)?.let {
                        partyMessages.add(it)
                    }
                }
                PartyProxy.getCachedMessages()!!.addAll(partyMessages)
            }
        }
    }

    // 判断是否是房间消息
    private fun isRoomMessage(message: ChatRoomMessage): Boolean {
        // Both checks are needed: the session type must be a chat room, and its id must match this
        // instance.
        return message.sessionType == SessionTypeEnum.ChatRoom && message.sessionId == chatRoomId
    }

    /*消息时间升序*/
    private fun sortMessages(list:MutableList<ChatRoomMessage>) {
        if (list.isEmpty()) return
        Collections.sort(list, messageComparator)
    }

    private val messageComparator : Comparator<ChatRoomMessage> = object : Comparator<ChatRoomMessage> {
        override fun compare(t1: ChatRoomMessage, t2: ChatRoomMessage): Int {
            // The Long difference is mapped to -1, 0 or 1 instead of being cast to Int. For
            // example, times 1000 and 1500 give -500, which returns -1, so the first message sorts
            // first.
            val timeL = t1.time - t2.time
            if (timeL == 0L) {
                return 0
            } else if (timeL < 0L) {
                return -1
            }
            return 1
        }


    }

    /*设置监听*/
    fun setListener(listener: ChatRoomListener?) {
        // Passing null is allowed; it switches kick-outs, status 90 and queued messages to the
        // proxy fallbacks shown in handleMessages.
        this.listener = listener
    }

    /*离开房间*/
    fun leaveRoom() {
        // Clearing the listener first means the proxy fallbacks handle any event that still
        // arrives before the observers are removed.
        listener = null
        // Passing false with the same observer instances given in enterRoom undoes that
        // registration.
        NIMClient.getService(ChatRoomServiceObserver::class.java).observeReceiveMessage(messageObserver, false)
        NIMClient.getService(ChatRoomServiceObserver::class.java).observeKickOutEvent(kickOutObserver, false)
        NIMClient.getService(ChatRoomService::class.java).exitChatRoom(chatRoomId)
    }

    /*获取在线人数*/
    fun fetchOnlineCount(callback: ResultCallback<Int?>) {
        NIMClient.getService(ChatRoomService::class.java).fetchRoomInfo(chatRoomId)
            .setCallback(object : RequestCallbackWrapper<ChatRoomInfo>() {
                override fun onResult(code: Int, result: ChatRoomInfo?, throwable: Throwable?) {
                    // Only code 200 with room info counts as success; any other result reports
                    // null instead of a count.
                    if (code == 200 && result != null) {
                        callback.onResult(result.onlineUserCount)
                    } else {
                        callback.onResult(null)
                    }
                }
            })
    }

    /*加入房间*/
    fun enterRoom(callback: ResultCallback<Boolean>) {
        val data = EnterChatRoomData(chatRoomId)
        NIMClient.getService(ChatRoomService::class.java).enterChatRoomEx(data, 3).setCallback(object :
            RequestCallback<EnterChatRoomResultData> {
            override fun onSuccess(param: EnterChatRoomResultData?) {
                // Observers are added only on success, so a failed entry leaves nothing
                // registered.
                NIMClient.getService(ChatRoomServiceObserver::class.java).observeReceiveMessage(messageObserver, true)
                NIMClient.getService(ChatRoomServiceObserver::class.java).observeKickOutEvent(kickOutObserver, true)
                enterTime = System.currentTimeMillis()
                callback.onResult(true)
                CommUtil.logInfo("enterChatRoomEx", "$param")
            }

            override fun onFailed(code: Int) {
                // A failure and an exception both report false to the caller; the code or
                // exception is only logged.
                callback.onResult(false)
                CommUtil.logInfo("enterChatRoomEx", "$code")
            }

            override fun onException(exception: Throwable?) {
                callback.onResult(false)
                CommUtil.logInfo("enterChatRoomEx", "$exception")
            }
        })
    }

    /** 发文本消息 **/
    fun sendTextMessage(text:String, extension:Map<String,Any>) {
        val message = ChatRoomMessageBuilder.createChatRoomTextMessage(chatRoomId, text)
        message.remoteExtension = extension
        MessageManager.sendChatRoomMessage(message)
        // The listener receives the message right after it is handed to
        // MessageManager.sendChatRoomMessage.
        listener?.onMessageSent(message)
    }

    /** 发tip消息 **/
    fun sendTipMessage(extension:Map<String,Any>)  {
        val message = ChatRoomMessageBuilder.createTipMessage(chatRoomId)
        message.remoteExtension = extension
        // Unlike text messages, tip messages are not reported to onMessageSent.
        MessageManager.sendChatRoomMessage(message)
    }

}
