package com.brisavex.nim.manager

import app.api2.NimChatCache
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.util.DateUtil
import com.brisavex.base.util.toIntOrDefault
import com.brisavex.nim.model.RecentContactItem
import com.brisavex.nim.model.RecentMsg
import com.brisavex.nim.proxy.UserInfoProxy
import com.netease.nimlib.sdk.NIMSDK
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.RecentContact

/**
 * 最近会话：把云信的最近联系人转成会话列表的行（[RecentContactItem]，旧页面用 [RecentMsg]）。
 * 置顶、会话来源 (isPartyChat) 写在最近联系人的扩展里；各页面按会话分组 (sessionKey) 注册观察者，
 * 最近联系人有变化时重新查询并回调。
 */
object RecentManager {

    private const val KEY_TOP = "isTop"
    private const val KEY_PARTY_CHAT = "isPartyChat"

    /** Observers of the item list, each with its session key ("sessionAll", "sessionP2P", "sessionMatch", "sessionMasque"). */
    private val observers = LinkedHashMap<ResultCallback<in List<RecentContactItem>>, String>()

    /** Observers of the older [RecentMsg] list. */
    private val recentCallbacks = ArrayList<ResultCallback<List<RecentMsg>>>()

    /** The rows of the last query by contact id. */
    private val recentMap = LinkedHashMap<String, RecentContactItem>()

    private val recentObserver = Observer<List<RecentContact>> { notifyObservers() }
    private val recentDeletedObserver = Observer<RecentContact> { contact ->
        recentMap.remove(contact.contactId)
        notifyObservers()
    }

    /** Registered once when the SDK starts in the main process; every change re-queries for the registered observers. */
    fun observeRecentContacts() {
        NIMSDK.getMsgServiceObserve().observeRecentContact(recentObserver, true)
        NIMSDK.getMsgServiceObserve().observeRecentContactDeleted(recentDeletedObserver, true)
    }

    private fun notifyObservers() {
        if (observers.isEmpty() && recentCallbacks.isEmpty()) return
        val items = queryItems()
        for ((observer, key) in observers.entries.toList()) {
            observer.onResult(filter(items, key))
        }
        if (recentCallbacks.isNotEmpty()) {
            val recents = toRecentMsgs(items)
            for (callback in recentCallbacks.toList()) {
                callback.onResult(recents)
            }
        }
    }

    // ==================== 查询 ====================

    /** Pinned rows first, then the newest first. */
    private fun queryItems(): List<RecentContactItem> {
        val items = NIMSDK.getMsgService().queryRecentContactsBlock().map { toItem(it) }
            .sortedWith(compareByDescending<RecentContactItem> { it.isTop }.thenByDescending { it.time })
        recentMap.clear()
        items.forEach { recentMap[it.contactId] = it }
        return items
    }

    private fun filter(items: List<RecentContactItem>, sessionKey: String): List<RecentContactItem> {
        return when (sessionKey) {
            "sessionP2P" -> items.filter { it.sessionType == SessionTypeEnum.P2P }
            "sessionMatch" -> items.filter { it.isMatchType }
            "sessionMasque" -> items.filter { it.isMasqueType }
            else -> items
        }
    }

    /**
     * 类型：1 小助手，2 好友，3 缘分，4 家族，5 系统入口，6 临时，7 假面群，8 假面入口，9 其他群，0 其他单聊
     */
    private fun toItem(contact: RecentContact): RecentContactItem {
        // A contact keeps its row across queries: the lists find a session's row again by the item itself.
        val item = recentMap[contact.contactId] ?: RecentContactItem()
        item.contact = contact
        val id = contact.contactId
        when (contact.sessionType) {
            SessionTypeEnum.System -> {
                item.type = if (id == "masqueEntryContactId") 8 else 5
            }
            SessionTypeEnum.Team -> {
                val team = TeamManager.getTeam(id)
                val ext = NimChatCache.parseTeamExt(team)
                item.type = when {
                    ext?.isFamily() == true -> 4
                    ext?.isMasqueRoom() == true -> 7
                    else -> 9
                }
                item.name = team?.name ?: ""
                item.avatarUrl = team?.icon ?: ""
            }
            else -> {
                val uid = AccountFormatter.toUid(id)
                val partyChat = contact.getRecentExtension(KEY_PARTY_CHAT).toIntOrDefault(-1)
                item.uid = uid
                item.type = when {
                    UserInfoProxy.isSystemUid(uid) -> 1
                    UserInfoProxy.isFriend(id) -> 2
                    partyChat == -2 || contact.hasRecentExtension("extRecentMatchInfo") -> 3
                    partyChat > 0 -> 6
                    else -> 0
                }
                item.name = UserInfoProxy.getDisplayName(id)
                item.avatarUrl = UserInfoProxy.getAvatar(id) ?: ""
            }
        }
        item.content = contentOf(contact)
        item.timeDesc = if (item.time > 0) DateUtil.formatTime(item.time) else ""
        item.setLastChanged(true)
        return item
    }

