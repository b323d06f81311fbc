/* Stand-in for the chat SDK (not served here): the process-wide client state (options, logged-in account, status) and the service registry. */
package com.netease.nimlib.local;

import android.content.Context;

import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.mixpush.MixPushService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.TeamServiceObserver;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.UserServiceObserve;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

public final class Client {
    public static volatile Context context;
    public static volatile SDKOptions options = new SDKOptions();
    public static volatile boolean notificationsOn = true;
    private static volatile String account;
    private static volatile StatusCode status = StatusCode.UNLOGIN;
    private static final Map<Class<?>, Object> services = new HashMap<>();

    private Client() {
    }

    public static String account() {
        return account;
    }

    public static StatusCode status() {
        return status;
    }

    public static boolean isLoggedIn() {
        return account != null && status == StatusCode.LOGINED;
    }

    /** Sets the account and status and tells the online-status observers. */
    public static void setStatus(String newAccount, StatusCode newStatus) {
        account = newAccount;
        if (status != newStatus) {
            status = newStatus;
            service(AuthServiceObserver.class).onlineStatus.notify(newStatus);
        }
    }

    /** The user's name as stored with UserService, or null. */
    public static String nick(String user) {
        if (user == null) {
            return null;
        }
        UserInfo info = service(UserService.class).getUserInfo(user);
        return info == null ? null : info.getName();
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T service(Class<T> type) {
        if (services.isEmpty()) {
            services.put(AuthService.class, new AuthService());
            services.put(AuthServiceObserver.class, new AuthServiceObserver());
            services.put(MsgService.class, new MsgService());
            services.put(MsgServiceObserve.class, new MsgServiceObserve());
            services.put(SystemMessageObserver.class, new SystemMessageObserver());
            services.put(TeamService.class, new TeamService());
            services.put(TeamServiceObserver.class, new TeamServiceObserver());
            services.put(FriendService.class, new FriendService());
            services.put(FriendServiceObserve.class, new FriendServiceObserve());
            services.put(UserService.class, new UserService());
            services.put(UserServiceObserve.class, new UserServiceObserve());
            services.put(ChatRoomService.class, new ChatRoomService());
            services.put(ChatRoomServiceObserver.class, new ChatRoomServiceObserver());
            services.put(MixPushService.class, new MixPushService());
        }
        Object service = services.get(type);
        if (service == null) {
            throw new IllegalArgumentException("No such chat service: " + type.getName());
        }
        return (T) service;
    }
}
