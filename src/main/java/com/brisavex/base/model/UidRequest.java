/*
 * Carries an action chosen by the caller, and appendParam adds friend_uid only when setFriendUid
 * has stored a positive value.
 */
package com.brisavex.base.model;

import com.brisavex.base.model.base.Request;

import java.util.Map;

public class UidRequest extends Request {

    public static final String MASTER_PARTY = "HOLDER-MASQUE-RETRIEVE";

    private long uid;
    private long friendUid;

    public UidRequest(String action, long uid) {
        super(action);
        this.uid = uid;
    }

    public UidRequest(String action) {
        super(action);
    }

    @Override
    public void appendParam(Map<String, String> params) {
        // The default 0, or any negative value, adds nothing to the map.
        if (friendUid > 0) {
            params.put("friend_uid", Long.toString(friendUid));
        }
    }

    public void setFriendUid(long friendUid) {
        this.friendUid = friendUid;
    }

}
