/*
 * Builds the "THIRD-PARTY-BIND-MOBILE" request from a phone number, password and SMS code. Each
 * key is sent only when its value is non-empty, and the password is sent as an MD5 digest.
 * getPassword still returns the plaintext that was stored.
 */
package com.brisavex.base.model;

import com.brisavex.base.model.base.Request;
import com.brisavex.base.util.StringUtil;

import com.brisavex.util.StringUtils;

import java.util.Map;

public class ThirdPartyBindMobileRequest extends Request {
    private String phone;
    private String password;
    private String sms_code;
    /**
     * Defaults to "86". If setNationCode is given null or an empty string, nation_code is dropped
     * from the body altogether.
     */
    private String nation_code = "86";

    public ThirdPartyBindMobileRequest(String phone, String password, String code) {
        this.action = "THIRD-PARTY-BIND-MOBILE";
        this.phone = phone;
        this.password = password;
        this.sms_code = code;
    }

    @Override
    public void appendParam(Map<String, String> body) {
        if (!StringUtils.isEmpty(phone)) {
            body.put("phone", phone);
        }
        if (!StringUtils.isEmpty(password)) {
            // The MD5 digest comes from this package's StringUtil.INSTANCE, not the StringUtil
            // used by SoundWaveRequest.
            body.put("password", StringUtil.INSTANCE.md5(password));
        }
        if (!StringUtils.isEmpty(sms_code)) {
            body.put("sms_code", sms_code);
        }
        if (!StringUtils.isEmpty(nation_code)) {
            body.put("nation_code", nation_code);
        }
    }

    public String getPhone() {
        return phone;
    }

    public String getPassword() {
        return password;
    }

    public void setNationCode(String nation_code) {
        this.nation_code = nation_code;
    }
}
