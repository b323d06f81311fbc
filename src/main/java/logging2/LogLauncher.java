/*
 * Starts logging through LogHelper with a new FileLogger, so entries go to dated files under
 * logPath.
 */
package logging2;

public class LogLauncher extends LogHelper {

    public static void launch(String nameStr, String logPath, String baseFileName,
            int minPriority, int maxLogFileSize, int logDirSizeLimit,
            final boolean enabled, AsyncLogger.WriteGuard guard) {
        LogHelper.start(new FileLogger(), nameStr, logPath, baseFileName, minPriority, maxLogFileSize, logDirSizeLimit, enabled, guard);
    }
}
