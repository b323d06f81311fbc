/*
 * Serves three pairing actions, chosen by one of the constants passed to the constructor; all of
 * them share a masque id and an optional pair room id.
 */
package com.brisavex.base.model;

import com.brisavex.base.model.base.Request;

import com.brisavex.util.StringUtils;

import java.util.Map;

public class CpRoomRequest extends Request {

    public static final String ACTION_GET_PARTY_MEMBER_FOR_CP = "PAIR-MEMBER-RETRIEVE";
    public static final String ACTION_CHANGE_CP = "PAIR-MEMBER-RESET";
    public static final String ACTION_ENTRY_PARTY_FOR_BENCH = "PAIR-RESET-MEMBER-ENTRY";


    private long masqueId;
    private String pairRoomId;

    public CpRoomRequest(String action, long masqueId, String pairRoomId) {
        this.action = action;
        this.masqueId = masqueId;
        this.pairRoomId = pairRoomId;
    }

    @Override
    public void appendParam(Map<String, String> param) {

        // masque_id is always sent, even when it is 0; pair_room_id is sent only when it is
        // non-empty.
        param.put("masque_id", Long.toString(masqueId));

        if (!StringUtils.isEmpty(pairRoomId)) {
            param.put("pair_room_id", pairRoomId);
        }
    }
}
