/* Stand-in for the chat SDK (not served here): the SDK's own chat-room message, kept in ChatRoomService's room history. */
package com.netease.nimlib.local;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class LocalChatRoomMessage extends LocalMessage implements ChatRoomMessage {
    private ChatRoomMessageExtension extension;

    public LocalChatRoomMessage(String roomId, MsgTypeEnum msgType, long time) {
        super(roomId, SessionTypeEnum.ChatRoom, msgType, time);
    }

    @Override
    protected LocalMessage newInstance() {
        return new LocalChatRoomMessage(sessionId, msgType, time);
    }

    @Override
    protected void copyInto(LocalMessage copy) {
        super.copyInto(copy);
        ((LocalChatRoomMessage) copy).extension = extension;
    }

    public void setChatRoomMessageExtension(ChatRoomMessageExtension extension) {
        this.extension = extension;
    }

    @Override
    public ChatRoomMessageExtension getChatRoomMessageExtension() {
        return extension;
    }
}
