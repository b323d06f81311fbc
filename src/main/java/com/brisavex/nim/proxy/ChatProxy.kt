/*
 * Binds one chat session's message list view to the NIM message service and to app-wide caches.
 * openSession must run first: it sets the session id, type and chat kind and registers receive,
 * status and revoke observers, which onRelease removes. Incoming batches, status changes,
 * revocations and app events all update the adapter's list through findMessagePosition,
 * updateMessage, appendMessage and removeMessage. Outgoing messages go through sendMessage, which
 * tags extensions, flushes pending placeholder tips, applies daily counters and chooses between
 * sending, saving locally or saving as failed.
 */
package com.brisavex.nim.proxy

import android.annotation.SuppressLint
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseActivity
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.UserPreferences
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.shop.MarketInfo
import com.brisavex.base.module.FamilyManager
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.toInt
import com.brisavex.base.util.toJson
import com.brisavex.nim.R
import com.brisavex.nim.manager.MessageManager
import com.brisavex.nim.manager.getLocalExtensionValue
import com.brisavex.nim.manager.putAllExtensions
import com.brisavex.nim.manager.putLocalOrRemoteExtension
import com.brisavex.nim.model.attachment.CustomAttachment
import com.brisavex.nim.model.attachment.FullWidthAttachment
import com.brisavex.nim.message.attachment.GiftAttachment
import com.brisavex.nim.view.ChatContentView
import com.netease.nimlib.sdk.NIMSDK
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification
import app.gift.DroppingParams
import app.gift.GiftAnimationManager
import app.pintu.util.MessageUtils
import app.api2.NimChatCache

class ChatProxy(private val chatView: ChatContentView) {
    /**
     * The view's context is cast to BaseActivity, so this class only works inside that activity
     * type.
     */
    private val activity = chatView.context as BaseActivity
    /**
     * Set by openSession when the session id maps to a system uid; sendMessage then only saves
     * messages locally.
     */
    private var blocked = false
    /**
     * Counts appended messages that are neither tips nor notifications, including both sent and
     * received ones.
     */
    private var messageCount = 0

    /**
     * Placeholder messages shown before the first send; flushPendingMessages removes them, and
     * clearing this field makes each batch flush at most once.
     */
    private var tipMessages: List<IMMessage>? = null
    private var partyType: Int = 0
    private var marketInfo: MarketInfo? = null
    private var extras: Map<String, Any>? = null
    private var listener: GiftMessageHandler? = null
    private var touchCallback: ResultCallback<Void?>? = null
    private var sessionType: SessionTypeEnum = SessionTypeEnum.P2P
    private var chatType: Int = 2
    private var sessionId: String = ""

    init {
        // For an app event carrying a message of this session: the same instance already in the
        // list is just redrawn, a different instance with the same uuid has its state copied by
        // updateMessage, and an unknown uuid is appended as new.
        activity.registerEventDelegate(NimChatCache.unreadKind17) { _, args ->
            if (args != null) {
                if (args.isNotEmpty() && args[0] is IMMessage) {
                    val msg = args[0] as IMMessage
                    if (msg.sessionId == sessionId) {
                        val pos = findMessagePosition(msg.uuid)
                        if (pos != null) {
                            if (pos.second == msg) {
                                chatView.adapter?.refreshItem(pos.first)
                            } else {
                                updateMessage(msg)
                            }
                        } else {
                            appendMessage(msg)
                        }
                    }
                }
            }
        }
    }

