/*
 * Immutable entity for one task item, kept from shrinking by @Keep; costTime is zero unless given.
 */
package com.brisavex.party.model.entity

import androidx.annotation.Keep

import com.brisavex.model.entity.IEntity

@Keep
data class TaskItem(
    val itemId: Long,
    val itemDesc: String,
    val itemDuration: Int,
    val itemSex: Int,
    val taskId: Long,
    val index: Int,
    val costTime: Int = 0
) : IEntity
