/*
 * Registers a freshly loaded FamilyServiceImpl in ModuleHub on create and unregisters it on stop,
 * both under FamilyService's simple class name so the keys match.
 */
package com.brisavex.family.module

import com.brisavex.base.module.ApplicationLike
import com.brisavex.base.module.ModuleHub
import com.brisavex.base.module.service.FamilyService

open class FamilyAppLike : ApplicationLike {
    override fun onCreate() {
        val service = FamilyServiceImpl().apply { onLoad() }
        ModuleHub.registerService(FamilyService::class.java.simpleName, service)
    }

    override fun onStop() {
        ModuleHub.unregisterService(FamilyService::class.java.simpleName)
    }
}