    /**
     * Messages from other sessions are dropped. Each message with a sender is processed with
     * newMessage = false, so keyword animations are not attached to it. The batch is sorted by
     * time before it is shown.
     */
    private val messageObserver = Observer<List<IMMessage>?> {
        if (CommUtil.isNotEmptyCollection(it)) {
            val all = ArrayList<IMMessage>()
            var messages: MutableList<IMMessage>? = null
            for (msg in it!!) {
                if (isCurrentSession(msg)) {
                    val uid: String? = msg.fromAccount
                    if (!uid.isNullOrBlank()) {
                        handleMessageByType(msg, newMessage = false)
                        if (NimChatCache.isKindFourOrSeven(chatType) && MessageUtils.isForcePush(msg)) {
                            // a notice for a mention from a stranger is inserted only once per sender
                            if (!UserInfoProxy.isFriend(uid) && UserPreferences.consumeAllOnce("team_${sessionId}_ait_from_$uid")) {
                                if (messages == null) {
                                    messages = ArrayList()
                                }
                                messages.add(msg)
                            }
                        }
                    }
                    all.add(msg)
                }
            }
            val messages1 = all.toMutableList()
            sortMessages(messages1)
            messages?.forEach { msg ->
                val uid: String? = msg.fromAccount
                if (!uid.isNullOrBlank()) {
                    // Example: sorted times 100, 200 and a mention at 100 give idx 0, so the tip
                    // is inserted at index 1, directly after the mention.
                    var idx = messages1.indexOf(msg)
                    val map = mapOf<String, Any>(
                        "type" to 702,
                        "nickname" to msg.fromNick,
                        "account" to uid,
                    )
                    val tip = MessageManager.createTipMessage(sessionId, sessionType, extension = map, isLocal = true)
                    if (idx < messages1.size - 1) {
                        messages1.add(idx + 1, tip)
                    } else {
                        messages1.add(tip)
                    }
                    // The tip is stored 10 ms after its source message, so a reload that sorts by
                    // time keeps it right after the mention.
                    MessageManager.saveMessage(tip, false, msg.time + 10)
                }
            }
            chatView.appendMessages(messages1)
            if (it.isNotEmpty()) {
                // Uses the last element of the batch as the SDK delivered it, not the last element
                // of the sorted list.
                listener?.onMessageIncoming(it[it.size - 1])
            }
        }
    }

    /**
     * Dispatches side effects by message type. The "played" flag in the local extension and the
     * transferred attach status are persisted so that a reloaded message does not run its effect
     * again.
     */
    private fun handleMessageByType(msg: IMMessage, newMessage: Boolean) {
        if (msg.msgType == MsgTypeEnum.tip) {
            val ext = msg.remoteExtension
            if (ext != null && ext.containsKey("type")) {
                val type = ext["type"].toInt()
                val localExt = msg.localExtension ?: mutableMapOf()
                val played = localExt["played"] == true
                if (type == 707 && !played) {
                    if (NimChatCache.isChatCatScratchTimeValid()) {
                        val params = DroppingParams().apply {
                            status = 2
                            animType = DroppingParams.ANIM_TYPE_87
                            giftInfo.giftEffect = "http://cdn.media.example/9bf1945d03116ee97dd4e1a0ad6da190.mp4"
                        }
                        GiftAnimationManager.playAnimation(params)
                    }
                    // Marked as played even when the time check skips the animation, so a late
                    // reload never plays it.
                    localExt["played"] = true
                    msg.localExtension = localExt
                    MessageManager.updateMessage(msg)
                }
            }
        } else if (msg.msgType == MsgTypeEnum.text) {
            handleTextMessage(msg, newMessage)
        } else if (msg.msgType == MsgTypeEnum.custom) {
            if (msg.attachment is GiftAttachment) {
                // The transferred status marks a gift as already passed to the listener; saving it
                // prevents a second callback for the same message.
                if (msg.attachStatus != AttachStatusEnum.transferred) {
                    listener?.onGiftMessage(chatType, msg, newMessage)
                    msg.attachStatus = AttachStatusEnum.transferred
                    MessageManager.updateMessageStatus(msg)
                }
            }
        }
    }

    /**
     * Only a newly sent text from the current account gets an animation attached. The first
     * keyword found in the content chooses the "svga" URL, which then travels in the remote
     * extension.
     */
    private fun handleTextMessage(msg: IMMessage, newMessage: Boolean) {
        if (newMessage && msg.fromAccount == UserManager.getNeteaseAccid2()) {
            val text = msg.content
            val keywords = NimChatCache.chatAnimations?.keys
            if (!text.isNullOrBlank() && !keywords.isNullOrEmpty()) {
                val match = keywords.firstOrNull { text.contains(it) }
                if (match != null) {
                    UmengEvent.NimChatSendEmoticon.click()
                    val ext = msg.remoteExtension ?: mutableMapOf()
                    ext["svga"] = NimChatCache.chatAnimations!![match]
                    msg.remoteExtension = ext
                }
            }
        }
        // Runs for every text message, including received and reloaded ones, so any message
        // carrying an "svga" URL plays it once.
        val ext = msg.remoteExtension
        if (ext?.containsKey("svga") == true) {
            val url = ext["svga"].toString()
            val localExt = msg.localExtension ?: mutableMapOf()
            val played = localExt["played"] == true
            if (!played) {
                if (NimChatCache.isChatAnimationTimeValid()) {
                    val params = DroppingParams().apply {
                        status = 2
                        animType = DroppingParams.ANIM_TYPE_87
                        giftInfo.giftEffect = url
                    }
                    GiftAnimationManager.playAnimation(params)
                }
                localExt["played"] = true
                msg.localExtension = localExt
                MessageManager.updateMessage(msg)
            }
        }
    }

