package core.app.module.wave.manager;

import com.brisavex.base.UserConfig;
import com.brisavex.base.model.ApiCallback;
import com.brisavex.base.model.BaseApi;
import com.brisavex.base.model.SoundWaveRoomEntity;
import com.brisavex.base.model.entity.Result;
import com.brisavex.sound.wave.entity.ChatRoomInfo2ExtensionEntity;
import com.brisavex.sound.wave.entity.ChatRoomMemberExtensionEntity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomUpdateInfo;

import common.base.util.PermissionCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The sound-wave room's data: the server's room entity with its seats (SoundWaveRoomEntity) and the
 * room extension kept in the chat room's info (music and mic limits, ChatRoomInfo2ExtensionEntity).
 * Older twin of the room state in com.brisavex.wave.proxy.WaveRoomManager.
 */
public class BasePartyType {

    /**
     * Told when the seats, the notice or the room (lock, title, background) change.
     */
    public interface StateCallback {
        void onSeatsUpdated();

        void onNotice(String content);

        void onRoomUpdated(boolean isRoomLock);
    }

    private static final BasePartyType instance = new BasePartyType();

    private SoundWaveRoomEntity room;
    private ChatRoomInfo2ExtensionEntity extension = new ChatRoomInfo2ExtensionEntity();
    private StateCallback stateCallback;
    private boolean muted;

    public static BasePartyType getInstance() {
        return instance;
    }

    public SoundWaveRoomEntity getRoom() {
        return room;
    }

    /**
     * Takes the server's copy of the room (on entering it or after a command message).
     */
    public void setRoom(SoundWaveRoomEntity room) {
        if (room != null) {
            room.flatMembers();
        }
        this.room = room;
        if (stateCallback != null) {
            stateCallback.onSeatsUpdated();
            stateCallback.onRoomUpdated(room != null && room.isLock());
        }
    }

    public void setStateCallback(StateCallback stateCallback) {
        this.stateCallback = stateCallback;
    }

    public void notifyNotice(String content) {
        if (stateCallback != null) {
            stateCallback.onNotice(content);
        }
    }

    /**
     * Reloads the room from the server (房间详情), then runs callback.
     */
    public void load(final PermissionCallback callback) {
        if (room == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("friend_uid", String.valueOf(room.getUid()));
        new BaseApi().post("/service/voice/voice-detail.htm", params, new ApiCallback<Result<SoundWaveRoomEntity>>() {
            @Override
            public void onResult(Result<SoundWaveRoomEntity> result) {
                SoundWaveRoomEntity data = result.getData();
                if (data != null && data.isValid()) {
                    setRoom(data);
                }
                if (callback != null) {
                    callback.run();
                }
            }
        });
    }

    public ChatRoomInfo2ExtensionEntity getExtension() {
        return extension;
    }

    public void setExtension(ChatRoomInfo2ExtensionEntity extension) {
        if (extension != null) {
            this.extension = extension;
            extension.parseMemberStatus();
        }
    }

    public List<SoundWaveRoomEntity.Member> getMembers() {
        return room == null || room.getMembers() == null ? new ArrayList<SoundWaveRoomEntity.Member>() : room.getMembers();
    }

    /**
     * The seat uid sits on, the owner's seat (index 0) left out.
     */
    public SoundWaveRoomEntity.Member findSeat(long uid) {
        for (SoundWaveRoomEntity.Member member : getMembers()) {
            if (!member.isMaster() && member.isHold() && member.getUid() == uid) {
                return member;
            }
        }
        return null;
    }

    /**
     * The seat with the 1-based index, or null.
     */
    public SoundWaveRoomEntity.Member getSeat(int index) {
        for (SoundWaveRoomEntity.Member member : getMembers()) {
            if (member.getIndex() == index) {
                return member;
            }
        }
        return null;
    }

    public boolean isSeated(long uid) {
        return findSeat(uid) != null;
    }

    public boolean isMaster(long uid) {
        return room != null && room.getAuthor() != null && room.getAuthor().getUid() == uid;
    }

    public boolean isMusicOpen(long uid) {
        return extension.isOpenMusic(uid);
    }

    public boolean isMikeMuted(long uid) {
        for (ChatRoomMemberExtensionEntity item : extension.getLimit()) {
            if (item.getUid() == uid) {
                return item.isMute();
            }
        }
        return false;
    }

    /**
     * Whether this user has turned the room's sound off.
     */
    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public boolean isMasterMusicOpen() {
        return extension.isMasterMusicOpen();
    }

    public void setMasterMusicOpen(boolean isOpen) {
        extension.setMasterMusic(isOpen);
    }

    /**
     * Writes the master-music flag into the chat room's info extension; callback runs once it is
     * stored.
     */
    public void setMasterMusicOpen(boolean isOpen, final PermissionCallback callback) {
        ChatRoomInfo2ExtensionEntity copy = new ChatRoomInfo2ExtensionEntity();
        copy.setLimit(extension.getLimit());
        copy.setMasterMusic(isOpen);
        updateExtension(copy, callback);
    }

    /**
     * Stores extension in the chat room's info, so members who come later read it too.
     */
    public void updateExtension(final ChatRoomInfo2ExtensionEntity entity, final PermissionCallback callback) {
        if (room == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        ChatRoomInfo2ExtensionEntity.attachData(map, entity);
        ChatRoomUpdateInfo info = new ChatRoomUpdateInfo();
        info.setExtension(map);
        NIMClient.getService(ChatRoomService.class).updateRoomInfo(room.getChatRoom(), info, false, null)
                .setCallback(new com.netease.nimlib.sdk.RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        extension = entity;
                        if (callback != null) {
                            callback.run();
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                });
    }

    public boolean isSelf(long uid) {
        return UserConfig.getInstance().getUid() == uid;
    }

    public void clear() {
        room = null;
        extension = new ChatRoomInfo2ExtensionEntity();
        muted = false;
    }
}
