/*
 * Removes a member under a fixed action; the masque id, star id and the uid to remove are set once
 * in the constructor, and all three are always sent, with no check for zero or negative values.
 */
package com.brisavex.base.model;

import com.brisavex.base.model.base.Request;

import java.util.Map;

/**
 * Describe:将成员移除星球
 */
public class DismissMemberRequest extends Request {

    private long dismissUid;
    private long masqueId;
    private long starId;
    public DismissMemberRequest(long masqueId, long starId, long dismissUid) {
        action = "MEMBER-DISMISS";
        this.masqueId = masqueId;
        this.starId = starId;
        this.dismissUid = dismissUid;
    }


    @Override
    public void appendParam(Map<String, String> param) {
        param.put("masque_id", Long.toString(masqueId));
        param.put("star_id", Long.toString(starId));
        param.put("dismiss_uid", Long.toString(dismissUid));
    }

}
