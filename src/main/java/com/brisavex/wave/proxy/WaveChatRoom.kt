/*
 * Wraps one NIM chat room, named by roomId: it enters the room, registers three SDK observers, and
 * turns incoming traffic into RoomListener callbacks and WaveRoomManager state changes. enterRoom
 * registers the observers only after a successful enter. leaveRoom unregisters those same observer
 * instances, exits the room and drops the listener, so the two are meant to be called as a pair. A
 * text message is treated as a command when its remote extension "type" is above 2000; such
 * commands change seat, mic, manager or mute state. Other non-blank text is stored and forwarded
 * in one batch, and notification attachments become member, mute and manager notices. The
 * remaining methods issue SDK requests, and several of them follow a successful request with a
 * command message so that other clients see the change.
 */
package com.brisavex.wave.proxy

import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.room.WaveRoomEntity
import com.brisavex.base.model.entity.user.GiftRecordEntity
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.JsonUtil
import com.brisavex.base.util.StringUtil
import com.brisavex.nim.manager.MessageManager
import com.brisavex.nim.proxy.UserInfoProxy
import com.brisavex.wave.model.entity.RoomInfoExt
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.ResponseCode
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder
import com.netease.nimlib.sdk.chatroom.ChatRoomService
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment
import com.netease.nimlib.sdk.chatroom.model.ChatRoomUpdateInfo
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData
import com.netease.nimlib.sdk.chatroom.model.MemberOption
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.NotificationType
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import java.util.Collections
import java.util.Comparator

class WaveChatRoom(val roomId: String) {

    /**
     * Set to the current wall-clock time in milliseconds when enterRoom succeeds, and 0 before
     * that.
     */
    private var enterTime = 0L

    /**
     * Receives every room event. When it is null, kick handling records the kick in
     * WaveRoomManager instead, and commands 2104/2105 always update the local mic clickability.
     */
    var listener: RoomListener? = null

    /**
     * Passing false with the same observer objects that enterRoom registered with true removes
     * them. The listener is cleared last, so any kick that arrives afterwards falls back to
     * WaveRoomManager.setKicked.
     */
    fun leaveRoom() {
        NIMClient.getService(ChatRoomServiceObserver::class.java)
            .observeReceiveMessage(receiveMessageObserver, false)
        NIMClient.getService(ChatRoomServiceObserver::class.java)
            .observeKickOutEvent(kickOutObserver, false)
        NIMClient.getService(ChatRoomServiceObserver::class.java)
            .observeMsgStatus(messageStatusObserver, false)
        NIMClient.getService(ChatRoomService::class.java).exitChatRoom(roomId)
        listener = null
    }

    /**
     * Hands every received batch to handleMessages with no session check; the filtering there is
     * by message type and extension, not by sessionId.
     */
    private val receiveMessageObserver = object : Observer<List<ChatRoomMessage>> {
        override fun onEvent(list: List<ChatRoomMessage>) {
            handleMessages(list)
        }
    }

    /**
     * Status changes arrive for chat room messages in general, so only those whose session is this
     * room reach listener.onMessage.
     */
    private val messageStatusObserver = object : Observer<ChatRoomMessage> {
        override fun onEvent(message: ChatRoomMessage) {
            if (isForThisRoom(message)) {
                listener?.onMessage(message)
            }
        }
    }

    private val kickOutObserver = object : Observer<ChatRoomKickOutEvent> {
        override fun onEvent(event: ChatRoomKickOutEvent?) {
            // The observer is global to the chat room service, so null events and kicks for other
            // rooms are ignored.
            event ?: return
            if (StringUtil.isBlank(event.roomId) || event.roomId != roomId) {
                return
            }
            when (event.reason) {
                ChatRoomKickOutEvent.ChatRoomKickOutReason.KICK_OUT_BY_MANAGER -> {
                    // The room cache is cleared whether or not a listener exists. If listener is
                    // null, the safe call yields null and the kick is recorded through
                    // setKicked(true) instead.
                    WaveRoomManager.clearRoomCache()//清除缓存
                    listener?.onKickedByManager() ?: WaveRoomManager.setKicked(true)
                }
                ChatRoomKickOutEvent.ChatRoomKickOutReason.CHAT_ROOM_INVALID -> {
                    listener?.onKickedInvalid() ?: WaveRoomManager.setKicked(true)
                }
                else -> {}
            }
        }
    }

