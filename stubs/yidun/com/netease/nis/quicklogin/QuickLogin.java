/* Stand-in for the Yidun one-tap login SDK (not served here): tells the SIM's carrier from its operator code (1 China Mobile, 2 China Unicom, 3 China Telecom, TYPE_UNKNOWN otherwise); the login itself needs the carrier's service, which is not here. */
package com.netease.nis.quicklogin;

import android.content.Context;
import android.telephony.TelephonyManager;

public class QuickLogin {
    public static final int TYPE_UNKNOWN = 0;

    private static QuickLogin instance;
    private final String businessId;

    private QuickLogin(String businessId) {
        this.businessId = businessId;
    }

    public static synchronized QuickLogin getInstance(Context context, String businessId) {
        if (instance == null || !String.valueOf(businessId).equals(instance.businessId)) instance = new QuickLogin(businessId);
        return instance;
    }

    public int getOperatorType(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String op = tm == null ? null : tm.getSimOperator();
        if (op == null) return TYPE_UNKNOWN;
        switch (op) {
            case "46000": case "46002": case "46004": case "46007": case "46008":
                return 1;
            case "46001": case "46006": case "46009":
                return 2;
            case "46003": case "46005": case "46011":
                return 3;
            default:
                return TYPE_UNKNOWN;
        }
    }
}