    private fun contentOf(contact: RecentContact): String {
        return when (contact.msgType) {
            MsgTypeEnum.text, MsgTypeEnum.tip, null -> contact.content ?: ""
            else -> summaryOf(contact.msgType, contact.content)
        }
    }

    private fun toRecentMsgs(items: List<RecentContactItem>): List<RecentMsg> {
        return items.map { item ->
            RecentMsg(if (item.type in 1..4) item.type else 0, item.contact).also {
                it.name = item.name
                it.content = item.content
                it.avatarUrl = item.avatarUrl
                it.targetId = item.uid
                it.timeDesc = item.timeDesc
            }
        }
    }

    /** The rows of all sessions; the callback (if any) gets them at once. */
    fun queryRecentContacts2(callback: ResultCallback<List<RecentContactItem>>? = null) {
        val items = queryItems()
        callback?.onResult(items)
    }

    fun queryRecents(callback: ResultCallback<List<RecentMsg>>) {
        callback.onResult(toRecentMsgs(queryItems()))
    }

    fun loadRecent(callback: ResultCallback<List<RecentMsg>>) = queryRecents(callback)

    /** The rows of the last query by contact id. */
    fun getRecentMap(): Map<String, RecentContactItem> = recentMap

    fun getItemCache(): Map<String, RecentContactItem> = recentMap

    fun getRecentContact(contactId: String, sessionType: SessionTypeEnum): RecentContact? {
        return NIMSDK.getMsgService().queryRecentContact(contactId, sessionType)
    }

    /** The session's newest message, or null without a session. */
    fun getLastMessage(contactId: String, sessionType: SessionTypeEnum): IMMessage? {
        val uuid = getRecentContact(contactId, sessionType)?.recentMessageId ?: return null
        return NIMSDK.getMsgService().queryMessageListByUuidBlock(listOf(uuid)).firstOrNull()
    }

    fun getUnreadCount(contactId: String, sessionType: SessionTypeEnum): Int {
        return getRecentContact(contactId, sessionType)?.unreadCount ?: 0
    }

    // ==================== 观察者 ====================

    /** Registers the observer for the sessions of sessionKey; with query it gets the current rows at once. */
    fun registerObserve(observer: ResultCallback<in List<RecentContactItem>>, query: Boolean, sessionKey: String) {
        observers[observer] = sessionKey
        if (query) {
            observer.onResult(filter(queryItems(), sessionKey))
        }
    }

    fun unregisterObserve(observer: ResultCallback<*>?) {
        if (observer != null) {
            observers.remove(observer)
        }
    }

    fun registerObserver(callback: ResultCallback<List<RecentMsg>>) {
        if (!recentCallbacks.contains(callback)) {
            recentCallbacks.add(callback)
        }
    }

    fun unregisterObserver(callback: ResultCallback<List<RecentMsg>>) {
        recentCallbacks.remove(callback)
    }

    fun registerCallback(callback: ResultCallback<List<RecentMsg>>) = registerObserver(callback)

    fun unregisterCallback(callback: ResultCallback<List<RecentMsg>>) = unregisterObserver(callback)

    // ==================== 修改 ====================

    /** Stores the contact's extension and tag; notify asks the observers to refresh even if nothing else changed. */
    fun saveRecent(contact: RecentContact, notify: Boolean = false) {
        NIMSDK.getMsgService().updateRecent(contact)
        if (notify) {
            notifyObservers()
        }
    }

    fun deleteSession(contactId: String, sessionType: SessionTypeEnum) {
        NIMSDK.getMsgService().deleteRecentContact2(contactId, sessionType)
    }

    fun removeSession(contactId: String, sessionType: SessionTypeEnum) = deleteSession(contactId, sessionType)

    fun deleteRecent(contactId: String, sessionType: SessionTypeEnum) = deleteSession(contactId, sessionType)

    fun deleteItem(item: RecentContactItem) {
        deleteSession(item.contactId, item.sessionType)
    }

    /** 清除所有会话（和其聊天记录） */
    fun clearAllSessions() {
        for (contact in NIMSDK.getMsgService().queryRecentContactsBlock()) {
            NIMSDK.getMsgService().clearChattingHistory(contact.contactId, contact.sessionType)
            deleteSession(contact.contactId, contact.sessionType)
        }
    }

    fun clearUnreadCount(contactId: String, sessionType: SessionTypeEnum) {
        NIMSDK.getMsgService().clearUnreadCount(contactId, sessionType)
    }

