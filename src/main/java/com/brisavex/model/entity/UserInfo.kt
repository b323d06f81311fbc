/*
 * Describes a user, with the display name and VIP flag derived in getters.
 */
package com.brisavex.model.entity

import androidx.annotation.Keep

@Keep
class UserInfo : IEntity {

    var uid: Long = 0
        private set

    /**
     * A null or blank stored name falls back to 用户 plus uid; for example, uid 42 gives 用户42.
     */
    val nickName: String = ""
        get() {
            if (field.isNullOrBlank()) {
                return "用户$uid"
            }
            return field
        }

    var vipStatus: Int = 0
        private set

    val photo: String = ""

    /**
     * Only vipStatus 1 or 2 counts as VIP; 0 and every other value do not.
     */
    fun isVip(): Boolean{
        if (vipStatus == 1 || vipStatus == 2){
            return true
        }
        return false
    }
}
