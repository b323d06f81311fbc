package com.brisavex.base.library

/**
 * Holds one lazily made instance: the first [get] calls [create], later calls return the same
 * object. Safe to call from any thread.
 */
abstract class SingletonHolder<T> {
    @Volatile
    private var instance: T? = null

    protected abstract fun create(): T

    fun get(): T {
        instance?.let { return it }
        synchronized(this) {
            instance?.let { return it }
            val created = create()
            instance = created
            return created
        }
    }
}
