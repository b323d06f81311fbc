/*
 * Holds one magic-ball award record and adds display getters built from the raw fields: a label, a
 * formatted time, and whether there are more than three gifts.
 */
package com.brisavex.gift.model.entity

import androidx.annotation.Keep

import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.model.entity.user.BridaRexEntity
import com.brisavex.base.util.DateUtil

import java.util.Date

/**
 * recordName picks its first word when payType is 1 and its count when magicType is 1; lotteryTime
 * is taken as seconds, so 5 becomes Date(5000); showMore is true from four gifts.
 */
@Keep
data class GiftBridaRexAward(
        /*魔力id*/val magicId: Long,
        /*次数*/val magicType: Int,
        /*支付类型*/val payType: Int,
        /*价值*/val total: Int,
        /*武气值*/val luck: Int,
        /*用户uid*/val uid: Long,
        /*日期*/val date: String,
        /*中奖时间*/val lotteryTime: Long,
        /*礼物列表*/val details: List<BridaRexEntity>
) : IEntity {

    /*礼物列表*/
    val gifts get() = details

    /*中奖记录说明*/
    val recordName get() = "${if (payType == 1) "钻石" else "黄金"}魔力球${if (magicType == 1) "一" else "十"}次"

    /*中奖时间*/
    val recordTime get() = DateUtil.date2Str(Date(lotteryTime * 1000))

    /*查看更多*/
    val showMore get() = gifts.size > 3

}
