/* Stand-in for the chat SDK (not served here): observers of user-profile changes. */
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.local.Observers;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;

public class UserServiceObserve {
    public final Observers<List<NimUserInfo>> userInfoUpdate = new Observers<>();

    public void observeUserInfoUpdate(Observer<List<NimUserInfo>> observer, boolean register) {
        userInfoUpdate.register(observer, register);
    }
}
