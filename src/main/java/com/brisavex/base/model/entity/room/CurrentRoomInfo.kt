/*
 * Holds the room the user is currently in. The four constructor values define which room it is.
 * The body properties (cover, flag, holder details, isRealRoom) are set after creation and are
 * left out of equality and hashing.
 */
package com.brisavex.base.model.entity.room

import androidx.annotation.Keep

import com.brisavex.base.model.entity.IEntity

@Keep
data class CurrentRoomInfo(
        val type: Int,
        val roomId: Long,
        val title: String,
        val iconUrl: String,
) : IEntity {

    // 封面地址
    var coverUrl: String? = null

    // 房间飞屏
    var roomFlag: String = ""

    var roomFlagRes: Int = 0

    // 是否是真实创建的房间
    var isRealRoom: Boolean = true

    // 房主的名字和头像
    var holderName: String? = null
    var holderAvatar: String? = null
    // 房主等级
    var holderLevel: Int = 0

    /**
     * Compares only type, roomId, title and iconUrl. Two instances that differ only in cover, flag
     * or holder details therefore count as equal, so hashCode must use the same four values.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CurrentRoomInfo) return false

        if (type != other.type) return false
        if (roomId != other.roomId) return false
        if (title != other.title) return false
        if (iconUrl != other.iconUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type
        result = 31 * result + roomId.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + iconUrl.hashCode()
        return result
    }

    // 是否是Wave类型
    fun isWave(): Boolean {
        // Only type 1 counts as Wave. typeParty (2) or any other value returns false.
        return type == typeWave
    }

    companion object {
        const val typeWave = 1
        const val typeParty = 2
    }
}
