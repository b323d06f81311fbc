/*
 * Wraps one NIM chat room, identified by chatRoomId. joinRoom logs in if needed. enterRoom then
 * enters the room and, on success, registers the message and kick-out observers that leaveRoom
 * later removes. Each incoming batch goes through onMessagesReceived, which sorts it by time. It
 * dispatches tip and text messages by the numeric "type" in their remote extension, either to the
 * PartyRoomCallback listener or to NotificationCenter, and collects the ordinary chat messages.
 * When listener is null, several branches act on PartyRoomManage.instance instead, so the room
 * keeps being handled while no UI is attached.
 */
package com.brisavex.party.proxy

import android.os.CountDownTimer
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.dialog.WarningDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.AppUrlConfig
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.user.GiftEntity
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.StringUtil
import com.brisavex.base.util.getGson
import com.brisavex.base.util.toInt
import com.brisavex.base.util.toJson
import com.brisavex.base.util.toLong
import com.brisavex.nim.manager.MessageManager
import com.brisavex.nim.manager.NimManager
import com.brisavex.party.model.entity.MsgChat
import com.brisavex.party.model.entity.PartyMessage
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder
import com.netease.nimlib.sdk.chatroom.ChatRoomService
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.NotificationType
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import home.state.PartySettings
import java.io.File
import java.util.Collections
import java.util.Comparator
import com.brisavex.mask.proxy.MaskProxy as PartyRoomManage

/**
 * 派对聊天室代理，负责进出聊天室、收发消息及处理房间通知
 */
class PartyChatRoomProxy(val chatRoomId: String) {
    /**
     * Both observers are kept as fields so that leaveRoom can unregister the same instances. They
     * are registered only in enterRoom's success path.
     */
    private val messageObserver = Observer<List<ChatRoomMessage>> { onMessagesReceived(it) }
    private val kickOutObserver = Observer<ChatRoomKickOutEvent> { onKickedOut(it) }
    /**
     * Set by joinRoom and cleared by leaveRoom. enterRoom's success callback checks it to decide
     * whether to stay in the room or exit at once.
     */
    private var enterCallback: ResultCallback<Boolean>? = null
    /**
     * Countdown that checks login state while joinRoom waits. It is cancelled once login is seen
     * or when the room is left.
     */
    private var retryTimer: CountDownTimer? = null
    /**
     * When this is null, many handlers fall back to PartyRoomManage.instance instead of notifying
     * a UI: they cache messages, exit the room, or toggle voice and video.
     */
    var listener: PartyRoomCallback? = null
    /**
     * Set to the wall-clock time of the last successful entry.
     */
    private var enterTime: Long = 0L

    // 消息排序比较器（升序）
    private val messageComparator = Comparator<ChatRoomMessage> { msg1, msg2 ->
        compareByTime(msg1, msg2)
    }

    // 对消息列表进行排序
    private fun sortMessages(messages: MutableList<ChatRoomMessage>) {
        // An empty list returns before any sorting is done.
        if (messages.isEmpty()) return
        // Collections.sort is stable, so messages with equal times keep their arrival order.
        Collections.sort(messages, messageComparator)
    }

