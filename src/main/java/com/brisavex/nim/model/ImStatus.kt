/*
 * Mute state for two penalty kinds, each with an expiry time in seconds, a 0/1 muted flag and a
 * cumulative count.
 */
package com.brisavex.nim.model

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

@Keep
data class ImStatus(
    val sexExpireTime: Long,//涉黄处罚到期时间秒
    val sexFormit: Int,// 0表示恢复正常，1表示当前禁言状态
    val adExpireTime: Long,//广告禁言到期时间秒
    val adFotmit: Int,// 0表示恢复正常，1表示当前禁言状态
    val totalSexPunishTime: Int,//剩余的累计涉黄禁言次数，表示在0至当前的该用户被禁言次数额度
    val totalAdPunishTime: Int
) : IEntity
