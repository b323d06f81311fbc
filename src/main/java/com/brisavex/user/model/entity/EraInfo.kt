/*
 * Badge-level state from integer flags; each boolean helper treats only the value 1 as true, so
 * any other value reads as false.
 */
package com.brisavex.user.model.entity

import androidx.annotation.Keep

import com.brisavex.base.model.entity.IEntity

@Keep
data class EraInfo(
    val endTime: String = "",
    val isLock: Int = 0,
    val isReward: Int = 0,
    val level: Int = 1,
    val next: Int = 0,
    val isEnd: Int = 0,//1-此徽章已关闭
    val lockPrice: Int = 0,
    val previous: Int
) : IEntity {
    fun getHasReward() = isReward == 1

    /**
     * Level 49 gives 50; level 50 or higher is returned unchanged.
     */
    fun getNextLevel() = if (level < 50) level + 1 else level

    fun isClose() = isEnd == 1

    fun isOpenLock() = isLock == 1
}
