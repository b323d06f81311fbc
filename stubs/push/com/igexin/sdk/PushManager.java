/* Stand-in for the Getui push SDK (not served here): registration gives this install a client id (made once, kept in the app's preferences) and hands it to the app's GTIntentService; aliases are kept locally; nothing is sent, as there is no push server here. */
package com.igexin.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.util.Log;

import java.util.UUID;

public class PushManager {
    static final String TAG = "GetuiPush";
    private static final String PREFS = "getui_standin";
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Registers: makes or reads the client id and starts the app's GTIntentService with it. */
    public void initialize(Context context) {
        Context app = context.getApplicationContext();
        String cid = getClientid(app);
        Log.i(TAG, "registered with client id " + cid + " (local; no push server here)");
        deliver(app, GTIntentService.class, new Intent().putExtra(GTIntentService.EXTRA_CLIENT_ID, cid));
    }

    public String getClientid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String cid = prefs.getString("cid", null);
        if (cid == null) {
            cid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("cid", cid).apply();
        }
        return cid;
    }

    public boolean bindAlias(Context context, String alias) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("alias", alias).apply();
        Log.i(TAG, "alias " + alias + " bound locally (no push server here)");
        return true;
    }

    public boolean unBindAlias(Context context, String alias, boolean isSeft) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (alias != null && alias.equals(prefs.getString("alias", null))) prefs.edit().remove("alias").apply();
        Log.i(TAG, "alias " + alias + " unbound locally (no push server here)");
        return true;
    }

    /** Starts each service of the app's manifest that extends base, with the intent's extras; false when there is none. Used by the SDK's own parts (assist). */
    public static boolean deliver(Context context, Class<?> base, Intent extras) {
        boolean started = false;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES);
            if (info.services == null) return false;
            for (ServiceInfo service : info.services) {
                Class<?> c;
                try {
                    c = Class.forName(service.name, false, context.getClassLoader());
                } catch (ClassNotFoundException e) {
                    continue;
                }
                if (!base.isAssignableFrom(c)) continue;
                context.startService(new Intent(extras).setComponent(new ComponentName(context, service.name)));
                started = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "no package info: " + e);
        }
        if (!started) Log.w(TAG, "no " + base.getSimpleName() + " in the manifest");
        return started;
    }
}
