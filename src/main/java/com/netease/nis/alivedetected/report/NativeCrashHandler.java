/*
 * Filters native crashes to this detector's code and packages them for upload.
 * interceptHandleException returns false only when the crash text names the detector package or
 * one of its two native libraries, and true otherwise. buildCrashInfo wraps the crash text with
 * fixed app metadata, build fields, deviceId, startTime and userId into head and data JSON
 * strings. buildStartInfo builds no start info.
 */
package com.netease.nis.alivedetected.report;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;

import com.netease.nis.basesdk.Logger;
import com.netease.nis.crashreport.BaseNdkHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NativeCrashHandler extends BaseNdkHandler {

    public String deviceId;

    public String userId;

    public long startTime;

    public static boolean initialized = false;

    /**
     * Holder idiom: the singleton is created when this nested class is first accessed.
     */
    public static class SingletonHolder {
        @SuppressLint("StaticFieldLeak")
        public static final NativeCrashHandler INSTANCE = new NativeCrashHandler();
    }


    @Override
    public boolean interceptHandleException(String exception) {
        boolean result = true;
        if (exception.contains("com.netease.nis.alivedetected.")) {
            result = false;
        } else if (exception.contains("libnenn.so")) {
            result = false;
        } else if (exception.contains("libalive_detected.so")) {
            result = false;
        }
        return result;
    }

    @Override
    public Map<String, String> buildCrashInfo(String crashInfo) {
        Map<String, String> crashInfos = new HashMap<>();
        JSONObject head = new JSONObject();
        JSONObject data = new JSONObject();
        JSONObject extraInfo = new JSONObject();
        JSONObject machineInfo = new JSONObject();

        try {
            head.put("version", "1.0.1");
            head.put("appid", "YOUR_APP_ID");
            head.put("uploadtime", System.currentTimeMillis());
            head.put("isencoded", 0);

            data.put("appname", "示例活体检测SDK");
            data.put("version", "3.1.9");
            data.put("packagename", "com.netease.nis.alivedetected");
            data.put("tag", "ndk");
            data.put("exceptiontype", "exception");
            data.put("crashinfo", crashInfo);

            machineInfo.put("OS", Build.VERSION.CODENAME);
            machineInfo.put("OSVERSION", Build.VERSION.RELEASE);
            machineInfo.put("STARTTIME", startTime);
            machineInfo.put("CRASHTIME", System.currentTimeMillis());
            machineInfo.put("DEVICEID", deviceId);
            machineInfo.put("FINGERPRINT", Build.FINGERPRINT);
            machineInfo.put("MANUFACTURER", Build.MANUFACTURER);
            machineInfo.put("DEVICE", Build.DEVICE);
            machineInfo.put("MODEL", Build.MODEL);
            // Lists all supported ABIs separated by commas.
            machineInfo.put("CPU_ABI", TextUtils.join(",", Build.SUPPORTED_ABIS));

            data.put("machineInfo", machineInfo.toString());

            // A null or empty userId is sent as an empty string.
            extraInfo.put("UserId", TextUtils.isEmpty(userId) ? "" : userId);

            data.put("extraInfo", extraInfo.toString());
        } catch (JSONException e) {
            Logger.e(e.getMessage());
        }

        crashInfos.put("head", head.toString());
        crashInfos.put("data", data.toString());

        return crashInfos;
    }

    @Override
    public Map<String, String> buildStartInfo() {
        // Returning null means no start information is built.
        return null;
    }

}
