/* Stand-in for the chat SDK (not served here): observers of friend and blacklist changes. */
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.local.Observers;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.friend.model.BlackListChangedNotify;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;

public class FriendServiceObserve {
    public final Observers<FriendChangedNotify> friendChanged = new Observers<>();
    public final Observers<BlackListChangedNotify> blackListChanged = new Observers<>();

    public void observeFriendChangedNotify(Observer<FriendChangedNotify> observer, boolean register) {
        friendChanged.register(observer, register);
    }

    public void observeBlackListChangedNotify(Observer<BlackListChangedNotify> observer, boolean register) {
        blackListChanged.register(observer, register);
    }
}
