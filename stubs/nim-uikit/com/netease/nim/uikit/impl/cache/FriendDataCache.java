/* Stand-in for the chat SDK's UI kit (not served here): the UI kit's friend lookups, answered from the SDK's FriendService. */
package com.netease.nim.uikit.impl.cache;

import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.friend.model.Friend;

public class FriendDataCache {
    private static final FriendDataCache INSTANCE = new FriendDataCache();

    public static FriendDataCache getInstance() {
        return INSTANCE;
    }

    public boolean isMyFriend(String account) {
        return NIMSDK.getFriendService().isMyFriend(account);
    }

    /** The alias set for the friend, or null. */
    public String getFriendAlias(String account) {
        Friend friend = NIMSDK.getFriendService().getFriendByAccount(account);
        return friend == null || friend.getAlias() == null || friend.getAlias().isEmpty() ? null : friend.getAlias();
    }
}
