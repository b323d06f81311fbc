/* Stand-in for the chat SDK's UI kit (not served here): the UI kit's entry point. */
package com.netease.nim.uikit.api;

import android.content.Context;

import com.netease.nim.uikit.api.model.team.TeamProvider;
import com.netease.nim.uikit.api.model.user.IUserInfoProvider;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public final class NimUIKit {
    private NimUIKit() {
    }

    public static void init(Context context) {
        NimUIKitImpl.init(context);
    }

    /** The account set here, else the one the SDK is logged in with. */
    public static String getAccount() {
        String account = NimUIKitImpl.getAccount();
        if (account == null) {
            LoginInfo info = NIMClient.getService(AuthService.class).getLoginInfo();
            account = info == null ? null : info.getAccount();
        }
        return account;
    }

    public static void setAccount(String account) {
        NimUIKitImpl.setAccount(account);
    }

    public static boolean isMyAccount(String account) {
        return account != null && account.equals(getAccount());
    }

    public static IUserInfoProvider<UserInfo> getUserInfoProvider() {
        return NimUIKitImpl.getUserInfoProvider();
    }

    public static TeamProvider getTeamProvider() {
        return NimUIKitImpl.getTeamProvider();
    }

    /** Registers the view holder class that shows messages carrying the given attachment class. */
    public static void registerMsgItemViewHolder(Class<?> attachment, Class<?> viewHolder) {
        NimUIKitImpl.registerMsgItemViewHolder(attachment, viewHolder);
    }
}
