/*
 * Describes one barrage message, with its content, a type from BarrageType, and sender, target,
 * gift and display fields. Most fields can only be set privately.
 */
package com.brisavex.base.model.entity

import androidx.annotation.Keep

/**
 * 弹幕实体
 */
@Keep
data class Barrage(val content: String?, val type: Int = BarrageType.typeText) : IEntity {
    val status = 1
    var isVip = false
    var isSelf = false
    var nickname = ""
        get() {
            // On a read while blank, the creator's nickname is copied into the field. If creator
            // is null, the result is an empty string.
            if (field.isNullOrBlank()) {
                field = creator?.nickname ?: ""
            }
            return field
        }
    var avatar: String? = null
    var uid = 0L
    var targetUid = 0L
        private set

    // 礼物ID
    var giftId = 0L
        private set

    var creator: UserInfo? = null

    var target: UserInfo? = null
        private set

    var data: Map<String, Any?>? = null
        private set

    var bulletId = 0L
        private set

    //是否隐藏
    var hide: Int = 0
        private set
}
