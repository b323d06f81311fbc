package common.lib.live.room.manager;

import core.app.module.wave.manager.BasePartyType;

/**
 * Who hosts (主持) the sound-wave room: its master.
 */
public class SpeakerManager {

    private static final SpeakerManager instance = new SpeakerManager();

    public static SpeakerManager getInstance() {
        return instance;
    }

    public boolean isEmcee(long uid) {
        return BasePartyType.getInstance().isMaster(uid);
    }
}
