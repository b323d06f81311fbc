/*
 * Current level and unlock state of a levelled award activity, with integer flags read through
 * helpers.
 */
package com.brisavex.task.model.entity

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

@Keep
data class EraInfo(
    val endTime: String = "", //礼包过期时间
    val isLock: Int = 0, //0 否  1 是
    val level: Int = 1, //当前级别
    val next: Int = 0, //下一级级别
    val isEnd: Int = 0, //0 活动开启 1 活动结束
    val lockPrice: Int = 0, //解锁价格
    val previous: Int //上一级级别
) : IEntity {

    /**
     * 下一等级
     */
    fun getNextLevel(): Int {
        // Capped at 50: level 49 gives 50, while level 50 or above is returned unchanged.
        return if (level < 50) level + 1 else level
    }

    /**
     * 当前活动是否关闭
     */
    fun isClose(): Boolean {
        return this.isEnd == 1
    }

    /**
     * Only 1 counts as locked; any other value reads as false.
     */
    fun isOpenLock(): Boolean {
        return this.isLock == 1
    }
}
