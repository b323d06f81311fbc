/* Stand-in for the Yidun (NetEase security) base SDK (not served here): its requests go to Yidun's servers, which are not here, so none is sent: each answers an error on the main thread and is logged. */
package com.netease.nis.basesdk;

import android.os.Handler;
import android.os.Looper;

public final class HttpUtil {
    /** Error code of a request that was not sent. */
    public static final int ERROR_NOT_SENT = -1;

    private HttpUtil() {}

    public interface ResponseCallBack {
        void onSuccess(String response);

        void onError(int errorCode, String errorMessage);
    }

    public static void doGetRequestByForm(String url, ResponseCallBack callback) {
        Logger.i("HttpUtil", "GET " + url + " not sent: no Yidun server here");
        if (callback != null) new Handler(Looper.getMainLooper()).post(() -> callback.onError(ERROR_NOT_SENT, "not sent: no Yidun server here"));
    }
}
