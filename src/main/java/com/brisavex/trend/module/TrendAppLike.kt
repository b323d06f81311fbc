/*
 * Ties the trend service to the module lifecycle: onCreate loads a TrendServiceImpl and registers
 * it in ModuleHub under TrendService's simple name, and onStop removes it using the same key.
 */
package com.brisavex.trend.module

import com.brisavex.base.module.ApplicationLike
import com.brisavex.base.module.ModuleHub
import com.brisavex.base.module.service.TrendService

/**
 * Description: App动态模块ApplicationLike
 */
open class TrendAppLike : ApplicationLike {
    override fun onCreate() {
        val trendService = TrendServiceImpl()
        // onLoad runs before registration, so the service is already loaded when ModuleHub first
        // hands it out.
        trendService.onLoad()
        ModuleHub.registerService(TrendService::class.java.simpleName, trendService)
    }

    override fun onStop() {
        ModuleHub.unregisterService(TrendService::class.java.simpleName)
    }
}