    // 接收聊天室消息
    private fun onMessagesReceived(messages: List<ChatRoomMessage>?) {
        // Only the first message is checked here, and the whole batch is dropped if it belongs to
        // another room or session type. Each remaining message is checked again inside the loop.
        if (messages.isNullOrEmpty() || !isChatRoomMessage(messages[0])) return
        // The copy shadows the parameter, so sorting does not reorder the list handed in by the
        // SDK.
        val messages = messages.toMutableList()
        sortMessages(messages)
        // Collects messages passed on as chat content: text with type 1000 or below, images, and
        // the few high types accepted in the final else branch.
        val filteredMessages = mutableListOf<ChatRoomMessage>()

        for (msg in messages) {
            if (!isChatRoomMessage(msg)) continue
            val ext = msg.remoteExtension
            // The dispatch below keys on this number. Tip messages with a type of 0 or below are
            // treated as plain notices.
            val type = CommUtil.parseInt(ext?.get("type"))
            CommUtil.logDebug("PartyIMChatRoom_receiveMessage", "系统消息（$type）")

            when {
                // For tip messages, the type selects a listener call or a NotificationCenter post.
                // Types not listed here fall through with no effect.
                msg.msgType == MsgTypeEnum.tip -> {
                    if (type <= 0) {
                        // Prefers the "text" extension over the message content. The fixed
                        // fallback string is used only when both are null.
                        val text = ext?.get("text")?.toString() ?: msg.content
                        listener?.onNoticeChanged(-1, text ?: "未知消息类型")
                    } else {
                        when (type) {
                            3111 ->
                                listener?.onHostChanged(CommUtil.parseLong(ext?.get("topicId")), false)
                            3112 ->
                                listener?.onHostChanged(CommUtil.parseLong(ext?.get("taskId")), true)
                            3113 ->
                                listener?.onUserPromoted(CommUtil.parseLong(ext?.get("target")))
                            3114 ->
                                listener?.onUserKicked(CommUtil.parseLong(ext?.get("target")))
                            3115 ->
                                listener?.onShareRequested(
                                    ext?.get("messageId").toString(),
                                    ext?.get("fromUid").toLong(),
                                    ext?.get("fromName").toString(),
                                    ext?.get("targetUid").toLong(),
                                    ext?.get("targetName").toString()
                                )
                            3102 ->
                                listener?.onTimeChanged(CommUtil.parseInt(ext?.get("questionType")))
                            // One branch covers both codes: 3123 gives onMuteChanged(true) and
                            // 3124 gives onMuteChanged(false).
                            3123, 3124 ->
                                listener?.onMuteChanged(type == 3123)
                            3125 ->
                                listener?.onRewardReceived(
                                    ext?.get("danceId").toLong(),
                                    ext?.get("uid").toLong(),
                                    ext?.get("fromUid").toLong()
                                )
                            3126,
                            3127,
                            3128,
                            3130 -> {
                                // Only 3130 clears PartyRoomManage's message cache before the
                                // notice is forwarded. 3126 to 3128 only forward the notice.
                                if(type == 3130) {
                                    PartyRoomManage.instance.messageCache?.clear()
                                }
                                listener?.onNoticeChanged(
                                    type,
                                    ext?.get("text").toString()
                                )
                            }
                            // The "text" value is cast safely, so a value that is not a String
                            // reaches onPhaseChanged as null.
                            3129 ->
                                listener?.onPhaseChanged(
                                    CommUtil.parseInt(ext?.get("subType")),
                                    ext?.get("text") as? String
                                )

                            3110->listener?.onPartyStarted()

                            // The posted flag is true for 3118 and false for 3119. The 3121/3122
                            // pair below follows the same pattern.
                            3118,3119->{
                                NotificationCenter.getInstance().postNotification(PartySettings.seventhIdValue,type == 3118)
                            }
                            3120 -> {
                                NotificationCenter.getInstance().postNotification(PartySettings.sixthIdValue)
                            }
                            3121, 3122 -> {
                                NotificationCenter.getInstance().postNotification(PartySettings.ninthIdValue,type == 3121)
                            }
                        }
                    }
                }
                // Text messages with a type above 1000 are control messages and are consumed here.
                // All other text messages are treated as chat and collected.
                msg.msgType == MsgTypeEnum.text -> {
                    if (type > 1000) {
                        // uid is read from "target" once for all control types. It is a var
                        // because 3017 may replace it with a uid derived from the sender account.
                        var uid = ext?.get("target").toLong()
                        when (type) {
                            in 1001..1020 -> {
                                when(type) {
                                    1008 -> {
                                        // The gift payload arrives as a nested map. It is
                                        // serialised to JSON and then parsed into a GiftEntity
                                        // with Gson.
                                        val giftMap = ext?.get("gift") as? Map<*, *>
                                        if (!giftMap.isNullOrEmpty()) {
                                            val fromUid = CommUtil.parseLong(ext?.get("fromUid"))
                                            val targetUid = CommUtil.parseLong(ext?.get("targetUid"))
                                            val giftNum = CommUtil.parseInt(ext?.get("giftNum"))
                                            val pool = CommUtil.parseInt(ext?.get("isPool"))
                                            val award = CommUtil.parseInt(ext?.get("is_award"))
                                            val awardAmount = CommUtil.parseInt(ext?.get("award"))
                                            val gift: GiftEntity? = giftMap.toJson()?.let {
                                                // A blank JSON string yields null, so no gift is
                                                // forwarded.
                                                if (it.isBlank()) null else getGson().fromJson(
                                                    it,
                                                    GiftEntity::class.java
                                                )
                                            }
                                            // The gift is forwarded when its type is 2, when both
                                            // award values are positive, or when someone other
                                            // than the current user sent it. For example, a type-1
                                            // gift sent by the current user with award 0 is not
                                            // forwarded.
                                            if (gift != null && (gift.type == 2 || (award > 0 && awardAmount > 0) || fromUid != UserManager.instance.getUid2())) {
                                                gift.pool = pool
                                                gift.award = award
                                                gift.awardAmount = awardAmount
                                                // allMember is true only when "isAll" converts to 1.
                                                gift.allMember = (ext?.get("isAll").toInt() == 1)

                                                listener?.onGiftSent(fromUid, targetUid, giftNum, gift)
                                            }
                                        }
                                    }
                                    1001 -> {
                                        val uid = ext?.get("uid").toLong()
                                        val username =
                                            ext?.get("name").toString()
                                        val level = AppUrlConfig.getLevelForExp(
                                            ext?.get("experience").toInt()
                                        )
                                        val sex = ext?.get("sex").toInt()
                                        val newUser = ext?.get("newUser").toInt()
                                    }
                                    1010 -> {
                                        val uid = ext?.get("uid").toLong()
                                        val number = ext?.get("number").toInt()
                                        val title = ext?.get("title").toString()
                                        val photo = ext?.get("photo").toString()
                                        listener?.onUserUpdated(uid, photo, title)
                                    }
                                    1020 -> {
                                        val uid = ext?.get("uid").toLong()
                                        val title = ext?.get("message").toString()
                                        val nickname = ext?.get("nickname").toString()
                                        // The "message" value is passed in the title position of
                                        // onUserJoined.
                                        listener?.onUserJoined(uid, nickname, title)
                                    }
                                    else -> {
                                        val text = ext?.get("text") as? String
                                        if (!text.isNullOrBlank()) {
                                            listener?.onNoticeChanged(type, text)
                                        }
                                    }
                                }
                            }
                            3001 ->{
                                // With no listener, status 90 exits the room through
                                // handleRoomExit as a closed room. Any other status goes to
                                // onCountdownTick, which has no effect when listener is null.
                                val status = CommUtil.parseInt(ext?.get("status"))
                                if(listener == null && status == 90){
                                    handleRoomExit(isKicked = false)
                                }else {
                                    listener?.onCountdownTick(status)
                                }
                            }
                            3002 -> listener?.onUserLeft(uid)
                            // 3008 reports true, while 3012 and 3003 both report false.
                            3008, 3012, 3003 -> listener?.onAdminChanged(uid, type == 3008)
                            3004 -> listener?.onSeatChanged(uid, CommUtil.parseInt(ext?.get("index")))
                            3005 -> listener?.onUserBanned(uid)
                            3006 -> listener?.onUserOnline(uid)
                            // 3009 reports true and 3018 reports false.
                            3009, 3018 -> listener?.onLockChanged(uid, type == 3009)
                            3010 ->{
                                listener?.onRoomClosed()
                            }

                            3011 ->{
                                // The kick is recorded for the current user before dispatch,
                                // whether or not a listener is attached.
                                if (uid == UserManager.instance.getUid2()) {
                                    PartyRoomManage.instance.recordKickedRoom()
                                }
                                // Without a listener, only the current user's own removal triggers
                                // an exit. With a listener, onUserMuted is called for any uid.
                                if(listener == null){
                                    if (uid == UserManager.instance.getUid2()) handleRoomExit(isKicked = true)
                                }else{
                                    listener?.onUserMuted(uid)
                                }
                            }
                            3014,
                            3015,
                            3016 -> {
                                // All three types call onRoomDismissed, and 3016 also posts a
                                // fixed notice.
                                listener?.onRoomDismissed()
                                if (type == 3016) {
                                    listener?.onNoticeChanged(type, "管理员修改了房间背景")
                                }
                            }
                            3017 -> {
                                // When "target" is missing or not positive, the sender's account
                                // is converted to a uid so the change is still attributed to
                                // someone.
                                if(uid <=0){
                                    uid = AccountFormatter.uidFromAccount(msg.fromAccount)
                                }
                                val expressionEffect = ext?.get("expressionEffect").toString()
                                listener?.onTitleChanged(uid, expressionEffect)
                            }
                            3019, 3020 ->
                                updateSpeakState(uid, type == 3019)
                            3021, 3022 ->
                                listener?.onFollowChanged(uid, type == 3021)
                            3023, 3024 ->
                                updateSeatState(uid, type == 3023)
                            3026 -> {
                                NotificationCenter.getInstance().postNotification(PartySettings.firstIdValue)
                                CommUtil.logDebug("serverKtv", "KTV新增")
                            }
                            3027 -> {
                                NotificationCenter.getInstance().apply {
                                    // The uid and the parsed songId are posted together, and the
                                    // raw extension value is logged.
                                    postNotification(
                                        PartySettings.secondIdValue,
                                        uid,
                                        CommUtil.parseLong(ext?.get("songId"))
                                    )
                                    CommUtil.logDebug("serverKtv", "KTV删除，uid = ${uid}, songId = ${ext?.get("songId")}")
                                }
                            }
                            3028 -> {
                                NotificationCenter.getInstance().postNotification(PartySettings.secondIdAlt)
                                CommUtil.logDebug("serverKtv", "KTV置顶")
                            }
                            3025 -> {
                                val songId = CommUtil.parseLong(ext?.get("songId"))
                                CommUtil.logDebug("serverKtv", "KTV开始，uid = ${uid}, songId = ${ext?.get("songId")}")
                                NotificationCenter.getInstance().postNotification(PartySettings.fourthIdValue, uid, songId)
                            }

                            3031 -> {
                                NotificationCenter.getInstance().postNotification(PartySettings.fifthIdValue)
                                CommUtil.logDebug("serverKtv", "KTV结束")
                            }
                            3030 -> {
                                val songId = CommUtil.parseLong(ext?.get("songId"))
                                CommUtil.logDebug("serverKtv", "KTV切歌，uid = ${uid}, songId = ${ext?.get("songId")}")
                                NotificationCenter.getInstance().postNotification(PartySettings.sixthIdValueAlt, uid, songId)
                            }
                            3029 -> {
                                // parseIntOrDefault falls back to 0. The count is stored in
                                // PartyRoomManage before the listener is told, so it is kept even
                                // when no listener is attached.
                                val count = CommUtil.parseIntOrDefault(ext?.get("count"), 0)
                                PartyRoomManage.instance.setWaitingCount(count)
                                listener?.onLevelChanged(count)
                            }
                            3013 -> {
                                // 不做处理
                            }

                            3032->{
                                val count = CommUtil.parseInt(ext?.get("sexType"))
                                // A value of 0 or below reaches the listener as null.
                                listener?.onOnlineCountChanged(if (count > 0) count else null)
                            }

                            3034->{
                                showViolationWarning(ext?.get("text") as? String)
                            }

                            3033 -> {
                                // The notice text depends on roomEntity's lock flag at the moment
                                // this message is handled. isLock true gives the "房间已解锁" text, and
                                // false gives "房间已加锁".
                                val isLocked = PartyRoomManage.instance.roomEntity.isLock
                                listener?.onNoticeChanged(type, if(isLocked)"房间已解锁" else "房间已加锁")
                                listener?.onRoomDismissed()
                            }
                            3035 -> {
                                val text = ext?.get("text") as? String
                                PartyRoomManage.instance.notifyRoomStatus(text)
                            }
                            3036->{
                                listener?.onNoticeChanged(type, "")

                            }
                            else -> {
                                // Types 3116, 3117, 3103 to 3108 and 3131 are collected as chat
                                // content. Any other unlisted text type above 1000 triggers
                                // onRoomDismissed.
                                val filterThis = (type == 3116) || (type == 3117) ||
                                        (type in 3103..3108) ||
                                        (type == 3131)
                                if (filterThis) {
                                    filteredMessages.add(msg)
                                } else {
                                    listener?.onRoomDismissed()
                                }
                            }
                        }
                    } else {
                        // Text with a type of 1000 or below is ordinary chat and is collected.
                        filteredMessages.add(msg)
                    }
                }
                msg.msgType == MsgTypeEnum.image -> filteredMessages.add(msg)
                // Member enter and exit notifications are forwarded only when the operator is
                // non-blank and is not the room owner's account. The last argument is true for
                // exits.
                msg.attachment is ChatRoomNotificationAttachment -> {
                    val notifAttach = msg.attachment as ChatRoomNotificationAttachment
                    if ((notifAttach.type == NotificationType.ChatRoomMemberIn ||
                                notifAttach.type == NotificationType.ChatRoomMemberExit) &&
                        !notifAttach.operator.isNullOrBlank() &&
                        notifAttach.operator != AccountFormatter.accountFromUid(PartyRoomManage.instance.roomEntity.ownUid)
                    ) {
                        listener?.onCoverChanged(
                            notifAttach.operator,
                            notifAttach.operatorNick ?: "",
                            notifAttach.type == NotificationType.ChatRoomMemberExit
                        )
                    }
                }
            }
        }

        // With a listener, the collected messages go straight to it. Without one, they are
        // converted and appended to PartyRoomManage's cache, but only when that cache exists.
        if (filteredMessages.size > 0) {
            if (listener == null) {
                if (PartyRoomManage.instance.messageCache != null) {
                    val cacheMessages = mutableListOf<PartyMessage>()
                    for (msg in filteredMessages) {
                        // Messages that toPartyMessage cannot convert are skipped.
                        val partyMsg = PartyRoomManage.instance.toPartyMessage(msg) ?: continue
                        val payload = partyMsg.value as? MsgChat
                        // A message is cached if it is a photo, or if its MsgChat payload reports
                        // isGameType() as false. A non-photo whose payload is not MsgChat is
                        // dropped, because the safe call gives null, which is not false.
                        if (partyMsg.isPhotoMsg || payload?.isGameType() == false) {
                            cacheMessages.add(partyMsg)
                        }
                    }
                    PartyRoomManage.instance.messageCache?.addAll(cacheMessages)
                }
            } else {
                listener?.onMessagesReceived(filteredMessages)
            }
        }
    }

