/*
 * Describes one VIP dress gift, possibly nesting more gifts in dressList, with integer codes read
 * as booleans.
 */
package com.brisavex.shop.model.entity

import androidx.annotation.Keep

import com.brisavex.base.model.entity.IEntity

@Keep
data class VipDressPresent(
    val dressId: Long,
    val dressPhoto: String,
    val dressEffectPhoto: String,
    val floatSort: Int,
    val payType: Int,
    val dressPrice: Int,
    val discountPrice: Int,
    val dressSex: Int,
    val sex: Int,
    val dressType: Int,
    val packageType: Int,
    var exchangeStatus: Int,
    val dressList: List<VipDressPresent>?
) : IEntity {
    /**
     * True only for status 1; assigning writes 1 or 0, replacing any other code.
     */
    var isExchanged: Boolean
        get() = exchangeStatus == 1
        set(value) {
            exchangeStatus = if (value) 1 else 0
        }

    val isSexMan: Boolean
        get() = sex == 1
}
