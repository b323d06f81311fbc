package com.brisavex.nim.model.entity

import androidx.annotation.Keep

import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.model.entity.UserInfoEntity

/**
 * @description 消息中心信息
 **/
@Keep
data class MessageObject(
    val createTime: String,//创建时间
    val createTimestamp: String,//创建时间戳
    val fromUser: UserInfoEntity,//发送者
    val iosSchema: String,//IOS跳转地址
    val messageId: Long,
    val note: String?,
    var status: Int,//是否已读
    val targetId: Long,//目标id
    val title: String,//通知
    val type: Int,//消息中心类型
    val giftContent: String,
    val giftPhoto: String,
    val fName: String,
    val sName: String
) : IEntity
