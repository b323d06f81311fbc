/* Stand-in for the chat SDK (not served here): a chat-room member's role. */
package com.netease.nimlib.sdk.chatroom.constant;

public enum MemberType {
    UNKNOWN, GUEST, NORMAL, CREATOR, ADMIN
}
