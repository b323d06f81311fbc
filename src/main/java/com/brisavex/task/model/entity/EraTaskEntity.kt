package com.brisavex.task.model.entity

import androidx.annotation.Keep

import com.brisavex.base.model.entity.IEntity

/**
 * 时代任务
 */
@Keep
data class EraTaskEntity(
    val desctxt: String = "",
    val eraNumber: Int = 0,
    val etcId: Long = 0L,
    val isComplete: Int = 0,
    val maxNumber: Int = 0,
    val number: Int = 0,
    val explainUrl: String = ""
): IEntity
