package com.brisavex.user.model.entity

import androidx.annotation.Keep

import com.brisavex.model.entity.IEntity

/**
 *   desc   : 消息数量对象
 */
@Keep
data class MessageCount(
        // 互动消息数量
        val interactionCount: Int,
        // 通知消息数量
        val noticeCount: Int,
        // 家族消息数量
        val familyMessageCount: Int,
        // 家族申请消息数量
        val requestMessageCount: Int
) : IEntity
