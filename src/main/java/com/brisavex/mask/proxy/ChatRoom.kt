/*
 * Joins one chat room on the NIM SDK and turns what arrives into calls on a RoomEventListener or
 * into events on the components hub. enterRoom registers the message and kick-out observers only
 * after the SDK reports success, and exitRoom unregisters them, clears the listener and leaves the
 * room. Incoming batches are sorted by time and filtered to this room. Each message is then routed
 * by its SDK type and by the numeric "type" in its remote extension. When no listener is set, some
 * events fall back to MaskProxy: it leaves the room on dissolution or kick, and plain chat
 * messages are parsed into its message cache.
 */
package com.brisavex.mask.proxy

import com.brisavex.base.library.ResultCallback
import com.brisavex.base.components.NotificationCenter as ComponentsHub
import com.brisavex.base.model.RequestCodes
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.user.GiftEntity
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.JsonUtil
import com.brisavex.base.util.StringUtil
import com.brisavex.nim.manager.MessageManager
import com.brisavex.nim.proxy.UserInfoProxy
import com.brisavex.party.model.entity.MsgChat
import com.brisavex.party.model.entity.PartyMessageType
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder
import com.netease.nimlib.sdk.chatroom.ChatRoomService
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.NotificationType
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

import java.io.File
import java.util.Collections
import java.util.Comparator

/**
 * @param chatRoomId 房间ID
 */
internal class ChatRoom(val chatRoomId : String) {

    /** 房间事件监听器 */
    private var roomListener : RoomEventListener? = null
    /** 进入房间的时间 */
    private var enterTime : Long = 0

    /** 消息接收器 */
    private val messageObserver : Observer<MutableList<ChatRoomMessage>> =
        Observer<MutableList<ChatRoomMessage>> { messageList -> handleReceivedMessages(messageList) }

    /** 被踢出房间的通知监听器 */
    private val kickOutObserver : Observer<ChatRoomKickOutEvent?> = Observer<ChatRoomKickOutEvent?> { event ->
        if(event == null || StringUtil.isBlank(event.roomId) || event.roomId != chatRoomId) {
            // Events without a room id, or for another room, are ignored, so several ChatRoom
            // instances sharing the SDK observer do not react to each other's events.
            return@Observer
        }

        // Only the CHAT_ROOM_INVALID reason is acted on, and it is treated as a dissolution
        // (isKick false). Every other kick-out reason is ignored here.
        when(event.reason) {
            ChatRoomKickOutEvent.ChatRoomKickOutReason.CHAT_ROOM_INVALID -> {
                // 房间解散
                handleKickedOut(false)
            }
            else -> {}
        }
    }

    /**
     * 处理被踢出房间
     *
     * @param isKick 是否被踢出了房间
     */
    private fun handleKickedOut(isKick : Boolean) {
        // This same method is reached from the kick-out observer and from text messages 3001 and
        // 3011, so its master check and fallback cover all three paths.
        val proxy = MaskProxy
        // The room master returns before the toast, so neither the toast nor the listener callback
        // happens for them.
        if(proxy.isSelfMaster()) {
            // 房主自身不处理
            return
        }
        // The toast always shows before the listener or MaskProxy is called; isKick chooses
        // between the removed text and the dissolved text.
        CommUtil.showToast(if(isKick) "你已被移除房间" else "房间已经被解散")

        // 有监听器时交给监听器处理，否则自行退出房间
        roomListener.let {
            // This uses plain let, not ?.let, so the null case is handled inside the block: with
            // no listener, MaskProxy leaves the room itself.
            if(it == null) {
                proxy.leaveRoom()
            } else if(isKick) {
                // A kick is reported with the current user's own uid, which matches how message
                // 3011 passes the kicked uid.
                it.onMemberKicked(UserManager.getUid2())
            } else {
                it.onRoomDissolved()
            }
        }
    }

