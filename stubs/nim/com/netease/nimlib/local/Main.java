/* Stand-in for the chat SDK (not served here): runs SDK callbacks on the main thread, as the SDK does. */
package com.netease.nimlib.local;

import android.os.Handler;
import android.os.Looper;

public final class Main {
    private static Handler handler;
    private static long lastTime;

    private Main() {
    }

    /** Queues the task on the main looper; without one (plain JVM) it runs at once. */
    public static void post(Runnable task) {
        Looper looper = Looper.getMainLooper();
        if (looper == null) {
            task.run();
            return;
        }
        synchronized (Main.class) {
            if (handler == null || handler.getLooper() != looper) {
                handler = new Handler(looper);
            }
        }
        handler.post(task);
    }

    /** A strictly increasing wall-clock time, so messages keep their order. */
    public static synchronized long now() {
        long time = System.currentTimeMillis();
        lastTime = time > lastTime ? time : lastTime + 1;
        return lastTime;
    }
}
