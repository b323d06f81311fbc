/*
 * Connects the app to the NIM SDK event streams and passes each event on to local caches, managers
 * and NotificationCenter posts. init registers a message filter and an attachment parser, then
 * subscribes the stored observers through registerObservers. Each lambda observer only forwards
 * its payload to a private handler. The handlers update the NimManager caches, RecentManager
 * sessions and FamilyManager state, then post notification keys. Two kinds of state are shared:
 * pendingSessionIds, which incoming team messages fill and isSessionPending reads, and the login
 * sync observer, which unsubscribes itself after a completed sync.
 */
package com.brisavex.nim.manager

import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.AppUrlConfig
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.UserPreferences
import com.brisavex.base.model.entity.family.FamilyEntity
import com.brisavex.base.model.entity.family.ReceptionEntity
import com.brisavex.base.module.FamilyManager
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.StringUtil
import com.brisavex.base.util.toIntOrDefault
import com.brisavex.base.util.toMap
import com.brisavex.nim.proxy.UserInfoProxy
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.NIMSDK
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus
import com.netease.nimlib.sdk.friend.model.BlackListChangedNotify
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify
import com.netease.nimlib.sdk.msg.SystemMessageObserver
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.constant.SystemMessageType
import com.netease.nimlib.sdk.msg.model.CustomNotification
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.SystemMessage
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum
import com.netease.nimlib.sdk.team.model.IMMessageFilter
import com.netease.nimlib.sdk.team.model.Team
import com.netease.nimlib.sdk.team.model.TeamMember
import com.netease.nimlib.sdk.team.model.UpdateTeamAttachment
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo
import app.pintu.util.MessageUtils
import app.api2.NimChatCache

object MessageReceiver {
    /**
     * Filter handed to the message service in init. For each incoming message it returns the
     * result of isTeamIconMessage.
     */
    private val messageFilter =
        IMMessageFilter { message ->
            isTeamIconMessage(
                message
            )
        }

    /**
     * The observers are kept as fields so that registerObservers can pass the very same instances
     * again when it is called with false to unsubscribe.
     */
    private val systemMessageObserver = Observer<SystemMessage> { message ->
        onSystemMessage(
            message
        )
    }
    private val receiveMessageObserver = Observer<List<IMMessage>> { messages ->
        onMessagesReceived(
            messages
        )
    }
    private val onlineStatusObserver = Observer<StatusCode> { status ->
        onOnlineStatus(
            status
        )
    }
    private val customNotificationObserver = Observer<CustomNotification> { notification ->
        onCustomNotification(
            notification
        )
    }
    private val friendChangedObserver = Observer<FriendChangedNotify> { notify ->
        onFriendChanged(
            notify
        )
    }
    private val blackListChangedObserver = Observer<BlackListChangedNotify> { notify ->
        onBlackListChanged(
            notify
        )
    }
    private val userInfoUpdateObserver = Observer<List<NimUserInfo>> { userInfos ->
        onUserInfoUpdate(
            userInfos
        )
    }
    private val teamUpdateObserver = Observer<List<Team>> { teams ->
        onTeamUpdate(
            teams
        )
    }
    private val teamRemoveObserver = Observer<Team> { team ->
        onTeamRemove(
            team
        )
    }
    private val memberUpdateObserver = Observer<List<TeamMember>> { members ->
        onTeamMembersUpdate(
            members
        )
    }
    /**
     * Member removals go to onTeamMemberUpdate, which also clears the local session when the
     * current user is among the removed. Member updates go to onTeamMembersUpdate above.
     */
    private val memberRemoveObserver = Observer<List<TeamMember>> { members ->
        onTeamMemberUpdate(
            members
        )
    }

    /**
     * A null or empty list returns early. Null entries are dropped before the members are added to
     * the cache.
     */
    private fun onTeamMembersUpdate(teamMembers: List<TeamMember?>?) {
        if (teamMembers.isNullOrEmpty()) {
            return
        }
        NimManager.cacheManager.addTeamMembers(teamMembers.filterNotNull(), true)
    }

    /**
     * Stays null until the first force-push team message arrives. onMessagesReceived then adds
     * each such session id only once, and isSessionPending reads it.
     */
    var pendingSessionIds: MutableList<String>? = null
        private set