    /**
     * Orders messages by their time field, oldest first.
     */
    private val messageComparator = MessageTimeComparator

    /**
     * Sorts the batch by time so that commands are applied in the order they were sent. It
     * collects plain text into a local list and publishes that list once at the end, rather than
     * once per message.
     */
    private fun handleMessages(list: List<ChatRoomMessage>) {
        sortMessages(list)
        val messages = ArrayList<ChatRoomMessage>()
        for (message in list) {
            when(message.msgType){
                MsgTypeEnum.text -> {
                    val ext = message.remoteExtension
                    // A message counts as a command only if the extension exists and its "type"
                    // parses, with 0 passed as the fallback, to a value above 2000. Otherwise the
                    // else branch keeps it as chat text when its content is not blank.
                    if (ext != null && CommUtil.toInt(ext["type"], 0) > 2000) {
                        val type = CommUtil.toInt(ext["type"], 0)
                        val target = CommUtil.toLong(ext["target"])
                        // Without an "accid" key, uid is -1, which fails the uid > 0 guards below.
                        val uid: Long = if (ext.containsKey("accid")) {
                            AccountFormatter.parseUid(ext["accid"].toString())
                        } else {
                            -1
                        }
                        // Both payloads are parsed for every command. model is read only by the
                        // seat branch, and data only by type 2005.
                        val model = JsonUtil.fromJson<WaveRoomEntity>(
                            ext["audio"].toString(),
                            WaveRoomEntity::class.java
                        )
                        val data = JsonUtil.fromJson<GiftRecordEntity>(
                            ext["info"].toString(),
                            GiftRecordEntity::class.java
                        )
                        CommUtil.logDebug("WaveChatRoom", "receive message: uid=$uid, type=$type")
                        when (type) {
                            // Type 2005 is forwarded only when the "info" payload parsed into a
                            // non-null GiftRecordEntity.
                            2005 -> if (data != null) listener?.onGiftMessage(data) // 礼物
                            2006 -> listener?.onStageStop()
                            2008 -> listener?.onStageChange()
                            2104, 2105 -> {
                                // For 2104/2105, local mic clickability follows the command when
                                // it targets the current user or when no listener is attached:
                                // 2105 makes the mic clickable and 2104 does not. The listener
                                // then receives muted = true for 2104.
                                if (listener == null || uid == UserManager.getUid2()) {
                                    WaveRoomManager.setMicClickable(type == 2105)
                                }
                                listener?.onMemberMuted(uid, type == 2104)
                            }
                            2106, 2107 -> {
                                // Only 2107 aimed at the current user changes the local mic state,
                                // turning it off; 2106 leaves it alone. The listener receives on =
                                // true for 2106.
                                if (uid == UserManager.getUid2() && type == 2107) {
                                    WaveRoomManager.setMicState(false)
                                }
                                // member: 2106开麦，2107关麦
                                if (uid > 0) listener?.onMemberMicChanged(uid, type == 2106)
                            }
                            2102, 2103 -> {
                                // The listener receives true for 2102 and false for 2103, matching
                                // the types setManager sends when granting and removing manager
                                // status.
                                if (uid > 0) listener?.onManagerChanged(uid, type == 2102)
                            }
                            // 2108 is reported as true and 2109 as false.
                            2108, 2109 -> // 全麦
                                listener?.onMuteAllChanged(type == 2108)
                            else -> {
                                // Every other command is applied to the seat layout, but only when
                                // the embedded room snapshot is valid and has the same voiceId as
                                // the current room. Snapshots for any other room are ignored.
                                if (model != null && model.isValid() && model.voiceId == WaveRoomManager.room.voiceId) {
                                    val indexs = WaveRoomManager.room.fullMemberIndexs()
                                    val targets = model.fullMemberIndexs()
                                    if (indexs != null && targets != null) {
                                        // Walks the seat keys of the incoming snapshot and
                                        // compares each seat with the current room's seat under
                                        // the same key. The !! assumes the current room has every
                                        // key the snapshot has.
                                        for (key in targets.keys) {
                                            val oldMember = indexs[key]!!
                                            val newMember = targets[key]!!
                                            when (type) {
                                                2001 -> {
                                                    // Join matches on the new occupant. For example,
                                                    // with target 42, the first key whose new seat holds
                                                    // uid 42 is swapped in through replaceMember,
                                                    // onMemberUpdated(member, true) fires, and the loop
                                                    // stops.
                                                    if (newMember.uid == target) {// join
                                                        val member = WaveRoomManager.room.replaceMember(oldMember, newMember)
                                                        if (member != null) listener?.onMemberUpdated(member, true)
                                                        break
                                                    }
                                                }
                                                2002 -> {
                                                    // Quit matches on the old occupant. If the current
                                                    // user is the one leaving, members are refreshed
                                                    // before the seat is replaced.
                                                    if (oldMember.uid == target) {// quit
                                                        if (target == UserManager.getUid2()) {
                                                            WaveRoomManager.refreshMembers()
                                                        }
                                                        val member = WaveRoomManager.room.replaceMember(oldMember, newMember)
                                                        if (member != null) listener?.onMemberUpdated(member, false)
                                                        break
                                                    }
                                                }
                                                2009, 2003 -> {
                                                    // The first seat whose lock flag differs is applied.
                                                    // Members are refreshed when the current user's seat
                                                    // has just become locked.
                                                    if (oldMember.isLock != newMember.isLock) {// lock mic
                                                        val member = WaveRoomManager.room.replaceMember(oldMember, newMember)
                                                        if (member != null && member.isLock && oldMember.uid == UserManager.getUid2()) {
                                                            WaveRoomManager.refreshMembers()
                                                        }
                                                        if (member != null) listener?.onLockChanged(member, member.isLock)
                                                        break
                                                    }
                                                }
                                                2007, 2004 -> {
                                                    // Compares the isReal flag of each seat's member and
                                                    // applies the first seat where the flag differs.
                                                    if (oldMember.member?.isReal != newMember.member?.isReal) {
                                                        val member = WaveRoomManager.room.replaceMember(oldMember, newMember)
                                                        // Members are refreshed when the current user held
                                                        // the seat and it no longer has a real member after
                                                        // the replacement.
                                                        if ((member == null || member.member == null || member.member!!.isReal != true) && oldMember.uid == UserManager.getUid2()) {
                                                            WaveRoomManager.refreshMembers()
                                                        }
                                                        if (member != null) listener?.onRealChanged(member, member.member != null && member.member!!.isReal)
                                                        break
                                                    }
                                                }
                                            }
                                        }
                                        // After a join or quit command the whole room is
                                        // refreshed, even if no seat matched inside the loop.
                                        if (type == 2001 || type == 2002) WaveRoomManager.refreshRoom()
                                    }
                                }
                            }
                        }
                    } else {
                        // Ordinary text with null or blank content is dropped, so an empty
                        // command-style message with a low type never reaches the chat list.
                        val content = message.content
                        if (!content.isNullOrBlank()) {
                            messages.add(message)
                        }
                    }
                }
                else -> {
                    // Non-text messages are used only when they carry a chat room notification
                    // attachment.
                    val attachment = message.attachment
                    if (attachment is ChatRoomNotificationAttachment) {
                        val targets = attachment.targets
                        val targetNicks = attachment.targetNicks
                        // targets and targetNicks are read as parallel lists: index i of each
                        // refers to the same account, so both must be non-empty and of equal
                        // length. Blank accounts are skipped, and a blank nickname falls back to
                        // UserInfoProxy.getDisplayName.
                        if (!targetNicks.isNullOrEmpty() && !targets.isNullOrEmpty() && targetNicks.size == targets.size) {
                            for (index in targets.indices) {
                                if (targets[index].isNullOrBlank()) continue
                                val account = targets[index]
                                val nickName = if (targetNicks[index].isNullOrBlank()) UserInfoProxy.getDisplayName(account) else targetNicks[index]
                                when (attachment.type) {
                                    NotificationType.ChatRoomMemberExit -> listener?.onMemberChanged(false, account, nickName)
                                    NotificationType.ChatRoomMemberMuteAdd -> listener?.onMuteNotice(true, account, nickName)
                                    NotificationType.ChatRoomMemberMuteRemove -> listener?.onMuteNotice(false, account, nickName)
                                    NotificationType.ChatRoomManagerAdd -> listener?.onManagerNotice(true, account, nickName)
                                    NotificationType.ChatRoomManagerRemove -> listener?.onManagerNotice(false, account, nickName)
                                    NotificationType.ChatRoomMemberIn -> listener?.onMemberChanged(true, account, nickName)
                                    else -> {}
                                }
                            }
                        }
                    }
                }
            }
        }
        // The collected text is appended to the shared WaveRoomManager.messages before the
        // listener is called, so that list already holds the batch when onMessagesReceived runs.
        if (messages.size > 0) {
            WaveRoomManager.messages.addAll(messages)
            listener?.onMessagesReceived(messages)
        }
    }

