/*
 * Creates the party service implementation, loads it and registers it in ModuleHub on create, then
 * removes it on stop.
 */
package com.brisavex.party.module

import com.brisavex.base.module.ApplicationLike
import com.brisavex.base.module.ModuleHub
import com.brisavex.base.module.service.PartyService

/** 派对模块入口：创建 PartyService 实现并注册到模块中心 */
internal open class PartyAppLike : ApplicationLike {

    override fun onCreate() {
        PartyServiceImpl().apply {
            onLoad()
        }.also {
            ModuleHub.registerService(PartyService::class.java.simpleName, it)
        }
    }

    override fun onStop() {
        // Uses the same simple-name key as onCreate, so the registered instance is the one
        // removed.
        ModuleHub.unregisterService(PartyService::class.java.simpleName)
    }

}
