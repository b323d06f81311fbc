/*
 * Queues log calls onto one background thread, which echoes each message to logcat and, when its
 * level reaches the minimum and the optional guard allows, passes a formatted entry to the
 * subclass's write. init must run first: it sets the path, level, size limits and guard, then
 * queues the subclass's onInit, so startup work runs before entries submitted after it. A
 * single-thread executor runs every task, so entries are written one at a time in submission
 * order.
 */
package logging2;

import android.text.TextUtils;
import android.util.Log;

import com.brisavex.nim.util.storage.FileStorage;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public abstract class AsyncLogger {

    /**
     * 写日志前校验是否允许写入
     */
    public interface WriteGuard {

        boolean checkValidBeforeWrite();
    }

    private WriteGuard writeGuard;
    private int minLevel = Log.DEBUG;

    String logPath;
    int maxFileSize;
    int maxTotalSize;

    private final Executor executor = Executors.newSingleThreadExecutor();

    /**
     * Time and thread ID are read on the calling thread, so the entry shows when and where it was
     * logged, not when the worker runs it. Calls are dropped while logPath is unset (before init)
     * or when msg is empty.
     */
    private void println(final int level, final String tag, final String msg, final Throwable tr) {
        if (TextUtils.isEmpty(logPath) || TextUtils.isEmpty(msg)) {
            return;
        }

        final long millis = System.currentTimeMillis();
        final long threadId = Thread.currentThread().getId();

        submit(new Runnable() {
            public void run() {
                final String prefix = LogFormatter.formatTime(millis);
                StringBuilder builder = new StringBuilder();
                builder.append(threadId).append("/").append(msg).append("\n")
                       .append(Log.getStackTraceString(tr));
                Log.println(level, tag, builder.toString());

                // Below minLevel the message reaches logcat only; for example, with minLevel
                // Log.INFO (4) a Log.DEBUG (3) entry is not written to file.
                if (minLevel > level) {
                    return;
                }

                if (null == writeGuard || writeGuard.checkValidBeforeWrite()) {
                    write(LogFormatter.formatLogEntry(tag, prefix, msg, tr));
                }
            }
        });
    }

    public void init(String logPath, String baseFileName, int minPriority, int maxLogFileSize, int logDirSizeLimit, final boolean enabled, WriteGuard guard) {
        this.logPath = FileStorage.buildPath(logPath, baseFileName);
        this.minLevel = minPriority;
        this.writeGuard = guard;
        this.maxFileSize = maxLogFileSize;
        this.maxTotalSize = logDirSizeLimit;
        // Non-positive limits fall back to defaults; for example, maxLogFileSize 0 becomes 8 *
        // 1024 * 1024 = 8388608.
        if (maxLogFileSize <= 0) {
            this.maxFileSize = 8 * 1024 * 1024;
        }
        if (logDirSizeLimit <= 0) {
            this.maxTotalSize = 4 * 1024 * 1024;
        }
        // Queued rather than called directly, so onInit runs on the worker thread after the fields
        // above are set.
        submit(new Runnable() {
            public void run() {
                onInit(enabled);
            }
        });
    }

    abstract void onInit(boolean enabled);

    private void submit(Runnable action) {
        executor.execute(action);
    }

    public void info(String tag, String msg) {
        infoThrowable(tag, msg, null);
    }

    public void infoThrowable(String tag, String msg, Throwable tr) {
        println(Log.INFO, tag, msg, tr);
    }

    abstract void write(String logEntry);
}