    /**
     * True only for chat room messages whose non-blank sessionId equals this roomId.
     */
    private fun isForThisRoom(message: ChatRoomMessage): Boolean {
        return message.sessionType == SessionTypeEnum.ChatRoom && StringUtil.isNotBlank(message.sessionId) && message.sessionId == roomId
    }

    private object MessageTimeComparator : Comparator<ChatRoomMessage> {

        override fun compare(o1: ChatRoomMessage, o2: ChatRoomMessage): Int {
            // Returns the sign of the Long difference, so a large gap is not truncated as it would
            // be by an Int conversion. For example, times 1000 and 5000 give delta -4000, which
            // returns -1.
            val delta: Long = o1.time - o2.time
            return if (delta == 0L) 0 else if (delta < 0) -1 else 1
        }
    }

    private fun sortMessages(list: List<ChatRoomMessage>) {
        if (list.isEmpty()) {
            return
        }
        // Collections.sort reorders the list that was passed in, so the caller's batch itself ends
        // up sorted.
        Collections.sort(list, messageComparator)
    }

    /**
     * Fetches members in two steps. The first call uses ONLINE_NORMAL and creates the accumulator,
     * and its success recurses with GUEST, passing that accumulator along. The GUEST step returns
     * the combined list, for example 30 normal members plus 50 guests for 80 in total. Each
     * request asks for up to 100 members starting from time 0. On failure the callback gets
     * whatever was gathered so far: null if the first step fails, or the normal members alone if
     * the guest step fails. Calling with GUEST directly makes a single request.
     */
    fun fetchMembers(callback: ResultCallback<List<ChatRoomMember>?>, queryType: MemberQueryType = MemberQueryType.ONLINE_NORMAL, list: MutableList<ChatRoomMember>? = null) {
        NIMClient.getService(ChatRoomService::class.java).fetchRoomMembers(roomId, queryType, 0, 100)
            .setCallback(object : RequestCallback<MutableList<ChatRoomMember>> {
                override fun onSuccess(fetched: MutableList<ChatRoomMember>?) {
                    val members = list ?: ArrayList()
                    if (fetched != null) members.addAll(fetched)
                    if (queryType === MemberQueryType.GUEST) callback.onResult(members) else fetchMembers(callback, MemberQueryType.GUEST, members)
                }

                override fun onFailed(code: Int) {
                    callback.onResult(list)
                }

                override fun onException(exception: Throwable?) {
                    callback.onResult(list)
                }
            })
    }

