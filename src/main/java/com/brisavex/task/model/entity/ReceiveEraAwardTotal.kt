package com.brisavex.task.model.entity

import androidx.annotation.Keep

import com.brisavex.base.model.entity.IEntity

/**
 * 时代任务领取奖励
 */
@Keep
data class ReceiveEraAwardTotal(
    val awardList: List<EraAwardEntity>,
    val identifyList: List<EraAwardEntity>
): IEntity
