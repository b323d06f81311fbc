/*
 * Holds a gift's id, count, category and price type with award totals and remaining balances.
 */
package com.brisavex.base.model.entity.user

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

@Keep
data class GiftAwardEntity(
    val giftId: Long,
    val giftNum: Int,
    val totalPrice: Int,
    val giftCategory: Int,
    val priceType: Int,
    val totalAward: Int,
    val remain: Int,
    val coinRemain: Int
): IEntity{

    /**
     * Only giftCategory 2 counts as lucky, and every other code gives false.
     */
    val isLucky: Boolean
        get() = giftCategory == 2
}
