/* Stand-in for the SVGA player library (not served here): reads an animation file from the assets, a URL or a stream off the main thread and hands the result to the caller on the main thread. */
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.InflaterInputStream;
import java.util.zip.ZipInputStream;

public class SVGAParser {
    private static final String TAG = "SVGAParser";
    private static final SVGAParser SHARED = new SVGAParser(null);
    private static final ExecutorService IO = Executors.newCachedThreadPool();

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public static SVGAParser shareParser() {
        return SHARED;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void decodeFromAssets(final String name, final ParseCompletion callback) {
        final Context ctx = context;
        IO.execute(() -> {
            if (ctx == null) {
                finish(name, null, callback, "SVGAParser.init was not called");
                return;
            }
            try (InputStream in = ctx.getAssets().open(name)) {
                finish(name, readAll(in), callback, null);
            } catch (IOException | RuntimeException e) {
                finish(name, null, callback, e.toString());
            }
        });
    }

    public void decodeFromURL(final URL url, final ParseCompletion callback) {
        IO.execute(() -> {
            try (InputStream in = url.openStream()) {
                finish(url.toString(), readAll(in), callback, null);
            } catch (IOException | RuntimeException e) {
                finish(url.toString(), null, callback, e.toString());
            }
        });
    }

    /** Accepts a zip archive or a zlib stream that reads through to its end; anything else is an error. */
    private void finish(String source, byte[] data, ParseCompletion callback, String error) {
        if (error == null && !readable(data)) error = "not a zip archive or zlib stream";
        // The library parses the animation's movie spec and images into a playable entity, but
        // this stub only checks the container and wraps the raw bytes. Every entity it hands over
        // therefore has no frames, and an SVGAImageView playing one finishes at once.
        final SVGAVideoEntity entity = error == null ? new SVGAVideoEntity(source, data) : null;
        if (entity == null) Log.w(TAG, "decode " + source + " failed: " + error);
        else Log.i(TAG, "decoded " + source + " (" + data.length + " bytes)");
        main.post(() -> {
            if (callback == null) return;
            if (entity != null) callback.onComplete(entity);
            else callback.onError();
        });
    }

    private static boolean readable(byte[] data) {
        if (data == null || data.length < 4) return false;
        try {
            if (data[0] == 'P' && data[1] == 'K') {
                try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(data))) {
                    return zip.getNextEntry() != null;
                }
            }
            try (InputStream in = new InflaterInputStream(new ByteArrayInputStream(data))) {
                byte[] buf = new byte[8192];
                long total = 0;
                for (int read; (read = in.read(buf)) > 0; ) total += read;
                return total > 0;
            }
        } catch (IOException e) {
            return false;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int read; (read = in.read(buf)) > 0; ) out.write(buf, 0, read);
        return out.toByteArray();
    }
}
