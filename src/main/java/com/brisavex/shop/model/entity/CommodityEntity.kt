/*
 * Immutable purchasable item with id, title, price as text, status, and coin, diamond and
 * hanhuaCard amounts.
 */
package com.brisavex.shop.model.entity

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

@Keep
data class CommodityEntity(
    val rechargeId : Long,
    val title : String,
    val price : String,
    val coin : Int,
    val diamond : Int,
    val hanhuaCard : Int,
    val status : Int
):IEntity