    /**
     * 对接收到的消息列表进行处理
     *
     * @param messageList 消息列表
     */
    private fun handleReceivedMessages(messageList : MutableList<ChatRoomMessage>) {
        // 对消息列表进行排序
        sortMessages(messageList)

        // Collects messages handed on to the listener as chat content: text with type up to 1000,
        // the room-setting types listed near the end, and all images.
        val list = mutableListOf<ChatRoomMessage>()
        messageList.forEach {
            // 只处理当前房间的消息
            if(!isCurrentRoomMessage(it)) {
                // Skips only this message; forEach goes on with the rest of the batch.
                return@forEach
            }

            // Every routing decision below reads this map. When it is null, each lookup gives null
            // and msgType becomes 0.
            val extension = it.remoteExtension

            // A missing or unparsable "type" defaults to 0, so a plain text message without an
            // extension counts as ordinary chat (0 <= 1000).
            val msgType = CommUtil.toInt(extension?.get("type"), 0)
            val toast = "系统消息（$msgType）"
            CommUtil.logDebug("PartyIMChatRoom_receiveMessage", toast)
            // The SDK message type is checked first and the extension type second. For example, a
            // text message whose extension type is 3102 does not reach the tip handler; it falls
            // into the text else branch and triggers onRoomRefreshed.
            when(it.msgType) {
                MsgTypeEnum.tip -> {
                    // 提示消息
                    when(msgType) {
                        // Tip messages carry only control events and are never added to the list,
                        // so they never reach onMessagesReceived or the cache.
                        3102 -> {
                            // 问题类型
                            val questionType = CommUtil.toInt(extension?.get("questionType"), 0)
                            roomListener?.onQuestionTypeChanged(questionType)
                        }
                        3110 -> {
                            roomListener?.onTopicCleared()
                        }
                        3111 -> {
                            // Topic and task share onTopicChanged. The id comes from "topicId" or
                            // "taskId", and the boolean is true only for the task variant 3112.
                            roomListener?.onTopicChanged(CommUtil.toLong(extension?.get("topicId")), false)
                        }
                        3112 -> {
                            roomListener?.onTopicChanged(CommUtil.toLong(extension?.get("taskId")), true)
                        }
                        3113 -> {
                            roomListener?.onTargetAdded(CommUtil.toLong(extension?.get("target")))
                        }
                        3114 -> {
                            roomListener?.onTargetRemoved(CommUtil.toLong(extension?.get("target")))
                        }
                        3115 -> {
                            // String templates turn missing fields into the text "null" rather
                            // than an empty value; the uids go through CommUtil.toLong.
                            roomListener?.onTargetedMessage("${extension?.get("messageId")}",
                                CommUtil.toLong(extension?.get("fromUid")), "${extension?.get("fromName")}",
                                CommUtil.toLong(extension?.get("targetUid")), "${extension?.get("targetName")}")
                        }
                        3118 -> {
                            // 开麦
                            ComponentsHub.getInstance().dispatch(PartyMessageType.micSwitch(), true)
                        }
                        3119 -> {
                            // 关麦
                            ComponentsHub.getInstance().dispatch(PartyMessageType.micSwitch(), false)
                        }
                        3120 -> {
                            // 麦位刷新
                            ComponentsHub.getInstance().dispatch(PartyMessageType.micRefresh())
                        }
                        3121 -> {
                            // 全部禁麦
                            ComponentsHub.getInstance().dispatch(PartyMessageType.muteSwitch(), true)
                        }
                        3122 -> {
                            // 全部开麦
                            ComponentsHub.getInstance().dispatch(PartyMessageType.muteSwitch(), false)
                        }
                        3123, 3124 -> {
                            // 跟唱开关事件
                            roomListener?.onAutoPlayToggled(3123 == CommUtil.toInt(extension?.get("type"), 0))
                        }
                        3125 -> {
                            // 切换跳舞特效
                            roomListener?.onDanceChanged(CommUtil.toLong(extension?.get("danceId")), CommUtil.toLong(extension?.get("uid")))
                        }
                        3126, 3127, 3128 -> {
                            // 自定义通知
                            roomListener?.onCustomMessage(CommUtil.toInt(extension?.get("type"), 0), "${extension?.get("text")}")
                        }
                        3129 -> {
                            // 输入文字
                            roomListener?.onTypedText(CommUtil.toInt(extension?.get("subType"), 0), extension?.get("text") as? String)
                        }
                        else -> {}
                    }
                }
                MsgTypeEnum.text -> {
                    // 文本聊天信息
                    if(msgType <= 1000) {
                        // Ordinary chat goes to the list and skips the code-based routing below.
                        list.add(it)
                        return@forEach
                    }
                    when(msgType) {
                        in 1001..1008 -> {
                            // 礼物消息
                            if(msgType == 1008) {
                                // Only 1008 carries a gift object. It is turned back into JSON and
                                // parsed as GiftEntity, and the callback fires only when the map
                                // is non-empty and parsing returns an entity.
                                val gift = extension?.get("gift") as? Map<*, *>
                                if(!gift.isNullOrEmpty()) {
                                    val fromUid = CommUtil.toLong(extension?.get("fromUid"))
                                    val targetUid = CommUtil.toLong(extension?.get("targetUid"))
                                    val giftNum = CommUtil.toInt(extension?.get("giftNum"), 0)
                                    val giftEntity = JsonUtil.fromJson(JsonUtil.toJson(gift), GiftEntity::class.java)
                                    if(giftEntity != null) {
                                        roomListener?.onGiftReceived(fromUid, targetUid, giftNum, giftEntity)
                                    }
                                }
                            }
                            // 其他类型的文字通知
                            if(msgType != 1001 && msgType != 1008) {
                                val text = extension?.get("text") as? String
                                if(!text.isNullOrBlank()) {
                                    roomListener?.onCustomMessage(msgType, text)
                                }
                            }
                        }
                        3001 -> {
                            // 房间状态变化
                            val status = CommUtil.toInt(extension?.get("status"), 0)
                            // Without a listener, status 90 is handled like a dissolution. With a
                            // listener, every status, 90 included, goes to onRoomStatusChanged.
                            if (roomListener == null && status == 90) {
                                handleKickedOut(false)
                            } else roomListener?.onRoomStatusChanged(status)
                        }
                        3002 -> {
                            // 用户资料发生变化
                            roomListener?.onUserUpdated(CommUtil.toLong(extension?.get("target")))
                        }
                        3003, 3008, 3012 -> {
                            // 麦克风状态变化
                            roomListener?.onMicStateChanged(CommUtil.toLong(extension?.get("target")), 3008 == CommUtil.toInt(extension?.get("type"), 0))
                        }
                        3004 -> {
                            // 麦位变化
                            roomListener?.onSeatChanged(CommUtil.toLong(extension?.get("target")), CommUtil.toInt(extension?.get("index"), 0))
                        }
                        3005 -> {
                            // 嘉宾下麦
                            roomListener?.onGuestLeft(CommUtil.toLong(extension?.get("target")))
                        }
                        3006 -> {
                            // 主持人切换
                            roomListener?.onHostChanged(CommUtil.toLong(extension?.get("target")))
                        }
                        3009, 3018 -> {
                            // 语音状态变化
                            roomListener?.onVoiceChanged(CommUtil.toLong(extension?.get("target")), 3009 == CommUtil.toInt(extension?.get("type"), 0))
                        }
                        3010 -> {
                            // 派对结束
                            roomListener?.onPartyEnded()
                        }
                        3011 -> {
                            // 成员被踢出房间
                            val kickedUid = CommUtil.toLong(extension?.get("target"))
                            // The kicked-out mark is set for the current user whether or not a
                            // listener exists, before the event is routed.
                            if(kickedUid == UserManager.getUid2()) {
                                MaskProxy.markKickedOutRoom()
                            }
                            // Without a listener, only a kick of the current user triggers the
                            // leave path and other users' kicks are dropped. With a listener,
                            // every kick is forwarded with the kicked uid.
                            if(roomListener == null) {
                                if(kickedUid == UserManager.getUid2()) handleKickedOut(true)
                            } else roomListener?.onMemberKicked(kickedUid)
                        }
                        3014, 3015, 3016 -> {
                            // 房间信息变化，3016 为房间背景变化
                            roomListener?.onRoomRefreshed()
                            // All three codes refresh the room; 3016 also posts a fixed notice
                            // text through onCustomMessage.
                            if(CommUtil.toInt(extension?.get("type"), 0) == 3016) {
                                roomListener?.onCustomMessage(CommUtil.toInt(extension?.get("type"), 0), "星主修改了房间背景")
                            }
                        }
                        3017 -> {
                            // 表情特效
                            var uid = CommUtil.toLong(extension?.get("target"))
                            // When the target is zero or negative, the uid is taken from the
                            // sender's account instead.
                            if(uid <= 0) {
                                uid = RequestCodes.getUidByAccount(it.fromAccount)
                            }
                            val expressionEffect = "${extension?.get("expressionEffect")}"
                            roomListener?.onExpressionEffect(uid, expressionEffect)
                        }
                        3019, 3020 -> {
                            // 音效开关
                            var uid = CommUtil.toLong(extension?.get("target"))
                            // In this and the next two branches the odd code of each pair turns
                            // the feature on (3019, 3021, 3023) and the even one turns it off.
                            roomListener?.onEffectToggled(uid, CommUtil.toInt(extension?.get("type"), 0) == 3019)
                        }
                        3021, 3022 -> {
                            // 点歌开关
                            var uid = CommUtil.toLong(extension?.get("target"))
                            roomListener?.onSongOrderChanged(uid, CommUtil.toInt(extension?.get("type"), 0) == 3021)
                        }
                        3023, 3024 -> {
                            // 点赞开关
                            var uid = CommUtil.toLong(extension?.get("target"))
                            roomListener?.onLikeChanged(uid, CommUtil.toInt(extension?.get("type"), 0) == 3023)
                        }
                        3026 -> {
                            // KTV events go only to the components hub; start, delete and switch
                            // also carry the target uid and song id.
                            ComponentsHub.getInstance().dispatch(PartyMessageType.ktvAdd())
                            CommUtil.logDebug("serverKtv", "KTV新增")
                        }
                        3027 -> {
                            ComponentsHub.getInstance().dispatch(PartyMessageType.ktvDelete(), CommUtil.toLong(extension?.get("target")), CommUtil.toLong(extension?.get("songId")))
                            CommUtil.logDebug("serverKtv", "KTV删除，uid = ${CommUtil.toLong(extension?.get("target"))}, songId = ${extension?.get("songId")}")
                        }
                        3028 -> {
                            ComponentsHub.getInstance().dispatch(PartyMessageType.ktvTop())
                            CommUtil.logDebug("serverKtv", "KTV置顶")
                        }
                        3031 -> {
                            ComponentsHub.getInstance().dispatch(PartyMessageType.ktvEnd())
                            CommUtil.logDebug("serverKtv", "KTV结束")
                        }
                        3025 -> {
                            val uid = CommUtil.toLong(extension?.get("target"))
                            val songId = CommUtil.toLong(extension?.get("songId"))
                            CommUtil.logDebug("serverKtv", "KTV开始，uid = ${CommUtil.toLong(extension?.get("target"))}, songId = ${extension?.get("songId")}")
                            ComponentsHub.getInstance().dispatch(PartyMessageType.ktvStart(), uid, songId)
                        }
                        3030 -> {
                            val uid = CommUtil.toLong(extension?.get("target"))
                            val songId = CommUtil.toLong(extension?.get("songId"))
                            CommUtil.logDebug("serverKtv", "KTV切歌，uid = ${CommUtil.toLong(extension?.get("target"))}, songId = ${extension?.get("songId")}")
                            ComponentsHub.getInstance().dispatch(PartyMessageType.ktvSwitch(), uid, songId)
                        }
                        3029 -> {
                            val count = CommUtil.toInt(extension?.get("count"), 0)
                            // The count is stored in MaskProxy before the listener hears of it, so
                            // a listener reading MaskProxy inside onCountChanged already sees the
                            // new value.
                            MaskProxy.setPartyStage(count)
                            roomListener?.onCountChanged(count)
                        }
                        // Listed explicitly so that 3013 does nothing instead of falling into the
                        // else branch, which would trigger a refresh.
                        3013 -> {}
                        3032 -> {
                            val sexType = CommUtil.toInt(extension?.get("sexType"), 0)
                            // A sexType that is zero, negative or missing reaches the listener as
                            // null.
                            roomListener?.onSexTypeChanged(if(sexType > 0) sexType else null)
                        }
                        3103, 3105, 3106, 3104, 3107, 3108, 3116, 3117 -> {
                            // 交给接入方处理的房间设置类消息
                            list.add(it)
                        }
                        else -> {
                            // Any other text type above 1000 that is not listed above, including
                            // codes outside this file's list, causes a full room refresh.
                            roomListener?.onRoomRefreshed()
                        }
                    }
                }
                // Images are always passed on, whatever their extension type.
                MsgTypeEnum.image -> {
                    // 图片消息
                    list.add(it)
                }
                else -> {
                    // 通知
                    when(it.attachment) {
                        is ChatRoomNotificationAttachment -> {
                            // 成员进出房间通知
                            val attachment = it.attachment as ChatRoomNotificationAttachment
                            // Only member enter and exit notices are handled; other notification
                            // types and other attachments are ignored.
                            if(attachment.type == NotificationType.ChatRoomMemberIn || attachment.type == NotificationType.ChatRoomMemberExit) {
                                // The operator account serves as the uid, and the display name is
                                // resolved from it with the SDK nickname as the fallback.
                                val uid = attachment.operator
                                if(!uid.isNullOrBlank()) {
                                    val nickname = UserInfoProxy.getDisplayName(uid, attachment.operatorNick)
                                    roomListener?.onMemberEnterOrExit(uid, nickname, attachment.type == NotificationType.ChatRoomMemberExit)
                                }
                            }
                        }
                    }
                }
            }
        }

        // 向接入方发送事件
        if(list.size > 0) {
            // Plain let again: with a listener the whole batch goes out in one call, otherwise the
            // block falls through to the cache.
            roomListener.let {
                if(it != null) {
                    it.onMessagesReceived(list)
                    return@let
                }
                // 没有监听器时写入消息缓存
                MaskProxy.getMessages() ?: return@let
                // Returns early, dropping the batch, when MaskProxy has no message cache. Messages
                // that fail to parse are skipped by mapNotNull.
                list.mapNotNull {
                    // 解析生成消息实体
                    return@mapNotNull MaskProxy.parseChatMessage(it)
                }.filter {
                    // 保留照片消息及非游戏类型的聊天消息
                    it.isPhotoMsg || (it.value as? MsgChat)?.isGameType() == false
                }.run {
                    // 将消息写入缓存
                    MaskProxy.getMessages()!!.addAll(this)
                }
            }
        }
    }

