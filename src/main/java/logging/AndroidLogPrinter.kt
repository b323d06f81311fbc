/*
 * Implements LogPrinter by forwarding each level unchanged to android.util.Log, so tag, message
 * and throwable reach logcat exactly as given.
 */
package logging

import android.util.Log

/**
 * Android 平台的日志实现类
 */
class AndroidLogPrinter : LogPrinter {

    override fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    override fun w(tag: String, msg: String) {
        Log.w(tag, msg)
    }

    override fun e(tag: String, msg: String?, throwable: Throwable?) {
        Log.e(tag, msg, throwable)
    }

    override fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }
}
