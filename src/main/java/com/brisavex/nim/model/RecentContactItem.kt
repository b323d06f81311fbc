package com.brisavex.nim.model

import app.api2.NimChatCache
import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.util.getGson
import com.brisavex.base.util.toIntOrDefault
import com.brisavex.nim.manager.NimManager
import com.brisavex.nim.manager.RecentManager
import com.brisavex.nim.manager.TeamManager
import com.brisavex.nim.manager.getRecentExtension
import com.brisavex.nim.proxy.UserInfoProxy
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.RecentContact

class RecentContactItem : IEntity {
    var type = 0 // 1：系统 2：普通 3：缘分 4:家族 6:临时 7:声声放
    var name = ""
    var uid: Long = 0
    var content = ""
    var time: Long = 0
        get() {
            val recent = contact ?: return field
            return if (recent.tag > 0) recent.tag else recent.time
        }
        set
    var avatarUrl = ""
    var timeDesc = ""
    var unreadSessions: MutableMap<String, Int>? = null

    var contact: RecentContact? = null
    var aitSessions: MutableList<String>? = null
    private var isLastTop = false
    private var lastTime: Long = 0

    var contactId: String = ""
        get() = contact?.contactId ?: field

    val isInBlack: Boolean
        get() = isFamilyType && NimManager.dataManager.isInBlackList2(contactId)

    // 是否置顶
    val isTop: Boolean
        get() {
            val extension = contact?.extension
            return extension != null && extension["isTop"] == true
        }

    // 获取消息免打扰
    val isMute: Boolean
        get() = RecentManager.isSessionNotifying(contactId, sessionType)

    // 群会话时按需解析并缓存
    var teamServerExt: TeamSeverExt? = null
        get() = field ?: run {
            if (isTeamSession) {
                field = NimChatCache.parseTeamExt(TeamManager.getTeam(contactId))
            }
            field
        }

    val isSystemSession: Boolean
        get() = contact?.sessionType == SessionTypeEnum.System


    val isTempType: Boolean
        get() = type == 6

    val isFamilyType: Boolean
        get() = type == 4

    val isFriendType: Boolean
        get() = type == 2

    val isMatchType: Boolean
        get() = type == 3


    val isMasqueType: Boolean
        get() = type == 7

    val isGujiType: Boolean
        get() = type == 1

    val isTeamSession: Boolean
        get() = contact?.sessionType == SessionTypeEnum.Team

    val isLastChanged: Boolean
        get() = isLastTop != isTop || lastTime != time

    val lastNickname: String
        get() {
            contact?.apply {
                return UserInfoProxy.instance.getDisplayName(fromAccount ?: "", fromNick)
            }
            return ""
        }

    val sessionType: SessionTypeEnum
        get() {
            return contact?.sessionType ?: SessionTypeEnum.None
        }

    // 未读数
    val unreadCount: Int
        get() {
            if (contact == null) {
                return 0
            }

            return if (!isSystemSession) {
                contact!!.unreadCount
            } else if (contactId == "recentSysVisitorContactId") {
                NimChatCache.getVisitorUnread()
            } else {
                unreadSessions?.values?.sum() ?: contact!!.getRecentExtension("extRecentUnreadCount").toIntOrDefault(0)
            }
        }
    val unreadCountText: String
        get() {
            val count = unreadCount
            return if (count > 999) {
                "999+"
            } else if (count == 100) {
                "99+"
            } else {
                "$count"
            }
        }

    val tempFlag: Int
        get() = contact?.getRecentExtension("isPartyChat").toIntOrDefault(-1)


    val matchUser: MatchUser?
        get() {
            val payload = contact?.getRecentExtension("extRecentMatchInfo") ?: return null
            val json = payload.toString()
            return if (json.isBlank()) {
                null
            } else {
                getGson().fromJson(json, MatchUser::class.java)
            }
        }

    // type == 3 && isOlderThanOneDay && user.isRecommendFromServer() 为推荐过期
    val isMatchRecommendTimeout: Boolean
        get() {
            if (isMatchType && NimChatCache.isOlderThanOneDay(time)) {
                val user = matchUser ?: return false
                return user.isRecommendFromServer
            }
            return false
        }

    // type == 3  && user.isSelfSender() 为匹配自主发送
    val isMatchSelfSend: Boolean
        get() {
            if (isMatchType) {
                val user = matchUser ?: return false
                return user.isSelfSender
            }
            return false
        }

    val isMasqueEntryContact: Boolean
        get() = contactId == "masqueEntryContactId"


    fun addUnreadSession(contactId: String, unreadCount: Int, isAt: Boolean) {
        if (null == unreadSessions) {
            unreadSessions = mutableMapOf()
        }
        unreadSessions!![contactId] = unreadCount
        if (isAt) {
            aitSessions = aitSessions ?: mutableListOf()
            if (!aitSessions!!.contains(contactId)) {
                aitSessions!!.add(contactId)
            }
        }
    }

    fun removeUnreadSession(contactId: String) {
        unreadSessions?.remove(contactId)
        aitSessions?.remove(contactId)
    }

    fun setLastChanged(force: Boolean) {
        if (force) {
            this.isLastTop = isTop
            this.lastTime = time
        }
    }
}
