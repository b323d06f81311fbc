/* Stand-in for the QQ open SDK (not served here): login and share go through the QQ app; when it is not installed they answer onError (ERROR_NOT_INSTALLED), and when it is they answer onCancel, as this stand-in cannot talk to it. */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.connect.auth.QQToken;

public class Tencent {
    public static final int ERROR_NOT_INSTALLED = -6;
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    private final Context context;
    private final QQToken token;

    private Tencent(String appId, Context context) {
        this.context = context.getApplicationContext();
        token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return context == null ? null : new Tencent(appId, context);
    }

    public QQToken getQQToken() {
        return token;
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    private boolean isQQInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        answer("login (" + scope + ")", listener);
        return 0;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        answer("share to QQ", listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        answer("share to Qzone", listener);
    }

    /** Results come back to the listener directly here, so there is nothing to hand on. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    private void answer(String what, final IUiListener listener) {
        final boolean installed = isQQInstalled(context);
        Log.i("QQOpenSDK", what + ": " + (installed ? "QQ can't be reached from here, cancelled" : "QQ is not installed"));
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (installed) listener.onCancel();
            else listener.onError(new UiError(ERROR_NOT_INSTALLED, "QQ is not installed", null));
        });
    }
}
