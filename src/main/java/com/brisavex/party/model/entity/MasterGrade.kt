/*
 * A user's grade: its item list, level, finish value and owning uid.
 */
package com.brisavex.party.model.entity

import androidx.annotation.Keep

import com.brisavex.base.model.entity.IEntity

@Keep
data class MasterGrade(
    val items: List<MasterGradeItem>,
    val level: Int,
    val finish: Int,
    val uid: Long
) : IEntity
