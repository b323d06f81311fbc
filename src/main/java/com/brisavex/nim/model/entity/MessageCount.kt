package com.brisavex.nim.model.entity

import androidx.annotation.Keep

import com.brisavex.base.model.entity.IEntity

/**
 * @description 消息列表数据实体
 **/
@Keep
data class MessageCount(
    val interactionCount: Int,     // 互动消息数量
    val noticeCount: Int,          // 通知消息数量
    val familyMessageCount: Int,   // 家族消息数量
    val requestMessageCount: Int,  // 审核消息数量
    val lastestTime: Long?           // 最新消息时间
) : IEntity
