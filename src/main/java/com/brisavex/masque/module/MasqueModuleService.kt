/*
 * Host callback singleton whose only behavior is opening EntryActivity for the danceHomePage web
 * scheme; its other hooks are empty.
 */
package com.brisavex.masque.module

import app.bridge.HostCallbacks
import com.brisavex.base.library.AppHelper
import com.brisavex.masque.EntryActivity

object MasqueModuleService : HostCallbacks {

  override fun onInit() {
  }

  fun onLoad() {
  }

  override fun onLogChanged(enable: Boolean) {
  }

  /**
   * Returns true even when no activity is current, and params go unused.
   */
  override fun parseWebScheme(host: String, params: Map<String, String>): Boolean {
    return when (host) {
      "danceHomePage" -> {
        AppHelper.getCurrentActivity()?.let {
          EntryActivity.start(it)
        }
        true
      }
      else -> false
    }
  }
}
