package logging

/**
 * 管理 LogPrinter 和 Log 是否开关
 */
object LogConfig {

    /**
     * Starts false and has no public setter, so nothing is printed unless this flag is changed
     * here.
     */
    private var enabled = false

    val isEnabled get() = enabled

    /**
     * The printer setter is private, so it can only be replaced from inside this object.
     */
    var printer: LogPrinter? = AndroidLogPrinter()
        private set
}
