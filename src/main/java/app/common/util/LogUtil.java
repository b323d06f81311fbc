package app.common.util;

import android.util.Log;

/**
 * Debug lines of the app under one tag.
 */
public class LogUtil {
    private static final String TAG = "App";

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
