/* Stand-in for the chat SDK (not served here): a user's profile as UserService keeps it. */
package com.netease.nimlib.sdk.uinfo.model;

import java.util.Map;

public interface NimUserInfo extends UserInfo {
    String getSignature();

    String getExtension();

    Map<String, Object> getExtensionMap();
}
