/* Stand-in for Tencent's MTA analytics SDK (not served here): records the events and page visits in this process (the latest 500, readable through events()) and logs them; sends nothing. */
package com.tencent.stat;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;

public final class StatService {
    private static final String TAG = "MtaStat";
    private static final int KEEP = 500;
    private static final LinkedList<String> EVENTS = new LinkedList<>();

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

    /** What was recorded, oldest first. */
    public static List<String> events() {
        synchronized (EVENTS) {
            return new ArrayList<>(EVENTS);
        }
    }

    private static void record(String what) {
        synchronized (EVENTS) {
            EVENTS.add(what);
            if (EVENTS.size() > KEEP) EVENTS.removeFirst();
        }
        Log.d(TAG, what + " (recorded, not sent)");
    }
}
