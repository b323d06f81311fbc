package logging

/**
 * The functions are inline so the enabled check happens at each call site; the warning about
 * trivial inlining is suppressed on purpose.
 */
@Suppress("NOTHING_TO_INLINE")
object Logger2 {

    /**
     * Print [msg] parameter under [tag] and Log Level [Log.DEBUG].
     */
    inline fun d(tag: String, msg: String) {
        // Skipping here saves the printer call, but string templates in msg are still built by the
        // caller before this check.
        if (!LogConfig.isEnabled) return
        // A null printer silently drops the message even when logging is enabled.
        LogConfig.printer?.d(tag, msg)
    }

    /**
     * Print [msg] parameter under [tag] and Log Level [Log.ERROR].
     */
    inline fun e(tag: String, msg: String) {
        if (!LogConfig.isEnabled) return
        LogConfig.printer?.e(tag, msg, null)
    }

    /**
     * Print [msg] and [throwable] under [tag] and Log Level [Log.ERROR].
     */
    inline fun e(tag: String, msg: String, throwable: Throwable) {
        if (!LogConfig.isEnabled) return
        LogConfig.printer?.e(tag, msg, throwable)
    }

    /**
     * Print the [Throwable.getMessage] of [throwable] under [tag] and Log Level [Log.ERROR].
     */
    inline fun e(tag: String, throwable: Throwable) {
        if (!LogConfig.isEnabled) return
        // throwable.message can be null, which is why LogPrinter.e takes a nullable msg.
        LogConfig.printer?.e(tag, throwable.message, throwable)
    }

    /**
     * Print [msg] parameter under [tag] and Log Level [Log.INFO].
     */
    inline fun i(tag: String, msg: String) {
        if (!LogConfig.isEnabled) return
        LogConfig.printer?.i(tag, msg)
    }

    /**
     * Print [msg] parameter under [tag] and Log Level [Log.WARN].
     */
    inline fun w(tag: String, msg: String) {
        if (!LogConfig.isEnabled) return
        LogConfig.printer?.w(tag, msg)
    }
}
