package common.lib.live.room.manager;

import com.brisavex.base.UserConfig;

import core.app.module.wave.manager.BasePartyType;
import core.app.module.wave.manager.PartyActivity2;

import java.util.HashSet;
import java.util.Set;

/**
 * Mic states on the sound-wave room's seats: whose mic is closed (禁麦 by the master, or this
 * user's own mic off) and who is a manager (设为管理).
 */
public class MicStateManager {

    private static final MicStateManager instance = new MicStateManager();

    private final Set<Long> admins = new HashSet<>();

    public static MicStateManager getInstance() {
        return instance;
    }

    public boolean isMicClosed(long uid) {
        if (BasePartyType.getInstance().isMikeMuted(uid)) {
            return true;
        }
        return uid == UserConfig.getInstance().getUid() && !PartyActivity2.getInstance().isLocalAudioOpen();
    }

    public boolean isAdmin(long uid) {
        return admins.contains(uid);
    }

    public void setAdmin(long uid, boolean admin) {
        if (admin) {
            admins.add(uid);
        } else {
            admins.remove(uid);
        }
    }
}
