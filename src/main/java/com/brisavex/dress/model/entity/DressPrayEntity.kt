/*
 * Pairs a nullable familyMemberBag product with a nullable list of pray entries.
 */
package com.brisavex.dress.model.entity

import androidx.annotation.Keep

import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.model.entity.user.ProductEntity

@Keep
data class DressPrayEntity(
        val familyMemberBag: ProductEntity?,
        val list: List<VirtualDressPrayEntity>?
) : IEntity
