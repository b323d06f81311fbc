package core.common.voice.room.manager;

import com.brisavex.base.model.SoundWaveRoomEntity;

import core.app.module.wave.manager.BasePartyType;

/**
 * The voice (sound-wave) room the user is in, as the older screens ask for it: its voice id, 0 while
 * no room is open. The room itself is kept by BasePartyType.
 */
public class VoiceManager {

    private static final VoiceManager INSTANCE = new VoiceManager();

    public static VoiceManager getInstance() {
        return INSTANCE;
    }

    public long getVoiceId() {
        SoundWaveRoomEntity room = BasePartyType.getInstance().getRoom();
        return room == null ? 0L : room.getVoiceId();
    }
}
