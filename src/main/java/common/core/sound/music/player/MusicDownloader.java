/*
 * Fetches one URL with a shared OkHttpClient on a new background thread, writes the body to disk,
 * then reports the outcome on the main thread. Bytes go first into path plus ".tmp". That file is
 * renamed to path only after the whole body has been copied, so a partly written download never
 * sits under the final name.
 */
package common.core.sound.music.player;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a track of the music list to its local mp3 file.
 */
public class MusicDownloader {

    public interface DownloadCallback {
        void onResult(boolean success);
    }

    private static final MusicDownloader instance = new MusicDownloader();

    private final OkHttpClient client = new OkHttpClient();
    /**
     * Bound to the main looper, so every callback runs on the UI thread whatever thread did the
     * download.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static MusicDownloader getInstance() {
        return instance;
    }

    /**
     * Fetches url into path in the background; callback runs on the main thread.
     */
    public void download(final String url, final String path, final DownloadCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean success = false;
                File target = new File(path);
                File temp = new File(path + ".tmp");
                try {
                    try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                        // A non-2xx answer or a missing body leaves success false, and no temp
                        // file is written.
                        if (response.isSuccessful() && response.body() != null) {
                            try (InputStream in = response.body().byteStream();
                                 OutputStream out = new FileOutputStream(temp)) {
                                byte[] buffer = new byte[8192];
                                int read;
                                while ((read = in.read(buffer)) != -1) {
                                    out.write(buffer, 0, read);
                                }
                                out.close();
                                in.close();
                                // The result is whatever renameTo reports, so a rename that fails
                                // also counts as a failed download.
                                success = temp.renameTo(target);
                            }
                        }
                        response.close();
                    }
                } catch (Exception e) {
                    // Any error in the request or the copy drops the partial temp file and leaves
                    // success false.
                    temp.delete();
                }
                // Copied into a final local so the posted Runnable can read it.
                final boolean result = success;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(result);
                    }
                });
            }
        }).start();
    }
}
