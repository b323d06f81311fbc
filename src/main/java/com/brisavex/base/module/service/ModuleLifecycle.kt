package com.brisavex.base.module.service

import app.bridge.HostCallbacks

/**
 * Host callbacks of a module service that is loaded before it registers with ModuleHub.
 */
interface ModuleLifecycle : HostCallbacks {

    fun onLoad() {}
}
