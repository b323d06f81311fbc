/*
 * Records the logger and its name in static fields, then initializes the logger with the given
 * path, level, size limits, enabled flag and guard.
 */
package logging2;

public abstract class LogHelper {
    private static AsyncLogger currentLogger;
    private static String currentName;

    protected static void start(final AsyncLogger logger, final String nameStr, String logPath,
        String baseFileName, int minPriority, int maxLogFileSize, int logDirSizeLimit,
        boolean enabled, AsyncLogger.WriteGuard guard) {
        currentLogger = logger;
        currentName = nameStr;
        logger.init(logPath, baseFileName, minPriority, maxLogFileSize, logDirSizeLimit, enabled, guard);
    }
}
