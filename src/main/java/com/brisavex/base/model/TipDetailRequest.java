/*
 * Sends star_id and tip_id for action "TIP-DETAIL" as decimal strings, always both of them and
 * even when a value is 0.
 */
package com.brisavex.base.model;

import com.brisavex.base.model.base.Request;

import java.util.Map;

public class TipDetailRequest extends Request {

    private long starId;
    private long tipId;

    public TipDetailRequest(long starId, long tipId) {
        this.action = "TIP-DETAIL";
        this.starId = starId;
        this.tipId = tipId;
    }

    @Override
    public void appendParam(Map<String, String> params) {
        params.put("star_id", Long.toString(starId));
        params.put("tip_id", Long.toString(tipId));
    }
}
