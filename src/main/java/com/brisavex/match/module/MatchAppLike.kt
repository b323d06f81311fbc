/*
 * Module lifecycle hook that builds a MatchServiceImpl and loads it on create, then registers it
 * with ModuleHub. It removes the service again on stop.
 */
package com.brisavex.match.module

import com.brisavex.base.module.ApplicationLike
import com.brisavex.base.module.ModuleHub
import com.brisavex.base.module.service.MatchService

open class MatchAppLike : ApplicationLike{

    override fun onCreate() {
        val service = MatchServiceImpl().apply {
            onLoad()
        }
        // Registration and removal both use the MatchService simple name, so the two keys always
        // match.
        ModuleHub.registerService(MatchService::class.java.simpleName, service)
    }

    override fun onStop() {
        ModuleHub.unregisterService(MatchService::class.java.simpleName)
    }
}
