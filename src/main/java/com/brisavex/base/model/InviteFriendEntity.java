/*
 * One entry in the list of invited friends: uid, user object, invite code and invite time.
 */
package com.brisavex.base.model;

import com.brisavex.account.model.entity.UserInfoEntity;
import com.brisavex.model.entity.IEntity;

/**
 * @ClassName InviteFriendEntity
 * @Description 被邀请好友列表
 */
public class InviteFriendEntity implements IEntity {
    private long uid;
    private UserInfoEntity user;
    private String inviteCode;
    private String inviteTime;

    public String getInviteCode() {
        return inviteCode;
    }

    public String getInviteTime() {
        return inviteTime;
    }

    public long getUid() {
        return uid;
    }

    public UserInfoEntity getUser() {
        return user;
    }

    /**
     * Counts an entry as empty when uid is 0 or the user object is missing, so callers can skip it
     * before reading getUser().
     */
    public boolean isEmpty() {
        return uid == 0 || user == null;
    }
}
