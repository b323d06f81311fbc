/*
 * Holds a login reply as read-only values: tokens, expiry, openid, pf values, a message and an
 * integer return code. Nothing in the class sets these fields, so they are filled from outside.
 */
package com.brisavex.share.bean;

import com.brisavex.model.entity.IEntity;

public class LoginResponse implements IEntity {
    private String access_token;
    /**
     * Expiry is kept as a String, so callers must parse it before doing any arithmetic.
     */
    private String expires_in;
    private String msg;
    private String openid;
    private String pay_token;
    private String pf;
    private String pfkey;
    /**
     * If the reply never set this code, getRet returns 0.
     */
    private int ret;

    public String getAccessToken() {
        return access_token;
    }

    public String getExpiresIn() {
        return expires_in;
    }

    public String getMsg() {
        return msg;
    }

    public String getOpenid() {
        return openid;
    }

    public String getPayToken() {
        return pay_token;
    }

    public String getPf() {
        return pf;
    }

    public String getPfkey() {
        return pfkey;
    }

    public int getRet() {
        return ret;
    }
}
