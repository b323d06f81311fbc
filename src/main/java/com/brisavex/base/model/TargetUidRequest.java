/*
 * Passes its action to the Request constructor and always sends target_uid as a decimal string,
 * even when it is 0.
 */
package com.brisavex.base.model;

import com.brisavex.base.model.base.Request;

import java.util.Map;

public class TargetUidRequest extends Request {

    public static final String ACTION_RECEIVE_STAR_RECORD_FOR_USER = "GIFT-STAR-RETRIEVE";

    private long targetUid;

    public TargetUidRequest(String action, long targetUid) {
        super(action);
        this.targetUid = targetUid;
    }

    @Override
    public void appendParam(Map<String, String> body) {
        body.put("target_uid", Long.toString(targetUid));
    }
}
