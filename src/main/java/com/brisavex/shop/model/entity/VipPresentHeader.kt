/*
 * Bundles a header's type code, title, subtitle and voucher count as one immutable entity.
 */
package com.brisavex.shop.model.entity

import androidx.annotation.Keep

import com.brisavex.base.model.entity.IEntity

@Keep
data class VipPresentHeader(
    val type: Int,
    val title: String,
    val subTitle: String,
    val countForVoucher: Int
) : IEntity
