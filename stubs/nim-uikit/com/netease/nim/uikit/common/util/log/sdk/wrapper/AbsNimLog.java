/* Stand-in for the chat SDK's UI kit (not served here): the UI kit's log. */
package com.netease.nim.uikit.common.util.log.sdk.wrapper;

import android.util.Log;

public final class AbsNimLog {
    private AbsNimLog() {
    }

    public static void i(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
