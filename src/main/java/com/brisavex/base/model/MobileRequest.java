/*
 * Phone-based request for actions such as number verification or security-code generation.
 * appendParam writes the action itself as a parameter, alongside the phone, the nation code and an
 * optional guardian token, and leaves out any empty value.
 */
package com.brisavex.base.model;

import com.brisavex.base.model.base.Request;

import com.brisavex.util.StringUtils;

import java.util.Map;

/**
 * 以手机为主的一些请求
 */
public class MobileRequest extends Request {

    public static final String ACTION_MOBILE_VERIFY = "MOBILE-VERIFY";//验证手机号

    public static final String ACTION_SECURITY_CODE_GENERATE = "SECURITY-CODE-GENERATE"; //获取验证码

    private String phone;

    /**
     * There is no setter for this field, so the default is always the value sent.
     */
    private String nation_code = "86";

    private String guardianToken;

    public MobileRequest(String action, String phone) {
        this.action = action;
        this.phone = phone;
    }

    @Override
    public void appendParam(Map<String, String> params) {
        // Unlike the other requests here, this one also writes the action into the parameter map.
        if (!StringUtils.isEmpty(action)) {
            params.put("action", action);
        }

        if (!StringUtils.isEmpty(phone)) {
            params.put("phone", phone);
        }

        if (!StringUtils.isEmpty(nation_code)) {
            params.put("nation_code", nation_code);
        }

        if (!StringUtils.isEmpty(guardianToken)) {
            params.put("guardian_token", guardianToken);
        }
    }

    public void setGuardianToken(String token) {
        guardianToken = token;
    }
}
