/*
 * Sends "MEMBER-KICKER" with the artist id and the target uid.
 */
package com.brisavex.base.model;

import com.brisavex.base.model.base.Request;

import java.util.Map;

/**
 * @ClassName KickerRequest
 * @Description 提人请求
 */
public class KickerRequest extends Request {
    private long artistId;
    private long targetUid;

    public KickerRequest(long artistId, long targetUid) {
        this.action = "MEMBER-KICKER";
        this.artistId = artistId;
        this.targetUid = targetUid;
    }

    /**
     * Both ids are always written as decimal strings, even when 0.
     */
    @Override
    public void appendParam(Map<String, String> params) {
        params.put("artist_id", Long.toString(artistId));
        params.put("target_uid", Long.toString(targetUid));
    }
}