    private fun showViolationWarning(text: String?) {
        // The dialog appears only when there is a current activity, that activity is alive, and
        // the current user owns the room. Otherwise nothing is shown.
        AppHelper.getCurrentActivity()?.takeIf { it.isActivityAlive && PartyRoomManage.instance.isSelfOwner() }?.let {
            WarningDialog(
                it,
                text
                    ?: "当前直播内容存在违规行为\n请立即更改或停止！"
            ).show()
        }
    }

    private fun handleRoomExit(isKicked: Boolean) {
        // The toast is shown in every case, before the method decides how to exit.
        CommUtil.showToast(if (isKicked) "你已被移除房间" else "房间已经被关闭")

        val callback = listener
        // Without a listener, the manager leaves the room. With one, the UI is told instead: a
        // kick reports the current uid through onUserMuted, and a closure calls onRoomResumed.
        if (callback == null) {
            PartyRoomManage.instance.exitRoom()
        } else {
            if (isKicked) {
                callback.onUserMuted(UserManager.instance.getUid2())
            } else {
                callback.onRoomResumed()
            }
        }
    }

    private fun updateSpeakState(uid: Long, enable: Boolean) {
        // Reading listener into a local keeps the null check and the call working on the same
        // value.
        val callback = listener
        // Without a listener, only the current user's own change is applied through
        // PartyRoomManage, and changes for other users are dropped. With a listener, every change
        // is forwarded.
        if(callback == null && uid == UserManager.instance.getUid2()){
            PartyRoomManage.instance.setVoiceEnabled(enable)
        }else {
            callback?.onSpeakingChanged(uid, enable)
        }
    }

