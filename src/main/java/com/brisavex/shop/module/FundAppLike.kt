package com.brisavex.shop.module

import com.brisavex.base.module.ApplicationLike
import com.brisavex.base.module.EventBus
import com.brisavex.base.module.service.FundService

open class FundAppLike : ApplicationLike {

    override fun onCreate() {
        val service = FundServiceImpl()
        service.onLoad()

        EventBus.registerService(FundService::class.java.simpleName, service)
    }

    open fun onStop() {
        EventBus.unregisterService(FundService::class.java.simpleName)
    }
}
