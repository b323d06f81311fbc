/*
 * Registers a loaded NimServiceImpl in ModuleHub under the NimService simple name on create, and
 * removes that entry on stop.
 */
package com.brisavex.nim.module

import com.brisavex.base.module.ApplicationLike
import com.brisavex.base.module.ModuleHub
import com.brisavex.base.module.service.NimService

open class NimAppLike : ApplicationLike {

    override fun onCreate() {
        val service = NimServiceImpl()
        service.onLoad()
        ModuleHub.registerService(NimService::class.java.simpleName, service)
    }

    override fun onStop() {
        // The key must match the one used in onCreate, or the entry is not removed.
        ModuleHub.unregisterService(NimService::class.java.simpleName)
    }
}
