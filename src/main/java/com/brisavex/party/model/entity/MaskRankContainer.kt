/*
 * Wraps a ranking response: ranked entries, a remain count and the type codes for each ranking.
 * myOrder works out the current user's place on first read and sets distanceValue as a side
 * effect, so read myOrder before distanceValue.
 */
package com.brisavex.party.model.entity

import androidx.annotation.Keep

import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.IEntity

/**
 * Description:排行榜接口返回
 */
@Keep
data class MaskRankContainer(val details: List<MaskRankItem>, val remain: Int) : IEntity {
    companion object {
        //魅力周榜
        const val typeCharmWeek = 12

        //魅力日榜
        const val typeCharmDay = 3

        //魅力总榜
        const val typeCharmTotal = 4

        //英雄周榜
        const val typeHeroismWeek = 13

        //英雄日榜
        const val typeHeroismDay = 5

        //英雄总榜
        const val typeHeroismTotal = 6

        //家族贡献周榜
        const val typeRoomContributeWeek = 21

        //家族贡献日榜
        const val typeRoomContributeDay = 8

        //家族贡献总榜
        const val typeRoomContributeTotal = 7

        //家族魅力周榜
        const val typeRoomCharmWeek = 31

        //家族魅力日榜
        const val typeRoomCharmDay = 10

        //家族魅力总榜
        const val typeRoomCharmTotal = 9

        //声优周榜
        const val typeMasterWeek = 1

        //声优日榜
        const val typeMasterDay = 11

        //声优总榜
        const val typeMasterTotal = 2
    }

    var myOrder = 0
        get() {
            // Zero means not yet computed; each branch stores a nonzero value, so the work runs
            // once.
            if (field == 0) {
                if (remain <= 0) {
                    val me = details.find { it.uid == UserManager.instance.getUid2() }
                    me?.let {
                        val tempIndex = details.indexOf(it)
                        field = tempIndex + 1
                        // Gap to the entry above: totals 500 then 420 with the user second gives
                        // 80; first place gives 0.
                        distanceValue = if (tempIndex > 0) details[tempIndex - 1].total - it.total else 0
                    } ?: apply {
                        field = -1
                    }
                } else {
                    // With remain above zero the rank is the fixed value 10000000 and the gap is
                    // remain.
                    field = 10000000
                    distanceValue = remain
                }
            }
            return field
        }
    var distanceValue: Int = 0
}
