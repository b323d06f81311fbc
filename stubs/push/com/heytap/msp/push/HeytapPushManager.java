/* Stand-in for the OPPO (HeyTap) push SDK (not served here): initialisation only logs, as there is no push server here. */
package com.heytap.msp.push;

import android.content.Context;
import android.util.Log;

public final class HeytapPushManager {
    private HeytapPushManager() {}

    public static void init(Context context, boolean debug) {
        Log.i("HeytapPush", "initialized (debug " + debug + "); no push server here, so no registration is made");
    }
}
