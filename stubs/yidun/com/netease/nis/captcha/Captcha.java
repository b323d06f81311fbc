/* Stand-in for the Yidun captcha SDK (not served here): the puzzle is a page served by Yidun, which is
 * not here, so validate() shows a plain dialog in its place. Once the user has been shown it, its
 * button passes the check as the SDK reports a passed puzzle: onValidate("true", <validate token>, "")
 * and then onClose(VERIFY_SUCCESS_CLOSE); closing it without passing reports onClose(USER_CLOSE). */
package com.netease.nis.captcha;

import android.app.Dialog;
import android.util.Log;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.UUID;

public class Captcha {
    public enum CloseType { USER_CLOSE, VERIFY_SUCCESS_CLOSE, TIP_CLOSE }

    /** Error code: the captcha service could not be reached. */
    public static final int ERROR_NO_SERVICE = -1;

    private static final Captcha INSTANCE = new Captcha();
    private CaptchaConfiguration configuration;
    private Dialog dialog;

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
        Log.i("Captcha", "captcha " + c.captchaId + ": plain stand-in dialog (no Yidun puzzle here)");
        if (dialog != null) dialog.dismiss();
        final Dialog d = new Dialog(c.context);
        final CloseType[] closed = {CloseType.USER_CLOSE};
        LinearLayout box = new LinearLayout(c.context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = (int) (24 * c.context.getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(c.context);
        title.setText("安全验证");
        title.setTextSize(18);
        box.addView(title);
        Button pass = new Button(c.context);
        pass.setText("点击完成验证");
        pass.setOnClickListener(v -> {
            closed[0] = CloseType.VERIFY_SUCCESS_CLOSE;
            if (c.listener != null) c.listener.onValidate("true", "stub-" + UUID.randomUUID(), "");
            d.dismiss();
        });
        box.addView(pass);
        if (!c.hideCloseButton) {
            Button close = new Button(c.context);
            close.setText("关闭");
            close.setOnClickListener(v -> d.cancel());
            box.addView(close);
        }
        d.setContentView(box);
        d.setCanceledOnTouchOutside(c.touchOutsideDisappear);
        d.setOnDismissListener(x -> {
            if (dialog == d) dialog = null;
            if (c.listener != null) c.listener.onClose(closed[0]);
        });
        dialog = d;
        d.show();
        if (c.listener != null) c.listener.onReady();
    }

    public void destroy() {
        if (dialog != null) dialog.dismiss();
        dialog = null;
        configuration = null;
    }
}
