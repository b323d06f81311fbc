/*
 * Carries a task's description, answer and rule as a kept IEntity.
 */
package com.brisavex.nim.model

import androidx.annotation.Keep

import com.brisavex.base.model.entity.IEntity

@Keep
data class SoulQuestion(
    val taskDesc: String,
    val taskAnswer: String,
    val taskRule: String
) : IEntity