    /**
     * 判断传入消息是否是当前房间的消息
     *
     * @param message 消息数据
     * @return 是否是当前房间的消息
     */
    private fun isCurrentRoomMessage(message : ChatRoomMessage) : Boolean {
        // Both checks are needed: matching the session id alone would also accept non-chat-room
        // sessions that share the id.
        return message.sessionType == SessionTypeEnum.ChatRoom &&   // 会话类型为房间类型
                message.sessionId == chatRoomId             // 房间号相同
    }

    /**
     * 根据时间戳对消息列表进行排序（从小到大）
     *
     * @param messageList 要进行排序的消息列表
     */
    private fun sortMessages(messageList : MutableList<ChatRoomMessage>) {
        // An empty batch is left as it is and no sort runs.
        if(messageList.isEmpty())
            return

        // Sorts the SDK's list in place. Collections.sort is stable, so messages with the same
        // time keep their arrival order.
        Collections.sort(messageList, timeComparator)
    }

    /** 消息时间排序器 */
    private val timeComparator = MessageTimeComparator()

    /**
     * 退出房间
     */
    fun exitRoom() {
        // 释放相关资源
        roomListener = null
        // The listener is cleared before the observers are removed and the room is left, so any
        // callback still delivered in between takes the no-listener paths.
        NIMClient.getService<ChatRoomServiceObserver>(ChatRoomServiceObserver::class.java)
            .observeReceiveMessage(messageObserver, false)
        NIMClient.getService<ChatRoomServiceObserver>(ChatRoomServiceObserver::class.java)
            .observeKickOutEvent(kickOutObserver, false)

        // 退出房间
        NIMClient.getService(ChatRoomService::class.java).exitChatRoom(chatRoomId)
    }

