/*
 * Appends each entry to a dated file under the base directory, rebuilding the file name on every
 * write so entries land in the file for the current day.
 */
package logging2;

import com.brisavex.nim.util.storage.FileStorage;

import java.io.File;

public class FileLogger extends ShrinkLogger {
    private String baseDir;
    private String fileName;

    @Override
    public void init(String logPath, String baseFileName, int minPriority, int maxLogFileSize, int logDirSizeLimit, boolean enabled, WriteGuard guard) {
        this.baseDir = logPath;
        this.fileName = baseFileName;
        // The dated name passed here sets the path that ShrinkLogger shrinks at startup.
        super.init(baseDir, LogFormatter.buildFileName(baseFileName),
            minPriority, maxLogFileSize, logDirSizeLimit, enabled, guard);
    }

    @Override
    protected void write(String logEntry) {
        logPath = baseDir + File.separator + LogFormatter.buildFileName(fileName);
        FileStorage.append(logEntry, logPath);
    }
}