    /**
     * Passes the SDK result through unchanged; a failure or an exception gives null.
     */
    fun fetchMembersByIds(accounts: List<String>, callback: ResultCallback<List<ChatRoomMember>?>) {
        NIMClient.getService(ChatRoomService::class.java).fetchRoomMembersByIds(roomId, accounts)
            .setCallback(object : RequestCallback<MutableList<ChatRoomMember>> {
                override fun onSuccess(members: MutableList<ChatRoomMember>?) {
                    callback.onResult(members)
                }

                override fun onFailed(code: Int) {
                    callback.onResult(null)
                }

                override fun onException(exception: Throwable?) {
                    callback.onResult(null)
                }
            })
    }

    fun fetchRoomInfo2(callback: ResultCallback<RoomInfoExt?>){
        NIMClient.getService(ChatRoomService::class.java).fetchRoomInfo(roomId)
            .setCallback(object: RequestCallbackWrapper<ChatRoomInfo?>() {
                // On success, the room's extension map is parsed into RoomInfoExt and the live
                // onlineUserCount is copied onto it. If parsing yields null, the callback receives
                // null even though the request succeeded.
                override fun onResult(code: Int, info: ChatRoomInfo?, exception: Throwable?) {
                    if (code == ResponseCode.RES_SUCCESS.toInt() && info != null) {
                        val result = RoomInfoExt.parse(info.extension)
                        result?.onlineUserCount = info.onlineUserCount
                        callback.onResult(result)
                    } else {
                        callback.onResult(null)
                    }
                }
            })
    }

