/* Stand-in for the chat SDK (not served here): observers of chat-room messages, message status and kick-outs. */
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.local.Observers;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import java.util.List;

public class ChatRoomServiceObserver {
    public final Observers<List<ChatRoomMessage>> receiveMessage = new Observers<>();
    public final Observers<ChatRoomMessage> msgStatus = new Observers<>();
    public final Observers<ChatRoomKickOutEvent> kickOut = new Observers<>();

    public void observeReceiveMessage(Observer<List<ChatRoomMessage>> observer, boolean register) {
        receiveMessage.register(observer, register);
    }

    public void observeMsgStatus(Observer<ChatRoomMessage> observer, boolean register) {
        msgStatus.register(observer, register);
    }

    public void observeKickOutEvent(Observer<ChatRoomKickOutEvent> observer, boolean register) {
        kickOut.register(observer, register);
    }
}
