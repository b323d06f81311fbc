/* Stand-in for the chat SDK (not served here): login and logout; with no server, the login handed in is accepted as this client's user. */
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.local.Client;
import com.netease.nimlib.local.LocalFuture;
import com.netease.nimlib.local.Main;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;

public class AuthService {
    private LoginInfo loginInfo;

    /**
     * Only the account is checked and the token is never looked at, so any non-empty account logs
     * in; the SDK's login is checked by its server and can fail, for example with a wrong
     * password.
     */
    public AbortableFuture<LoginInfo> login(final LoginInfo info) {
        if (info == null || info.getAccount() == null || info.getAccount().isEmpty()) {
            return LocalFuture.failure(ResponseCode.RES_EPARAM);
        }
        final LocalFuture<LoginInfo> future = new LocalFuture<>();
        loginInfo = info;
        Client.setStatus(info.getAccount(), StatusCode.LOGINING);
        Main.post(new Runnable() {
            @Override
            public void run() {
                if (loginInfo != info) {
                    future.complete(ResponseCode.RES_ENOTLOGIN, null);
                    return;
                }
                AuthServiceObserver observer = Client.service(AuthServiceObserver.class);
                Client.setStatus(info.getAccount(), StatusCode.SYNCING);
                observer.syncStatus.notify(LoginSyncStatus.BEGIN_SYNC);
                Client.setStatus(info.getAccount(), StatusCode.LOGINED);
                observer.syncStatus.notify(LoginSyncStatus.SYNC_COMPLETED);
                future.complete(ResponseCode.RES_SUCCESS, info);
            }
        });
        return future;
    }

    public void logout() {
        loginInfo = null;
        Client.setStatus(null, StatusCode.UNLOGIN);
    }

    public LoginInfo getLoginInfo() {
        return loginInfo;
    }
}
