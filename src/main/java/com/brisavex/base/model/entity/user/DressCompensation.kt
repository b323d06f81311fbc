/*
 * Carries one compensation record for a uid with coin, bindCoin and diamond amounts.
 */
package com.brisavex.base.model.entity.user

import com.brisavex.base.model.entity.IEntity

data class DressCompensation constructor(
    val compensationId: Long,
    val compensationType: Int,
    val compensationDesc: String,
    val coin: Int,
    val bindCoin: Int,
    val diamond: Int,
    val uid: Long
): IEntity{
    /**
     * True only when all three amounts are zero, so a negative amount makes it false.
     */
    val isZeroAmount: Boolean
        get() = coin == 0 && bindCoin == 0 && diamond == 0
}
