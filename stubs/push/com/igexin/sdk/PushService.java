/* Stand-in for the Getui push SDK (not served here): the push service the app declares; here it only logs that it ran, as there is no push server to hold a connection to. */
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class PushService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(PushManager.TAG, getClass().getName() + " started; no push server here, so no connection is made");
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
