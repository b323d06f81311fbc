/*
 * Builds a request to remove one bullet comment from a star, and appendParam always sends both
 * ids. The constructor takes starId first and bulletId second.
 */
package com.brisavex.base.model;

import com.brisavex.base.model.base.Request;

import java.util.Map;

public class RemoveDanmakuRequest extends Request{
    private long bulletId;
    private long starId;

    public RemoveDanmakuRequest (long starId, long bulletId) {
        this.bulletId = bulletId;
        this.starId = starId;
    }

    @Override
    public void appendParam(Map<String, String> params) {
        params.put("bullet_id", Long.toString(bulletId));
        params.put("star_id", Long.toString(starId));
    }
}
