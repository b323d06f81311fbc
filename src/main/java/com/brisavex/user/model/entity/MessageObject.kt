package com.brisavex.user.model.entity

import androidx.annotation.Keep

import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.model.entity.IEntity

/**
 *   desc   : 消息对象
 */
@Keep
data class MessageObject(
        // 时间文字
        val createTime: String,
        // 时间戳
        val createTimestamp: String,
        // 用户信息
        val fromUser: UserInfoEntity,
        // 跳转数据
        val iosSchema: String,
        // 消息id
        val messageId: Long,
        // 文案
        val note: String,
        // 是否已读
        var status: Int,
        // 用户ID
        val targetId: Long,
        // 标题
        val title: String,
        // 消息类型
        val type: Int,
        val giftContent: String,
        val giftPhoto: String
) : IEntity
