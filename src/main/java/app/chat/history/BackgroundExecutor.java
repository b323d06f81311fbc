/*
 * Lazily creates one process-wide instance that queues submitted Runnables onto a single worker
 * thread, so tasks run one at a time in submission order.
 */
package app.chat.history;

import android.os.Handler;

import com.brisavex.base.library.AppHelper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class BackgroundExecutor {
    private static BackgroundExecutor instance;
    private Executor executor;
    private Handler mainHandler = new Handler(AppHelper.getApplication().getMainLooper());

    private BackgroundExecutor() {
        executor = Executors.newSingleThreadExecutor();
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance and one worker
     * thread.
     */
    public static synchronized BackgroundExecutor getInstance() {
        if (instance == null) {
            instance = new BackgroundExecutor();
        }
        return instance;
    }

    public void execute(Runnable r) {
        if (executor != null) {
            executor.execute(r);
        }
    }
}
