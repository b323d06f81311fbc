package com.brisavex.account.module

import com.brisavex.base.module.ApplicationLike
import com.brisavex.base.module.ModuleHub
import com.brisavex.base.module.service.AccountService

open class AccountAppLike : ApplicationLike {

    /**
     * The service must finish onLoad before it is registered, so no lookup through ModuleHub sees
     * it half set up.
     */
    override fun onCreate() {
        // 注册账号服务
        val service = AccountServiceImpl()
        service.onLoad()
        ModuleHub.registerService(AccountService::class.java.simpleName, service)
    }

    override fun onStop() {
        // The key must be the same simple class name used when registering, or the unregister
        // misses the entry.
        ModuleHub.unregisterService(AccountService::class.java.simpleName)
    }
}
