/* Stand-in for the Yidun (NetEase security) base SDK (not served here): its log, through android.util.Log. */
package com.netease.nis.basesdk;

import android.util.Log;

public final class Logger {
    private static final String TAG = "YidunSDK";

    private Logger() {}

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
