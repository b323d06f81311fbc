/*
 * Module lifecycle hook. onCreate builds a UserServiceImpl, calls its onLoad, and only then
 * registers it in ModuleHub under UserService's simple class name. onStop removes that
 * registration.
 */
package com.brisavex.user.module

import com.brisavex.base.module.ApplicationLike
import com.brisavex.base.module.ModuleHub
import com.brisavex.base.module.service.UserService

open class UserAppLike : ApplicationLike {
    override fun onCreate() {
        val service = UserServiceImpl()
        service.onLoad()
        ModuleHub.registerService(UserService::class.java.simpleName, service)
    }

    override fun onStop() {
        // This uses the same key as the registration in onCreate.
        ModuleHub.unregisterService(UserService::class.java.simpleName)
    }
}