    /**
     * Call once at startup. The filter and parser are registered before the observers, so they are
     * in place when the first message is delivered.
     */
    fun init() {
        // 注册消息过滤
        NIMSDK.getMsgService().registerIMMessageFilter(messageFilter)
        NIMSDK.getMsgService()
            .registerCustomAttachmentParser(MessageParser)
        //注册监听
        registerObservers(true)
    }

    /**
     * With true every observer below is subscribed, and with false the same instances are removed.
     * globalSyncDataStatusObserver is declared further down, but its initializer runs when the
     * object is created, so it is set before init can call this.
     */
    private fun registerObservers(register: Boolean) {
        NIMClient.getService(SystemMessageObserver::class.java)
            .observeReceiveSystemMsg(systemMessageObserver, register)
        NIMSDK.getMsgServiceObserve()
            .observeReceiveMessage(receiveMessageObserver, register)
        NIMSDK.getAuthServiceObserve()
            .observeOnlineStatus(onlineStatusObserver, register)
        NIMSDK.getMsgServiceObserve()
            .observeCustomNotification(customNotificationObserver, register)

        NIMSDK.getFriendServiceObserve()
            .observeFriendChangedNotify(friendChangedObserver, register)
        NIMSDK.getFriendServiceObserve()
            .observeBlackListChangedNotify(blackListChangedObserver, register)

        NIMSDK.getUserServiceObserve()
            .observeUserInfoUpdate(userInfoUpdateObserver, register)

        NIMSDK.getTeamServiceObserve()
            .observeTeamUpdate(teamUpdateObserver, register)
        NIMSDK.getTeamServiceObserve()
            .observeTeamRemove(teamRemoveObserver, register)

        NIMSDK.getTeamServiceObserve()
            .observeMemberUpdate(memberUpdateObserver, register)
        NIMSDK.getTeamServiceObserve()
            .observeMemberRemove(memberRemoveObserver, register)

        NIMSDK.getAuthServiceObserve()
            .observeLoginSyncDataStatus(globalSyncDataStatusObserver, register)
    }

    /**
     * Only two system message types are handled. ApplyJoinTeam adds one to the family apply unread
     * count and posts KEY_11. TeamInvite loads the team asynchronously and inspects its server
     * extension. Any other type is ignored.
     */
    private fun onSystemMessage(message: SystemMessage) {
        when (message.type) {
            SystemMessageType.ApplyJoinTeam -> {
                NimChatCache.setFamilyUnread(NimChatCache.applyFamilyUnread + 1)
                NotificationCenter.getInstance().postNotification(NotificationCenter.KEY_11)
            }

            SystemMessageType.TeamInvite -> {               // 被邀请入群
                val targetId = message.targetId
                if (!targetId.isNullOrBlank()) {
                    NimManager.cacheManager.getTeamAsync(
                        targetId,
                        { team -> onTeamExtChanged(team) }
                    )
                }
            }

            else -> {
            }
        }
    }

    /**
     * Parses team.extServer into a map and converts its "type" entry with
     * CommUtil.toIntOrMinusOne. Only a value of 6 posts KEY_10. A null team, or an extension that
     * gives no map, does nothing.
     */
    private fun onTeamExtChanged(team: Team?) {
        if (team != null) {
            val extMap = toMap(team.extServer)
            if (extMap != null) {
                val type = CommUtil.toIntOrMinusOne(extMap["type"])
                if (type == 6) {
                    NotificationCenter.getInstance().postNotification(NotificationCenter.KEY_10)
                }
            }
        }
    }

