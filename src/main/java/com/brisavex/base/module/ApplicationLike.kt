/*
 * Lifecycle contract where onCreate must be implemented and onStop defaults to doing nothing.
 */
package com.brisavex.base.module

interface ApplicationLike {
    fun onCreate()

    fun onStop() {}
}
