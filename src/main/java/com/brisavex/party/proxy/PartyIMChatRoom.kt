package com.brisavex.party.proxy

import com.brisavex.base.UserConfig
import com.brisavex.base.library.ResultCallback as Callback
import com.brisavex.nim.manager.RecentManager
import com.brisavex.nim.model.RecentMsg
import com.brisavex.util.CollectionUtils
import com.brisavex.util.StringUtils
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder
import com.netease.nimlib.sdk.chatroom.ChatRoomService
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

import java.util.Collections

class PartyIMChatRoom(private val chatRoomId: String, private val callback: Listener) {
    private var enterTime: Long = 0
    private val recentCallback: Callback<List<RecentMsg>> = UnreadCountCallback(callback)

    init {
        enterRoom()
    }

    private fun enterRoom() {
        val data = EnterChatRoomData(chatRoomId)
        val roomService = NIMClient.getService(ChatRoomService::class.java)
        roomService.enterChatRoomEx(data, 3).setCallback(object : RequestCallback<EnterChatRoomResultData> {
            override fun onSuccess(param: EnterChatRoomResultData?) {
                callback.onRoomEntered()
                CollectionUtils.logInfo("enterChatRoomEx", param.toString())
                NIMClient.getService(ChatRoomServiceObserver::class.java).observeReceiveMessage(messageObserver, true)
                NIMClient.getService(ChatRoomServiceObserver::class.java).observeKickOutEvent(kickOutObserver, true)
                NIMClient.getService(ChatRoomServiceObserver::class.java).observeMsgStatus(messageStatusObserver, true)
                RecentManager.registerCallback(recentCallback)
                RecentManager.queryRecents(recentCallback)
                enterTime = System.currentTimeMillis()
            }

            override fun onFailed(code: Int) {
                CollectionUtils.logInfo("enterChatRoomEx", "" + code)
            }

            override fun onException(exception: Throwable?) {
                CollectionUtils.logInfo("enterChatRoomEx", "" + exception.toString())
            }
        })
    }

    private val messageObserver = Observer<List<ChatRoomMessage>> { messages ->
        handleMessages(messages)
    }

    private fun sortByTime(messages: List<ChatRoomMessage>) {
        if (messages.isEmpty()) {
            return
        }
        Collections.sort(messages, TIME_COMPARATOR)
    }

