/*
 * Immutable entity made of integer counters, a rank, background and note strings, and a remaining
 * point balance stored as a Float.
 */
package com.brisavex.party.model.entity

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

@Keep
data class MasterInfo(
    val attentionSize: Int,
    val holderContinue: Int,
    val holderCp: Int,
    val holderEnergy: Int,
    val rank: Int,
    val holderBackground: String,
    val userPointRemain: Float,
    val holderNote: String
) : IEntity
