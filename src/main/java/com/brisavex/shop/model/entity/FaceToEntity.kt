/*
 * Status and type pair, both defaulting to 0.
 */
package com.brisavex.shop.model.entity

import com.brisavex.base.model.entity.IEntity

data class FaceToEntity(
    val status: Int = 0,
    val type: Int = 0,
) : IEntity {
    /**
     * True only when status is exactly 1.
     */
    val needVerify: Boolean
        get() = status ==1
}
