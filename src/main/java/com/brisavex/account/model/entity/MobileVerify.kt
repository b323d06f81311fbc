/*
 * Holds a uid, account, nation code and register status, each settable only inside the class.
 */
package com.brisavex.account.model.entity

import com.brisavex.base.model.entity.IEntity

class MobileVerify : IEntity {

    var uid = 0
        private set
    var account: String? = null
        private set
    var nationCode: String? = null
        private set

    /**是否注册 1:已注册 0:未注册*/
    var registerStatus: Int = 0
        private set

    /**
     * Only status 0 returns true; 1 or any other value returns false.
     */
    fun isNoRegistered(): Boolean {
        return registerStatus == 0
    }
}
