package com.brisavex.family.model.entity

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

/**
 * 家族pk活动
 */
@Keep
data class FamilyPKAction(
        val actionId: Int,
        val color: String,
        val desc: String,
        val endTime: String,
        val name: String,
        val photo: String,
        val secondPhoto: String,
        val awardPhoto: String,
        val background: String,
        val startTime: String,
        val status: Int,
        val subActionId: Int,
        val subName: String,
        val rank: Int,
        val currentRank: Int // 当前家族排名
): IEntity