    /**
     * The three flags collect state across the whole batch. So KEY_27, the logout and the family
     * refresh each happen at most once per delivery, after the loop. Every element is asserted
     * non-null.
     */
    private fun onMessagesReceived(messages: List<IMMessage?>) {
        var messageReceived = false
        var hasSpecialTip = false
        var scoreUpdated = false

        for (msg in messages) {
            // When "isPartyChat" is present it is converted with toIntOrDefault(-1), and the
            // result goes to RecentManager together with whether the session is a team. For
            // example, "3" in a team message gives setPartyChatValue(sessionId, 3, true). When the
            // key is absent, RecentManager is not touched.
            val partyChat = msg!!.getRemoteExtensionValue("isPartyChat")
            val cpChat = if (partyChat != null) {
                partyChat.toIntOrDefault(-1)
            } else {
                null
            }
            cpChat?.let {
                RecentManager.setPartyChatValue(
                    msg.sessionId,
                    it,
                    msg.sessionType == SessionTypeEnum.Team
                )
            }

            if (msg.sessionType == SessionTypeEnum.P2P) {
                // 匹配聊天消息
                if (msg.hasExtension("isMatchChatNew", true)) {
                    // The welcome messages are sent only when matchSendSelf is also set. The party
                    // chat value becomes -2 for every match chat message either way.
                    if (msg.hasExtension("matchSendSelf", true)) {
                        UserInfoProxy.sendWelcomeMessages(msg)
                    }
                    RecentManager.updatePartyChatValue(msg.sessionId, -2)
                }
                // Only while scoreUpdated is still false, a P2P session id shorter than 5
                // characters is checked for vip_status equal to the Int 1. A match sets
                // scoreUpdated and skips parsing that message. For example, two such messages from
                // "1234" in one batch: the first sets the flag unparsed, and the second goes to
                // the else branch and is parsed.
                if (!scoreUpdated && msg.sessionId.length < 5) {
                    val remote = msg.remoteExtension
                    if (remote == null || remote["vip_status"] != 1) {
                        MessageParser.parseReceiveP2pMessage(msg)
                        messageReceived = true
                    } else {
                        scoreUpdated = true
                        messageReceived = true
                    }
                } else {
                    MessageParser.parseReceiveP2pMessage(msg)
                    messageReceived = true
                }
            } else if (msg.sessionType == SessionTypeEnum.Team) {
                // After messageReceived is true the team lookup is skipped. Before that, a team
                // message counts only if its team is in the cache and isMyTeam is true.
                if (!messageReceived) {
                    val team = NimManager.cacheManager.getTeam(msg.sessionId)
                    messageReceived = team != null && team.isMyTeam
                }
                // Force-push team sessions are remembered once each. The contains check keeps the
                // same session id from being added twice across messages or batches.
                if (MessageUtils.isForcePush(msg)) {
                    if (pendingSessionIds == null) {
                        pendingSessionIds = ArrayList<String>()
                    }
                    if (!pendingSessionIds!!.contains(msg.sessionId)) {
                        pendingSessionIds!!.add(msg.sessionId)
                    }
                }
            }

            // 消息类型判断
            if (msg.msgType == MsgTypeEnum.tip) {
                // Only tip messages whose remote extension has a "type" key are inspected. Special
                // codes set hasSpecialTip, and type 203 stores the circle's photo with
                // FamilyManager, but only when both circleId and photo are present.
                val remote: MutableMap<String?, Any?>? = msg.remoteExtension
                if (remote != null && remote.containsKey("type")) {
                    val type = CommUtil.toIntOrMinusOne(remote["type"])
                    if (NimChatCache.isSpecialCode(type)) { // 是特殊提醒
                        hasSpecialTip = true
                    } else if (type == 203) {
                        if (remote.containsKey("circleId") && remote.containsKey("photo")) {
                            val id = CommUtil.toLong(remote["circleId"])
                            val photo = remote["photo"].toString()
                            FamilyManager.addAvatarKey(id, photo)
                        }
                    }
                }
            }
        }
        // The order is KEY_27 first, then the logout when a vip_status message was seen, then the
        // family refresh when a special tip was seen.
        if (messageReceived) {
            NotificationCenter.getInstance().postNotification(NotificationCenter.KEY_27)
        }
        if (scoreUpdated) {
            UserManager.logout()
        }
        if (hasSpecialTip) {
            // The callback does nothing for a null family. Otherwise it clears the system message
            // unread count when the user has no member entry or lacks Lv6 permission.
            FamilyManager.refreshCurrentFamily(
                { family: FamilyEntity? ->
                    if (family != null) {
                        val self = family.selfMember
                        if (self == null || !self.hasLv6Permission()) {
                            NimChatCache.clearSystemMessageUnread()
                        }
                    }
                },
                true
            )
        }
    }

    /**
     * Returns true for a team update attachment whose updated fields contain ICON. Failing that,
     * it returns true for any message of the notification type, so any notification matches
     * whatever its attachment.
     */
    private fun isTeamIconMessage(message: IMMessage): Boolean {
        if (message.attachment is UpdateTeamAttachment) {
            for (entry in (message.attachment as UpdateTeamAttachment).updatedFields.entries) {
                if (entry.key === TeamFieldEnum.ICON) {
                    return true
                }
            }
        }
        return message.msgType == MsgTypeEnum.notification
    }