    /**
     * 进入房间
     *
     * @param callback 进入房间结果回调
     */
    fun enterRoom(callback : ResultCallback<Boolean>) {
        // 拼装数据
        val enterInfo = EnterChatRoomData(chatRoomId)

        // 请求进入房间操作
        NIMClient.getService(ChatRoomService::class.java)
            .enterChatRoomEx(enterInfo, 3)
            .setCallback(object : RequestCallback<EnterChatRoomResultData?> {

                /** 进入房间成功 */
                override fun onSuccess(data: EnterChatRoomResultData?) {
                    // 注册相关通知监听
                    NIMClient.getService<ChatRoomServiceObserver>(ChatRoomServiceObserver::class.java)
                        .observeReceiveMessage(messageObserver, true)
                    // Both observers are registered only on success. A failed or thrown entry
                    // leaves this instance deaf to room events.
                    NIMClient.getService<ChatRoomServiceObserver>(ChatRoomServiceObserver::class.java)
                        .observeKickOutEvent(kickOutObserver, true)

                    // 更新进入房间时间
                    enterTime = System.currentTimeMillis()

                    // 回调监听器
                    callback.onResult(true)
                    // The success result is logged after the caller is told, so the callback runs
                    // even if logging fails.
                    CommUtil.logError("enterChatRoomEx", "$data")
                }

                /** 进入房间失败 */
                override fun onFailed(code : Int) {
                    // 回调失败
                    callback.onResult(false)
                    // Failure and exception both report false; only the log tells them apart.
                    CommUtil.logError("enterChatRoomEx", "$code")
                }

                /** 进入房间异常 */
                override fun onException(exception: Throwable?) {
                    // 回调失败
                    callback.onResult(false)
                    // enterTime is left unchanged on any failed attempt.
                    CommUtil.logError("enterChatRoomEx", "$exception")
                }
            })
    }