    /**
     * Delayed callers can run after the screen closes, so the tip is only saved while the activity
     * is alive.
     */
    private fun sendWelcomeTip() {
        if (activity.isActivityAlive()) {
            val map = mapOf<String, Any>(
                "type" to 704,
                "nickname" to UserInfoProxy.getDisplayName(sessionId),
                "account" to sessionId,
            )
            MessageManager.saveMessage(MessageManager.createTipMessage(sessionId, sessionType, extension = map, isLocal = true))
        }
    }

    /**
     * Compares by sign instead of converting the Long difference to Int, which could overflow and
     * flip the order for timestamps far apart.
     */
    private fun sortMessages(messages: MutableList<IMMessage>) {
        messages.sortWith { msg1, msg2 ->
            val diff = msg1.time - msg2.time
            if (diff == 0L) 0 else if (diff < 0L) -1 else 1
        }
    }

    private fun isCurrentSession(msg: IMMessage): Boolean {
        return msg.sessionId == sessionId && msg.sessionType == sessionType
    }

    /**
     * Searches from the end, where recent messages sit, and returns the index with the stored
     * instance. Returns null for a blank uuid, a missing adapter or an empty list.
     */
    private fun findMessagePosition(uuid: String?): Pair<Int, IMMessage>? {
        if (uuid.isNullOrBlank()) return null
        val messages = chatView.adapter?.data ?: return null
        if (messages.isEmpty()) return null
        for (i in messages.indices.reversed()) {
            if (messages[i].uuid == uuid) {
                return Pair(i, messages[i])
            }
        }
        return null
    }

    /**
     * The list keeps its own instance, and only status, attach status and attachment are copied
     * from the incoming one. decorate = false is used by the status observer, where saving the
     * status again would echo the SDK's own change.
     */
    fun updateMessage(msg: IMMessage, decorate: Boolean = true) {
        if (!isCurrentSession(msg)) return
        val pos = findMessagePosition(msg.uuid) ?: return
        if (pos.second != msg) {
            pos.second.status = msg.status
            pos.second.attachStatus = msg.attachStatus
            pos.second.attachment = msg.attachment
        }
        chatView.adapter?.data?.set(pos.first, pos.second)
        // The redraw is skipped while the list scrolls or lays out, because notifying the adapter
        // then can throw; the data is still updated.
        if (chatView.rvContent.scrollState == RecyclerView.SCROLL_STATE_IDLE && !chatView.rvContent.isComputingLayout) {
            chatView.adapter?.refreshItem(pos.first)
        }
        if (decorate) {
            MessageManager.updateMessageStatus(msg)
        }
    }

    /**
     * Unlike updateMessage, copies no fields; it redraws the row and saves the given message.
     */
    fun refreshMessage(msg: IMMessage) {
        if (!isCurrentSession(msg)) return
        val pos = findMessagePosition(msg.uuid) ?: return

        if (chatView.rvContent.scrollState == RecyclerView.SCROLL_STATE_IDLE && !chatView.rvContent.isComputingLayout) {
            chatView.adapter?.refreshItem(pos.first)
        }

        MessageManager.updateMessage(msg)
    }

    fun addMessages(messages: List<IMMessage>) {
        messages.forEach { handleMessageByType(it, false) }
    }

