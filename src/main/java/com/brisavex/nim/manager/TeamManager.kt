/*
 * Wraps NIM team operations around NimManager.cacheManager and the NIM TeamService. Name lookups
 * read local snapshots synchronously. Member loading tries the local cache first and then falls
 * back to remote fetches through callbacks. Write operations report success only when the SDK
 * result code is 200, and several of them then post a tip message through MessageManager. Leaving
 * a team deletes its recent session and posts a NotificationCenter event keyed by
 * NimChatCache.unreadKind12. Kicked-out teams are kept in UserPreferences as a JSON map from team
 * id to a timestamp.
 */
package com.brisavex.nim.manager

import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.UserPreferences
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.util.StringUtil
import com.brisavex.base.util.toJson
import com.brisavex.base.util.toMap
import com.brisavex.nim.proxy.UserInfoProxy
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.NIMSDK
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.team.TeamService
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum
import com.netease.nimlib.sdk.team.model.Team
import com.netease.nimlib.sdk.team.model.TeamMember
import app.api2.NimChatCache

/**
 * 群聊管理：群资料、群成员、群名、成员昵称、加群、退群、踢群记录、禁言。
 */
object TeamManager {

    // ==================== 1. 查询 ====================

    /** 群内显示名：群昵称 > 用户名 > 账号去掉 "guji_" 前缀 */
    @JvmStatic
    fun getMemberDisplayName(teamId: String, account: String): String? {
        // Tries three sources in order: the team nick (only Advanced teams have one), then the
        // cached user name, then the account with "guji_" replaced by "用户", so "guji_123" becomes
        // "用户123". Blank values count as missing, so the result is never null.
        return findTeamNick(teamId, account)?.takeIf { it.isNotBlank() }
            ?: NimManager.getUserInfo(account)?.name?.takeIf { it.isNotBlank() }
            ?: account.replace("guji_", "用户")
    }

    /** 用户显示名：先用 Nim 别名，没有就取群内显示名 */
    fun getUserDisplayName(teamId: String, account: String): String? {
        val alias = UserInfoProxy.getNimAlias(account)
        // An alias that is not blank wins over every team-level name. Otherwise the lookup falls
        // through to the team nick chain.
        if (!StringUtil.isNotBlank(alias)) {
            return getMemberDisplayName(teamId, account)
        }
        return alias
    }

    /** 本地群名；群名空时回退成群 id */
    fun getTeamName(teamId: String): String {
        val team = getTeam(teamId)
        // A blank team name is treated like a missing one, and the team id is shown instead.
        return team?.name?.takeIf { it.isNotBlank() } ?: teamId
    }

    /** 本地群信息（同步，仅查本地快照） */
    fun getTeam(teamId: String): Team? {
        return NimManager.cacheManager.getTeam(teamId, true)
    }

    /** 远程获取群信息 */
    fun fetchTeam(teamId: String, callback: ResultCallback<Team?>?) {
        NimManager.cacheManager.getTeamAsync(teamId) { callback?.onResult(it) }
    }

    // ==================== 2. 群成员 ====================

    /** 加载群成员；本地有成员直接返回，否则远程拉取；本地无群时先拉群资料 */
    @JvmStatic
    fun loadTeamMembers(teamId: String, callback: ResultCallback<List<TeamMember>?>?) {
        // If the team is cached, an empty member list triggers a remote fetch. If the team is not
        // cached, its data is fetched first, and a null team ends in a null callback. Callers
        // therefore get either a non-empty list or null.
        if (getTeam(teamId) != null) {
            val members = NimManager.cacheManager.getTeamMembers(teamId)
            if (!members.isNullOrEmpty()) {
                callback?.onResult(members)
            } else {
                fetchTeamMembers(teamId, callback)
            }
            return
        }
        fetchTeam(teamId) { team ->
            if (team != null) {
                fetchTeamMembers(teamId, callback)
            } else {
                callback?.onResult(null)
            }
        }
    }

    /** 远程拉取群成员，结果为空时回调 null */
    private fun fetchTeamMembers(teamId: String, callback: ResultCallback<List<TeamMember>?>?) {
        NimManager.cacheManager.getTeamMembersAsync(teamId) { list ->
            if (!list.isNullOrEmpty()) {
                callback?.onResult(list)
            } else {
                callback?.onResult(null)
            }
        }
    }

