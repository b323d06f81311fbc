/*
 * Routes chat-room messages to a single registered listener and builds outgoing text messages for
 * the room that ChatRoomMessageManager currently serves. dispatch forwards incoming messages, and
 * sendMessage tags each outgoing message with the current user's info so that receivers can show
 * who sent it.
 */
package core.app.module.wave.chat;

import com.brisavex.base.UserConfig;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import app.common.wave.core.message.ChatRoomMessageManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The sound-wave room's barrage: chat messages go to the one listener (the room page's barrage
 * view); a message sent here carries its sender ("fromUser") for the barrage.
 */
public class ChatMessageHub {

    public interface MessageListener {
        void onMessage(ChatRoomMessage message);
    }

    private static final ChatMessageHub instance = new ChatMessageHub();

    /**
     * Only one listener is held. Setting a new one replaces the old, and setting null makes
     * dispatch drop messages.
     */
    private MessageListener messageListener;

    public static ChatMessageHub getInstance() {
        return instance;
    }

    public void setMessageListener(MessageListener messageListener) {
        this.messageListener = messageListener;
    }

    public void dispatch(ChatRoomMessage message) {
        if (messageListener != null) {
            messageListener.onMessage(message);
        }
    }

    public void sendMessage(String content) {
        String roomId = ChatRoomMessageManager.getInstance().getRoomId();
        // With no room entered there is no room id, so the text is dropped without being sent.
        if (roomId == null) {
            return;
        }
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomTextMessage(roomId, content);
        Map<String, Object> ext = new HashMap<>();
        ext.put("fromUser", UserConfig.getInstance().getUserInfo());
        message.setRemoteExtension(ext);
        ChatRoomMessageManager.getInstance().sendMessage(message);
    }
}