    /**
     * 发送图片消息
     *
     * @param imgPath 图片路径
     * @param extension 额外的自定义数据
     */
    fun sendImageMessage(imgPath : String, extension : Map<String, Any?>) {
        // 创建消息对象
        val message = ChatRoomMessageBuilder.createChatRoomImageMessage(chatRoomId, File(imgPath), "")

        // 设置扩展参数
        message.remoteExtension = extension as MutableMap<String, Any>?

        // 调用发送
        MessageManager.sendChatRoomMessage(message)

        // 添加消息到缓存
        roomListener?.onMessageSent(message)
    }

    /**
     * 发送文字消息
     *
     * @param text 文字内容
     * @param extension 额外的自定义数据
     */
    fun sendTextMessage(text : String, extension : Map<String, Any?>) {
        // 创建消息对象
        val message = ChatRoomMessageBuilder.createChatRoomTextMessage(chatRoomId, text)

        // 设置扩展参数
        message.remoteExtension = extension as MutableMap<String, Any>?

        // 调用发送
        MessageManager.sendChatRoomMessage(message)

        // 添加消息到缓存
        roomListener?.onMessageSent(message)
    }

    /**
     * 发送提示消息（不添加到缓存）
     *
     * @param extension 额外的自定义数据
     */
    fun sendTipMessage(extension : Map<String, Any?>) {
        // 根据房间ID创建提示消息
        val message = ChatRoomMessageBuilder.createTipMessage(chatRoomId)

        // 设置扩展参数
        message.remoteExtension = extension as MutableMap<String, Any>?

        // 调用发送
        MessageManager.sendChatRoomMessage(message)
    }

    /**
     * 设置房间事件监听器
     *
     * @param listener 要设置的房间事件监听器
     */
    fun setRoomListener(listener : RoomEventListener?) {
        // A null listener is allowed and switches message handling to the MaskProxy fallbacks
        // described above.
        this.roomListener = listener
    }

    /**
     * 消息时间排序器
     */
    private class MessageTimeComparator : Comparator<ChatRoomMessage> {

        /**
         * Orders messages by ascending time, the order that sortMessages relies on before routing.
         */
        override fun compare(o1: ChatRoomMessage, o2: ChatRoomMessage): Int {
            val left = o1.time
            val right = o2.time
            // For example, times 1000 and 1500 give -500, so the result is -1 and the earlier
            // message comes first.
            val result = left - right
            return when {
                // Reducing the difference to -1, 0 or 1 avoids returning a truncated Long as an
                // Int.
                result == 0L -> 0
                result < 0 -> -1
                else -> 1
            }
        }
    }
}
