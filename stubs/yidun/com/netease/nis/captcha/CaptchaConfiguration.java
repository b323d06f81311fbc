/* Stand-in for the Yidun captcha SDK (not served here): the settings of a captcha. */
package com.netease.nis.captcha;

import android.content.Context;

public class CaptchaConfiguration {
    public enum ModeType { MODE_CAPTCHA, MODE_INTELLIGENT_NO_SENSE }

    public final Context context;
    public final String captchaId;
    public final ModeType mode;
    public final CaptchaListener listener;
    /**
     * Captcha in this stub reads only hideCloseButton and touchOutsideDisappear of these settings,
     * so mode, debug, useDefaultFallback and failedMaxRetryCount change nothing here, while the
     * Yidun SDK uses them for its puzzle page.
     */
    public final boolean debug, touchOutsideDisappear, useDefaultFallback, hideCloseButton;
    public final int failedMaxRetryCount;

    private CaptchaConfiguration(Context context, Builder b) {
        this.context = context;
        captchaId = b.captchaId;
        mode = b.mode;
        listener = b.listener;
        debug = b.debug;
        touchOutsideDisappear = b.touchOutsideDisappear;
        useDefaultFallback = b.useDefaultFallback;
        hideCloseButton = b.hideCloseButton;
        failedMaxRetryCount = b.failedMaxRetryCount;
    }

    public static class Builder {
        private String captchaId;
        private ModeType mode = ModeType.MODE_CAPTCHA;
        private CaptchaListener listener;
        private boolean debug, touchOutsideDisappear = true, useDefaultFallback = true, hideCloseButton;
        private int failedMaxRetryCount = 3;

        public Builder captchaId(String id) {
            captchaId = id;
            return this;
        }

        public Builder mode(ModeType mode) {
            this.mode = mode;
            return this;
        }

        public Builder listener(CaptchaListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder touchOutsideDisappear(boolean disappear) {
            touchOutsideDisappear = disappear;
            return this;
        }

        public Builder useDefaultFallback(boolean use) {
            useDefaultFallback = use;
            return this;
        }

        public Builder failedMaxRetryCount(int count) {
            failedMaxRetryCount = count;
            return this;
        }

        public Builder hideCloseButton(boolean hide) {
            hideCloseButton = hide;
            return this;
        }

        public CaptchaConfiguration build(Context context) {
            return new CaptchaConfiguration(context, this);
        }
    }
}
