/*
 * Drives the room lifecycle and the room edits every member sees. openRoom stores the room in
 * BasePartyType, and enterRoom joins its chat room and marks the audio active, which releases
 * PartyActivity2's ready queue. quitRoom leaves the chat room and clears both BasePartyType and
 * PartyActivity2. Seat, lock and background edits change the local room object first;
 * sendRoomCommand then broadcasts it, and applyCommand takes such messages from the others and
 * replaces the local room when the voice id matches.
 */
package core.app.module.wave.manager;

import com.brisavex.base.UserConfig;
import com.brisavex.base.library.ResultCallback;
import com.brisavex.base.model.GiftRecordEntity;
import com.brisavex.base.model.SoundWaveRoomEntity;
import com.brisavex.sound.wave.entity.ChatRoomMessageRemoteExtension;
import com.brisavex.sound.wave.entity.SoundWaveRoomLevelProvider;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;

import app.common.wave.core.message.ChatRoomMessageManager;
import core.common.util.GsonHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The sound-wave room session: entering and leaving its chat room (chat SDK stand-in) and its
 * audio (AVChatManager stand-in), the room's title, cover, level and lock, gifts, and seat changes.
 * A seat or room change is applied here and sent to the others as a command message
 * (ChatRoomMessageRemoteExtension types) whose "audio" holds the room, the way the newer
 * com.brisavex.wave.proxy.WaveRoomManager does.
 */
public class RoomManager {

    /**
     * The room screen's page: told when the notice changes.
     */
    public interface Listener {
        void onNoticeChanged();
    }

    /**
     * The room screen: told when the room (background, lock, title) changes.
     */
    public interface RoomListener {
        void onRoomUpdated();
    }

    private static final RoomManager instance = new RoomManager();

    private final List<Listener> listeners = new ArrayList<>();
    private final List<RoomListener> roomListeners = new ArrayList<>();
    /**
     * Unlike the two listener lists, subscribeGifts does not check for duplicates, so a callback
     * registered twice receives each gift twice.
     */
    private final List<ResultCallback<GiftRecordEntity>> giftCallbacks = new ArrayList<>();
    /**
     * audioActive becomes true only once the chat room is entered and false on quitRoom;
     * PartyActivity2.start reads it to decide readiness. audioPrepared records that prepareAudio
     * ran, and closed marks an explicit quit.
     */
    private boolean audioActive;
    private boolean audioPrepared;
    private boolean closed;

    public static RoomManager getInstance() {
        return instance;
    }

    public void addListener(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void addListener(RoomListener listener) {
        if (!roomListeners.contains(listener)) {
            roomListeners.add(listener);
        }
    }

    public void removeListener(RoomListener listener) {
        roomListeners.remove(listener);
    }

    public void notifyNoticeChanged() {
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onNoticeChanged();
        }
    }

    public void notifyRoomUpdated() {
        for (RoomListener listener : new ArrayList<>(roomListeners)) {
            listener.onRoomUpdated();
        }
    }

    public void subscribeGifts(ResultCallback<GiftRecordEntity> callback) {
        giftCallbacks.add(callback);
    }

    public void dispatchGift(GiftRecordEntity gift) {
        for (ResultCallback<GiftRecordEntity> callback : new ArrayList<>(giftCallbacks)) {
            callback.onResult(gift);
        }
    }

    /**
     * Takes the room to enter; the room screen then starts its audio (RoomPresenter).
     */
    public void openRoom(SoundWaveRoomEntity room) {
        // Opening a room with a different voice id first quits the current one, which leaves its
        // chat room and clears session state. Re-opening the same room, or opening with no current
        // room, keeps the session.
        if (room != null && getRoom() != null && room.getVoiceId() != getRoom().getVoiceId()) {
            quitRoom();
        }
        closed = false;
        BasePartyType.getInstance().setRoom(room);
    }

    private SoundWaveRoomEntity getRoom() {
        return BasePartyType.getInstance().getRoom();
    }

    public boolean isRoomClosed() {
        // The room counts as closed after an explicit quit, when no room is held, or when the room
        // entity reports itself invalid.
        return closed || getRoom() == null || !getRoom().isValid();
    }

    public boolean isHost() {
        return PartyActivity2.getInstance().isHost();
    }

    /**
     * Whether this user speaks in the room: on a seat.
     */
    public boolean isSpeaker() {
        return PartyActivity2.getInstance().isOnMic();
    }

    public boolean isLocked() {
        return getRoom() != null && getRoom().isLock();
    }

    /**
     * The chat room id.
     */
    public String getRoomId() {
        return getRoom() == null ? null : getRoom().getChatRoom();
    }

    public long getRoomNumber() {
        return PartyActivity2.getInstance().getRoomId();
    }

    public String getRoomName() {
        return getRoom() == null ? null : getRoom().getTitle();
    }

    public String getTopic() {
        return getRoomName();
    }

    public String getRoomCover() {
        return getRoom() == null || getRoom().getAuthor() == null ? null : getRoom().getAuthor().getPhoto();
    }

