/* Stand-in for the Getui push SDK's vendor assist (not served here): starts the app's Getui PushService. */
package com.igexin.assist.util;

import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.PushManager;
import com.igexin.sdk.PushService;

public final class AssistUtils {
    private AssistUtils() {}

    public static void startGetuiService(Context context) {
        if (context != null) PushManager.deliver(context.getApplicationContext(), PushService.class, new Intent());
    }
}
