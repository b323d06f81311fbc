/* Stand-in for Tencent's MTA analytics SDK (not served here): logs the events and page visits it is given; sends nothing. */
package com.tencent.stat;

import android.content.Context;
import android.util.Log;

import java.util.Properties;

public final class StatService {
    private static final String TAG = "MtaStat";

    private StatService() {}

    public static void trackCustomKVEvent(Context context, String eventId, Properties properties) {
        record("event " + eventId + (properties == null || properties.isEmpty() ? "" : " " + properties));
    }

    public static void trackBeginPage(Context context, String pageName) {
        record("page begin " + pageName);
    }

    public static void trackEndPage(Context context, String pageName) {
        record("page end " + pageName);
    }

    private static void record(String what) {
        Log.d(TAG, what + " (not sent)");
    }
}
