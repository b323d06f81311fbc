/*
 * Serves tip actions that need only a tip id: the caller passes the action, usually one of the
 * four constants, and appendParam always sends tip_id.
 */
package com.brisavex.base.model;

import com.brisavex.base.model.base.Request;

import java.util.Map;

public class TipIdRequest extends Request {

    public static final String ACTION_COMMENT_LIST = "COMMENT-RETRIEVE";
    public static final String ACTION_FOLLOW_TIP = "TIP-ATTENTION-INSERT";
    public static final String ACTION_UN_FOLLOW_TIP = "TIP-ATTENTION-REMOVE";
    public static final String ACTION_REMOVE_TIP = "TIP-REMOVE";

    private long tipId;

    /**
     * The action is not checked against the constants, so any string passed here becomes the
     * request's action.
     */
    public TipIdRequest(String action, long tipId) {
        this.action = action;
        this.tipId = tipId;
    }

    @Override
    public void appendParam(Map<String, String> params) {
        params.put("tip_id", Long.toString(tipId));
    }

}
