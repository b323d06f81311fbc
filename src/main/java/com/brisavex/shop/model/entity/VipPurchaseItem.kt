/*
 * Describes one VIP recharge option and derives its monthly price.
 */
package com.brisavex.shop.model.entity

import androidx.annotation.Keep

import com.brisavex.base.model.entity.IEntity

@Keep
data class VipPurchaseItem(
    val rechargeId: Long,
    val month: Int,
    val price: Float,
    val title: String,
    val status: Int
) : IEntity {
    var isSelected: Boolean = false

    /**
     * For example, a price of 36 over 3 months gives 12.
     */
    val unitPrice: Float
        get() = price / month

    val disCount: Float
        get() = unitPrice / 18F

    /**
     * The copy starts with isSelected false.
     */
    fun copyEntity(): VipPurchaseItem = VipPurchaseItem(rechargeId, month, price, title, status)
}
