package app.core.party.audio.room;

import com.brisavex.base.model.SoundWaveRoomEntity;

/**
 * The voice-wave room the user is in now, read when an invite to it is sent into a chat. Holds
 * nothing (all getters empty) until the room screen hands it the room.
 */
public class PartyActivity2 {

    private static final PartyActivity2 INSTANCE = new PartyActivity2();

    public static PartyActivity2 getInstance() {
        return INSTANCE;
    }

    private SoundWaveRoomEntity roomEntity;

    public void setRoomEntity(SoundWaveRoomEntity roomEntity) {
        this.roomEntity = roomEntity;
    }

    public SoundWaveRoomEntity getRoomEntity() {
        return roomEntity;
    }

    /** The seat of the room's author, or null when there is no room or the author has no seat. */
    public SoundWaveRoomEntity.Member getRoomOwner() {
        if (roomEntity == null || roomEntity.getMembers() == null) {
            return null;
        }
        for (SoundWaveRoomEntity.Member member : roomEntity.getMembers()) {
            if (member != null && member.getUid() == roomEntity.getUid() && member.getMember() != null) {
                return member;
            }
        }
        return null;
    }

    public String getRoomName() {
        return roomEntity == null ? "" : roomEntity.getTitle();
    }

    public long getRoomId() {
        return roomEntity == null ? -1 : roomEntity.getVoiceId();
    }
}
