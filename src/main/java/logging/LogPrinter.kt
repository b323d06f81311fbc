/*
 * Four-level logging contract; only the error method accepts a null message and throwable.
 */
package logging

/**
 * 输出日志的接口
 */
interface LogPrinter {

    fun d(tag: String, msg: String)

    fun w(tag: String, msg: String)

    fun e(tag: String, msg: String?, throwable: Throwable?)

    fun i(tag: String, msg: String)
}