    private fun updateSeatState(uid: Long, enable: Boolean) {
        val callback = listener
        if (callback == null && uid == UserManager.instance.getUid2()) {
            val manager = PartyRoomManage.instance
            // Voice is always turned off in this branch, and only video follows the enable flag.
            manager.setVoiceEnabled(false)
            manager.setVideoEnabled(enable)
        } else {
            callback?.onSeatStateChanged(uid, enable)
        }
    }

    /**
     * Called from the countdown that joinRoom starts, with the value that countdown supplies. Once
     * logged in, the timer is cancelled and entry proceeds. Otherwise only code 6 reports failure,
     * and any other code leaves the countdown running.
     */
    private fun onConnectionStatus(callback: ResultCallback<Boolean>, code: Int?) {
        if (NimManager.instance.isLoggedIn()) {
            retryTimer?.cancel()
            enterRoom()
        } else if (code == 6) {
            callback.onResult(false)
        }
    }

    private fun enterRoom() {
        // The entry request carries the current user's nickname and avatar from UserManager.
        val params = EnterChatRoomData(chatRoomId).apply {
            nick = UserManager.instance.getNickName2()
            avatar = UserManager.instance.getPhoto2()
        }
        // Passed to enterChatRoomEx as the retry count for the entry request.
        val retryCount = 3
        NIMClient.getService(ChatRoomService::class.java).enterChatRoomEx(params, retryCount)
            .setCallback(object : RequestCallback<EnterChatRoomResultData> {
                // A failure or an exception reports false and leaves the observers unregistered,
                // so no room messages are delivered.
                override fun onFailed(code: Int) {
                    enterCallback?.onResult(false)
                    CommUtil.logError("enterChatRoomEx", "$code")
                }

                override fun onException(exception: Throwable?) {
                    enterCallback?.onResult(false)
                    CommUtil.logError("enterChatRoomEx", "$exception")
                }

                override fun onSuccess(result: EnterChatRoomResultData?) {
                    // A null enterCallback here means leaveRoom ran while the request was pending.
                    // In that case the room that was just entered is exited instead of observed.
                    if (enterCallback != null) {
                        // Observers are registered only after a successful entry, and leaveRoom
                        // removes them.
                        NIMClient.getService(ChatRoomServiceObserver::class.java)
                            .observeReceiveMessage(messageObserver, true)
                        NIMClient.getService(ChatRoomServiceObserver::class.java)
                            .observeKickOutEvent(kickOutObserver, true)
                        enterTime = System.currentTimeMillis()
                        enterCallback?.onResult(true)
                        CommUtil.logError("enterChatRoomEx", "$result")
                    } else {
                        NIMClient.getService(ChatRoomService::class.java).exitChatRoom(chatRoomId)
                    }
                }
            })
    }

