/*
 * Pairs a privilege's position and icon resource ID with its display name.
 */
package com.brisavex.shop.model.entity

import androidx.annotation.Keep

import com.brisavex.base.model.entity.IEntity

@Keep
data class VipPrivilege(
    val index: Int,
    val iconResId: Int,
    val name: String
) : IEntity
