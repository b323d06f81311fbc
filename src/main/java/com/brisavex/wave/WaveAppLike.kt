/*
 * Registers a WaveServiceImpl, after calling onLoad on it, with ModuleHub under WaveService's
 * simple class name on create, and removes that registration on stop.
 */
package com.brisavex.wave

import com.brisavex.base.module.ApplicationLike
import com.brisavex.base.module.ModuleHub
import com.brisavex.base.module.service.WaveService

class WaveAppLike : ApplicationLike {
    override fun onCreate() {
        val impl = WaveServiceImpl().apply {
            onLoad()
        }
        ModuleHub.registerService(WaveService::class.java.simpleName, impl)
    }

    override fun onStop() {
        ModuleHub.unregisterService(WaveService::class.java.simpleName)
    }
}