    /**
     * Both checks run for every status, so LOGINED also reaches the auto-login checks. A status
     * that won't auto-login logs out, passing true only for KICK_BY_OTHER_CLIENT or KICKOUT. A
     * status that should re-login retries with the stored credentials, and only when both are
     * non-blank.
     */
    private fun onOnlineStatus(status: StatusCode) {
        if (status == StatusCode.LOGINED) {
            NimManager.onLoggedIn()
            NotificationCenter.getInstance().postNotification(NimChatCache.unreadKind18)
        }

        if (status.wontAutoLogin()) {
            UserManager.logout(status == StatusCode.KICK_BY_OTHER_CLIENT || status == StatusCode.KICKOUT)
        } else if (status.shouldReLogin()) {
            val account = UserPreferences.nimAccId
            val token = UserPreferences.nimToken
            if (StringUtil.allNotBlank(account, token)) {
                NimManager.login2(LoginInfo(account, token))
            }
        }
    }

    private fun onCustomNotification(notification: CustomNotification) {
        MessageParser.parseNotification(notification)
    }

    /**
     * Additions or updates and deletions are applied separately. Each is skipped when null or
     * empty.
     */
    private fun onFriendChanged(notify: FriendChangedNotify) {
        if (notify.addedOrUpdatedFriends != null && notify.addedOrUpdatedFriends.isNotEmpty()) {
            NimManager.dataManager.addFriends(notify.addedOrUpdatedFriends, true)
        }
        if (notify.deletedFriends != null && notify.deletedFriends.isNotEmpty()) {
            NimManager.dataManager.removeFriends(notify.deletedFriends, true)
        }
    }

    /**
     * Accounts added to the blacklist are passed to notifyAccountsRemoved, and accounts removed
     * from it are passed to notifyAccountsKicked.
     */
    private fun onBlackListChanged(notify: BlackListChangedNotify) {
        if (notify.addedAccounts != null && notify.addedAccounts.isNotEmpty()) {
            NimManager.friendManager.notifyAccountsRemoved(notify.addedAccounts)
        }
        if (notify.removedAccounts != null && notify.removedAccounts.isNotEmpty()) {
            NimManager.friendManager.notifyAccountsKicked(notify.removedAccounts)
        }
    }

    /**
     * A null or empty list returns early. Otherwise the non-null entries are cached.
     */
    private fun onUserInfoUpdate(userInfos: List<NimUserInfo?>?) {
        if (userInfos.isNullOrEmpty()) {
            return
        }
        NimManager.userInfoManager.addUserInfos(userInfos.filterNotNull(), true)
    }

    /**
     * Each team is classified by its parsed extension. Family teams only raise a flag, so one
     * family refresh serves the whole batch. Temp groups reload their reception, and masque rooms
     * get party chat value 1000. Teams without a parsed extension are still cached at the end.
     */
    private fun onTeamUpdate(teams: List<Team?>?) {
        if (teams.isNullOrEmpty()) {
            return
        }
        var hasFamilyChange = false
        for (team in teams) {
            val ext = NimChatCache.parseTeamExt(team)
            if (ext != null) {
                if (ext.isFamily()) {
                    hasFamilyChange = true
                } else if (ext.isTempGroup()) {
                    FamilyManager.loadGroupReception(
                        true, team!!.id,
                        { entity ->
                            this.onReceptionLoaded(
                                entity
                            )
                        })
                } else if (ext.isMasqueRoom()) {
                    RecentManager.setPartyChatValue(team!!.id, 1000, true)
                }
            }
        }
        if (hasFamilyChange) {
            FamilyManager.refreshCurrentFamily(
                { family: FamilyEntity? ->
                    onFamilyRefresh(
                        family
                    )
                },
                true
            )
        }
        NimManager.cacheManager.addTeams(teams.filterNotNull(), true)
    }

    /**
     * The refreshed family is not read. The refresh only triggers the KEY_18 post.
     */
    private fun onFamilyRefresh(family: FamilyEntity?) {
        NotificationCenter.getInstance().postNotification(NotificationCenter.KEY_18)
    }