    /**
     * Undoes the registrations made by openSession. The observer fields must be the same instances
     * as in openSession for removal to match.
     */
    fun onRelease() {
        NimChatCache.currentSessionId = ""
        NIMSDK.getMsgService().setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None)
        NIMSDK.getMsgServiceObserve().observeReceiveMessage(messageObserver, false)
        NIMSDK.getMsgServiceObserve().observeMsgStatus(statusObserver, false)
        NIMSDK.getMsgServiceObserve().observeRevokeMessage(revokeObserver, false)
    }

    /**
     * Family room reporting happens before counting and display. The listener hears about the
     * message before handleMessageByType may add the "svga" extension to it.
     */
    fun appendMessage(msg: IMMessage) {
        val family = FamilyManager.getCurrentFamily()
        if (sessionId == family?.roomId && NimChatCache.isKindFourOrSeven(chatType)) {
            if (msg.msgType != MsgTypeEnum.tip && FamilyManager.isFirstChatToday()) {
                FamilyManager.reportFamilyEvent(-1, FamilyManager.getCurrentFamilyId())
            }
        }
        if (msg.msgType != MsgTypeEnum.tip && msg.msgType != MsgTypeEnum.notification) {
            messageCount++
        }
        listener?.onMessageIncoming(msg)
        handleMessageByType(msg, true)
        chatView.appendMessages(listOf(msg))
    }

    fun scrollToBottom() = chatView.scrollToBottomDelayed()

    /**
     * Order matters: party tags are added first so they also apply to flushed placeholders'
     * trigger, pending tips are flushed before the send, and the chatType 3 shortcut returns
     * before the daily counters are touched.
     */
    fun sendMessage(msg: IMMessage, silence: Boolean = false) {
        if (NimChatCache.isKindSix(chatType)) {
            msg.putLocalOrRemoteExtension("isPartyChat", partyType)
        } else if (NimChatCache.isKindSeven(chatType)) {
            msg.putLocalOrRemoteExtension("isPartyChat", 1000)
        }
        if (!silence && !tipMessages.isNullOrEmpty()) {
            flushPendingMessages(msg)
        }
        if (chatType == 3) {
            msg.putLocalOrRemoteExtension("isMatchChatNew", 1)
            val matchUser = UserInfoProxy.getMatchUser(sessionId)
            if (matchUser?.isRecommendFromServer == true) {
                listener?.onMessageRead(msg)
                return
            }
        }
        // Counters are consumed before the silence, blocked and non-friend branches, so messages
        // only saved locally or saved as failed still count.
        UserPreferences.consumeDayLimit("public_sp_chatSendNumber", 20)
        NimChatCache.addTodaySendMessage(1)
        if (silence || blocked) {
            MessageManager.saveMessage(msg)
            return
        }
        if (sessionType == SessionTypeEnum.P2P &&
            NimChatCache.isKindTwo(chatType) &&
            !UserInfoProxy.isFriend(sessionId)
        ) {
            // Non-friend P2P messages in this chat kind are stored as failed rather than sent,
            // followed 200 ms later by a local welcome tip.
            MessageManager.saveMessage(msg, status = MsgStatusEnum.fail)
            CommUtil.runOnMainThreadDelayed(200) {
                sendWelcomeTip()
            }
            return
        }
        FamilyManager.getCurrentFamily()?.let {
            if (msg.sessionId == it.roomId) {
                val memberEntity = FamilyManager.getSelfMember()
                val identifyValues = memberEntity?.identifys?.toList()
                if (!identifyValues.isNullOrEmpty()) {
                    msg.putLocalOrRemoteExtension("familyIdentifys", identifyValues.toJson())
                }
            }
        }
        if (FamilyManager.getSelectedReception()?.roomId == msg.sessionId) {
            val userInfo = UserManager.getUserInfo()
            if (userInfo.isHighMaster
) {
                msg.putLocalOrRemoteExtension("masterLevel", userInfo.highMasterLevel)
            }
        }
        // Extras are not merged into tip messages; revokeMessage2 adds the mask fields to its tip
        // itself.
        if (msg.msgType != MsgTypeEnum.tip) {
            extras?.let { msg.putAllExtensions(it) }
        }
        // Appended locally before the network send, so the row appears at once and later status
        // changes reach it through updateMessage.
        appendMessage(msg)
        MessageManager.sendMessage2(msg)
    }

    /**
     * Status changes pass decorate = false; revocations remove both the row and the stored
     * message.
     */
    private val statusObserver: Observer<IMMessage> = Observer { msg -> updateMessage(msg, false) }
    private val revokeObserver: Observer<RevokeMsgNotification> = Observer { rn -> removeMessage(rn.getMessage()) }

    /**
     * Only runs for an empty list, and not when partyType is 9; the shown cards become pending
     * tips sent on the first outgoing message.
     */
    fun showWelcomeMessages() {
        if (NimChatCache.isKindSix(chatType)) {
            val items = chatView.adapter?.data
            if (items.isNullOrEmpty() && partyType != 9) {
                val list = listOf(
                    MessageManager.createCustomMessage(sessionId, SessionTypeEnum.P2P, FullWidthAttachment.createFriendCardAttachment()
),
                    MessageManager.createTipMessage(sessionId, SessionTypeEnum.P2P, AppHelper.getString(R.string.chat_first_notice)),
                )
                tipMessages = list
                chatView.appendMessages(list)
            }
        }
    }

    /**
     * Replaces any pending tips with a single local notice; the stored market info decides how the
     * next flush behaves.
     */
    fun showMarketInfo(marketInfo: MarketInfo) {
        this.marketInfo = marketInfo
        val list = listOf(MessageManager.createTipMessage(sessionId, SessionTypeEnum.P2P, "如果交易产生问题，请联系客服", isLocal = true))
        tipMessages = list
        chatView.appendMessages(list)
    }

    /**
     * tipMessages is cleared before the loop, so sendMessage calling back into this method finds
     * nothing to flush and cannot recurse.
     */
    fun flushPendingMessages(msg: IMMessage? = null) {
        val cacheMessages: List<IMMessage>? = tipMessages
        tipMessages = null
        if (cacheMessages != null) {
            cacheMessages.forEach {
                chatView.adapter?.removeItem(it)
            }
            marketInfo?.let {
                val attachment = msg?.attachment as? CustomAttachment
                // With market info set, a null message or a custom attachment of type 36 resets
                // the listener; any other message gets the market id and the pending tips are
                // discarded rather than sent.
                if (msg == null || attachment?.msgType == 36) {
                    listener?.onReset()
                } else {
                    msg.putLocalOrRemoteExtension("marketId", it.marketId)
                }
                marketInfo = null
            } ?: run {
                // Without market info the placeholders are sent as real messages, except when
                // partyType is 9.
                if (partyType != 9) {
                    cacheMessages.forEach { sendMessage(it) }
                }
            }
        }
    }

    fun sendText(text: String) {
        sendMessage(MessageManager.createTextMessage2(sessionId, sessionType, text))
    }

    /**
     * The stored message is deleted even when it is not in the visible list.
     */
    fun removeMessage(msg: IMMessage) {
        val pos = findMessagePosition(msg.uuid)
        pos?.let { chatView.adapter?.removeItemAt(pos.first) }
        MessageManager.deleteMessage(msg)
    }

    /**
     * Returns the current time when the list is empty, so callers always get a usable timestamp.
     */
    fun getLastMessageTime(): Long {
        val items = chatView.adapter?.data
        val lastMessage = if (items.isNullOrEmpty()) null else items.last()
        return lastMessage?.time ?: System.currentTimeMillis()
    }

    /**
     * State is assigned before setSession and before the observers are registered, so callbacks
     * that fire at once see the new session. Chat rooms get no chatting account and no observers
     * here.
     */
    fun openSession(chatType: Int, sessionId: String, anchorUid: String? = null, partyType: Int = 0, scrollToBottom: Boolean = true) {
        NimChatCache.currentSessionId = sessionId
        this.partyType = partyType
        this.chatType = chatType
        this.sessionId = sessionId
        sessionType = when {
            NimChatCache.isKindFourOrSeven(chatType) -> SessionTypeEnum.Team
            NimChatCache.isKindMinusOne(chatType) -> SessionTypeEnum.ChatRoom
            else -> SessionTypeEnum.P2P
        }
        chatView.setSession(chatType, sessionId, sessionType, anchorUid, scrollToBottom)
        blocked = UserInfoProxy.isSystemUid(AccountFormatter.toUid(sessionId))
        if (sessionType != SessionTypeEnum.ChatRoom) {
            NIMSDK.getMsgService().setChattingAccount(sessionId, sessionType)
            NIMSDK.getMsgServiceObserve().observeReceiveMessage(messageObserver, true)
            NIMSDK.getMsgServiceObserve().observeMsgStatus(statusObserver, true)
            NIMSDK.getMsgServiceObserve().observeRevokeMessage(revokeObserver, true)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setTouchCallback(callback: ResultCallback<Void?>?) {
        touchCallback = callback
        if (callback != null) {
            // Returning false leaves the event to the RecyclerView, so scrolling still works; the
            // callback fires once per touch on ACTION_DOWN.
            chatView.rvContent.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    callback.onResult(null)
                }
                false
            }
        } else {
            chatView.rvContent.setOnTouchListener(null)
        }
    }

    fun revokeMessage2(msg: IMMessage) {
        // Nothing changes locally unless the service returns code 200; other results are ignored.
        NIMSDK.getMsgService().revokeMessage(msg).setCallback(object : RequestCallbackWrapper<Void?>() {
            override fun onResult(code: Int, result: Void?, exception: Throwable?) {
                if (code == 200) {
                    removeMessage(msg)
                    val uid: String? = msg.fromAccount
                    // The displayed name of the revoked sender prefers the masked nickname stored
                    // in the local extension.
                    val maskName = msg.getLocalExtensionValue("maskNick") ?: msg.fromNick
                    if (uid.isNullOrBlank()) return
                    val selfUid = UserInfoProxy.isMyAccount(uid)
                    val map = mapOf<String, Any>(
                        "type" to 705,
                        "text" to (msg.content ?: ""),
                    )
                    // The actor name uses the masked nickname from extras when present, otherwise
                    // the account's own nickname.
                    val nick1 = extras?.get("maskNick") ?: UserManager.getNickName2()
                    val tip = buildString {
                        append("\"").append(nick1)
                        if (selfUid) {
                            append("\"撤回了一条消息")
                        } else {
                            append("\"撤回了\"").append(maskName).append("\"的一条消息")
                        }
                    }
                    // Only a self-revoke carries the type and original text in the extension map;
                    // revoking another member's message carries none.
                    val tipMessage = MessageManager.createTipMessage(sessionId, sessionType, tip, if (selfUid) map else null, true)
                    extras?.let {
                        if (it["maskNick"] != null) {
                            // Both mask keys are read with !!, so extras with "maskNick" must also
                            // hold "maskAvatar".
                            tipMessage.putLocalOrRemoteExtension("maskNick", it["maskNick"]!!)
                            tipMessage.putLocalOrRemoteExtension("maskAvatar", it["maskAvatar"]!!)
                        }
                    }
                    // The notice goes through sendMessage, so party tags, counters and extras
                    // apply to it like a normal message.
                    sendMessage(tipMessage)
                }
            }
        })
    }

    fun getChatType(): Int {
        return chatType
    }

    fun getLastMessage(): IMMessage? {
        val messages = chatView.adapter?.data ?: return null
        return messages.lastOrNull()
    }

    fun getListener(): GiftMessageHandler? {
        return listener
    }

    /**
     * Also passed to the adapter, so row callbacks and this class report to the same handler.
     */
    fun setListener(listener: GiftMessageHandler?) {
        this.listener = listener
        chatView.adapter?.setMessageListener(listener)
    }

    fun getMessageCount(): Int {
        return messageCount
    }

    fun getSessionId(): String {
        return sessionId
    }

    fun getSessionType(): SessionTypeEnum {
        return sessionType
    }

    fun getExtras(): Map<String, Any>? {
        return extras
    }

    fun setExtras(extras: Map<String, Any>?) {
        this.extras = extras
    }

    /**
     * Changes only the stored kind; sessionType and observers stay as openSession set them.
     */
    fun setChatType(chatType: Int) {
        this.chatType = chatType
    }

    fun setLoading(loading: Boolean) {
        chatView.refreshSession(loading)
    }

    fun notifyDataChanged() {
        chatView.adapter?.notifyDataSetChanged()
    }

    fun setOldUnreadCount(count: Int) {
        chatView.setOldUnreadCount(count)
    }

    /**
     * Despite its name, only schedules a scroll to the bottom after the given delay.
     */
    fun setLastReadTime(delay: Long = 0L) {
        chatView.scrollToBottomDelayed(delay)
    }

    fun clearMessages() {
        chatView.adapter?.clearData()
    }
}
