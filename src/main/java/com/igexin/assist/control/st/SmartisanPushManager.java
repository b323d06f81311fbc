/*
 * Push adapter for one device brand, implementing AbstractPushManager. checkSTDevice matches
 * Build.BRAND and reads the ROM version through a reflective SystemProperties call, then accepts
 * versions at or above 7.2.0 by compareVersions. The constructor reads the PUSH_APPID meta-data
 * into a, which register passes on. getToken returns b, which nothing in this class assigns, and
 * setSilentTime does nothing.
 */
package com.igexin.assist.control.st;

import OooO0OO.OooOOO.OooO00o.OooO00o;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.igexin.assist.control.AbstractPushManager;

import java.lang.reflect.Method;

public class SmartisanPushManager
        implements AbstractPushManager {

    /**
     * Lowercased so the comparison with the lowercased Build.BRAND ignores case.
     */
    public static final String SMARTISAN = "Smartisan".toLowerCase();
    public static final String TAG = "Assist_ST";
    public static final String PLUGIN_VERSION = "1.0.1";
    public static final String SMARTISAN_VERSION = "1.0.0";
    private String a = "";
    String b = "";

    public static boolean checkSTDevice(Context context) {
        try {
            if (!TextUtils.equals(Build.BRAND.toLowerCase(), SMARTISAN)) {
                return false;
            }
            // SystemProperties is not in the public SDK, so it is reached by reflection.
            Class<?> clz = Class.forName("android.os.SystemProperties");
            Method method = clz.getMethod("get", new Class[]{String.class, String.class});
            method.setAccessible(true);

            // The "unknown" fallback fails the regex in compareVersions, giving -2 and so false.
            String romVersion = (String) method.invoke(null, new Object[]{"ro.smartisan.version", "unknown"});

            Log.d(TAG, "smartisan version:" + romVersion);

            return compareVersions(romVersion, "7.2.0") >= 0;
        } catch (Throwable e) {
        }

        // Any failure, including a reflection error or a parse error in compareVersions, means the
        // device is rejected.
        return false;
    }

    /**
     * Returns 1, -1 or 0, or -2 when either string fails the pattern, which callers testing >= 0
     * treat as older. Only version1 loses anything after its first '-', e.g. "7.2.0-beta" becomes
     * "7.2.0".
     */
    public static int compareVersions(String version1, String version2) {
        version1 = version1.split("-")[0].trim();
        version2 = version2.trim();
        // An empty string also matches; it then splits to one empty part and parseInt throws
        // NumberFormatException.
        String regex = "([0-9]+)?((\\.[0-9]+)*)?";
        if ((!version1.matches(regex)) || (!version2.matches(regex))) {
            return -2;
        }
        String[] v1s = version1.split("\\.");
        String[] v2s = version2.split("\\.");
        int v1Len = v1s.length;
        int v2Len = v2s.length;
        int len = v1Len > v2Len ? v1Len : v2Len;
        int result = 0;
        for (int i = 0; i < len; i++) {
            // Once the shorter version runs out, the longer one wins only if a leftover part is
            // non-zero: "7.2" vs "7.2.0" gives 0, and "7.2.1" vs "7.2" gives 1.
            if ((i >= v1Len) || (i >= v2Len)) {
                // the longer version wins if any of its remaining parts is non-zero
                if (v1Len > v2Len) {
                    for (int j = i; j < v1Len; j++) {
                        if (Integer.parseInt(v1s[j]) > 0) {
                            result = 1;
                        }
                    }
                } else {
                    for (int k = i; k < v2Len; k++) {
                        if (Integer.parseInt(v2s[k]) > 0) {
                            result = -1;
                        }
                    }
                }
                break;
            } else {
                int n1 = Integer.parseInt(v1s[i]);
                int n2 = Integer.parseInt(v2s[i]);
                // Equal parts go on to the next index, e.g. "7.3" vs "7.2.0" stops at index 1 with
                // 3 > 2 and returns 1.
                if (n1 > n2) {
                    return 1;
                }
                if (n1 < n2) {
                    return -1;
                }
            }
        }
        return result;
    }

    public SmartisanPushManager(Context context) {
        try {
            Log.d(TAG, "Smartisan plugin init, version = 1.0.1 Smartisian sdk version:1.0.0");
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), 128);

            // If the meta-data is absent, the failure is swallowed and a keeps its initial value.
            a = (String) appInfo.metaData.get("PUSH_APPID");
        } catch (Throwable e) {
        }
    }

    @Override
    public String getToken(Context context) {
        // b is package-visible and not set in this class.
        return b;
    }

    @Override
    public void register(Context context) {
        // Hands on the application context rather than the given one, along with the app id read
        // in the constructor.
        OooO00o.ʻ().ʼ(context.getApplicationContext(), a, null, null, new a(this, context));
    }

    @Override
    public void setSilentTime(Context context, int startHour, int duration) {
    }

    @Override
    public void turnOffPush(Context context) {
        // A null context returns without any call; turnOnPush does the same.
        if (context == null) {
            return;
        }
        OooO00o.ʻ().ʽ(context, new d(this));
    }

    @Override
    public void turnOnPush(Context context) {
        if (context == null) {
            return;
        }

        OooO00o.ʻ().ʾ(context, new c(this));
    }

    @Override
    public void unregister(Context context) {
        OooO00o.ʻ().ʿ(context.getApplicationContext(), new b(this));
    }
}
