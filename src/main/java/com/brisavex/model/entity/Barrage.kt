/*
 * Carries one room message. Only content and type take part in the generated equals, hashCode and
 * copy, and every body property except creator has a private setter.
 */
package com.brisavex.model.entity

import androidx.annotation.Keep

/**
 * describe: 房间消息
 */
@Keep
data class Barrage(
    val content: String?,
    val type: Int = 0
) : IEntity {
    var bulletId: Long = 0
        private set

    var creator: UserInfo? = null
    var target: UserInfo? = null
        private set
    var targetUid: Long = 0
        private set
    var data: Map<String, Any>? = null
        private set

    /**
     * 只显示在房间中，不显示在弹幕中
     */
    var hide: Int = 0
        private set

    var uid: Long = 0
        private set
    var giftId: Long = 0
        private set

    val status: Int = 1
}
