/* Stand-in for the Getui push SDK's vendor assist (not served here): what a vendor push plugin offers. */
package com.igexin.assist.control;

import android.content.Context;

public interface AbstractPushManager {
    void register(Context context);

    void unregister(Context context);

    void turnOnPush(Context context);

    void turnOffPush(Context context);

    void setSilentTime(Context context, int beginHour, int duration);

    String getToken(Context context);
}
