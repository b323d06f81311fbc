package app.common.wave.core.room;

import com.brisavex.base.model.SoundWaveRoomEntity;

import core.app.module.wave.manager.BasePartyType;
import core.app.module.wave.manager.RoomManager;

/**
 * What the sound-wave room's member list reads of the room: its chat room, its seats and its
 * master (the room itself is kept by BasePartyType and RoomManager).
 */
public class SoundWaveRoomManager {

    private static final SoundWaveRoomManager instance = new SoundWaveRoomManager();

    public static SoundWaveRoomManager getInstance() {
        return instance;
    }

    /**
     * The chat room id.
     */
    public String getRoomId() {
        return RoomManager.getInstance().getRoomId();
    }

    /**
     * The seat uid sits on, or null.
     */
    public SoundWaveRoomEntity.Member findSeat(long uid) {
        return BasePartyType.getInstance().findSeat(uid);
    }

    public boolean isMaster(long uid) {
        return BasePartyType.getInstance().isMaster(uid);
    }
}
