package com.brisavex.base.module

/**
 * Start-up state: whether the app has passed the splash page on to the main page with a valid
 * login in this process.
 */
object LaunchModule {

    var launched: Boolean = false
        private set

    fun stubToggle(launched: Boolean) {
        this.launched = launched
    }
}
