/*
 * Registers a freshly loaded FundServiceImpl in ModuleHub under FundService's simple class name
 * when created, and removes that same key when stopped.
 */
package com.brisavex.shop.module

import com.brisavex.base.module.ApplicationLike
import com.brisavex.base.module.ModuleHub
import com.brisavex.base.module.service.FundService

open class FundAppLike : ApplicationLike {

    override fun onCreate() {
        val service = FundServiceImpl()
        service.onLoad()

        ModuleHub.registerService(FundService::class.java.simpleName, service)
    }

    override fun onStop() {
        ModuleHub.unregisterService(FundService::class.java.simpleName)
    }
}
