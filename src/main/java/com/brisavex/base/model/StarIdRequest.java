/*
 * Builds a request that sends only star_id for one of the four listed actions. The id is fixed at
 * construction, and star_id is added even when it is 0.
 */
package com.brisavex.base.model;

import com.brisavex.base.model.base.Request;

import java.util.Map;

public class StarIdRequest extends Request {

    public static final String ACTION_FOLLOW = "STAR-ATTENTION-INSERT";
    public static final String ACTION_UN_FOLLOW = "STAR-ATTENTION-REMOVE";
    public static final String ACTION_STAR_DETAIL = "STAR-DETAIL";
    public static final String ACTION_DANMAKU_LIST = "BULLET-RETRIEVE";

    private long starId;

    public StarIdRequest(String act, long starId) {
        action = act;
        this.starId = starId;
    }

    @Override
    public void appendParam(Map<String, String> body) {
        body.put("star_id", Long.toString(starId));
    }
}