    private fun handleMessages(messages: List<ChatRoomMessage>?) {
        sortByTime(messages!!)
        val newMessages = ArrayList<ChatRoomMessage>()
        messages.forEach { message ->
            if (message.time < enterTime) return@forEach
            val ext = message.remoteExtension
            if (message.msgType == MsgTypeEnum.tip) {
                // 提示消息
                ext?.let {
                    if (it.containsKey("type")) {
                        CollectionUtils.logDebug("PartyStatus_TipMessage", ext["type"].toString())
                        when (Integer.parseInt(ext["type"].toString())) {
                            3101 -> { // 文字提示
                                val text = ext["text"] as String
                                callback.onTextNotice(text)
                            }
                            3102 -> { // 切换话题
                                val questionType = Integer.parseInt(ext["questionType"].toString())
                                callback.onQuestionTypeChanged(questionType)
                            }
                        }
                    }
                }
            } else if (message.msgType == MsgTypeEnum.text) {
                // 通知消息
                if (ext != null && ext.containsKey("type") && ext["type"] as Int > 1000) {
                    CollectionUtils.logDebug("PartyStatus_SystemMessage", ext["type"].toString())
                    val eventType = ext["type"] as Int
                    when(eventType) {
                        3009 -> {
                            if (ext.containsKey("target")) {
                                if (ext["target"] is Int) {
                                    callback.onTargetChanged((ext["target"] as Int).toLong())
                                } else {
                                    callback.onTargetChanged(ext["target"] as Long)
                                }
                            }
                        }
                        3010 -> {  // 派对开始
                            callback.onPartyStarted()
                        }
                        1001,1002,1003,1004,1005,1006,1007,1008 -> { // 系统事件
                            val text = ext["text"] as String
                            var stepId = 0L
                            if (ext.containsKey("stepId")) {
                                if (ext["stepId"] is Int) {
                                    stepId = (ext["stepId"] as Int).toLong()
                                } else if (ext["stepId"] is Long) {
                                    stepId = (ext["stepId"] as Long)
                                }
                            }
                            callback.onSystemEvent(eventType, text, stepId)

                            if (eventType == 1001 || eventType == 1002) {
                                callback.onStepFinished()
                            } else if (eventType == 1008) {  // 礼物
                                val fromUid = ext["fromUid"].toString().toLong()
                                val targetUid = ext["targetUid"].toString().toLong()
                                val itemNum = ext["giftNum"].toString().toInt()
                                val itemData = ext["gift"] as HashMap<String, Any>
                                var itemResId = itemData["record"].toString()
                                if (StringUtils.isBlank(itemResId) || itemResId == "null") {
                                    itemResId = itemData["giftPhoto"].toString()
                                }
                                val floatageResId = itemData["flotage"]?.toString()
                                val itemType = itemData["type"].toString().toInt()
                                callback.onGiftReceived(fromUid, targetUid, itemNum, itemResId, floatageResId, itemType)
                            }
                        }
                        3011 -> {// 你已被移除群聊
                            if (ext.containsKey("target")) {
                                val rawTarget = ext["target"]
                                var targetUserId: Long = if (rawTarget is Int) {
                                    rawTarget.toLong()
                                } else {
                                    rawTarget as Long
                                }

                                if (targetUserId == UserConfig.get().getUserId()) {
                                    callback.onSelfRemoved()
                                }
                            }
                        }
                        else -> {
                            callback.onUnhandledMessage(message)
                        }
                    }
                } else {
                    newMessages.add(message)
                }
            } else if (message.attachment is ChatRoomNotificationAttachment) { // 系统提示消息

            }
        }
        if (newMessages.size > 0) {
            callback.onNewMessages(newMessages)
        }
    }

    private val messageStatusObserver = Observer<ChatRoomMessage> { message ->
        if (isRoomMessage(message)) {
            callback.onMessageReceived(message)
        }
    }

    private val kickOutObserver = Observer { event: ChatRoomKickOutEvent? ->
        if (event
            != null && !StringUtils.isEmpty(event.roomId) && event.roomId
            == chatRoomId) {
            when(event.reason) {
                ChatRoomKickOutEvent.ChatRoomKickOutReason.CHAT_ROOM_INVALID -> {
                    CollectionUtils.showToast("房间已经被解散")
                    callback.onRoomDissolved()
                }
                ChatRoomKickOutEvent.ChatRoomKickOutReason.KICK_OUT_BY_MANAGER -> {
                    CollectionUtils.showToast("你已被移除房间")
                    callback.onSelfRemoved()
                }
                else -> {}
            }
        }
    }

    fun fetchMembers(callback: Callback<List<ChatRoomMember>>) {
        NIMClient.getService(ChatRoomService::class.java)
            .fetchRoomMembers(chatRoomId, MemberQueryType.GUEST, 0, 100)
            .setCallback(MembersCallback(callback))
    }

    private class MembersCallback(private val callback: Callback<List<ChatRoomMember>>) : RequestCallback<List<ChatRoomMember>> {
        override fun onSuccess(param: List<ChatRoomMember>?) {
            callback.onResult(param)
        }

        override fun onFailed(code: Int) {

        }

        override fun onException(exception: Throwable?) {

        }
    }

    fun sendTextMessage(content: String, sex: Int, avatar: String, name: String, isAnchor: Boolean) {
        val message = ChatRoomMessageBuilder.createChatRoomTextMessage(chatRoomId, content)
        var ext = message.remoteExtension ?: HashMap<String, Any>()
        ext["sex"] = sex.toString()
        ext["photo"] = avatar
        ext["name"] = name
        if (isAnchor) {
            ext["lookon"] = "1"
        }
        message.remoteExtension = ext
        NIMClient.getService(ChatRoomService::class.java).sendMessage(message, false).setCallback(SendCallback())
        callback.onMessageSent(message)
    }

