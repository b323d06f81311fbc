/*
 * Sends open_id for action "OPENID-VERIFY", and only when the id is non-empty; null or "" produces
 * an empty parameter map.
 */
package com.brisavex.base.model;

import com.brisavex.base.model.base.Request;

import lib.core.util.TextHelper;

import java.util.Map;

public class VerifyOpenIdRequest extends Request {

    private String open_id;

    public VerifyOpenIdRequest(String openId) {
        this.action = "OPENID-VERIFY";
        this.open_id = openId;
    }

    @Override
    public void appendParam(Map<String, String> params) {
        if (!TextHelper.isEmpty(open_id)) {
            params.put("open_id", open_id);
        }
    }

}
