/*
 * Holds a CP entry's title, two optional icons and member id; an isLock of 1 marks it uncovered.
 */
package com.brisavex.masque.model

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

@Keep
class MasqueCp(
        val title: String,
        val leftIcon: String?,
        val rightIcon: String?,
        val isLock: Int,
        val memberId: Long) : IEntity {

    fun isUncoverTask(): Boolean {
        return isLock == 1
    }
}
