package com.brisavex.base.model.entity

import androidx.annotation.Keep

/**
 * 房间内收到消息的数据
 */
@Keep
data class MessageReceiveData(
    val type: Int,
    val giftId: Long,
    val giftPrice: Int,
    val priceType: Int,
    val giftName: String?,
    val svgaUrl: String?,
    val imgUrl: String?,
    val fromAvatar: String?,
    val fromName: String?,
    val targetAvatar: String?,
    val targetName: String?,
    val targetUid: Long?,
    val fromUid: Long?,
    val danceId: Long?,//舞步ID
    val prettyNumber: Long?,
    val giftNum: Int?
) : IEntity {
}
