package common.lib.live.room.manager;

import com.brisavex.base.AccountIdUtils;
import com.brisavex.base.UserConfig;
import com.netease.nim.uikit.impl.cache.FriendDataCache;

import core.app.module.wave.manager.PartyActivity2;

/**
 * This user as the sound-wave room sees them: who they are, whether their own voice goes out, and
 * the remarks they gave their friends.
 */
public class CurrentUserManager {

    private static final CurrentUserManager instance = new CurrentUserManager();

    public static CurrentUserManager getInstance() {
        return instance;
    }

    public long getCurrentUid() {
        return UserConfig.getInstance().getUid();
    }

    public boolean isSelfAccid(String accid) {
        return accid != null && accid.equals(UserConfig.getInstance().getAccid());
    }

    /**
     * Whether this user's mic is allowed and open.
     */
    public boolean isAudioEnabled() {
        return PartyActivity2.getInstance().isMicEnabled() && PartyActivity2.getInstance().isLocalAudioOpen();
    }

    /**
     * The remark this user gave uid as a friend, or null.
     */
    public String getRemark(long uid) {
        return FriendDataCache.getInstance().getFriendAlias(AccountIdUtils.toAccount(uid));
    }
}