    /** 异步获取单个群成员 */
    fun getTeamMember(teamId: String, account: String, callback: ResultCallback<TeamMember?>) {
        NimManager.cacheManager.getTeamMemberAsync(teamId, account) { member ->
            callback.onResult(member)
        }
    }

    // ==================== 3. 群资料 ====================

    /** 查询群资料 */
    fun refreshTeam(teamId: String, callback: ResultCallback<Team>?) {
        NimManager.cacheManager.searchTeam2(teamId, callback)
    }

    private fun findTeamNick(teamId: String, account: String): String? {
        val team = getTeam(teamId)
        // Returns null when the team is not cached, when the team is not Advanced, or when the
        // member's team nick is blank.
        return when {
            team == null -> null
            team.type == TeamTypeEnum.Advanced -> {
                val info = NimManager.cacheManager.getTeamMember(teamId, account, true)
                if (info == null || !StringUtil.isNotBlank(info.teamNick)) null else info.teamNick
            }
            else -> null
        }
    }

    // ==================== 4. 改昵称 ====================

    /** 修改群成员的群昵称 */
    @JvmStatic
    fun updateTeamNick(teamId: String, account: String, alias: String, callback: ResultCallback<Boolean>) {
        NIMSDK.getTeamService().updateMemberNick(teamId, account, alias).setCallback(object : RequestCallbackWrapper<Void>() {
            override fun onResult(code: Int, result: Void?, exception: Throwable?) {
                // Only code 200 counts as success. The exception argument is ignored, and any
                // other code reports false.
                callback.onResult(code == 200)
            }
        })
    }

    // ==================== 5. 改群名 ====================

    /** 群名改名 */
    fun renameTeam(teamId: String, name: String, callback: ResultCallback<Boolean>) {
        NIMSDK.getTeamService().updateName(teamId, name).setCallback(object : RequestCallbackWrapper<Void>() {
            override fun onResult(code: Int, result: Void?, exception: Throwable?) {
                callback.onResult(code == 200)
            }
        })
    }

    // ==================== 6. 加群 ====================

    /** 申请加入群聊，成功后发家族加入提示 */
    fun joinTeam(teamId: String, userInfo: UserInfoEntity, callback: ResultCallback<Boolean>) {
        // Sends the join request with an empty postscript. On success the callback fires first,
        // and the join tip is sent afterwards.
        NIMSDK.getTeamService().applyJoinTeam(teamId, "").setCallback(object : RequestCallbackWrapper<Team>() {
            override fun onResult(code: Int, result: Team?, exception: Throwable?) {
                if (code == 200) {
                    callback.onResult(true)
                    TeamManager.sendJoinFamilyMessage(teamId, userInfo)
                } else {
                    callback.onResult(false)
                }
            }
        })
    }

    /** 发家族加入消息 */
    fun sendJoinFamilyMessage(teamId: String, userInfo: UserInfoEntity) {
        // A tip is sent for the current user, or for another user whose extend card is valid. Any
        // other user gets no tip. For the current user, circleId falls back to -1 when extendCard
        // is null. The tip's type field is TYPE_JOIN_FAMILY (203).
        if (userInfo.isMySelf()) {
            MessageManager.createAndDeliverTip(
                teamId, SessionTypeEnum.Team, "${userInfo.nickName}加入家族",
                mapOf("type" to TYPE_JOIN_FAMILY, "circleId" to (userInfo.extendCard?.circleId
                    ?: -1L), "photo" to userInfo.photo)
            )
        } else if (userInfo.isExtendCardValid) {
            MessageManager.createAndDeliverTip(
                teamId, SessionTypeEnum.Team, "${userInfo.nickName}加入家族",
                mapOf("type" to TYPE_JOIN_FAMILY, "circleId" to userInfo.extendCard!!.circleId,
                    "photo" to userInfo.photo)
            )
        }
    }

    // ==================== 7. 退群 ====================

    /** 列表已加入的群 */
    fun getJoinedTeams(): List<Team> {
        return NimManager.cacheManager.getTeams(true)
    }

    /** 退出所有假面房和 CP 群；退过假面房时同时清掉假面入口会话 */
    fun quitMasqueRooms() {
        // Set only when a masque room is left; leaving CP groups alone does not clear the entry
        // session. Teams whose extension does not parse are skipped.
        var hasMasque = false
        for (team in getJoinedTeams()) {
            val ext = NimChatCache.parseTeamExt(team)
            if (ext != null && (ext.isMasqueRoom() || ext.isMeetingCp())) {
                if (ext.isMasqueRoom()) {
                    hasMasque = true
                }
                leaveTeam(team.id)
            }
        }
        if (hasMasque) {
            RecentManager.deleteSession("masqueEntryContactId", SessionTypeEnum.System)
            NotificationCenter.getInstance()
                .postNotification(NimChatCache.unreadKind12, "masqueEntryContactId")
        }
    }

