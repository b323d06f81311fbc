/* Stand-in for the chat SDK (not served here): the room and this client's member entry after entering. */
package com.netease.nimlib.sdk.chatroom.model;

import java.io.Serializable;

public class EnterChatRoomResultData implements Serializable {
    private final String roomId;
    private final ChatRoomInfo roomInfo;
    private final ChatRoomMember member;

    public EnterChatRoomResultData(String roomId, ChatRoomInfo roomInfo, ChatRoomMember member) {
        this.roomId = roomId;
        this.roomInfo = roomInfo;
        this.member = member;
    }

    public String getRoomId() {
        return roomId;
    }

    public ChatRoomInfo getRoomInfo() {
        return roomInfo;
    }

    public ChatRoomMember getMember() {
        return member;
    }

    /**
     * A fixed 200 in this stub; the SDK returns the response code the server gave.
     */
    public int getResCode() {
        return 200;
    }

    @Override
    public String toString() {
        return "EnterChatRoomResultData{roomId=" + roomId + ", member=" + (member == null ? null : member.getAccount()) + "}";
    }
}