    private fun onKickedOut(event: ChatRoomKickOutEvent?) {
        // Only a kick for this room with reason CHAT_ROOM_INVALID is acted on. It is handled as a
        // room closure, not as a personal removal.
        if (event != null && !StringUtil.isBlank(event.roomId) && event.roomId == chatRoomId && event.reason == ChatRoomKickOutEvent.ChatRoomKickOutReason.CHAT_ROOM_INVALID) {
            handleRoomExit(isKicked = false)
        }
    }

    fun sendTipMessage(ext: Map<String, Any?>, text: String? = null) {
        // Builds a tip message for this room with optional content text. Unlike the text and image
        // senders, it does not echo the message to the listener.
        val chatRoomTipMessage = ChatRoomMessageBuilder.createTipMessage(chatRoomId)
        chatRoomTipMessage.content = text
        chatRoomTipMessage.remoteExtension = ext as MutableMap<String, Any>?
        MessageManager.sendChatRoomMessage(chatRoomTipMessage)
    }

    fun leaveRoom() {
        // The retry timer is cancelled first, so a pending login check cannot start a new entry
        // after leaving.
        retryTimer?.cancel()
        // Clearing enterCallback makes a still-pending enterRoom success exit the room instead of
        // registering observers. Clearing listener makes any late handler use the no-listener
        // paths.
        enterCallback = null
        listener = null
        NIMClient.getService(ChatRoomServiceObserver::class.java)
            .observeReceiveMessage(messageObserver, false)
        NIMClient.getService(ChatRoomServiceObserver::class.java)
            .observeKickOutEvent(kickOutObserver, false)
        NIMClient.getService(ChatRoomService::class.java).exitChatRoom(chatRoomId)
    }

