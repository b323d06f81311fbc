/*
 * Builds a MEMBER-LOVE request that ties a masque id to a loved user's uid. appendParam always
 * sends both as decimal strings, including 0 values.
 */
package com.brisavex.base.model;

import com.brisavex.base.model.base.Request;

import java.util.Map;

public class SecretLoveRequest extends Request {

    private long masqueId;
    private long loveUid;

    public SecretLoveRequest(long masqueId, long loveUid) {
        super("MEMBER-LOVE");
        this.masqueId = masqueId;
        this.loveUid = loveUid;
    }

    @Override
    public void appendParam(Map<String, String> params) {
        params.put("masque_id", Long.toString(masqueId));
        params.put("love_uid", Long.toString(loveUid));
    }
}
