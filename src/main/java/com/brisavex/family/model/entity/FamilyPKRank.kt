/*
 * Groups a family PK activity with its first-place entry, its other rank entries and a current
 * flag.
 */
package com.brisavex.family.model.entity

import androidx.annotation.Keep

/**
 * 家族pk排名列表
 */
@Keep
data class FamilyPKRank(
        val current: Int,
        val familyAction: FamilyPKAction,
        val first: RankFirst,
        val others: List<RankOther>
) {
    /**
     * 用户家族是否在排行榜中
     */
    fun isCurrent(): Boolean {
        // Only exactly 1 counts as listed; any other value gives false.
        return current == 1
    }
}