    fun sendImageMessage(imgPath: String, ext: Map<String, Any?>) {
        val chatRoomMessage = ChatRoomMessageBuilder.createChatRoomImageMessage(chatRoomId, File(imgPath),"")
        chatRoomMessage.remoteExtension = ext as MutableMap<String, Any>?
        MessageManager.sendChatRoomMessage(chatRoomMessage)
        // The sent message is also handed to the listener straight away, so the sender's UI shows
        // it without waiting for the SDK.
        listener?.onMessageReceived(chatRoomMessage)
    }

    fun sendTextMessage(text: String, ext: Map<String, Any?>) {
        val chatRoomTextMessage = ChatRoomMessageBuilder.createChatRoomTextMessage(chatRoomId, text)
        chatRoomTextMessage.remoteExtension = ext as MutableMap<String, Any>?
        MessageManager.sendChatRoomMessage(chatRoomTextMessage)
        // Same local echo as the image sender, using the message built for this room.
        listener?.onMessageReceived(chatRoomTextMessage)
    }

    fun joinRoom(callback: ResultCallback<Boolean>) {
        // The callback is stored first because enterRoom reports through the field, not through
        // the parameter.
        enterCallback = callback
        val isLoggedIn = NimManager.instance.ensureLoggedIn()
        if (isLoggedIn) {
            // Already logged in, so entry starts at once. Otherwise a countdown keeps checking
            // through onConnectionStatus until login succeeds or it reports code 6.
            enterRoom()
        } else {
            val time = 1500L
            val countDownInterval = 6
            retryTimer = CommUtil.startCountdown(time, countDownInterval) {
                onConnectionStatus(callback, it)
            }
        }

    }

