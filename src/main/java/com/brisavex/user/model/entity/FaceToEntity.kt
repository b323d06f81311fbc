/*
 * Holds two integer fields, status and type, which both default to zero.
 */
package com.brisavex.user.model.entity

import com.brisavex.base.model.entity.IEntity

data class FaceToEntity (
        val status: Int = 0,
        val type: Int = 0

): IEntity
