/*
 * Holds the last online count fetched from the chat room's info. refresh asks the chat service for
 * that info and stores its online user count when the request succeeds; a failure keeps the old
 * value. Listeners get no call back: adding a new one triggers a refresh, and they read
 * getOnlineCount themselves. ChatRoomMemberManager also calls refresh on each enter or exit.
 */
package lib.base.voice.room.manager;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;

import app.common.wave.core.message.ChatRoomMessageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The sound-wave room's online count, read from the chat room's info (chat SDK stand-in) while
 * a listener (the room title) shows it.
 */
public class OnlineCountManager {

    /**
     * Marks who shows the online count; it reads getOnlineCount when it refreshes.
     */
    public interface OnlineCountListener {
    }

    private static final OnlineCountManager instance = new OnlineCountManager();

    private final List<OnlineCountListener> listeners = new ArrayList<>();
    /**
     * Stays 0 until the first successful fetch, then holds the latest fetched value.
     */
    private int onlineCount;

    public static OnlineCountManager getInstance() {
        return instance;
    }

    public void addListener(OnlineCountListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
            // Only a listener that was not yet registered triggers a fetch; adding the same one
            // again does nothing.
            refresh();
        }
    }

    public void removeListener(OnlineCountListener listener) {
        listeners.remove(listener);
    }

    public int getOnlineCount() {
        // Returns the stored value at once, so it can lag behind a fetch still in flight.
        return onlineCount;
    }

    public void refresh() {
        String roomId = ChatRoomMessageManager.getInstance().getRoomId();
        if (roomId == null) {
            // Without a room id nothing is fetched and the old count stays.
            return;
        }
        NIMClient.getService(ChatRoomService.class).fetchRoomInfo(roomId).setCallback(new RequestCallback<ChatRoomInfo>() {
            @Override
            public void onSuccess(ChatRoomInfo result) {
                onlineCount = result.getOnlineUserCount();
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
    }
}
