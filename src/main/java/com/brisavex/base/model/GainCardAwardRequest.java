/*
 * Requests the fixed "EXTRA-AWARD-GAIN" action for one extra id, which appendParam writes as
 * "extra_id" in decimal.
 */
package com.brisavex.base.model;

import com.brisavex.base.model.base.Request;

import java.util.Map;

/**
 * @ClassName GainCardAwardRequest
 */
public class GainCardAwardRequest extends Request {
    private long extraId;

    public GainCardAwardRequest(long extraId) {
        super("EXTRA-AWARD-GAIN");
        this.extraId = extraId;
    }

    @Override
    public void appendParam(Map<String, String> params) {
        // Written unconditionally, so an id of 0 is sent as "0".
        params.put("extra_id", Long.toString(extraId));
    }
}
