/* Stand-in for the chat SDK (not served here): the SDK entry point (init, services, status); everything runs in this process. */
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.local.Client;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

public final class NIMClient {
    private static LoginInfo pendingLogin;

    private NIMClient() {
    }

    /** Keeps the options and, given a login, logs that account in as the SDK's auto-login does. */
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        config(context, info, options);
        initSDK();
    }

    /** The first half of init: keeps the context, login and options. */
    public static void config(Context context, LoginInfo info, SDKOptions options) {
        Client.context = context == null ? null : context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Client.options = options == null ? new SDKOptions() : options;
        pendingLogin = info;
    }

    /** The second half of init: starts the auto-login handed in with config. */
    public static void initSDK() {
        LoginInfo info = pendingLogin;
        pendingLogin = null;
        if (info != null && info.getAccount() != null && !info.getAccount().isEmpty()) {
            Client.service(AuthService.class).login(info);
        }
    }

    public static <T> T getService(Class<T> type) {
        return Client.service(type);
    }

    public static StatusCode getStatus() {
        return Client.status();
    }

    public static void toggleNotification(boolean on) {
        Client.notificationsOn = on;
    }

    public static SDKOptions getSdkOptions() {
        return Client.options;
    }
}