    /**
     * Removing a family team clears the current family and the system unread count. Removing a
     * masque room or meeting CP team deletes its local session and posts unreadKind12 with the
     * team id. Every non-null team is then removed from the cache, whatever its extension.
     */
    private fun onTeamRemove(team: Team?) {
        if (team == null) {
            return
        }
        val ext = NimChatCache.parseTeamExt(team)
        if (ext != null) {
            if (ext.isFamily()) {
                FamilyManager.clearCurrentFamily()
                NimChatCache.clearSystemMessageUnread()
                NotificationCenter.getInstance().postNotification(NotificationCenter.KEY_17)
            } else if (ext.isMasqueRoom() || ext.isMeetingCp()) {
                RecentManager.deleteSession(team.id, SessionTypeEnum.Team)
                NotificationCenter.getInstance().postNotification(NimChatCache.unreadKind12, team.id)

                if (ext.isMasqueRoom()) {
                    // Throttled; clears the masque entry after a delay
                    if (AppUrlConfig.tryAcquireThrottle("MessageReceiver_TeamRemove", 1000)) {
                        CommUtil.runOnMainThreadDelayed(1000) {
                            clearMasqueEntry()
                        }
                    }
                }
            }
        }

        NimManager.cacheManager.removeTeam(team, true)
    }

    /**
     * Deletes the "masqueEntryContactId" system session and posts unreadKind12 for it, but only
     * when no joined team parses as a masque room. The loop stops at the first one found.
     */
    private fun clearMasqueEntry() {
        var hasMasqueRoom = false
        for (t in TeamManager.getJoinedTeams()) {
            val ext = NimChatCache.parseTeamExt(t)
            if (ext != null && ext.isMasqueRoom()) {
                hasMasqueRoom = true
                break
            }
        }
        if (!hasMasqueRoom) {
            RecentManager.deleteSession("masqueEntryContactId", SessionTypeEnum.System)
            NotificationCenter.getInstance().postNotification(
                NimChatCache.unreadKind12,
                "masqueEntryContactId"
            )
        }
    }

    /**
     * The loop stops at the first removed member whose account maps to the current uid. For that
     * member it deletes the team session and posts unreadKind12. Then it either clears the current
     * family (when the team is the family room) or reloads that team's members.
     */
    private fun onTeamMemberUpdate(members: List<TeamMember?>) {
        for (member in members) {
            if (UserManager.getUid2() == AccountFormatter.Companion.toUid(member!!.account)) {
                RecentManager.deleteSession(member.tid, SessionTypeEnum.Team)
                NotificationCenter.getInstance().postNotification(NimChatCache.unreadKind12, member.tid)
                if (member.tid == FamilyManager.getCurrentFamily()?.roomId) {
                    NotificationCenter.getInstance().postNotification(NotificationCenter.KEY_10)
                    FamilyManager.clearCurrentFamily()
                } else {
                    NimManager.cacheManager.getTeamMembersAsync(member.tid)
                }
                break
            }
        }
        // An empty list returns here without touching the cache. The loop above already did
        // nothing for an empty list.
        if (members.isEmpty()) {
            return
        }
        NimManager.cacheManager.removeTeamMembers(members.filterNotNull(), true)
    }

    private fun onReceptionLoaded(entity: ReceptionEntity?) {
    }

    /**
     * 全局同步数据状态监听，同步完成后自动退订
     */
    private val globalSyncDataStatusObserver: Observer<LoginSyncStatus> =
        object : Observer<LoginSyncStatus> {
            // Statuses other than SYNC_COMPLETED are ignored. On completion the observer removes
            // itself before calling onAppStart, so onAppStart runs once per subscription.
            override fun onEvent(status: LoginSyncStatus) {
                if (status == LoginSyncStatus.SYNC_COMPLETED) {
                    NIMSDK.getAuthServiceObserve()
                        .observeLoginSyncDataStatus(this, false) // 退订
                    NimManager.onAppStart()
                }
            }
        }

    /**
     * Returns false while the list has not been created yet.
     */
    fun isSessionPending(contactId: String): Boolean {
        return pendingSessionIds != null && pendingSessionIds!!.contains(contactId)
    }

    /**
     * 注册全局同步状态监听
     */
    fun observeLoginSyncStatus() {
        // This subscribes the same instance that unsubscribes itself. After that has happened,
        // calling this again lets the next completed sync run onAppStart once more.
        NIMSDK.getAuthServiceObserve()
            .observeLoginSyncDataStatus(globalSyncDataStatusObserver, true)
    }
}