    fun clearUnreadCount2(contactId: String, sessionType: SessionTypeEnum) = clearUnreadCount(contactId, sessionType)

    /** A temp chat is always a P2P session, whatever its party type. */
    fun clearUnread(sessionId: String, tempType: Int) {
        clearUnreadCount(sessionId, SessionTypeEnum.P2P)
    }

    /** A session with a draft keeps the draft time as its tag, so it sorts by that time; without a draft the tag is cleared. */
    fun setSessionTag(sessionId: String, sessionType: SessionTypeEnum, hasDraft: Boolean) {
        val contact = getRecentContact(sessionId, sessionType) ?: return
        contact.tag = if (hasDraft) System.currentTimeMillis() else 0
        saveRecent(contact)
    }

    // ==================== 置顶 / 免打扰 ====================

    fun isTopSession(contactId: String, isP2p: Boolean): Boolean {
        val contact = getRecentContact(contactId, if (isP2p) SessionTypeEnum.P2P else SessionTypeEnum.Team)
        return contact?.getRecentExtension(KEY_TOP) == true
    }

    /** Pins or unpins the session, creating an empty one to hold the flag when there is none. */
    fun setTopSession(contactId: String, isP2p: Boolean, top: Boolean) {
        val sessionType = if (isP2p) SessionTypeEnum.P2P else SessionTypeEnum.Team
        val contact = getRecentContact(contactId, sessionType)
            ?: NIMSDK.getMsgService().createEmptyRecentContact(contactId, sessionType, 0, System.currentTimeMillis(), true)
        contact.putRecentExtension(KEY_TOP, top)
    }

    fun isStickTop(contactId: String, isP2p: Boolean): Boolean = isTopSession(contactId, isP2p)

    fun setStickTop(contactId: String, isP2p: Boolean, top: Boolean) = setTopSession(contactId, isP2p, top)

    /** Whether the session's messages notify: P2P by the friend setting, teams by the team's notify type. */
    fun isSessionNotifying(contactId: String, sessionType: SessionTypeEnum): Boolean {
        return when (sessionType) {
            SessionTypeEnum.P2P -> NimManager.dataManager.isMessageNotifyEnabled(contactId)
            SessionTypeEnum.Team -> TeamManager.getTeam(contactId)?.messageNotifyType != TeamMessageNotifyTypeEnum.Mute
            else -> true
        }
    }

    fun isMuted(contactId: String, sessionType: SessionTypeEnum): Boolean = !isSessionNotifying(contactId, sessionType)

    // ==================== 会话来源 (isPartyChat) ====================

    /** Stores where the session came from (a party type, -2 for a match chat, 1000 for a masque room), creating the session when needed. */
    fun setPartyChatValue(sessionId: String, value: Int, isTeam: Boolean = false) {
        val sessionType = if (isTeam) SessionTypeEnum.Team else SessionTypeEnum.P2P
        val contact = getRecentContact(sessionId, sessionType)
            ?: NIMSDK.getMsgService().createEmptyRecentContact(sessionId, sessionType, 0, System.currentTimeMillis(), true)
        contact.putRecentExtension(KEY_PARTY_CHAT, value)
    }

    fun updatePartyChatValue(sessionId: String, value: Int) = setPartyChatValue(sessionId, value)

    /** The P2P session's source with the user, -1 when none is stored. */
    fun getPartyChatValue(uid: Long): Int {
        val contact = getRecentContact(AccountFormatter.getAccount(uid), SessionTypeEnum.P2P)
        return contact?.getRecentExtension(KEY_PARTY_CHAT).toIntOrDefault(-1)
    }

    fun getPartyChatFromMessage(message: IMMessage): Int {
        return message.getRemoteExtensionValue(KEY_PARTY_CHAT, message.getLocalExtensionValue(KEY_PARTY_CHAT)).toIntOrDefault(-1)
    }

    /** A message sent from a party (a positive source) opens the temp chat. */
    fun hasPartyChat(message: IMMessage): Boolean = getPartyChatFromMessage(message) > 0

    // ==================== 摘要 ====================

    /** The text shown for a message in lists and pushes. */
    fun messageSummary(message: IMMessage): String {
        return when (message.msgType) {
            MsgTypeEnum.text, MsgTypeEnum.tip -> message.content ?: ""
            else -> summaryOf(message.msgType, message.content)
        }
    }

    private fun summaryOf(type: MsgTypeEnum?, content: String?): String {
        return when (type) {
            MsgTypeEnum.image -> "[图片]"
            MsgTypeEnum.audio -> "[语音]"
            MsgTypeEnum.video -> "[视频]"
            MsgTypeEnum.location -> "[位置]"
            MsgTypeEnum.file -> "[文件]"
            else -> if (content.isNullOrBlank()) "[消息]" else content
        }
    }
}
