/*
 * Describes one magic-ball draw record and derives its list display values. The challenge state
 * comes from battleStatus, the title from poolSize and the formatted time from lotteryTime. It
 * also decides whether to show more than three gifts.
 */
package com.brisavex.shop.model.entity

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.model.entity.user.GiftEntity
import com.brisavex.base.model.entity.user.BridaRexEntity
import com.brisavex.base.model.entity.user.ProductEntity
import com.brisavex.base.util.DateUtil
import java.util.Date

/**
 * <p>Description: 神魔秘境的魔力球记录  抽魔力球记录列表</p >
 */
@Keep
data class MagicRecord(
    val magicId: Long,          //数据id
    val magicType: Int,         //1-幸运 2-暴富 3-挑战,表示第一次摇号后的结果
    val payType: Int,           //1，正常. 2，超出用户积分数兜底的情况。3.钻石不足，无法用免费次数兑换,4.玩法免费时间结束，同时钻石不足
    val total: Int,             //魔力球总数
    val luck: Int,              //吉运数小球个数
    val uid: Long,              //该记录属于哪个用户
    val date: String,           //创建时间
    val lotteryTime: Long,      //摇号时间 排序用
    val goodLuckNumber: Int,
    val battleStatus: Int,      //状态-1 为没有挑战，0表示挑战失败,1表示挑战成功
    val magicGainAward: GiftEntity,         //抽魔力球后获得奖励的数据，包含奖品类别和内容
    val upRankNum: Int,
    val poolSize: Int,        //池子大小，即是抽了几次魔力球
    val details: List<BridaRexEntity>
) : IEntity {

    var familyMemberBagList: List<ProductEntity>? = null

    val gifts: List<BridaRexEntity>
        get() = details

    /**
     * Any status other than -1 counts as challenged, so both 0 (failed) and 1 (succeeded) return
     * true.
     */
    fun isChallenge(): Boolean {
        return battleStatus != -1
    }

    fun isWin(): Boolean {
        return battleStatus == 1
    }

    /**
     * For example, a poolSize of 10 produces "魔力球10次".
     */
    val recordName: String
        get() = "魔力球${poolSize}次"
    /**
     * lotteryTime is multiplied by 1000 before it builds a Date, so it is read as seconds; for
     * example, 5 becomes 5000 milliseconds.
     */
    val recordTime: String
        get() = DateUtil.date2Str(Date(lotteryTime * 1000))
    /**
     * True for four or more gifts and false for three or fewer.
     */
    val showMore: Boolean
        get() = gifts.size > 3
}
