/*
 * Describes one purchasable shop offer. Its type code picks the kind of offer, and buyStatus, the
 * only mutable field, tracks whether it can be bought.
 */
package com.brisavex.shop.model.entity

import androidx.annotation.Keep

import com.brisavex.base.model.entity.IEntity

@Keep
data class ShopOfferDetailEntity(
    val coin: Int, val day: Int, val diamond: Int, val icon: String, val price: String,
    val rechargeId: Long, val recvDiamond: Int, val status: Int, val title: String, val type: Int,
    var buyStatus: Int
) : IEntity {

    fun isVipCard(): Boolean {
        return type == 7
    }

    fun isCoinOfWeek(): Boolean {
        return type == 5
    }

    fun isCoinOfMonth(): Boolean {
        return type == 6
    }

    fun isCoinOfRedPacket(): Boolean{
        return type == 8
    }

    fun isLimitOffer(): Boolean{
        // Two codes, 9 and 11, both count as a limited offer.
        return type == 9 || type == 11
    }

    fun getBuyAble(): Boolean {
        // Only 0 reads as buyable; setBuyAble writes 0 or 1, so any other stored value reads as
        // not buyable.
        return buyStatus == 0
    }

    fun setBuyAble(buyAble: Boolean) {
        buyStatus = if (buyAble) 0 else 1
    }
}
