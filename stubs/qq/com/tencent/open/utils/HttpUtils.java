/* Stand-in for the QQ open SDK (not served here): its requests go to QQ's open API, which is not reachable here, so none is sent: each answers the listener's exception on the main thread and is logged. */
package com.tencent.open.utils;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.connect.auth.QQToken;

import org.json.JSONObject;

import java.io.IOException;

public final class HttpUtils {
    private HttpUtils() {}

    public interface IRequestListener {
        void onComplete(JSONObject response);

        void onException(Exception e);
    }

    public static void requestAsync(QQToken token, Context context, String graphPath, Bundle params, String httpMethod, IRequestListener listener) {
        Log.i("QQOpenSDK", httpMethod + " " + graphPath + " not sent: QQ's open API is not reachable here");
        if (listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.onException(new IOException("QQ open API not reachable here")));
    }
}
