/*
 * On init, when enabled, trims stored logs to the configured size limits, then logs that it did
 * so.
 */
package logging2;

import com.brisavex.nim.util.storage.FileStorage;

public class ShrinkLogger extends AsyncLogger {

    @Override
    void onInit(boolean enabled) {
        if (enabled) {
            FileStorage.shrink(logPath, maxFileSize, maxTotalSize);
            info("Log", "shrink log success");
        }
    }

    /**
     * Throws if called, so a subclass such as FileLogger must override it.
     */
    protected void write(String logEntry) {
        throw new AbstractMethodError();
    }
}
