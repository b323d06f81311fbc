/*
 * Plain data object for an account linked through a third-party login: the account string, the
 * login type code and the user id.
 */
package com.brisavex.account.model.entity;

import com.brisavex.base.model.entity.IEntity;

public class BindThirdEntity implements IEntity {
    private String account;
    private int loginType;
    private long uid;

    public String getAccount() {
        return account;
    }

    public int getLoginType() {
        return loginType;
    }

    public long getUid() {
        return uid;
    }
}
