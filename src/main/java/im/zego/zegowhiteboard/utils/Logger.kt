/*
 * Writes log lines for the whiteboard module to two outputs: Android's Log and ZegoEduLogger's
 * file log. The d, e, i and w methods format a message with toLogContent, send it to Android's Log
 * only when isFinalReleaseVersion is false, and always pass it to ZegoEduLogger.writeLog with the
 * level that matches. isFinalReleaseVersion starts true and has a private setter that nothing here
 * changes, so console output comes only from consoleError or from e with
 * printLogEvenWhenReleaseVersion set.
 */
package im.zego.zegowhiteboard.utils

import android.util.Log

import com.zego.edu.logger.ZegoEduLogger

class Logger {
    companion object {
        val KEY_MODULE = "KEY_MODULE"
        val KEY_GRAPHIC = "KEY_GRAPHIC"
        val KEY_VIEW = "KEY_WHITEBOARD_VIEW"
        val KEY_MANAGER = "KEY_MANAGER"
        val KEY_ERROR = "KEY_ERROR"
        val KEY_CONFIG = "KEY_CONFIG"
        val KEY_MODEL = "KEY_MODEL"
        var isFinalReleaseVersion = true
            private set

        /**
         * Numeric levels passed to ZegoEduLogger.writeLog: d uses Debug, i Generic, w Warning and
         * e and consoleError Error.
         */
        const val kZegoDocsLogLevelGrievous = 0
        const val kZegoDocsLogLevelError = 1
        const val kZegoDocsLogLevelWarning = 2
        const val kZegoDocsLogLevelGeneric = 3
        const val kZegoDocsLogLevelDebug = 4

        @JvmStatic
        fun d(tag: String, string: String) {
            if (!isFinalReleaseVersion) {
                Log.d(tag, string)
            }
        }

        @JvmStatic
        fun d(
            key: String,
            methodName: String,
            line: Int,
            whiteboardId: String?,
            graphicId: String?,
            msg: String
        ) {
            val content = toLogContent(key, methodName, line, whiteboardId, graphicId, msg)
            if (!isFinalReleaseVersion) {
                Log.d(key, content)
            }
            ZegoEduLogger.writeLog(kZegoDocsLogLevelDebug, content)
        }


        @JvmStatic
        fun e(
            key: String,
            methodName: String,
            line: Int,
            whiteboardId: String?,
            graphicId: String?,
            msg: String,
            printLogEvenWhenReleaseVersion: Boolean = false
        ) {
            val content = toLogContent(key, methodName, line, whiteboardId, graphicId, msg)
            // Setting printLogEvenWhenReleaseVersion forces the console line even in a final
            // release build.
            if (!isFinalReleaseVersion || printLogEvenWhenReleaseVersion) {
                Log.e(key, content)
            }
            ZegoEduLogger.writeLog(kZegoDocsLogLevelError, content)
        }

        @JvmStatic
        fun consoleError(
            key: String,
            msg: String
        ) {
            // Unlike the other methods, this prints to the console with no release check and adds
            // no method or id fields.
            Log.e(key, msg)
            ZegoEduLogger.writeLog(
                kZegoDocsLogLevelError,
                "[" + KEY_ERROR + "],$msg"
            )
        }

        @JvmStatic
        fun i(
            key: String,
            methodName: String,
            line: Int,
            whiteboardId: String?,
            graphicId: String?,
            msg: String
        ) {
            val content = toLogContent(key, methodName, line, whiteboardId, graphicId, msg)
            if (!isFinalReleaseVersion) {
                Log.i(key, content)
            }
            ZegoEduLogger.writeLog(kZegoDocsLogLevelGeneric, content)
        }

        @JvmStatic
        fun w(
            key: String,
            methodName: String,
            line: Int,
            whiteboardId: String?,
            graphicId: String?,
            msg: String
        ) {
            val content = toLogContent(key, methodName, line, whiteboardId, graphicId, msg)
            if (!isFinalReleaseVersion) {
                Log.w(key, content)
            }
            ZegoEduLogger.writeLog(kZegoDocsLogLevelWarning, content)
        }

        private fun toLogContent(
            key: String,
            methodName: String,
            line: Int,
            whiteboardId: String?,
            graphicId: String?,
            msg: String
        ) =
            "[" + methodName + "][" + line + "][" + key + "]:[whiteboardID=" + whiteboardId + "][graphicID=" + graphicId + "]," + msg


        fun getCurrentStackTrace(): String {
            val sb = StringBuilder()
            try {
                // The returned frames include this method and Thread.getStackTrace itself at the
                // top; one frame per line, each ending in a newline.
                val stackTraces = Thread.currentThread().stackTrace
                for (traceElement in stackTraces) {
                    sb.append(traceElement.toString())
                    sb.append("\n")
                }
            } catch (e: Exception) {
            }
            return sb.toString()
        }
    }
}
