package com.brisavex.base.components

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Tells its listeners when the app comes to the foreground (the first activity starts) and when
 * it goes to the background (the last started activity stops).
 */
class ForegroundDetector : Application.ActivityLifecycleCallbacks {

    interface Listener {
        fun onForeground()

        fun onBackground()
    }

    private val listeners = mutableListOf<Listener>()
    private var startedCount = 0

    val isForeground: Boolean
        get() = startedCount > 0

    /**
     * register = true starts watching the application's activities, false stops.
     */
    fun register(application: Application, register: Boolean) {
        if (register) {
            application.registerActivityLifecycleCallbacks(this)
        } else {
            application.unregisterActivityLifecycleCallbacks(this)
            startedCount = 0
        }
    }

    fun addListener(listener: Listener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    override fun onActivityStarted(activity: Activity) {
        startedCount++
        if (startedCount == 1) listeners.toList().forEach { it.onForeground() }
    }

    override fun onActivityStopped(activity: Activity) {
        if (startedCount > 0) startedCount--
        if (startedCount == 0) listeners.toList().forEach { it.onBackground() }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
