/*
 * Builds the account login request. The constructor sets the action and stores an MD5 digest of
 * the raw password, and appendParam adds the account, the hashed password and an optional guardian
 * token, skipping any that are empty. canSubmit allows sending only with a valid account and a
 * non-empty stored password.
 */
package com.brisavex.base.model;

import com.brisavex.base.model.base.Request;
import com.brisavex.base.util.StringUtil;

import com.brisavex.util.StringUtils;

import java.util.Map;

/**
 * 手机登录模块的登录接口
 */
public class MobileLoginRequest extends Request {
    private String account;
    private String password;
    private String guardianToken;

    public MobileLoginRequest(String account, String rawPassword) {
        this.action = "USER-LOGIN";
        this.account = account;
        // The raw password is not kept; only its digest is stored and sent.
        this.password = StringUtil.INSTANCE.md5(rawPassword);
    }


    @Override
    public void appendParam(Map<String, String> params) {
        if (!StringUtils.isEmpty(account)) {
            params.put("account", account);
        }

        if (!StringUtils.isEmpty(password)) {
            params.put("password", password);
        }
        if (!StringUtils.isEmpty(guardianToken)) {
            params.put("guardian_token", guardianToken);
        }
    }

    public boolean canSubmit() {
        if (!StringUtils.isValidAccount(account)) {
            return false;
        }
        return !StringUtils.isEmpty(password);
    }

    /**
     * The token is included only if this is called before appendParam.
     */
    public void setGuardianToken(String token) {
        guardianToken = token;
    }
}