    /**
     * Passes 3 as the retry count argument of enterChatRoomEx.
     */
    fun enterRoom(callback: ResultCallback<Boolean>){
        val data = EnterChatRoomData(roomId)
        var enterCount = 0
        NIMClient.getService(ChatRoomService::class.java).enterChatRoomEx(data, 3)
            .setCallback(object : RequestCallback<EnterChatRoomResultData> {
                override fun onSuccess(result: EnterChatRoomResultData?) {
                    CommUtil.logDebug("enterChatRoomEx", result.toString())
                    // Observers are registered only after a successful enter, so no room events
                    // are handled before that point.
                    NIMClient.getService(ChatRoomServiceObserver::class.java)
                        .observeReceiveMessage(receiveMessageObserver, true)
                    NIMClient.getService(ChatRoomServiceObserver::class.java)
                        .observeKickOutEvent(kickOutObserver, true)
                    NIMClient.getService(ChatRoomServiceObserver::class.java)
                        .observeMsgStatus(messageStatusObserver, true)
                    enterTime = System.currentTimeMillis()
                    callback.onResult(true)
                }

                override fun onFailed(code: Int) {
                    // enterCount starts at 0 and is incremented before the check, so the first
                    // failure or exception reports false.
                    ++enterCount
                    CommUtil.logDebug("enterChatRoomEx", code.toString())
                    if(enterCount >= 1) {
                        callback.onResult(false)
                    }
                }

                override fun onException(exception: Throwable?) {
                    ++enterCount
                    CommUtil.logDebug("enterChatRoomEx", exception.toString())
                    if(enterCount >= 1) {
                        callback.onResult(false)
                    }
                }
            })
    }

    /**
     * Maps a success code to true, and any other code, including one that comes with an exception,
     * to false.
     */
    class KickCallback(private val callback: ResultCallback<Boolean>) : RequestCallbackWrapper<Void?>() {
        override fun onResult(code: Int, result: Void?, exception: Throwable?) {
            if (code == ResponseCode.RES_SUCCESS.toInt()) {
                callback.onResult(true)
            } else {
                callback.onResult(false)
            }
        }
    }

    fun kickMember2(account: String, callback: ResultCallback<Boolean>?) {
        // Kicks with a null notification extension. Without a callback the result of the request
        // is ignored.
        val future = NIMClient.getService(ChatRoomService::class.java).kickMember(roomId, account, null)
        callback?.let { future.setCallback(KickCallback(it)) }
    }

