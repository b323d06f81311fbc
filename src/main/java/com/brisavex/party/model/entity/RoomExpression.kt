/*
 * Describes one room expression template; the defaults build a placeholder, and negative ids mark
 * custom entries.
 */
package com.brisavex.party.model.entity

import androidx.annotation.Keep

import com.brisavex.base.model.entity.IEntity

/**
 * 房间的表情模版
 */
@Keep
data class RoomExpression(
    //如果 id <= 0 说明是假数据
    val expressionId: Long = 0L,
    val expressionEffect: String = "",
    val expressionPhoto: String = "",
    val type: Int = 1,
    val status: Int = 1,
    var customResId: Int = 0
) : IEntity {
    /**
     * The check is strictly negative, so the default id 0 is not custom.
     */
    val isCustom: Boolean
        get() = expressionId < 0L
}
