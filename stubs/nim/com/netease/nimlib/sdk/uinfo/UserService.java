/* Stand-in for the chat SDK (not served here): user profiles kept in memory; queries answer from what was stored, with no server to fetch others from. */
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.local.Client;
import com.netease.nimlib.local.LocalFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UserService {
    private final Map<String, NimUserInfo> users = new LinkedHashMap<>();

    public synchronized NimUserInfo getUserInfo(String account) {
        return users.get(account);
    }

    public synchronized List<NimUserInfo> getAllUserInfo() {
        return new ArrayList<>(users.values());
    }

    /** The stored profiles among the accounts asked for. */
    public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        List<NimUserInfo> result = new ArrayList<>();
        synchronized (this) {
            for (String account : accounts) {
                NimUserInfo info = users.get(account);
                if (info != null) {
                    result.add(info);
                }
            }
        }
        return LocalFuture.success(result);
    }

    /** Keeps a profile and tells the user-info observers. */
    public void saveUserInfo(NimUserInfo info) {
        synchronized (this) {
            users.put(info.getAccount(), info);
        }
        Client.service(UserServiceObserve.class).userInfoUpdate.notify(Collections.singletonList(info));
    }
}
