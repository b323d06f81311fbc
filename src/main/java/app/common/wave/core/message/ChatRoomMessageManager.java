/*
 * Receives the messages of one chat room at a time, routes them and sends text into that room. A
 * shared receive observer keeps only messages of the room set in start. handle passes
 * notifications to ChatRoomMemberManager and the listeners, and messages whose remote extension
 * type is a number above 2000 to RoomManager as commands. Every other message goes to the
 * listeners and ChatMessageHub. This user's sent messages reach the same two places once the send
 * succeeds. loadHistory returns past text and notifications without the commands. Starting a new
 * room calls stop, which clears the listeners, so listeners added before that start are lost.
 */
package app.common.wave.core.message;

import com.brisavex.base.library.ResultCallback;
import com.brisavex.sound.wave.entity.ChatRoomMessageRemoteExtension;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import core.app.module.wave.chat.ChatMessageHub;
import core.app.module.wave.manager.RoomManager;
import lib.base.voice.room.manager.ChatRoomMemberManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Messages of the sound-wave room's chat room: receives them (chat SDK stand-in), hands command
 * messages (remote extension type above 2000) to RoomManager, member notifications to
 * ChatRoomMemberManager, and chat messages to the message list and the barrage; sends text.
 */
public class ChatRoomMessageManager {

    private static final ChatRoomMessageManager instance = new ChatRoomMessageManager();

    /**
     * Listeners for chat messages and notifications of the current room; dispatch iterates a copy,
     * so a listener may remove itself during its call.
     */
    private final List<ResultCallback<ChatRoomMessage>> messageListeners = new ArrayList<>();
    private String roomId;

    private final Observer<List<ChatRoomMessage>> receiveObserver = new Observer<List<ChatRoomMessage>>() {
        @Override
        public void onEvent(List<ChatRoomMessage> messages) {
            for (ChatRoomMessage message : messages) {
                // The observer gets messages of every chat room; the session id check keeps the
                // current room only, and a null roomId after stop drops them all.
                if (roomId != null && roomId.equals(message.getSessionId())) {
                    handle(message);
                }
            }
        }
    };

    public static ChatRoomMessageManager getInstance() {
        return instance;
    }

    public String getRoomId() {
        return roomId;
    }

    /**
     * Starts receiving the messages of chat room roomId.
     */
    public void start(String roomId) {
        // Switching rooms unregisters the observer before registering it again, so it is not left
        // registered twice.
        if (this.roomId != null) {
            stop();
        }
        this.roomId = roomId;
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(receiveObserver, true);
    }

    public void stop() {
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(receiveObserver, false);
        roomId = null;
        messageListeners.clear();
    }

    public void addMessageListener(ResultCallback<ChatRoomMessage> listener) {
        messageListeners.add(listener);
    }

    public void removeMessageListener(ResultCallback<ChatRoomMessage> listener) {
        messageListeners.remove(listener);
    }

    private void handle(ChatRoomMessage message) {
        // Notifications return here, so they never reach ChatMessageHub or the command check.
        if (message.getMsgType() == MsgTypeEnum.notification) {
            ChatRoomMemberManager.getInstance().onNotification(message);
            dispatch(message);
            return;
        }
        Map<String, Object> ext = message.getRemoteExtension();
        // Example: type 2001 stored as a number is a command and is never shown. Type 2000, the
        // string "2001" or a missing type falls through to the chat list.
        if (ext != null && ext.get("type") instanceof Number && ((Number) ext.get("type")).intValue() > 2000) {
            // A command that fails to parse is dropped, not shown as chat.
            ChatRoomMessageRemoteExtension command = ChatRoomMessageRemoteExtension.parse(ext);
            if (command != null) {
                RoomManager.getInstance().applyCommand(command);
            }
            return;
        }
        dispatch(message);
        ChatMessageHub.getInstance().dispatch(message);
    }

    private void dispatch(ChatRoomMessage message) {
        for (ResultCallback<ChatRoomMessage> listener : new ArrayList<>(messageListeners)) {
            listener.onResult(message);
        }
    }

    public void sendTextMessage(String content) {
        sendMessage(ChatRoomMessageBuilder.createChatRoomTextMessage(roomId, content));
    }

    /**
     * Sends message; this user's own message shows in the list and the barrage too.
     */
    public void sendMessage(final ChatRoomMessage message) {
        if (roomId == null) {
            return;
        }
        NIMClient.getService(ChatRoomService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                // Listeners and the barrage see the message only after the send succeeds; a failed
                // or thrown send reaches neither and reports nothing.
                dispatch(message);
                ChatMessageHub.getInstance().dispatch(message);
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
    }

    /**
     * The room's latest messages, oldest first.
     */
    public void loadHistory(int limit, final ResultCallback<List<ChatRoomMessage>> callback) {
        if (roomId == null) {
            callback.onResult(new ArrayList<ChatRoomMessage>());
            return;
        }
        NIMClient.getService(ChatRoomService.class)
                .pullMessageHistoryExType(roomId, System.currentTimeMillis(), limit, QueryDirectionEnum.QUERY_OLD,
                        new MsgTypeEnum[]{MsgTypeEnum.text, MsgTypeEnum.notification})
                .setCallback(new RequestCallback<List<ChatRoomMessage>>() {
                    @Override
                    public void onSuccess(List<ChatRoomMessage> result) {
                        List<ChatRoomMessage> list = new ArrayList<>();
                        for (ChatRoomMessage message : result) {
                            Map<String, Object> ext = message.getRemoteExtension();
                            if (ext == null || !(ext.get("type") instanceof Number) || ((Number) ext.get("type")).intValue() <= 2000) {
                                // Inserting at the front reverses the order the service returned.
                                // Commands are dropped by the same above-2000 test as handle, so
                                // the list may hold fewer than limit messages.
                                list.add(0, message);
                            }
                        }
                        callback.onResult(list);
                    }

                    @Override
                    public void onFailed(int code) {
                        // A failed pull and a room with no history both give an empty list.
                        callback.onResult(new ArrayList<ChatRoomMessage>());
                    }

                    @Override
                    public void onException(Throwable exception) {
                        callback.onResult(new ArrayList<ChatRoomMessage>());
                    }
                });
    }
}
