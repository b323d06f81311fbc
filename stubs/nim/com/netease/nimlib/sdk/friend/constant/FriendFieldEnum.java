/* Stand-in for the chat SDK (not served here): the friend fields an update can change. */
package com.netease.nimlib.sdk.friend.constant;

public enum FriendFieldEnum {
    ALIAS, EXTENSION
}
