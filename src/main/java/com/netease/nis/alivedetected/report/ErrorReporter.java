/*
 * Sends diagnostic events as one asynchronous GET request through a single process-wide instance.
 * report stamps the current time and calls fillInfo, which copies the arguments into the shared
 * info object, turning null or empty values into empty strings. sendReport then drops filtered
 * types or stops when uploads are disallowed, builds the query from info and sends it, only
 * logging the outcome. Every caller writes into the same info object before sending.
 */
package com.netease.nis.alivedetected.report;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.netease.nis.alivedetected.AliveDetector;
import com.netease.nis.basesdk.HttpUtil;
import com.netease.nis.basesdk.Logger;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorReporter {

    @SuppressLint("StaticFieldLeak")
    public static volatile ErrorReporter instance;

    public static final String REPORT_URL = "https://stats.example/sn.gif?d=";

    /**
     * When true, types 2, 8 and 9 are sent as well.
     */
    public static boolean debugMode = false;

    public Context context;

    /**
     * fillInfo sets only timestamp, type, token and the extra fields. businessId, ip, dns, model,
     * os and version are not written in this class.
     */
    public final ReportInfo info = new ReportInfo();

    public static ErrorReporter getInstance() {
        if (instance == null) {
            synchronized (ErrorReporter.class) {
                if (instance == null) {
                    instance = new ErrorReporter();
                }
            }
        }
        return instance;
    }

    public final void sendReport() {
        // Types 2, 8 and 9 are only reported in debug mode
        if (!debugMode) {
            if (info.type.equals("2") ||
                    info.type.equals("8") ||
                    info.type.equals("9")) {
                return;
            }
        }
        // Nothing is sent while AliveDetector.isAllowedUploadInfo is false.
        if (!AliveDetector.isAllowedUploadInfo) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(REPORT_URL);
        StringBuilder query = new StringBuilder();
        // The value parameter is left open here; the JSON of the extra fields is appended to it
        // below.
        query.append("pid=liveperson&bid=").append(info.businessId)
                .append("&token=").append(info.token)
                .append("&nts=").append(info.timestamp)
                .append("&tt=1&os=").append(info.os)
                .append("&model=").append(info.model)
                .append("&version=").append(info.version)
                .append("&ip=").append(info.ip)
                .append("&dns=").append(info.dns)
                .append("&type=").append(info.type)
                .append("&name=&value=");
        JSONObject extraJson = new JSONObject();
        String extra;
        try {
            extraJson.put("hc", info.extra.hc);
            extraJson.put("em", info.extra.em);
            extraJson.put("fa", info.extra.fa);
            extraJson.put("ons", info.extra.ons);
            extra = extraJson.toString();
        } catch (JSONException e) {
            Logger.e(e.getMessage());
            extra = null;
        }
        // The extra JSON is encoded here and then again with the whole query below, so "{" becomes
        // %7B and then %257B, while the other fields are encoded once.
        query.append(URLEncoder.encode(extra));
        sb.append(URLEncoder.encode(query.toString()));
        HttpUtil.doGetRequestByForm(sb.toString(),new HttpUtil.ResponseCallBack() {
            @Override
            public void onSuccess(String response) {
                Logger.d("error report success:" + response);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Logger.e("error report failed:" + errorMessage);
            }
        });
    }

    /**
     * Always passes an empty ons. The fifth argument fills extra.fa.
     */
    public void report(String type, String token, String hc, String em, String fa) {
        long time = System.currentTimeMillis();
        String currentTime = String.valueOf(time);
        fillInfo(currentTime, type, token, hc, em, fa,"");
        sendReport();
    }

    public final void fillInfo(String timestamp, String type, String token, String hc, String em, String fa, String ons) {
        info.timestamp = timestamp;
        info.type = type;
        if (!TextUtils.isEmpty(token)) {
            info.token = token;
        }else {
            info.token = "";
        }
        if (!TextUtils.isEmpty(hc)) {
            info.extra.hc = hc;
        }else {
            info.extra.hc = "";
        }
        if (!TextUtils.isEmpty(em)) {
            info.extra.em = em;
        }else {
            info.extra.em = "";
        }
        if (!TextUtils.isEmpty(fa)) {
            info.extra.fa = fa;
        }else {
            info.extra.fa = "";
        }
        if (!TextUtils.isEmpty(ons)){
            info.extra.ons = ons;
        }else {
            info.extra.ons = "";
        }
    }

    public static class ReportInfo {
        public String businessId;
        public String timestamp;
        public String token;
        public String ip;
        public String dns;
        public String model;
        public String os;
        public String version;
        public String type;
        public ExtraInfo extra = new ExtraInfo();

        public static class ExtraInfo {
            public String hc;
            public String em;
            public String fa;
            public String ons;
        }
    }

}
