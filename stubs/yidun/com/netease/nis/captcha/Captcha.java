/* Stand-in for the Yidun captcha SDK (not served here): the puzzle is a page served by Yidun, which is not here, so validate() answers onError (code ERROR_NO_SERVICE) on the main thread and says so in the log; nothing is ever validated. */
package com.netease.nis.captcha;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class Captcha {
    public enum CloseType { USER_CLOSE, VERIFY_SUCCESS_CLOSE, TIP_CLOSE }

    /** Error code: the captcha service could not be reached. */
    public static final int ERROR_NO_SERVICE = -1;

    private static final Captcha INSTANCE = new Captcha();
    private final Handler main = new Handler(Looper.getMainLooper());
    private CaptchaConfiguration configuration;

    public static Captcha getInstance() {
        return INSTANCE;
    }

    public Captcha init(CaptchaConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public void validate() {
        final CaptchaConfiguration c = configuration;
        if (c == null) return;
        Log.i("Captcha", "captcha " + c.captchaId + " can't load: no Yidun captcha service here");
        main.post(() -> { if (c.listener != null) c.listener.onError(ERROR_NO_SERVICE, "验证码服务不可用"); });
    }

    public void destroy() {
        main.removeCallbacksAndMessages(null);
        configuration = null;
    }
}
