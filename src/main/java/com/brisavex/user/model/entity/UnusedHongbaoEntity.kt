/*
 * Data record of one hongbao with its ids, coin amount, status and timestamps; only id and orderId
 * can be reassigned.
 */
package com.brisavex.user.model.entity

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

@Keep
data class UnusedHongbaoEntity(
    var id: Long,
    var orderId: Long,
    val uid: Long, // 用户Uid
    val coin: Int, //  红包金额
    val status: Int, // 红包状态
    val payTime: Long, //  支付时间
    val gmtCreated: Long, // 创建时间
    val gmtModified: Long // 更新时间
) : IEntity
