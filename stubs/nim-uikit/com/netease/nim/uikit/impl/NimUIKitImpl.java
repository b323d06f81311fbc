/* Stand-in for the chat SDK's UI kit (not served here): the UI kit's state: account, providers, options and the view holders registered per attachment class. */
package com.netease.nim.uikit.impl;

import android.content.Context;

import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.api.model.team.TeamProvider;
import com.netease.nim.uikit.api.model.user.IUserInfoProvider;
import com.netease.nim.uikit.impl.cache.TeamDataCache;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.LinkedHashMap;
import java.util.Map;

public final class NimUIKitImpl {
    private static Context context;
    private static String account;
    private static final UIKitOptions options = new UIKitOptions();
    private static final Map<Class<?>, Class<?>> viewHolders = new LinkedHashMap<>();
    private static final IUserInfoProvider<UserInfo> userInfoProvider = new IUserInfoProvider<UserInfo>() {
        @Override
        public UserInfo getUserInfo(String account) {
            return NIMSDK.getUserService().getUserInfo(account);
        }
    };

    private NimUIKitImpl() {
    }

    public static void init(Context appContext) {
        context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
    }

    public static Context getContext() {
        return context;
    }

    public static UIKitOptions getOptions() {
        return options;
    }

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String value) {
        account = value;
    }

    public static IUserInfoProvider<UserInfo> getUserInfoProvider() {
        return userInfoProvider;
    }

    public static TeamProvider getTeamProvider() {
        return TeamDataCache.getInstance();
    }

    public static synchronized void registerMsgItemViewHolder(Class<?> attachment, Class<?> viewHolder) {
        viewHolders.put(attachment, viewHolder);
    }

    /** The holder registered for the attachment's class or the nearest registered superclass. */
    public static synchronized Class<?> getMsgItemViewHolder(Class<?> attachment) {
        for (Class<?> type = attachment; type != null; type = type.getSuperclass()) {
            Class<?> holder = viewHolders.get(type);
            if (holder != null) {
                return holder;
            }
        }
        return null;
    }
}