    /**
     * The room's background, else the owner's photo.
     */
    public String getBackgroundUrl() {
        if (getRoom() == null) {
            return null;
        }
        String background = getRoom().getBackground();
        // A null or empty background falls back to the owner's photo, which is itself null when
        // the room has no author.
        return background == null || background.isEmpty() ? getRoomCover() : background;
    }

    public int getFlowerCount() {
        return getRoom() == null ? 0 : getRoom().getLikeNum();
    }

    public SoundWaveRoomLevelProvider.RoomLevelEntity getLevelInfo() {
        return getRoom() == null ? null : SoundWaveRoomLevelProvider.getLevelEntity(getRoom().getLevel());
    }

    /**
     * Sets up the audio device before joining: the mic stays muted until the user opens it.
     */
    public void prepareAudio() {
        audioPrepared = true;
        AVChatManager.getInstance().setMicrophoneMute(true);
    }

    public boolean isAudioActive() {
        return audioActive;
    }

    /**
     * Enters the room's chat room; the audio counts as joined once it is in.
     */
    public void enterRoom(final ResultCallback<Boolean> callback) {
        final SoundWaveRoomEntity room = getRoom();
        if (room == null || room.getChatRoom() == null) {
            // Without a chat room id there is nothing to enter, so the callback reports false
            // straight away.
            callback.onResult(false);
            return;
        }
        if (!audioPrepared) {
            prepareAudio();
        }
        EnterChatRoomData data = new EnterChatRoomData(room.getChatRoom());
        // Nick and avatar are set only when the user info is loaded; otherwise the room is entered
        // without them.
        if (UserConfig.getInstance().getUserInfo() != null) {
            data.setNick(UserConfig.getInstance().getUserInfo().getNickName());
            data.setAvatar(UserConfig.getInstance().getUserInfo().getPhoto());
        }
        NIMClient.getService(ChatRoomService.class).enterChatRoomEx(data, 1).setCallback(new RequestCallback<EnterChatRoomResultData>() {
            @Override
            public void onSuccess(EnterChatRoomResultData result) {
                // On success, ChatRoomMessageManager is started with the room before audioActive
                // is set and PartyActivity2.start releases its queued callbacks. Room listeners
                // and the caller are told last.
                ChatRoomMessageManager.getInstance().start(room.getChatRoom());
                audioActive = true;
                PartyActivity2.getInstance().start();
                notifyRoomUpdated();
                callback.onResult(true);
            }

            @Override
            public void onFailed(int code) {
                // Both failure paths only report false. audioActive stays false, so callbacks
                // queued with whenReady stay queued.
                callback.onResult(false);
            }

            @Override
            public void onException(Throwable exception) {
                callback.onResult(false);
            }
        });
    }

    /**
     * Leaves the chat room and the audio and forgets the room.
     */
    public void quitRoom() {
        // The room id is read before BasePartyType.clear drops the room; without it, the chat room
        // could not be exited.
        String roomId = getRoomId();
        if (roomId != null) {
            ChatRoomMessageManager.getInstance().stop();
            NIMClient.getService(ChatRoomService.class).exitChatRoom(roomId);
        }
        // Muting and resetting the flags run even without a chat room id. With audioPrepared
        // false, the next enterRoom calls prepareAudio again.
        AVChatManager.getInstance().setMicrophoneMute(true);
        audioActive = false;
        audioPrepared = false;
        closed = true;
        PartyActivity2.getInstance().clear();
        BasePartyType.getInstance().clear();
    }

    /**
     * Seats user on seat index (上麦), or empties it for null (下麦).
     */
    public void setSeat(int index, com.brisavex.account.model.entity.UserInfoEntity user) {
        // An index with no matching seat changes nothing and sends no command.
        SoundWaveRoomEntity.Member seat = BasePartyType.getInstance().getSeat(index);
        if (seat == null) {
            return;
        }
        // target is the user being seated or, when emptying, the uid currently on the seat, read
        // before setMember overwrites it. For example, emptying a seat held by uid 42 sends
        // TYPE_DOWN_MIKE with target 42.
        long target = user != null ? user.getUid() : seat.getUid();
        seat.setMember(user);
        // && binds tighter than ||, so this holds when the seated user is marked as this user or
        // when the target uid is this user's. The local mic is then enabled for a seating and
        // disabled for an emptying.
        if (user != null && user.isMySelf() || target == UserConfig.getInstance().getUid()) {
            PartyActivity2.getInstance().setMicEnabled(user != null);
        }
        // The command carries the room after the change, so the others take the new seat list from
        // "audio".
        sendRoomCommand(user != null ? ChatRoomMessageRemoteExtension.TYPE_UP_MIKE : ChatRoomMessageRemoteExtension.TYPE_DOWN_MIKE, target);
        PartyActivity2.getInstance().notifySeatsChanged();
    }

    /**
     * 抱人: seats uid on seat index.
     */
    public void pullOnSeat(int index, long uid) {
        com.brisavex.account.model.entity.UserInfoEntity user = new com.brisavex.account.model.entity.UserInfoEntity();
        user.setUid(uid);
        setSeat(index, user);
    }

