/*
 * Holds one red-packet record with its order, owner, coin amount, status and timestamps; only id
 * and orderId can be reassigned.
 */
package com.brisavex.shop.model.entity

import androidx.annotation.Keep

import com.brisavex.base.model.entity.IEntity

@Keep
data class UnusedRedPacketEntity(
    var id: Long,
    var orderId: Long,
    val uid: Long,
    val coin: Int,
    val status: Int,
    val payTime: Long,
    val gmtCreated: Long,
    val gmtModified: Long
) : IEntity
