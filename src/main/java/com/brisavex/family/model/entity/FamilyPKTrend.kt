/*
 * Holds one family PK activity post: its author, family, attachments, counters and flags, with
 * pick as the only mutable property. Two helpers derive values from stored fields.
 */
package com.brisavex.family.model.entity

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.util.StringUtil

/**
 * <p>家族PK动态</p>
 *
 */
@Keep
data class FamilyPKTrend (
        val actionId :Int,
        val attachSize : Int,
        val attaches : List<Attache>,
        val author : Author,
        val check : Int,
        val circleId : Long,
        val commentNum : Int,
        val comments : List<Any>,
        val content : String,
        val family: Family,
        val familyId : Int,
        val hot : Int,
        val isAction : Int,
        val isEssence : Int,
        val isTop : Int,
        val isTopic : Int,
        val likeFlag : Int,
        val likeNum : Int,
        val memberBags : List<Any>,
        var pick : Int,
        val pickStatus : Int, val publishTime : String, val publishTimestamp : Long,
        val shareAmount : Int,
        val status : Int,
        val subActionId : Int, val targetUsers : List<Any>,
        val title : String, val uid : Long,
        val currentRank : Int
) : IEntity{
        /**
         * Runs content through StringUtil.removeHtmlTags on every call, so the result is never
         * cached and content itself stays unchanged.
         */
        fun  getPureContent() = StringUtil.removeHtmlTags(content)

        /**
         * Only a status of exactly 0 counts as invalid; any other value, negatives included, does
         * not.
         */
        fun isInvalid() :Boolean=status == 0

}
