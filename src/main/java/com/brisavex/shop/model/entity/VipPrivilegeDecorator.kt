/*
 * Wraps one row of a VIP list: type picks a row kind from the constants, and the caller fills the
 * matching nullable payload, leaving the others null.
 */
package com.brisavex.shop.model.entity

import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.model.entity.UserInfoEntity

class VipPrivilegeDecorator : IEntity {

    companion object {
        const val TYPE_VIP_USER_HEADER = 1
        const val TYPE_VIP_PRIVILEGE_HEADER = 2
        const val TYPE_VIP_PRIVILEGE_ITEM = 3
        const val TYPE_VIP_PRESENT_HEADER = 4
        const val TYPE_VIP_YEAR_PRESENT = 5
        const val TYPE_VIP_MONTH_PRESENT = 6
        const val TYPE_VIP_VIEW_FOOTER = 7
    }

    /**
     * Defaults to the user header kind until set.
     */
    var type = TYPE_VIP_USER_HEADER
    var userInfo: UserInfoEntity? = null
    var vipPrivilege: VipPrivilege? = null
    var presentHeader: VipPresentHeader? = null
    var dressPresent: VipDressPresent? = null
}
