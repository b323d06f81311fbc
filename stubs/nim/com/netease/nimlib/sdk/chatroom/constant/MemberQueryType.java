/* Stand-in for the chat SDK (not served here): which members a chat-room member query returns. */
package com.netease.nimlib.sdk.chatroom.constant;

public enum MemberQueryType {
    NORMAL, ONLINE_NORMAL, GUEST
}
