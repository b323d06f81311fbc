/*
 * Keeps the listeners that want to hear when someone enters or leaves the room's chat room, and
 * fetches member details by account. onNotification reads each member notification: on an enter,
 * or on an exit or kick, it first asks OnlineCountManager to refresh and then calls every
 * registered listener. queryMembers needs the room id from ChatRoomMessageManager and always
 * answers through its callback, with null for any failure. Everything goes through the one shared
 * instance.
 */
package lib.base.voice.room.manager;

import com.brisavex.base.library.ResultCallback;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.constant.MemberType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.NotificationType;

import app.common.wave.core.message.ChatRoomMessageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Members of the sound-wave room's chat room: queries them (chat SDK stand-in) and tells the room
 * screen when someone enters or leaves.
 */
public class ChatRoomMemberManager {

    public interface MemberListener {
        void onMemberEnter();

        void onMemberExit();
    }

    private static final ChatRoomMemberManager instance = new ChatRoomMemberManager();

    /**
     * Kept in registration order; addListener skips a listener already present, so each one hears
     * an event once.
     */
    private final List<MemberListener> listeners = new ArrayList<>();

    public static ChatRoomMemberManager getInstance() {
        return instance;
    }

    public void addListener(MemberListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(MemberListener listener) {
        listeners.remove(listener);
    }

    /**
     * A member notification of the chat room: enter and exit go to the listeners and the online
     * count.
     */
    public void onNotification(ChatRoomMessage message) {
        // Messages whose attachment is not a notification are ignored, and so are messages without
        // one, since instanceof is false for null.
        if (!(message.getAttachment() instanceof ChatRoomNotificationAttachment)) {
            return;
        }
        NotificationType type = ((ChatRoomNotificationAttachment) message.getAttachment()).getType();
        if (type == NotificationType.ChatRoomMemberIn) {
            OnlineCountManager.getInstance().refresh();
            // Walking a copy lets a listener add or remove itself during its call without breaking
            // the loop over the live list.
            for (MemberListener listener : new ArrayList<>(listeners)) {
                listener.onMemberEnter();
            }
        } else if (type == NotificationType.ChatRoomMemberExit || type == NotificationType.ChatRoomMemberKicked) {
            OnlineCountManager.getInstance().refresh();
            for (MemberListener listener : new ArrayList<>(listeners)) {
                listener.onMemberExit();
            }
        }
    }

    public void queryMembers(List<String> accounts, final ResultCallback<List<ChatRoomMember>> callback) {
        String roomId = ChatRoomMessageManager.getInstance().getRoomId();
        // With no room id the callback hears null at once, on the calling thread, and no request
        // is sent.
        if (roomId == null) {
            callback.onResult(null);
            return;
        }
        NIMClient.getService(ChatRoomService.class).fetchRoomMembersByIds(roomId, accounts)
                .setCallback(new RequestCallback<List<ChatRoomMember>>() {
                    @Override
                    public void onSuccess(List<ChatRoomMember> result) {
                        callback.onResult(result);
                    }

                    @Override
                    public void onFailed(int code) {
                        callback.onResult(null);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        callback.onResult(null);
                    }
                });
    }

    /**
     * A manager or the creator of the chat room.
     */
    public boolean isMemberAdmin(ChatRoomMember member) {
        // A null member is never counted as an admin.
        return member != null && (member.getMemberType() == MemberType.ADMIN || member.getMemberType() == MemberType.CREATOR);
    }
}
