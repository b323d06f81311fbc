package com.brisavex.base.model

/**
 * Values kept on this device for the signed-in user: a thin face over [UserPreferences], so each
 * account keeps its own copy.
 */
object LocalInfo {

    @JvmStatic
    val instance: LocalInfo
        get() = this

    /** The store itself, for callers that work on it directly. */
    @JvmStatic
    val prefs: UserPreferences
        get() = UserPreferences

    @JvmStatic
    @JvmOverloads
    fun getString(key: String, defaultValue: String = ""): String =
        UserPreferences.getString(key).ifEmpty { defaultValue }

    @JvmStatic
    fun putString(key: String, value: String?) = UserPreferences.putString(key, value ?: "")

    @JvmStatic
    @JvmOverloads
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean =
        UserPreferences.getBoolean(key, defaultValue)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = UserPreferences.putBoolean(key, value)

    @JvmStatic
    @JvmOverloads
    fun getInt(key: String, defaultValue: Int = 0): Int = UserPreferences.getInt(key, defaultValue)

    @JvmStatic
    fun putInt(key: String, value: Int) = UserPreferences.putInt(key, value)

    @JvmStatic
    @JvmOverloads
    fun getLong(key: String, defaultValue: Long = 0L): Long = UserPreferences.getLong(key, defaultValue)

    @JvmStatic
    fun putLong(key: String, value: Long) = UserPreferences.putLong(key, value)

    @JvmStatic
    fun remove(key: String) = UserPreferences.remove(key)

    /**
     * True while [key] has not been used up today; with [autoConsume] the call itself uses it up.
     */
    @JvmStatic
    @JvmOverloads
    fun getDayOnce(key: String, autoConsume: Boolean = true): Boolean =
        UserPreferences.consumeDayOnce(key, autoConsume)

    /** Marks [key] as used up today (consume = false) or frees it again (consume = true). */
    @JvmStatic
    fun setDayOnce(key: String, consume: Boolean) = UserPreferences.setDayOnce(key, consume)

    /** True, and counted, while [key] has been asked for fewer than [limit] times today. */
    @JvmStatic
    fun getDayLimit(key: String, limit: Int): Boolean = UserPreferences.consumeDayLimit(key, limit)

    /** The cover of the user's own party room, or "" before one is uploaded. */
    @JvmStatic
    fun getCover(): String = getString("party_coverSelf")

    @JvmStatic
    fun setCover(url: String?) = putString("party_coverSelf", url)

    /** The real-name check state the server last reported for this user. */
    @JvmStatic
    fun setRealNameStatus(status: Int) = putInt("acc_realNameStatus", status)
}
