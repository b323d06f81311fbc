/*
 * Holds one ranking entry that pairs a user with gift details, totals and a start-end period;
 * gifts is an alias for details.
 */
package com.brisavex.gift.model.entity

import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.user.BridaRexEntity

data class GiftBridaRexRank(
        /*记录id*/val rankId: Long,
        /* 礼物列表*/val details: List<BridaRexEntity>,
        /* 用户信息*/val user: UserInfoEntity,
        /*开始时间*/val startDate: String,
        /*结束时间*/val endDate: String,
        /*总价值*/val total: Int,
        /*用户uid*/val uid: Long
) : IEntity{

        /**
         * Because randIndex is declared in the body, it is left out of equals, hashCode, copy and
         * toString, and it can change after construction.
         */
        var randIndex = 0

        /*礼物列表*/
        val gifts get() = details
}
