/*
 * Holds a user's basic profile. The account string is built by AccountFormatter from uid, and VIP
 * state is worked out from vipStatus.
 */
package com.brisavex.base.model.entity

import androidx.annotation.Keep
import com.brisavex.base.model.AccountFormatter

@Keep
data class UserInfo(
    var uid: Long = 0,
    var nickname: String?,
    var photo: String?,
    val vipStatus: Int = 0,
) : IEntity {
    var isBoy = false
    var age: Int = 0
    var isMaster = false
    var order = -1

    fun getAccount(): String = AccountFormatter.getAccount(uid)

    /**
     * True only when vipStatus is 1 or 2. The default 0, or a value such as 3, gives false.
     */
    fun isVip() = vipStatus == 1 || vipStatus == 2
}
