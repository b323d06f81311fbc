/*
 * Describes a pairing of two users made at createTime, and derives a display time and each partner
 * by sex.
 */
package com.brisavex.mask.model.entity

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.util.DateUtil

@Keep
class MaskCoupleEntity(val fGroupId: Long, val fUid: Long, val groupId: Long, val createTime: Long, val first: UserInfoEntity, val second: UserInfoEntity, val holder: Int, val holderRecv: Int, val level: Int, val status: Int) : IEntity {

    /**
     * createTime is in seconds, and the formatter takes milliseconds, so 5 becomes 5000.
     */
    val coupleTime: String
        get() = DateUtil.formatDateAndClock(createTime * 1000)

    /**
     * If neither user has sex 1 or 2, both this and femaleUserInfo return second.
     */
    val maleUserInfo: UserInfoEntity
        get() = if (first.sex == 1) first else second

    val femaleUserInfo: UserInfoEntity
        get() = if (first.sex == 2) first else second
}
