/*
 * Carries a target uid for one of four actions named by its constants, such as removing a friend
 * or confirming or rejecting a request.
 */
package com.brisavex.base.model;

import com.brisavex.base.model.base.Request;

import java.util.Map;

public class FUidRequest extends Request {
    private long fuid = -1;
    public static final String ACTION_REMOVE_FRIEND = "RELATION-REMOVE";
    public static final String ACTION_AGREE_APLAY = "RELATION-REGISTER-CONFIRM";
    public static final String ACTION_REJECT_APLAY = "RELATION-REGISTER-REJECT";
    public static final String ACTION_MATCH_PLANET = "MATCH-USER";
    public FUidRequest(String action, long fuid) {
        super(action);
        this.fuid = fuid;
    }
    @Override
    public void appendParam(Map<String, String> param) {
        // -1 marks no target, so f_uid is left out; every other value, including 0, is sent.
        if (fuid != -1) {
            param.put("f_uid", Long.toString(fuid));
        }

    }
}
