/*
 * Builds password requests. The three-argument constructor fixes the action to PASSWORD-RESET,
 * while the one-argument form takes any action, such as PASSWORD_JUDGE. appendParam always sends
 * type and sends nation_code unless it has been cleared. The phone, passwords and SMS code are
 * sent only when non-empty, and both passwords pass through md5 first.
 */
package com.brisavex.base.model;

import com.brisavex.base.util.StringUtil;
import com.brisavex.base.model.base.Request;

import com.brisavex.util.StringUtils;

import java.util.Map;

public class ResetPasswordRequest extends Request {
    public static final String PASSWORD_JUDGE = "PASSWORD-JUDGE";
    /**
     * Sent with every request unless setNationCode is given null or an empty string.
     */
    private String nation_code = "86";
    private String phone;             // 手机号
    private String new_password;      // 密文密码
    private String sms_code;          // 短信验证码
    private int type = 2; // 1 验证密码 2 设置密码 3 校验短信验证码
    private String old_password;//原密码

    public void setOld_password(String old_password) {
        this.old_password = old_password;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setNationCode(String nationCode) {
        this.nation_code = nationCode;

    }


    public ResetPasswordRequest(String phone, String newPassword, String smsCode) {
        super.action = "PASSWORD-RESET";

        this.phone = phone;
        this.new_password = newPassword;
        this.sms_code = smsCode;
    }

    /**
     * Leaves phone, both passwords and the SMS code null, so only type and nation_code go out
     * until setters fill more.
     */
    public ResetPasswordRequest(String action) {
        super.action = action;
    }

    @Override
    public void appendParam(Map<String, String> params) {
        params.put("type", Integer.toString(type));
        if (!StringUtils.isEmpty(phone)) {
            params.put("phone", phone);
        }
        if (!StringUtils.isEmpty(new_password)) {
            // The field keeps the value as given and only the map entry holds the md5 result. A
            // value hashed before it is set would therefore be hashed twice.
            params.put("new_password", StringUtil.INSTANCE.md5(new_password));
        }
        if (!StringUtils.isEmpty(old_password)) {
            params.put("old_password", StringUtil.INSTANCE.md5(old_password));
        }
        if (!StringUtils.isEmpty(sms_code)) {
            params.put("sms_code", sms_code);
        }
        if (!StringUtils.isEmpty(nation_code)) {
            params.put("nation_code", nation_code);
        }
    }
}
