/*
 * Submits an invite code with the fixed "INVITE-CODE-SUBMIT" action.
 */
package com.brisavex.base.model;

import com.brisavex.base.model.base.Request;

import com.brisavex.util.StringUtils;

import java.util.Map;

/**
 * @ClassName InviteCodeRequest
 * @Description 邀请
 */
public class InviteCodeRequest extends Request {
    private String inviteCode;

    public InviteCodeRequest(String inviteCode) {
        super("INVITE-CODE-SUBMIT");
        this.inviteCode = inviteCode;
    }

    @Override
    public void appendParam(Map<String, String> params) {
        // A null or empty code sends no invite_code parameter at all, rather than an empty value.
        if (!StringUtils.isEmpty(inviteCode)) {
            params.put("invite_code", inviteCode);
        }
    }
}
