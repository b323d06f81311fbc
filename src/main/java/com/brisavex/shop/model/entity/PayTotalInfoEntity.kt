/*
 * Pairs optional monthly and daily pay details; either side may be null.
 */
package com.brisavex.shop.model.entity

import androidx.annotation.Keep

import com.brisavex.base.model.entity.IEntity

@Keep
data class PayTotalInfoEntity(val monthPayInfo: PayItemInfoEntity?, val dayPayInfo: PayItemInfoEntity?) : IEntity
