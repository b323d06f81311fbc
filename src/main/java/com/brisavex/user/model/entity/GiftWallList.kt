/*
 * Ranking and love lists, either of which may be null.
 */
package com.brisavex.user.model.entity

import androidx.annotation.Keep

import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.user.LoveEntity

/**
 * @des  爱心列表(送给我的足迹 赠送人排行)
 */
@Keep
data class GiftWallList(
    val rankList: List<UserInfoEntity>?,
    val loveList: List<LoveEntity>?
) : IEntity {
    /**
     * Type codes: 1 for the wall view, 2 for the senders ranking view.
     */
    companion object {
        const val typeWall = 1
        const val typeSendPeople = 2
    }
}
