/*
 * Wraps an optional list of FaceToEntity; it defaults to null, not empty.
 */
package com.brisavex.shop.model.entity

import com.brisavex.base.model.entity.IEntity

data class FaceListToEntity(
    val list: List<FaceToEntity>? = null
): IEntity
