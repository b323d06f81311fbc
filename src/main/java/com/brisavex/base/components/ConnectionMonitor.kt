package com.brisavex.base.components

import com.brisavex.base.library.ResultCallback
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Callbacks that hear whether the network connection is up (true) or lost (false), kept while a
 * room screen is open; the room screens clear them when they are destroyed.
 */
object ConnectionMonitor {

    private val callbacks = CopyOnWriteArrayList<ResultCallback<Boolean>>()

    @JvmStatic
    val instance: ConnectionMonitor
        get() = this

    fun addCallback(callback: ResultCallback<Boolean>) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback)
        }
    }

    fun notifyConnection(connected: Boolean) {
        callbacks.forEach { it.onResult(connected) }
    }

    @JvmStatic
    fun clearCallbacks() {
        callbacks.clear()
    }

    fun release() = clearCallbacks()
}
