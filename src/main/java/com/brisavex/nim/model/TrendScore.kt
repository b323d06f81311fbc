/*
 * Wraps a circleScore float, zero by default, as a kept IEntity.
 */
package com.brisavex.nim.model

import androidx.annotation.Keep

import com.brisavex.base.model.entity.IEntity

@Keep
data class TrendScore(
    val circleScore: Float = 0f
) : IEntity
