/* Stand-in for the chat SDK (not served here): shortcuts to the SDK's services. */
package com.netease.nimlib.sdk;

import com.netease.nimlib.local.Client;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.TeamServiceObserver;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.UserServiceObserve;

public final class NIMSDK {
    private NIMSDK() {
    }

    public static AuthService getAuthService() {
        return Client.service(AuthService.class);
    }

    public static AuthServiceObserver getAuthServiceObserve() {
        return Client.service(AuthServiceObserver.class);
    }

    public static MsgService getMsgService() {
        return Client.service(MsgService.class);
    }

    public static MsgServiceObserve getMsgServiceObserve() {
        return Client.service(MsgServiceObserve.class);
    }

    public static TeamService getTeamService() {
        return Client.service(TeamService.class);
    }

    public static TeamServiceObserver getTeamServiceObserve() {
        return Client.service(TeamServiceObserver.class);
    }

    public static FriendService getFriendService() {
        return Client.service(FriendService.class);
    }

    public static FriendServiceObserve getFriendServiceObserve() {
        return Client.service(FriendServiceObserve.class);
    }

    public static UserService getUserService() {
        return Client.service(UserService.class);
    }

    public static UserServiceObserve getUserServiceObserve() {
        return Client.service(UserServiceObserve.class);
    }
}