    // 设置房间的某人的语音状态
    fun setMemberMuted(account: String, muted: Boolean) {
        // Marks or unmarks the account in the room's muted list. No callback is attached and no
        // command message follows.
        val option = MemberOption(roomId, account)
        NIMClient.getService(ChatRoomService::class.java).markChatRoomMutedList(muted, option)
    }

    fun sendCommandMessage(type: Int, accid: String?) {
        // Builds an empty text message that carries only "type" and, if given, "accid". Receivers
        // run it through handleMessages as a command when the type is above 2000, and turn accid
        // into a uid through AccountFormatter.parseUid.
        val message = ChatRoomMessageBuilder.createChatRoomTextMessage(roomId, "")
        val ext = message.remoteExtension ?: LinkedHashMap()
        ext["type"] = type
        if (!accid.isNullOrBlank()) {
            ext["accid"] = accid
        }
        message.remoteExtension = ext
        MessageManager.sendChatRoomMessage(message)
    }

    // silent 为 true 时不发送，只加入本地消息列表
    fun sendTextMessage(text: String, map: Map<String, Any?>? = null, silent:Boolean = false): ChatRoomMessage {
        val message = ChatRoomMessageBuilder.createChatRoomTextMessage(roomId, text)
        val extension = map?.toMutableMap() ?: LinkedHashMap()
        val fromUser = LinkedHashMap<String, Any?>()
        fromUser["uid"] = UserManager.getUid2()
        fromUser["neteaseAccid"] = UserManager.getUserInfo().neteaseAccid
        fromUser["nickName"] = UserManager.getUserInfo().nickName
        fromUser["photo"] = UserManager.getUserInfo().photo
        fromUser["sex"] = UserManager.getUserInfo().sex
        fromUser["vipStatus"] = UserManager.getUserInfo().vipStatus
        // Only the first element of getVipLv() is stored.
        fromUser["viplevel"] = UserManager.getUserInfo().getVipLv()[0]
        extension["fromUser"] = JsonUtil.toJson(fromUser)
        message.remoteExtension = extension
        if (!silent) {
            MessageManager.sendChatRoomMessage(message)
        }
        WaveRoomManager.messages.add(message)
        return message
    }

    fun setManager(account: String, manager: Boolean, callback: ResultCallback<Boolean>?) {
        val option = MemberOption(roomId, account)
        // On success the callback runs first, then command 2102 or 2103 is sent so that other
        // clients report onManagerChanged.
        NIMClient.getService(ChatRoomService::class.java).markChatRoomManager(manager, option).setCallback(object : RequestCallbackWrapper<ChatRoomMember>() {
            override fun onResult(code: Int, result: ChatRoomMember?, exception: Throwable?) {
                if (code == ResponseCode.RES_SUCCESS.toInt()) {
                    callback?.onResult(true)
                    sendCommandMessage(if (manager) 2102 else 2103, account)
                } else {
                    callback?.onResult(false)
                }
            }
        })
    }

    /**
     * Replaces the room extension with roomInfoExt.toMap(), passing true and a null notify
     * extension to updateRoomInfo. On success the command of the given type with accid goes out
     * before the callback, which is the reverse of the order in setManager.
     */
    fun updateRoomInfo2(type: Int, roomInfoExt: RoomInfoExt, callback: ResultCallback<Boolean>?=null, accid: String?=null) {
        val info = ChatRoomUpdateInfo()
        info.extension = roomInfoExt.toMap()
        NIMClient.getService(ChatRoomService::class.java).updateRoomInfo(roomId, info, true, null).setCallback(object : RequestCallbackWrapper<Void?>() {
            override fun onResult(code: Int, result: Void?, exception: Throwable?) {
                if (code == ResponseCode.RES_SUCCESS.toInt()) {
                    sendCommandMessage(type, accid)
                    callback?.onResult(true)
                } else {
                    callback?.onResult(false)
                }
            }
        })
    }
}
