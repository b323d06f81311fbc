package com.brisavex.nim.model

import app.api2.NimChatCache
import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.util.CommUtil
import com.brisavex.nim.manager.RecentManager
import com.brisavex.nim.proxy.UserInfoProxy
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.RecentContact

/**
 * 我的消息列表实体
 */
data class RecentMsg(
    var type: Int,
    val contact: RecentContact?
) : IEntity {
    //0.单聊  1.接口最新一条消息 2. 接口对于好友的拉取  3.接口对于匹配的拉取 4. 接口对于家族的拉取
    var name: String = ""
    var content: String = ""
    var avatarUrl: String = ""
    var targetId: Long = 0L
    /**
     * A positive tag on the contact overrides its own time for sorting and display.
     */
    var time: Long = 0L
        get() = contact?.run {
            if (tag > 0) {
                tag
            } else {
                this.time
            }
        } ?: field
    /**
     * The setter writes into the contact's extension, so the pin flag travels with the
     * RecentContact; without a contact only the backing field holds it.
     */
    var isTop: Boolean = false
        get() = contact?.run { extension?.get("isTop") == true } ?: field
        set(value) {
            field = value
            contact?.apply {
                if (extension == null) {
                    extension = mapOf("isTop" to value)
                } else {
                    extension["isTop"] = value
                }
            }
        }
    var timeDesc: String = ""
    var contactId: String = ""
        get() {
            return contact?.run { contactId } ?: field
        }
    val lastNickname: String
        get() {
            return contact?.run {
                UserInfoProxy.getDisplayName(fromAccount ?: "", fromNick)
            } ?: ""
        }
    val sessionType: SessionTypeEnum
        get() {
            return contact?.run { sessionType } ?: SessionTypeEnum.None
        }
    /**
     * Counts above 999 show "999+", and exactly 100 shows "99+"; 101 to 999 show the plain number.
     */
    val unreadCountText: String
        get() {
            return if (unreadCount > 999) {
                "999+"
            } else if (unreadCount == 100) {
                "99+"
            } else {
                unreadCount.toString()
            }
        }
    /**
     * System contacts take their count from the notify id rule, the visitor counter or the
     * extension; a missing or unparsable extension value gives 0.
     */
    val unreadCount: Int
        get() = contact?.run {
            if (isSystem) {
                if (this@RecentMsg.contactId == "recentNotifyContactId") {
                    0
                } else if (this@RecentMsg.contactId == "recentSysVisitorContactId") {
                    NimChatCache.visitorUnreadCount()
                } else {
                    CommUtil.toInt(extension?.get("recentSysNotifyUnreadCount"), 0)
                }
            } else {
                unreadCount
            }
        } ?: 0

    val isGuji: Boolean
        get() = type == 1
    val isFriend: Boolean
        get() = type == 2
    val isMatch: Boolean
        get() = type == 3
    val isFamily: Boolean
        get() = type == 4
    val isSystem: Boolean
        get() = contact?.run {
            sessionType == SessionTypeEnum.System
        } ?: false
    val isMute: Boolean
        get() = RecentManager.isMuted(contactId, sessionType)

    /**
     * Equality and hash use only type and contact, so name, content, time and pin state do not
     * affect matching.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecentMsg) return false

        if (type != other.type) return false
        if (contact != other.contact) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type
        result = 31 * result + (contact?.hashCode() ?: 0)
        return result
    }
}
