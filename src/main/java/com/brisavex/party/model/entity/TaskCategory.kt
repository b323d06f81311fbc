/*
 * Pairs a task name with an integer type code.
 */
package com.brisavex.party.model.entity

import androidx.annotation.Keep

import com.brisavex.base.model.entity.IEntity

@Keep
data class TaskCategory(
        val taskName: String,
        val type: Int

) : IEntity
