/*
 * Describes one report reason (typeId, typeName, timestamps) plus what is being reported through
 * targetType and targetId. The companion holds three separate integer code groups: target kinds,
 * the screen a report starts from, and word severity.
 */
package com.brisavex.base.model.entity.user

import com.brisavex.base.model.entity.IEntity

data class ReportEntity constructor(
    val gmtCreated: Long,
    val gmtModified: Long,
    val typeId: Int,
    val typeName: String
) : IEntity {
    /**
     * A new instance reports a user, and a targetId of -1 means no target is set yet.
     */
    var targetType: Int = reportUser
    var targetId: Long = -1

    /**
     * The code groups share number ranges, so a value only has meaning within its group, e.g. 1 is
     * reportUser, fromMatchChat and wordBad.
     */
    companion object {
        const val reportUser = 1
        const val reportComment = 3
        const val reportTrend = 5
        const val reportParty = 7
        const val reportMatch = 9
        const val reportInteract = 11
        const val reportTeamChat = 12
        const val reportPlane = 13
        const val reportMarketInfo = 14


        const val fromNormal = 0
        const val fromMatchChat = 1
        const val fromFriendChat = 2
        const val fromFriendApply = 3
        const val fromTapeChat = 4

        const val fromTrendComment = 5
        const val fromTrendPublish = 6
        const val fromExtendCreate = 7

        const val fromWaveChat = 8
        const val fromPartyChat = 9
        const val fromBarrage = 10
        const val fromPartyTruth = 11
        const val fromFamilyNotice = 12
        const val fromFamilyName = 13
        const val fromRelationShip = 14
        const val fromNickname = 15
        const val fromHanhua = 16
        const val fromFamilyInfo = 17
        const val fromFamilyNew = 18
        const val fromPaperPlane = 19
        const val fromProduct = 20

        const val wordBad = 1
        const val wordWorse = 2
        const val wordNormal = 3

        /**
         * These target codes fill 4, 8 and 10, so the target codes in use are 1, 3, 4, 5 and 7
         * through 14.
         */
        const val reportExtendCard = 8
        const val reportFamily = 4
        const val reportHighParty = 10
    }
}
