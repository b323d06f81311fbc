/*
 * Read-only holder of an invite code result: user id, code and diamond amount, with getters only.
 */
package com.brisavex.base.model;

import com.brisavex.model.entity.IEntity;

/**
 * @ClassName InviteCodeEntity
 * @Description 填写邀请码
 */
public class InviteCodeEntity implements IEntity {
    private long uid;
    private String inviteCode;
    private int diamond;

    public int getDiamond() {
        return diamond;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public long getUid() {
        return uid;
    }
}