    fun sendNotification(text: String, system: Int, content: String, sex: Int, avatar: String, name: String, isAnchor: Boolean) {
        val message = ChatRoomMessageBuilder.createChatRoomTextMessage(chatRoomId, content)
        var ext = message.remoteExtension ?: HashMap<String, Any>()
        ext["sex"] = sex.toString()
        ext["photo"] = avatar
        ext["name"] = name
        ext["text"] = text
        ext["type"] = system

        if (isAnchor) {
            ext["lookon"] = "1"
        }
        message.remoteExtension = ext
        NIMClient.getService(ChatRoomService::class.java).sendMessage(message, false).setCallback(TextSendCallback())
        callback.onMessageSent(message)
    }

    class TextSendCallback : RequestCallbackWrapper<Void>() {
        override fun onResult(code: Int, result: Void?, exception: Throwable?) {

        }
    }

    class SendCallback : RequestCallbackWrapper<Void>() {
        override fun onResult(code: Int, result: Void?, exception: Throwable?) {

        }
    }

    fun sendTipMessage(content: String) {
        val message = ChatRoomMessageBuilder.createTipMessage(chatRoomId)
        var ext = message.remoteExtension ?: HashMap<String, Any>()
        ext["type"] = 3101
        ext["text"] = content
        message.remoteExtension = ext
        NIMClient.getService(ChatRoomService::class.java).sendMessage(message, false)
    }

    fun sendExtensionMessage(extension: Map<String, Any>) {
        val message = ChatRoomMessageBuilder.createTipMessage(chatRoomId)
        message.remoteExtension = extension
        NIMClient.getService(ChatRoomService::class.java).sendMessage(message, false)
    }

    fun exitRoom() {
        NIMClient.getService(ChatRoomServiceObserver::class.java).observeReceiveMessage(messageObserver, false)
        NIMClient.getService(ChatRoomServiceObserver::class.java).observeKickOutEvent(kickOutObserver, false)
        NIMClient.getService(ChatRoomServiceObserver::class.java).observeMsgStatus(messageStatusObserver, false)
        NIMClient.getService(ChatRoomService::class.java).exitChatRoom(chatRoomId)
        RecentManager.unregisterCallback(recentCallback)
    }

    private fun isRoomMessage(message: ChatRoomMessage): Boolean {
        return (message.sessionType == SessionTypeEnum.ChatRoom
                && StringUtils.isNotEmpty(message.sessionId)
                && message.sessionId == chatRoomId)
    }

    interface Listener {
        fun onRoomEntered()

        fun onSystemEvent(eventType: Int, text: String, stepId: Long)

        fun onNewMessages(newMessages: List<ChatRoomMessage>)

        fun onRoomDissolved()

        fun onMessageReceived(message: ChatRoomMessage)

        fun onTextNotice(text: String)

        fun onGiftReceived(fromUid: Long, targetUid: Long, itemNum: Int, itemResId: String, floatageResId: String?, itemType: Int)

        fun onUnreadCount(count: Int)

        fun onMessageSent(message: ChatRoomMessage)

        fun onPartyStarted()

        fun onSelfRemoved()

        fun onQuestionTypeChanged(type: Int)

        fun onUnhandledMessage(message: ChatRoomMessage)

        fun onTargetChanged(target: Long)

        fun onStepFinished()
    }

    private class UnreadCountCallback(private val listener: Listener) : Callback<List<RecentMsg>> {
        override fun onResult(param: List<RecentMsg>) {
            var count = 0
            param.forEach sum@{ recentMsg ->
                if (recentMsg.type != 2) return@sum
                count += recentMsg.unreadCount
            }
            if (count > 0) {
                listener.onUnreadCount(count)
            }
        }
    }

    private object TIME_COMPARATOR : Comparator<ChatRoomMessage?> {
        override fun compare(o1: ChatRoomMessage?, o2: ChatRoomMessage?): Int {
            val time = o1!!.time - o2!!.time
            return if (time == 0L) 0 else if (time < 0) -1 else 1
        }
    }
}
