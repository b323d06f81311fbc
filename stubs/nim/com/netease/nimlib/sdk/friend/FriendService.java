/* Stand-in for the chat SDK (not served here): friends, blacklist and per-friend message notification, kept in memory; changes reach this app's observers. */
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.local.Client;
import com.netease.nimlib.local.LocalFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.friend.constant.FriendFieldEnum;
import com.netease.nimlib.sdk.friend.model.BlackListChangedNotify;
import com.netease.nimlib.sdk.friend.model.Friend;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FriendService {
    private final Map<String, Friend> friends = new LinkedHashMap<>();
    private final Set<String> blackList = new LinkedHashSet<>();
    private final Set<String> muted = new HashSet<>();

    private static FriendServiceObserve observe() {
        return Client.service(FriendServiceObserve.class);
    }

    public synchronized List<Friend> getFriends() {
        return new ArrayList<>(friends.values());
    }

    public synchronized Friend getFriendByAccount(String account) {
        return friends.get(account);
    }

    public synchronized boolean isMyFriend(String account) {
        return friends.containsKey(account);
    }

    @SuppressWarnings("unchecked")
    public InvocationFuture<Void> updateFriendFields(String account, Map<FriendFieldEnum, Object> fields) {
        Friend friend = getFriendByAccount(account);
        if (friend == null) {
            return LocalFuture.failure(ResponseCode.RES_ENONEXIST);
        }
        for (Map.Entry<FriendFieldEnum, Object> field : fields.entrySet()) {
            if (field.getKey() == FriendFieldEnum.ALIAS) {
                friend.setAlias(field.getValue() == null ? null : field.getValue().toString());
            } else if (field.getValue() instanceof Map) {
                friend.setExtension((Map<String, Object>) field.getValue());
            }
        }
        observe().friendChanged.notify(new FriendChangedNotify(Collections.singletonList(friend), Collections.<String>emptyList()));
        return LocalFuture.success(null);
    }

    /**
     * This stub ignores deleteAlias and removes the whole Friend entry, its alias with it; in the
     * SDK the flag decides whether the alias kept for that account is deleted along with the
     * friend.
     */
    public InvocationFuture<Void> deleteFriend(String account, boolean deleteAlias) {
        Friend removed;
        synchronized (this) {
            removed = friends.remove(account);
        }
        if (removed == null) {
            return LocalFuture.failure(ResponseCode.RES_ENONEXIST);
        }
        observe().friendChanged.notify(new FriendChangedNotify(Collections.<Friend>emptyList(), Collections.singletonList(account)));
        return LocalFuture.success(null);
    }

    public synchronized List<String> getBlackList() {
        return new ArrayList<>(blackList);
    }

    public synchronized boolean isInBlackList(String account) {
        return blackList.contains(account);
    }

    public InvocationFuture<Void> addToBlackList(String account) {
        synchronized (this) {
            blackList.add(account);
        }
        observe().blackListChanged.notify(new BlackListChangedNotify(Collections.singletonList(account), Collections.<String>emptyList()));
        return LocalFuture.success(null);
    }

    public InvocationFuture<Void> removeFromBlackList(String account) {
        synchronized (this) {
            blackList.remove(account);
        }
        observe().blackListChanged.notify(new BlackListChangedNotify(Collections.<String>emptyList(), Collections.singletonList(account)));
        return LocalFuture.success(null);
    }

    public synchronized boolean isNeedMessageNotify(String account) {
        return !muted.contains(account);
    }

    public synchronized InvocationFuture<Void> setMessageNotify(String account, boolean notify) {
        if (notify) {
            muted.remove(account);
        } else {
            muted.add(account);
        }
        return LocalFuture.success(null);
    }
}
