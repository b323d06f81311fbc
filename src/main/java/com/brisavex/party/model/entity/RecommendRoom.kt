/*
 * Holds a recommended room's record id, order number and score.
 */
package com.brisavex.party.model.entity

import androidx.annotation.Keep

import com.brisavex.base.model.entity.IEntity

@Keep
data class RecommendRoom(
    val recordId: Long,
    val orderNum: Int,
    val score: Int
) : IEntity
