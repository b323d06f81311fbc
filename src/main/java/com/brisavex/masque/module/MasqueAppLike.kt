/*
 * On create, builds a MasqueServiceImpl, runs its onLoad, then registers it in ModuleHub under the
 * MasqueService simple name; onStop unregisters that same key.
 */
package com.brisavex.masque.module

import com.brisavex.base.module.ApplicationLike
import com.brisavex.base.module.ModuleHub
import com.brisavex.base.module.service.MasqueService

open class MasqueAppLike : ApplicationLike {
  override fun onCreate() {
    MasqueServiceImpl().apply {
      onLoad()
    ModuleHub.registerService(MasqueService::class.java.simpleName, this)
    }
  }

  override fun onStop() {
    ModuleHub.unregisterService(MasqueService::class.java.simpleName)
  }
}
