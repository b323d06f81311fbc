/* Stand-in for the VideoCompressor library (not served here): runs a "compression" of a video file off the main thread and reports start, progress, success or failure on the main thread. The library re-encodes at a lower bit rate; this stand-in writes the video unchanged to the destination (no re-encoding here) and says so in the log. */
package com.vincent.videocompressor;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class VideoCompress {
    private static final String TAG = "VideoCompress";

    private VideoCompress() {}

    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        /** 0 to 100. */
        void onProgress(float percent);
    }

    /** A running compression; cancelling stops it, removes the partial output and tells nobody. */
    public static final class VideoCompressTask {
        private volatile boolean cancelled;
        private Thread thread;

        public boolean cancel(boolean mayInterruptIfRunning) {
            if (cancelled) return false;
            cancelled = true;
            if (mayInterruptIfRunning && thread != null) thread.interrupt();
            return true;
        }
    }

    /** Compresses srcPath into destPath. */
    public static VideoCompressTask compressVideo(final String srcPath, final String destPath, final CompressListener listener) {
        final VideoCompressTask task = new VideoCompressTask();
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> { if (!task.cancelled && listener != null) listener.onStart(); });
        task.thread = new Thread(() -> {
            File src = new File(srcPath), dest = new File(destPath);
            boolean ok = false;
            try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
                long total = Math.max(1, src.length()), done = 0;
                int lastPercent = -1;
                byte[] buf = new byte[64 * 1024];
                for (int read; (read = in.read(buf)) > 0; ) {
                    if (task.cancelled) break;
                    out.write(buf, 0, read);
                    done += read;
                    final int percent = (int) (done * 100 / total);
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        main.post(() -> { if (!task.cancelled && listener != null) listener.onProgress(percent); });
                    }
                }
                ok = !task.cancelled;
            } catch (IOException e) {
                Log.w(TAG, "compress " + srcPath + " failed: " + e);
            }
            if (task.cancelled) {
                dest.delete();
                return;
            }
            Log.i(TAG, (ok ? "wrote " : "could not write ") + destPath + " from " + srcPath + " unchanged (no re-encoding in this stand-in)");
            final boolean success = ok;
            main.post(() -> {
                if (task.cancelled || listener == null) return;
                if (success) listener.onSuccess();
                else listener.onFail();
            });
        }, "VideoCompress");
        task.thread.start();
        return task;
    }
}
