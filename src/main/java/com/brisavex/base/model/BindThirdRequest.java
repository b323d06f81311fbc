/*
 * One request class serves four third-party account actions, chosen by passing one of the action
 * constants to the constructor. Callers set the login type and ids through setters before
 * appendParam runs, since the map is built from the fields at that moment.
 */
package com.brisavex.base.model;

import com.brisavex.base.model.base.Request;

import com.brisavex.util.StringUtils;

import java.util.Map;

public class BindThirdRequest extends Request {

    public static final String THIRD_PARTY_BIND = "THIRD-PARTY-BIND";
    public static final String THIRD_PARTY_BIND_RETRIEVE = "THIRD-PARTY-BIND-RETRIEVE";
    public static final String THIRD_PARTY_DISMISS = "THIRD-PARTY-DISMISS";
    public static final String USER_TYPE_RETRIEVE = "USER-TYPE-RETRIEVE";

    private int loginType;
    private String openId;
    private String unionId;

    public BindThirdRequest(String action) {
        super(action);
    }

    @Override
    public void appendParam(Map<String, String> param) {
        // open_id and union_id are each sent only when set to non-empty text.
        if (!StringUtils.isEmpty(openId)) {
            param.put("open_id", openId);
        }

        if (!StringUtils.isEmpty(unionId)) {
            param.put("union_id", unionId);
        }

        // Always sent; without a call to setLoginType it is 0.
        param.put("login_type", Integer.toString(loginType));
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }
}
