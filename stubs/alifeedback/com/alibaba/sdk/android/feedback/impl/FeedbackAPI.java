/* Stand-in for Alibaba's feedback SDK (not served here): feedback lives on Alibaba's service, which is not here, so the unread count answers onError (ERROR_NO_SERVICE) on the main thread and says so in the log. */
package com.alibaba.sdk.android.feedback.impl;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.sdk.android.feedback.util.IUnreadCountCallback;

public final class FeedbackAPI {
    public static final int ERROR_NO_SERVICE = -1;

    private FeedbackAPI() {}

    public static void getFeedbackUnreadCount(IUnreadCountCallback callback) {
        Log.i("FeedbackAPI", "unread count not fetched: no feedback service here");
        if (callback != null) new Handler(Looper.getMainLooper()).post(() -> callback.onError(ERROR_NO_SERVICE, "no feedback service here"));
    }
}
