/*
 * Describes one member's limits in a room: uid, accid, and integer flags for a manager role, a
 * microphone restriction and background music.
 */
package com.brisavex.sound.wave.entity;

import com.brisavex.base.AccountIdUtils;
import com.brisavex.model.entity.IEntity;

public class ChatRoomMemberExtensionEntity implements IEntity {
    public String accid;
    public long uid;

    // 法老
    public int manager;

    public int limitMic;

    public int bgLimit;

    /**
     * The constructor takes no accid; it derives one from the uid.
     */
    public ChatRoomMemberExtensionEntity(long uid, int limitMic, int bgLimit) {
        this.accid = AccountIdUtils.getAccidByUid(uid);
        this.uid = uid;

        this.limitMic = limitMic;
        this.bgLimit = bgLimit;
    }

    public String getAccid() {
        return accid;
    }

    public int getBgLimit() {
        return bgLimit;
    }

    public int getLimitMic() {
        return limitMic;
    }

    public long getUid() {
        return uid;
    }

    /**
     * Only the value 1 counts as set; 0 or any other number reads as false, for both flags.
     */
    public boolean isMute() {
        return limitMic == 1;
    }

    public boolean isOpenMusic() {
        return bgLimit == 1;
    }
}
