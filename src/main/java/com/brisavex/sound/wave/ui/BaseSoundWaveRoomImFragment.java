/*
 * Base for a room message page. loadHistoryMessages registers a message-status observer and asks
 * ChatRoomMessageManager for up to 50 latest messages, which go to onMessagesLoaded. Status
 * changes for messages of the manager's current room go to onMessageReceived. Subclasses supply
 * those two methods and showMemberMore, which avatar taps reach through handleAvatarClick.
 * onDestroy removes the observer.
 */
package com.brisavex.sound.wave.ui;

import com.brisavex.base.AppFragment;
import com.brisavex.base.library.ResultCallback;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import app.common.wave.core.message.ChatRoomMessageManager;

import java.util.List;

/**
 * Base of the sound-wave room's message page: loads the room's latest messages and passes on
 * status changes of messages (sending, sent, failed).
 */
public abstract class BaseSoundWaveRoomImFragment extends AppFragment {

    private static final int HISTORY_LIMIT = 50;

    /**
     * Events are dropped when there is no room id, when they belong to another room, or when the
     * fragment is destroyed. Subclasses thus only see the current room's messages while the
     * fragment is alive.
     */
    private final Observer<ChatRoomMessage> statusObserver = new Observer<ChatRoomMessage>() {
        @Override
        public void onEvent(ChatRoomMessage message) {
            String roomId = ChatRoomMessageManager.getInstance().getRoomId();
            if (roomId != null && roomId.equals(message.getSessionId()) && !isDestroyed()) {
                // A status observer can fire more than once for the same message, once per status
                // change. onMessageReceived must cope with repeats.
                onMessageReceived(message);
            }
        }
    };

    public abstract void onMessagesLoaded(List<ChatRoomMessage> messages);

    public abstract void onMessageReceived(ChatRoomMessage message);

    public abstract void showMemberMore(long uid);

    protected void loadHistoryMessages() {
        // The observer is added here and removed only in onDestroy, so it stays active between the
        // two even after history has loaded.
        NIMClient.getService(ChatRoomServiceObserver.class).observeMsgStatus(statusObserver, true);
        ChatRoomMessageManager.getInstance().loadHistory(HISTORY_LIMIT, new ResultCallback<List<ChatRoomMessage>>() {
            @Override
            public void onResult(List<ChatRoomMessage> result) {
                // The result may arrive after the fragment is destroyed, or be null; both cases
                // are ignored.
                if (!isDestroyed() && result != null) {
                    onMessagesLoaded(result);
                }
            }
        });
    }

    /**
     * A tap on a message's avatar opens the member's actions.
     */
    public void handleAvatarClick(long uid) {
        showMemberMore(uid);
    }

    @Override
    public void onDestroy() {
        NIMClient.getService(ChatRoomServiceObserver.class).observeMsgStatus(statusObserver, false);
        super.onDestroy();
    }
}
