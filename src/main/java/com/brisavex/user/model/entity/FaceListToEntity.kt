/*
 * Wraps a nullable list of FaceToEntity items, which defaults to null.
 */
package com.brisavex.user.model.entity

import com.brisavex.base.model.entity.IEntity

data class FaceListToEntity (
        val list: List<FaceToEntity>? = null

): IEntity
