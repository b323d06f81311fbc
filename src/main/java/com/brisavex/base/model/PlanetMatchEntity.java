/*
 * One match with another user, holding that user and a time window from joinTime to expireTime.
 * The now passed in must use the same unit as those two stamps. A null friend marks the entity as
 * invalid: getUid returns 0, isSelf is false and deleteRecentContact does nothing.
 */
package com.brisavex.base.model;

import com.brisavex.account.model.entity.UserInfoEntity;
import com.brisavex.model.entity.IEntity;
import com.brisavex.nim.manager.RecentManager;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class PlanetMatchEntity implements IEntity {

    private UserInfoEntity friend;

    private long joinTime;
    private long expireTime;

    /**
     * Clamps the remaining time to between 0 and the window length: with join 40 and expire 100,
     * now 70 gives 30, now 120 gives 0, and now 20 gives 60 instead of 80.
     */
    public int getCountDown(long now) {
        int ret = (int) (this.expireTime - now);
        if (ret < 0) {
            ret = 0;
        }
        int total = (int) (this.expireTime - this.joinTime);
        if (ret > total) {
            ret = total;
        }
        return ret;

    }

    public boolean isUnExpire(long now) {
        return now < this.expireTime;
    }

    public boolean isSelf(long uid) {
        return this.friend != null && this.friend.getUid() == uid;
    }

    public long getUid() {
        return this.friend != null ? this.friend.getUid() : 0;
    }

    public void setJoinTime(long joinTime) {
        this.joinTime = joinTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }


    public UserInfoEntity getFriend() {
        return friend;
    }


    public boolean isValid () {
        return friend != null;
    }


    public void setFriend(UserInfoEntity friend) {
        this.friend = friend;
    }

    /**
     * 删除会话
     */
    public void deleteRecentContact() {
        if (this.friend == null) {
            return;
        }
        // Removes the person-to-person chat session keyed by the friend's account id through
        // RecentManager.
        RecentManager.INSTANCE.deleteSession(this.friend.getNeteaseAccid(), SessionTypeEnum.P2P);
    }
}
