/* Stand-in for the Alipay SDK's cashier (not served here): it cannot reach the Alipay app or server, so every payment answers unpaid (resultStatus 6001, cancelled), and nothing is charged or granted. */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Opens the cashier for orderInfo and answers when it closes: here at once, unpaid. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "支付未完成");
        return result;
    }

    public String getVersion() {
        return "stand-in";
    }
}
