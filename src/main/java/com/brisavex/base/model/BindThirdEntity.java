/*
 * Read-only record linking a login account and its login type code to a user id; each field has
 * only a getter.
 */
package com.brisavex.base.model;

import com.brisavex.model.entity.IEntity;

/**
 * 第三方互相绑定
 */
public class BindThirdEntity implements IEntity {
    /**
     * 登录账号
     */
    private String account;

    /**
     * 登录类型
     */
    private int loginType;

    /**
     * 用户id
     */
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
