/*
 * Wraps a list of era tasks together with integer next and previous values.
 */
package com.brisavex.task.model.entity

import androidx.annotation.Keep

import com.brisavex.base.model.entity.IEntity

@Keep
data class EraTaskTotal(
    val next: Int = 0,
    val previous: Int = 0,
    val list: List<EraTaskEntity>
): IEntity