    private fun isChatRoomMessage(message: ChatRoomMessage): Boolean {
        // Both the session type and the session id must match for a message to count as this
        // room's.
        return message.sessionType == SessionTypeEnum.ChatRoom && message.sessionId == chatRoomId
    }

    private fun compareByTime(msg1: ChatRoomMessage, msg2: ChatRoomMessage): Int {
        // Returns only the sign of the difference. For example, times 1000 and 1500 give a diff of
        // -500 and a result of -1, so the earlier message sorts first.
        val diff = msg1.time - msg2.time
        return if (diff == 0L) 0 else if (diff < 0) -1 else 1
    }

    fun fetchRoomMembers2(limit: Long, callback: ResultCallback<Pair<Int, List<ChatRoomMember>?>>) {
        // Chains two requests: room info first, then guest members, so the result pairs the online
        // count with the member list. If the room info request produces no result,
        // RoomInfoCallback never calls back, and this callback is never invoked.
        fetchRoomInfo2(ResultCallback { info ->
            NIMClient.getService(ChatRoomService::class.java)
                .fetchRoomMembers(chatRoomId, MemberQueryType.GUEST, limit, 100)
                .setCallback(MemberFetchCallback(callback, info))
        })
    }

    fun fetchRoomInfo2(callback: ResultCallback<ChatRoomInfo>) {
        // Only a non-null ChatRoomInfo reaches the callback, so on failure the caller hears
        // nothing.
        NIMClient.getService(ChatRoomService::class.java)
            .fetchRoomInfo(chatRoomId)
            .setCallback(RoomInfoCallback(callback))
    }

