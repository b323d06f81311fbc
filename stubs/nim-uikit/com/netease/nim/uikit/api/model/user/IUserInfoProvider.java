/* Stand-in for the chat SDK's UI kit (not served here): where the UI kit gets user names and avatars. */
package com.netease.nim.uikit.api.model.user;

import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public interface IUserInfoProvider<T extends UserInfo> {
    T getUserInfo(String account);
}
