/*
 * Carries one notification; type decides which mutable fields are filled, and the rest keep their
 * null, zero or empty defaults.
 */
package com.brisavex.nim.model

import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.model.entity.user.GiftEntity

/**
 * 通知消息
 */
data class NotifyEntity(var type: Int = 0) : IEntity {
    var uid: Long? = null
    var photo: String? = null
    var name: String? = null
    var targetUid: Long = 0
    // 邂逅
    var fromUid: Long = 0
    var msg: String? = null
    // 跳舞
    var nick_name: String? = null
    var dance_id: String? = null
    var date: String? = null
    // 礼物
    var gift: GiftEntity? = null
    var giftNum = 0
    // 升级
    var level = 0
    var lastLevel = 0
    // 里程碑
    var number: Int = 0
    var targetId: String = ""
    var msgId: String = ""
    var target: Long = 0
    var firstUid: Long = 0
    var secondUid: Long = 0
    var time: Float? = null

    val otherUid: Long
        get() {
            val uid = UserManager.instance.getUid2()
            // Returns whichever pair member differs from the current uid; if neither matches,
            // firstUid is returned.
            return if (uid == firstUid) secondUid else firstUid
        }
}