    fun fetchHistoryMessages(callback: ResultCallback<List<PartyMessage>>) {
        // Pulls up to 100 text-type messages older than the current time. HistoryMessageCallback
        // then filters and converts them.
        NIMClient.getService(ChatRoomService::class.java).pullMessageHistoryExType(
            chatRoomId,
            System.currentTimeMillis(),
            100,
            QueryDirectionEnum.QUERY_OLD,
            arrayOf(MsgTypeEnum.text)
        ).setCallback(HistoryMessageCallback(callback))
    }

    // 成员获取回调
    private class MemberFetchCallback(
        private val callback: ResultCallback<Pair<Int, List<ChatRoomMember>?>>,
        private val info: ChatRoomInfo
    ) : RequestCallback<List<ChatRoomMember>> {
        override fun onSuccess(param: List<ChatRoomMember>?) {
            // Pairs onlineUserCount from the room info fetched earlier with the member list, which
            // may itself be null.
            callback.onResult(Pair(info.onlineUserCount, param))
        }

        /**
         * A failure or an exception reports null for the whole pair, not a pair with an empty
         * list.
         */
        override fun onFailed(code: Int) = callback.onResult(null)
        override fun onException(exception: Throwable?) = callback.onResult(null)
    }

    // 房间信息回调
    private class RoomInfoCallback(
        private val callback: ResultCallback<ChatRoomInfo>
    ) : RequestCallbackWrapper<ChatRoomInfo>() {
        override fun onResult(code: Int, result: ChatRoomInfo?, exception: Throwable?) {
            // The wrapper's onResult runs on both success and failure, but only a non-null result
            // is passed on.
            result?.let { callback.onResult(it) }
        }
    }

    // 历史消息回调
    private class HistoryMessageCallback(
        private val callback: ResultCallback<List<PartyMessage>>
    ) : RequestCallbackWrapper<List<ChatRoomMessage>>() {
        override fun onResult(
            code: Int,
            result: List<ChatRoomMessage>?,
            exception: Throwable?
        ) {
            // A null or empty result ends here without calling back.
            result?.takeIf { it.isNotEmpty() }?.let { messages ->
                val filtered = messages.mapNotNull { msg ->
                    val ext = msg.remoteExtension
                    // Only messages whose extension contains a "level" key are converted.
                    // mapNotNull drops those without the key and any that toPartyMessage returns
                    // as null.
                    if (ext != null && ext.containsKey("level")) {
                        PartyRoomManage.instance.toPartyMessage(msg)
                    } else null
                }
                // The callback fires only if at least one converted message remains, so an
                // all-filtered page produces no callback.
                if (filtered.isNotEmpty()) {
                    callback.onResult(filtered.toList())
                }
            }
        }
    }
}
