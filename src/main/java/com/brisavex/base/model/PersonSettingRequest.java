/*
 * Request whose action is chosen by the caller, for example one of the two constants below, with
 * parameters set through setters before it is sent. appendParam adds open_id and union_id only
 * when they are non-empty, but always adds login_type, which is 0 if setLoginType was never
 * called.
 */
package com.brisavex.base.model;

import com.brisavex.base.model.base.Request;

import com.brisavex.util.StringUtils;

import java.util.Map;

public class PersonSettingRequest extends Request {
    private String openId;
    private String unionId;
    private int loginType;

    public PersonSettingRequest(String action) {
        super(action);
    }

    public static final String USER_TYPE_RETRIEVE = "USER-TYPE-RETRIEVE";
    public static final String PASSWORD_RESET = "PASSWORD-RESET";


    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    @Override
    public void appendParam(Map<String, String> params) {
        if (!StringUtils.isEmpty(openId)) {
            params.put("open_id", openId);
        }
        if (!StringUtils.isEmpty(unionId)) {
            params.put("union_id", unionId);
        }
        params.put("login_type", Integer.toString(loginType));
    }
}
