/*
 * Carries ranking results as two nullable lists, one of user info and one of love entries.
 */
package com.brisavex.user.model.entity

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.user.LoveEntity

@Keep
data class RankList(
    val rankList: List<UserInfoEntity>?,
    val loveList: List<LoveEntity>?
) : IEntity {
    /**
     * Ranking type codes: day and total variants for popularity and heroism, then one for love.
     */
    companion object {
        const val typePopularityDay = 1
        const val typePopularityTotal = 2
        const val typeHeroismDay = 3
        const val typeHeroismTotal = 4
        const val typeLove = 5
    }
}
