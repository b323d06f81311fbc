package com.brisavex.wave.model.entity;

import com.brisavex.base.model.RequestCodes;
import com.brisavex.base.model.entity.IEntity;

/**
 * 功能：房间成员扩展
 */

public class RoomMemberExt implements IEntity {

    public String accid;
    public long uid;
    /**
     * Both flags are stored as 1 or 0 and only 1 reads as true; bgLimit set to 1 means music is
     * open.
     */
    public int limitMic; // 是否被禁麦，1 是，0 否
    public int bgLimit; // 背景音乐是否开启，1 是，0 否

    /**
     * The second argument is the mute state, the third the music state.
     */
    public RoomMemberExt(long uid, boolean limitMic, boolean bgLimit) {
        // accid is derived once here and does not follow later changes to uid.
        this.accid = RequestCodes.toAccid(uid);
        this.uid = uid;

        this.limitMic = limitMic ? 1 : 0;
        this.bgLimit = bgLimit ? 1 : 0;
    }

    public String getAccid() {
        return accid;
    }

    public long getUid() {
        return uid;
    }

    /**
     * 是否处于麦克风静音状态
     *
     * @return true 是，false 否
     */
    public boolean isMikeMute() {
        return limitMic == 1;
    }

    /**
     * 是否处于背景音乐开启状态
     *
     * @return true 是，false 否
     */
    public boolean isMusicOpen() {
        return bgLimit == 1;
    }

    /**
     * 更新麦克风静音状态
     *
     * @param mute true 关闭麦克风，false 开启麦克风
     */
    public void setMikeMute(boolean mute) {
        limitMic = mute ? 1 : 0;
    }

    /**
     * 更新背景音乐状态
     *
     * @param open true 开启，false 关闭
     */
    public void setMusicOpen(boolean open) {
        bgLimit = open ? 1 : 0;
    }
}