    /**
     * 锁麦 / 解锁 of seat index; a locked seat's holder leaves it.
     */
    public void lockSeat(int index, boolean lock) {
        SoundWaveRoomEntity.Member seat = BasePartyType.getInstance().getSeat(index);
        if (seat == null) {
            return;
        }
        seat.setLockStatus(lock ? 1 : 0);
        if (lock) {
            // The holder is read before the seat is emptied, and 0 means the seat was already
            // empty, so no down-mic command is sent. Locking an occupied seat therefore sends two
            // commands, TYPE_DOWN_MIKE for the holder and then TYPE_LOCK_MIKE.
            long holder = seat.getUid();
            seat.setMember(null);
            if (holder != 0) {
                if (holder == UserConfig.getInstance().getUid()) {
                    PartyActivity2.getInstance().setMicEnabled(false);
                }
                sendRoomCommand(ChatRoomMessageRemoteExtension.TYPE_DOWN_MIKE, holder);
            }
        }
        sendRoomCommand(ChatRoomMessageRemoteExtension.TYPE_LOCK_MIKE, 0);
        PartyActivity2.getInstance().notifySeatsChanged();
    }

    /**
     * 加解锁房间 (joinMode 1 locked, 0 open) and the others reload the room.
     */
    public void setRoomLocked(boolean lock) {
        if (getRoom() == null) {
            return;
        }
        getRoom().setJoinMode(lock ? 1 : 0);
        sendRoomCommand(ChatRoomMessageRemoteExtension.TYPE_LOCK_ROOM, 0);
        notifyRoomUpdated();
        // Passing the same room back into setRoom flattens its members again and fires
        // BasePartyType's state callback, which reports room.isLock() after the change.
        BasePartyType.getInstance().setRoom(getRoom());
    }

    public void setBackground(String background) {
        if (getRoom() == null) {
            return;
        }
        getRoom().setBackground(background);
        sendRoomCommand(ChatRoomMessageRemoteExtension.TYPE_UPDATE_ROOM_INFO, 0);
        notifyRoomUpdated();
    }

    /**
     * Applies a command message of the others: the room it carries replaces ours.
     */
    public void applyCommand(ChatRoomMessageRemoteExtension extension) {
        // Gift messages are handled on their own: the gift goes to the subscribers, and the rest
        // of the handling, including any room the message carries, is skipped.
        if (extension.getType() == ChatRoomMessageRemoteExtension.TYPE_SNED_GIFT && extension.getInfo() != null) {
            dispatchGift(extension.getInfo());
            return;
        }
        SoundWaveRoomEntity audio = extension.getAudio();
        // A carried room replaces ours only when the voice id matches, so a message about another
        // room is ignored.
        if (audio != null && getRoom() != null && audio.getVoiceId() == getRoom().getVoiceId()) {
            BasePartyType.getInstance().setRoom(audio);
            PartyActivity2.getInstance().notifySeatsChanged();
            notifyRoomUpdated();
        }
        // Admin changes are applied to MicStateManager even when no matching room came with the
        // message.
        if (extension.getType() == ChatRoomMessageRemoteExtension.TYPE_SET_MANAGER
                || extension.getType() == ChatRoomMessageRemoteExtension.TYPE_UN_SET_MANAGER) {
            common.lib.live.room.manager.MicStateManager.getInstance().setAdmin(extension.getTargetUid(),
                    extension.getType() == ChatRoomMessageRemoteExtension.TYPE_SET_MANAGER);
            PartyActivity2.getInstance().notifySeatsChanged();
        }
        // Only commands aimed at this user change the local mic: up-mike enables it and tells the
        // event listener, and down-mike disables it.
        if (extension.getType() == ChatRoomMessageRemoteExtension.TYPE_UP_MIKE
                && extension.getTargetUid() == UserConfig.getInstance().getUid()) {
            PartyActivity2.getInstance().setMicEnabled(true);
            if (PartyActivity2.getInstance().getEventListener() != null) {
                PartyActivity2.getInstance().getEventListener().onPulledOnMic(extension.getTargetUid());
            }
        } else if (extension.getType() == ChatRoomMessageRemoteExtension.TYPE_DOWN_MIKE
                && extension.getTargetUid() == UserConfig.getInstance().getUid()) {
            PartyActivity2.getInstance().setMicEnabled(false);
        }
    }

    /**
     * Sends type with the room's seats ("audio") and its target to the chat room.
     */
    public void sendRoomCommand(int type, long target) {
        String roomId = getRoomId();
        if (roomId == null) {
            return;
        }
        // The message text is empty; receivers read everything from the remote extension.
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomTextMessage(roomId, "");
        Map<String, Object> ext = new HashMap<>();
        ext.put("type", type);
        ext.put("target", target);
        // The whole current room is serialized as JSON. The room cannot be null here, because
        // getRoomId above returns null when there is no room.
        ext.put("audio", GsonHolder.get().toJson(getRoom()));
        message.setRemoteExtension(ext);
        // No callback is attached, so the result of the send is not observed here, while the
        // change stays applied locally.
        NIMClient.getService(ChatRoomService.class).sendMessage(message, false);
    }
}
