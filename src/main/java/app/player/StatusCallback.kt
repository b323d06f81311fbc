/*
 * Interface for reporting a success flag, error message, status, level and scene together.
 */
package app.player

interface StatusCallback {
    /**
     * 错误信息上报
     */
    fun onReport(success: Boolean, errorMessage: String, status: Int, level: Int, scene: String)
}
