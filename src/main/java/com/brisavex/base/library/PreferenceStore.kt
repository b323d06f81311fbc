package com.brisavex.base.library

import android.content.Context
import android.content.SharedPreferences
import app.ui.AppGlobals

/**
 * One SharedPreferences file under [name], opened on first use from the running application.
 * PublicPreferences, UserPreferences and the module stores build on it; [switchStore] moves a store
 * to another file (UserPreferences does so when the signed-in account changes).
 *
 * Reads never fail: a missing key gives the default (an empty string for texts).
 */
open class PreferenceStore(name: String) {

    @Volatile
    private var fileName: String = name

    @Volatile
    private var opened: SharedPreferences? = null

    /** The store itself, for callers that reach its reads and writes through a `store` property. */
    val store: PreferenceStore
        get() = this

    /** The file under the current name, opened once. */
    val preferences: SharedPreferences
        get() = opened ?: synchronized(this) {
            opened ?: AppGlobals.application
                .getSharedPreferences(fileName, Context.MODE_PRIVATE)
                .also { opened = it }
        }

    /** Later reads and writes go to the file [name]; what the old file holds stays there. */
    fun switchStore(name: String) {
        synchronized(this) {
            if (name != fileName) {
                fileName = name
                opened = null
            }
        }
    }

    // <editor-fold defaultState="collapsed" desc="读写">
    @JvmOverloads
    fun getString(key: String, defaultValue: String = ""): String =
        preferences.getString(key, defaultValue) ?: defaultValue

    /** The stored text, or null when the key was never written. */
    fun readString(key: String): String? = preferences.getString(key, null)

    fun putString(key: String, value: String?) {
        preferences.edit().putString(key, value ?: "").apply()
    }

    fun setString(key: String, value: String?) = putString(key, value)

    @JvmOverloads
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean =
        preferences.getBoolean(key, defaultValue)

    fun putBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    fun setBoolean(key: String, value: Boolean) = putBoolean(key, value)

    @JvmOverloads
    fun getInt(key: String, defaultValue: Int = 0): Int = preferences.getInt(key, defaultValue)

    fun putInt(key: String, value: Int) {
        preferences.edit().putInt(key, value).apply()
    }

    @JvmOverloads
    fun getLong(key: String, defaultValue: Long = 0L): Long = preferences.getLong(key, defaultValue)

    fun putLong(key: String, value: Long) {
        preferences.edit().putLong(key, value).apply()
    }

    @JvmOverloads
    fun getFloat(key: String, defaultValue: Float = 0f): Float = preferences.getFloat(key, defaultValue)

    fun putFloat(key: String, value: Float) {
        preferences.edit().putFloat(key, value).apply()
    }

    fun contains(key: String): Boolean = preferences.contains(key)

    fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }
    // </editor-fold>

    // <editor-fold defaultState="collapsed" desc="标记">
    /** A switch the user or the app sets; one never set reads as [defaultValue] (on). */
    @JvmOverloads
    fun getFlag(key: String, defaultValue: Boolean = true): Boolean = getBoolean(key, defaultValue)

    fun setFlag(key: String, value: Boolean) = putBoolean(key, value)

    /** Whether the mark [key] has been set (false until [setFlag] stores true). */
    fun hasFlag(key: String): Boolean = getBoolean(key, false)

    /** True the first time it is asked for [key], false ever after. */
    fun consumeOnce(key: String): Boolean {
        val onceKey = "ONCE_$key"
        if (getBoolean(onceKey, false)) return false
        putBoolean(onceKey, true)
        return true
    }

    /** The same one-time check, for a step that runs once (a report, a sign). */
    fun checkFlag(key: String): Boolean = consumeOnce(key)

    /** The same one-time check, for a feature shown only on its first visit (a guide dialog). */
    fun isFeatureAllowed(key: String): Boolean = consumeOnce(key)

    /** True the first [limit] times it is asked for [key], counting each of them. */
    fun checkCount(key: String, limit: Int): Boolean {
        val countKey = "COUNT_$key"
        val count = getInt(countKey, 0)
        if (count >= limit) return false
        putInt(countKey, count + 1)
        return true
    }
    // </editor-fold>
}
