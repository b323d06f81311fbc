package com.brisavex.user.model.entity

import androidx.annotation.Keep

import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.model.entity.IEntity

/** 消息
 * @param id 消息序号ID
 * @param identify 消息类型
 * @param price 单价
 * @param priceType 价格类型
 * @param readFlag 已读标记，可修改
 * @param status 状态
 * @param targetUid 目标用户ID
 * @param timestamp 时间
 * @param type 类型
 * @param uid 用户ID
 * @param targetType 目标类型
 * @param targetId 目标类型id
 * @param targetDesc 目标类型描述
 * @param target 目标
 */
@Keep
data class UsrMessage(
    val id: Long,
    val identify: Int,
    val price: Int,
    val priceType: Int,
    var readFlag: Int,
    val status: Int,
    val targetUid: Long,
    val timestamp: Long,
    val type: Int,
    val uid: Long,
    val text: String,
    val targetType: Int,
    val targetId: Long,
    val targetDesc: String,
    val target: UserInfoEntity,
    val `object`: MessageObject
) : IEntity
