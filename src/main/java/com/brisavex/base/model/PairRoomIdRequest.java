/*
 * Request keyed by a pair room id, with GAME_RETRIEVE as its predefined action; the id is sent as
 * "pair_room_id" only when it is non-empty, so a null id adds no parameters.
 */
package com.brisavex.base.model;

import com.brisavex.base.model.base.Request;

import com.brisavex.util.StringUtils;

import java.util.Map;

public class PairRoomIdRequest extends Request {

    public static final String GAME_RETRIEVE = "GAME-RETRIEVE";

    private String pairRoomId;

    public PairRoomIdRequest(String action, String pairRoomId) {
        super(action);
        this.pairRoomId = pairRoomId;
    }

    @Override
    public void appendParam(Map<String, String> params) {
        if (!StringUtils.isEmpty(pairRoomId)) {
            params.put("pair_room_id", pairRoomId);
        }
    }
}
