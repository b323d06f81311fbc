/*
 * Holds one target id's collect state, with shared constants for the target type and the favored
 * status.
 */
package com.brisavex.base.model.entity.trend

import com.brisavex.base.model.entity.IEntity

data class FavorStatus(
    val collectStatus: Int, // 1收藏 0未收藏
    val targetId: Long,
) : IEntity {
    companion object {
        /** 类型 1：动态 */
        const val typeTrend = 1

        /** 收藏 */
        const val favored = 1
    }
}
