/* Stand-in for the chat SDK's UI kit (not served here): names of users. */
package com.netease.nim.uikit.business.uinfo;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.impl.cache.FriendDataCache;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public final class UserInfoHelper {
    private UserInfoHelper() {
    }

    /** The friend alias, else the user's name, else the account itself. */
    public static String getUserName(String account) {
        String alias = FriendDataCache.getInstance().getFriendAlias(account);
        if (alias != null) {
            return alias;
        }
        UserInfo info = NimUIKit.getUserInfoProvider().getUserInfo(account);
        return info != null && info.getName() != null && !info.getName().isEmpty() ? info.getName() : account;
    }
}
