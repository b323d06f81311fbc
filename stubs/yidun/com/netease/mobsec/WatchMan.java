/* Stand-in for the Yidun risk-control SDK (WatchMan, not served here): its token comes from Yidun's server, which is not here, so getToken answers at once with code CODE_NO_SERVICE and no token, and says so in the log; nothing is collected. */
package com.netease.mobsec;

import android.content.Context;
import android.util.Log;

public final class WatchMan {
    /** Code of a token request that could not reach the service. */
    public static final int CODE_NO_SERVICE = -1;
    private static final String TAG = "WatchMan";

    public interface InitCallback {
        void onResult(int code, String msg);
    }

    public interface GetTokenCallback {
        void onResult(int code, String msg, String token);
    }

    private static String productId;
    private static boolean seniorCollect;

    private WatchMan() {}

    public static void init(Context context, String productId, WatchManConf conf, InitCallback callback) {
        WatchMan.productId = productId;
        Log.i(TAG, "initialised for " + productId + " (collect apk " + (conf != null && conf.collectApk)
                + ", sensor " + (conf != null && conf.collectSensor) + "); nothing is collected or sent here");
        if (callback != null) callback.onResult(200, "ok");
    }

    public static void setSeniorCollectStatus(boolean enabled) {
        seniorCollect = enabled;
    }

    public static void getToken(int timeoutMillis, GetTokenCallback callback) {
        Log.i(TAG, "token for " + productId + " not fetched: no Yidun service here (senior collect " + seniorCollect + ")");
        if (callback != null) callback.onResult(CODE_NO_SERVICE, "no Yidun service here", null);
    }
}
