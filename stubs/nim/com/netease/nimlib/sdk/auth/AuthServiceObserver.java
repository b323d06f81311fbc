/* Stand-in for the chat SDK (not served here): observers of the login state and of the post-login sync. */
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.local.Observers;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;

public class AuthServiceObserver {
    public final Observers<StatusCode> onlineStatus = new Observers<>();
    public final Observers<LoginSyncStatus> syncStatus = new Observers<>();

    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        onlineStatus.register(observer, register);
    }

    public void observeLoginSyncDataStatus(Observer<LoginSyncStatus> observer, boolean register) {
        syncStatus.register(observer, register);
    }
}
