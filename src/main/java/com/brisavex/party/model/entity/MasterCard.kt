package com.brisavex.party.model.entity

import androidx.annotation.Keep

import com.brisavex.base.model.entity.IEntity

/**
 * 声优卡片实体类
 */
@Keep
data class MasterCard(
    val cardId: Long,
    val expireTime: String,
    val fromUid: Long,
    val sendTime: String,
    val status: Int,
    val targetUid: Long,
    val type: Int,
) : IEntity