    /** 退群 */
    fun leaveTeam(teamId: String) {
        // quitTeam is called without a callback. The local session is deleted and the notification
        // is posted immediately, whatever the server returns.
        NIMClient.getService(TeamService::class.java).quitTeam(teamId)
        RecentManager.deleteSession(teamId, SessionTypeEnum.Team)
        NotificationCenter.getInstance()
            .postNotification(NimChatCache.unreadKind12, teamId)
    }

    // ==================== 8. 踢群屏蔽 ====================

    private const val NIM = "team_kickoutRooms"
    private const val TYPE_JOIN_FAMILY = 203

    /** 标记群聊被踢群 / 解封 */
    fun markTeamKickout(teamId: String, kickout: Boolean = true) {
        val prefs = UserPreferences
        // rooms is null when toMap yields nothing for the stored string. It is copied to a mutable
        // map so entries can be added or removed before writing it back.
        val rooms = toMap(prefs.getString(NIM))?.toMutableMap()
        if (kickout) {
            RecentManager.deleteSession(teamId, SessionTypeEnum.Team)
            // Stores the current epoch milliseconds as a string, which overwrites any earlier
            // entry for the same team.
            val result = (rooms ?: mutableMapOf()).apply { put(teamId, System.currentTimeMillis().toString()) }
            prefs.putString(NIM, result.toJson())
        } else if (rooms != null && rooms.isNotEmpty()) {
            rooms.remove(teamId)
            prefs.putString(NIM, rooms.toJson())
        }
    }

    // ==================== 9. 群禁言 ====================

    /** 设置群消息免打扰 */
    fun muteTeam2(teamId: String, mute: Boolean) {
        // true maps to TeamMessageNotifyTypeEnum.Mute and false to All, which restores
        // notification for every message. No callback is attached, so the result is not observed.
        NIMSDK.getTeamService().muteTeam(
            teamId, if (mute) TeamMessageNotifyTypeEnum.Mute else TeamMessageNotifyTypeEnum.All
        )
    }

    /** 全员禁言 */
    fun muteAllMembers(teamId: String, mute: Boolean, callback: ResultCallback<IMMessage>) {
        NIMSDK.getTeamService().muteAllTeamMember(teamId, mute)
            .setCallback(object : RequestCallbackWrapper<Void>() {
                override fun onResult(code: Int, result: Void?, exception: Throwable?) {
                    // The tip is created and the callback invoked only on code 200; any other code
                    // never calls back. The tip text names the current user via
                    // UserManager.getNickName2.
                    if (code == 200) {
                        val display = if (mute) {
                            "${UserManager.getNickName2()}开启了全体禁言"
                        } else {
                            "${UserManager.getNickName2()}解除了全体禁言"
                        }
                        val msg = MessageManager.createAndDeliverTip(teamId, SessionTypeEnum.Team, display)
                        callback.onResult(msg)
                    }
                }
            })
    }

    /** 禁言 / 解除禁言单个成员，成功后发群内提示 */
    fun muteMember(teamId: String, account: String, nickname: String, mute: Boolean, callback: ResultCallback<IMMessage>?) {
        NIMSDK.getTeamService().muteTeamMember(teamId, account, mute)
            .setCallback(object : RequestCallbackWrapper<Void>() {
                override fun onResult(code: Int, result: Void?, exception: Throwable?) {
                    if (code == 200) {
                        // nickname comes from the caller and is not looked up here. The delivered
                        // tip message is passed back so the caller can show it.
                        val display = if (mute) "${nickname}已被禁言" else "${nickname}已被解除禁言"
                        val msg = MessageManager.createAndDeliverTip(teamId, SessionTypeEnum.Team, display)
                        callback?.onResult(msg)
                    }
                }
            })
    }

    /** 禁言 / 解除禁言单个成员，不发提示 */
    fun muteMemberSilently(teamId: String, account: String, mute: Boolean) {
        // Uses the same SDK call as muteMember, but attaches no callback and sends no tip, so
        // neither success nor failure is reported.
        NIMSDK.getTeamService().muteTeamMember(teamId, account, mute)
    }
}
