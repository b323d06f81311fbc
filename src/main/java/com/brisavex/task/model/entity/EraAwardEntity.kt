package com.brisavex.task.model.entity

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

@Keep
data class EraAwardEntity(
    val awardStatus: Int = 0, //0待抽//1已抽//2已过期
    val awardType: Int = 0,// 0 钻石// 1 礼物
    val content: String = "", //标题
    val expireDay: Int = -1, //有效期
    val ecId: Long = 0L,
    val level: Int = 1,
    val name: String = "", // 主播昵称
    val number: Int = 0,//  当awardType = 0 number数字表示钻石 ；当awardType = 1 number 数字表示时间
    val photo: String = "", //主播头像
    val title: String = "", //主播title
    val type: Int = 1 //1  普通// 2 尊贵
) : IEntity {

    /**
     * 是否尊贵奖励
     */
    fun isHighLeve(): Boolean {
        // Only 2 counts as premium; the default 1 and any unknown type read as ordinary.
        return this.type == 2
    }

    /**
     * 是否已领取
     */
    fun isReceive(): Boolean {
        // Only status 1 counts as drawn, so an expired reward (2) is not received either.
        return this.awardStatus == 1
    }
}
