/*
 * Holds week and month card sign-in coins and statuses, and derives signed and success checks from
 * them.
 */
package com.brisavex.task.model.entity

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

@Keep
data class WeekMonthCardSignEntity(
    val monthSignCoin: Int,
    val weekSignCoin: Int,
    val monthSignStatus: Int,
    val weekSignStatus: Int
): IEntity {
    // 状态 1 表示已签到
    fun isSignedOfMonth(): Boolean = monthSignStatus==1

    fun isSignedOfWeek(): Boolean = weekSignStatus==1

    /**
     * Success needs status 1 and a positive coin amount, so status 1 with 0 coins gives false.
     */
    fun isSignSuccOfMonth(): Boolean = isSignedOfMonth() && monthSignCoin > 0

    fun isSignSuccOfWeek(): Boolean = isSignedOfWeek() && weekSignCoin > 0
}
