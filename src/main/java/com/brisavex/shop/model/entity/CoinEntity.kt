/*
 * Immutable recharge option: id, status, title, purchase limit and diamond and coin amounts.
 */
package com.brisavex.shop.model.entity

import com.brisavex.base.model.entity.IEntity

data class CoinEntity(

    val status: Int,
    val rechargeId: Long,
    val diamond: Int,
    val title: String,
    val purchaseLimit: Int,
    val coin: Int

):IEntity
