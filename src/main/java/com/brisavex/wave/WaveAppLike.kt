package com.brisavex.wave

import com.brisavex.base.module.AppModule
import com.brisavex.base.module.ServiceManager
import com.brisavex.base.module.service.WaveService

class WaveAppLike : AppModule {
    override fun onCreate() {
        // onLoad runs before registration, so anything looking up WaveService never receives an
        // instance that has not loaded.
        val impl = WaveServiceImpl().apply {
            onLoad()
        }
        ServiceManager.register(WaveService::class.java.simpleName, impl)
    }

    fun onStop() {
        // Uses the same simple-name key as onCreate, so it removes exactly that registered
        // instance.
        ServiceManager.unregister(WaveService::class.java.simpleName)
    }
}
