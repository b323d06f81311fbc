/* Stand-in for the chat SDK's Huawei push service base (not served here): the vendor's token and message callbacks for subclasses to override; no vendor push reaches this machine, so nothing calls them but tests. */
package com.netease.nimlib.sdk.mixpush;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.huawei.hms.push.RemoteMessage;

public class HWPushMessageService extends Service {

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
