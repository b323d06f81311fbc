/*
 * One apply condition: its display text and an integer status.
 */
package com.brisavex.party.model.entity

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

@Keep
data class ApplyCondition(
    val conditionDesc: String,//条件文案
    val status: Int
) : IEntity
