/*
 * Immutable entity holding a text, an integer type, and current and target integer values.
 */
package com.brisavex.party.model.entity

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

@Keep
data class MasterGradeItem(
    val content: String,
    val currentValue: Int,
    val targetValue: Int,
    val type: Int
) : IEntity
