package com.brisavex.base.model

/**
 * Guards against repeats, on top of AppUrlConfig's launch flags:
 * - throttles ([allow] and its other names): true for a key at most once within an interval;
 * - one-time marks ([check] with a key only, [getBoolean]): true the first time in this run of the
 *   app, and again after the mark is cleared with [setFlag] / [putBoolean] false;
 * - the environment the app talks to, and the web pages opened from the guarded buttons.
 */
object ClickThrottle {

    @JvmStatic
    val instance: ClickThrottle
        get() = this

    // <editor-fold defaultState="collapsed" desc="防重">
    /** True when [key] was not let through within the last [interval] ms; then it counts as now. */
    @JvmStatic
    @JvmOverloads
    fun allow(key: String, interval: Long = 500L): Boolean = AppUrlConfig.tryAcquireThrottle(key, interval)

    @JvmStatic
    fun check(key: String, interval: Long): Boolean = allow(key, interval)

    @JvmStatic
    fun canClick(key: String, interval: Long): Boolean = allow(key, interval)

    @JvmStatic
    fun isAllowed(key: String, interval: Long): Boolean = allow(key, interval)

    @JvmStatic
    fun isAllow(key: String, interval: Long): Boolean = allow(key, interval)

    @JvmStatic
    fun canPerform(key: String, interval: Long): Boolean = allow(key, interval)

    @JvmStatic
    fun tryAcquireThrottle(key: String, interval: Long): Boolean = allow(key, interval)
    // </editor-fold>

    // <editor-fold defaultState="collapsed" desc="一次性标记">
    /** True the first time [key] is asked for in this run, or the first time after it was cleared. */
    @JvmStatic
    fun check(key: String): Boolean = AppUrlConfig.checkAndMarkLaunchFlag(key)

    @JvmStatic
    fun getBoolean(key: String): Boolean = check(key)

    /** Sets the mark of [key]; false clears it, so the next [check] is true again. */
    @JvmStatic
    fun setFlag(key: String, value: Boolean) = AppUrlConfig.markLaunchFlag(key, value)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = setFlag(key, value)
    // </editor-fold>

    // <editor-fold defaultState="collapsed" desc="环境">
    /** Whether the app talks to the official servers (version type 0). */
    @JvmStatic
    fun isRelease(): Boolean = AppUrlConfig.isOfficialVersion()

    @JvmStatic
    fun isReleaseMode(): Boolean = isRelease()

    /** The name of the servers the app talks to. */
    @JvmStatic
    fun getEnvironmentName(): String = AppUrlConfig.currentHostName

    @JvmStatic
    fun currentEnvName(): String = getEnvironmentName()
    // </editor-fold>

    // <editor-fold defaultState="collapsed" desc="网页">
    /** The page a voice-wave room is shared as. */
    @JvmStatic
    fun buildShareLink(voiceId: Long): String = "${AppUrlConfig.webHost}/voice-room-share?voiceId=$voiceId"

    /** The recharge page. */
    @JvmStatic
    fun getRechargeUrl(): String = "${AppUrlConfig.webHost}/recharge"

    /** The page that explains families. */
    @JvmStatic
    fun getFamilyDescriptionUrl(): String = AppUrlConfig.getFamilyDocUrl()
    // </editor-fold>
}
