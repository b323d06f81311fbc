package com.brisavex.share.bean;

import com.brisavex.model.entity.IEntity;

/**
 * QQ user info, read from the user-info response; UserInfoListener adds the earlier login response
 * (which carries the openid) and the union id. Field names keep the response keys.
 */
public class UserInfoResponse implements IEntity {
    private String nickname;
    private String figureurl_qq_2;
    private String gender;
    private LoginResponse loginResponse;
    private String unionId;

    public String getNickname() {
        return nickname;
    }

    public String getFigureurl_qq_2() {
        return figureurl_qq_2;
    }

    public String getGender() {
        return gender;
    }

    public LoginResponse getLoginResponse() {
        return loginResponse;
    }

    public void setLoginResponse(LoginResponse loginResponse) {
        this.loginResponse = loginResponse;
    }

    /**
     * The openid of the login response; null before it is set.
     */
    public String getOpenid() {
        return loginResponse == null ? null : loginResponse.getOpenid();
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }
}
