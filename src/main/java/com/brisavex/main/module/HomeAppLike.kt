/*
 * Wires the home module into the app lifecycle: creation loads a HomeServiceImpl and registers it
 * with ModuleHub, and stop unregisters it.
 */
package com.brisavex.main.module

import com.brisavex.base.module.ApplicationLike
import com.brisavex.base.module.ModuleHub
import com.brisavex.base.module.service.HomeService

/**
 * 主模块入口，注册首页服务
 */
open class HomeAppLike : ApplicationLike {

    override fun onCreate() {
        val homeService = HomeServiceImpl()
        homeService.onLoad()
        // The key is the interface's simple name, so lookups and the unregister in onStop must use
        // that same string.
        ModuleHub.registerService(HomeService::class.java.simpleName, homeService)
    }

    override fun onStop() {
        ModuleHub.unregisterService(HomeService::class.java.simpleName)
    }
}
