/*
 * On app creation, builds a MarketServiceImpl, runs its onLoad, then registers it in ModuleHub
 * under the MarketService simple name; on stop, the same key is unregistered.
 */
package com.brisavex.market.module

import com.brisavex.base.module.ApplicationLike
import com.brisavex.base.module.ModuleHub
import com.brisavex.base.module.service.MarketService

open class MarketAppLike : ApplicationLike {
    override fun onCreate() {
        MarketServiceImpl().apply {
            onLoad()
        }.also {
            ModuleHub.registerService(MarketService::class.java.simpleName, it)
        }
    }

    override fun onStop() {
        // 取消注册服务类
        ModuleHub.unregisterService(MarketService::class.java.simpleName)
    }
}
