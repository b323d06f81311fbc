package com.brisavex.task.model.entity

import androidx.annotation.Keep

import com.brisavex.base.model.entity.IEntity

/**
 * 签到奖励
 */
@Keep
data class SignAwardEntity(
    val extraId: Long = 0L,
    val index : Int = 1,
    val num: Int = 0,
    val type: Int = 0,
    val date: String = "",
    val uid: Long = 0L
): IEntity
