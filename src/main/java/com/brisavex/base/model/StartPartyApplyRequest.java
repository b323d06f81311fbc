/*
 * Builds the "MASQUE-REG-START" request. It always sends both masque_id and star_id, including
 * zero values.
 */
package com.brisavex.base.model;

import com.brisavex.base.model.base.Request;

import java.util.Map;

public class StartPartyApplyRequest extends Request {

    private long masqueId;
    private long starId;

    public StartPartyApplyRequest(long masqueId, long starId) {
        action = "MASQUE-REG-START";
        this.masqueId = masqueId;
        this.starId = starId;
    }

    @Override
    public void appendParam(Map<String, String> body) {
        body.put("masque_id", Long.toString(masqueId));
        body.put("star_id", Long.toString(starId));
    }
}
