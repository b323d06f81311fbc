/*
 * Holds a real-name check result, with defaults for every field.
 */
package com.brisavex.shop.model.entity

import com.brisavex.base.model.entity.IEntity

data class RealNameEntity(
    val limitTimes: Int = 0,
    val status: Int = 0,
    val reasonType: Int = 0,
    val reasonDesc: String = ""
): IEntity {
    /**
     * True only when status is 2 and limitTimes is zero or below; status 2 with limitTimes 1 is
     * not limited.
     */
    fun isLimited() = status == 2 && limitTimes <= 0

    fun isPassed() = status == 1
}
