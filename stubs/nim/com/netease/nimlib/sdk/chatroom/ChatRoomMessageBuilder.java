/* Stand-in for the chat SDK (not served here): makes outgoing chat-room messages. */
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.local.LocalChatRoomMessage;
import com.netease.nimlib.local.Main;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import java.io.File;

public final class ChatRoomMessageBuilder {
    private ChatRoomMessageBuilder() {
    }

    public static ChatRoomMessage createChatRoomTextMessage(String roomId, String text) {
        LocalChatRoomMessage message = new LocalChatRoomMessage(roomId, MsgTypeEnum.text, Main.now());
        message.setContent(text);
        return message;
    }

    public static ChatRoomMessage createChatRoomImageMessage(String roomId, File file, String displayName) {
        ImageAttachment attachment = new ImageAttachment();
        attachment.setPath(file.getPath());
        attachment.setDisplayName(displayName);
        LocalChatRoomMessage message = new LocalChatRoomMessage(roomId, MsgTypeEnum.image, Main.now());
        message.setAttachment(attachment);
        return message;
    }

    public static ChatRoomMessage createTipMessage(String roomId) {
        return new LocalChatRoomMessage(roomId, MsgTypeEnum.tip, Main.now());
    }
}
