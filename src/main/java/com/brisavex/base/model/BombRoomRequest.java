/*
 * Serves the room lookup and room join actions, picked by the constant passed to the constructor.
 */
package com.brisavex.base.model;

import com.brisavex.base.model.base.Request;

import java.util.Map;

public class BombRoomRequest extends Request {

    public static final String ACTION_BOMB_ROOM = "BOOM-ROOM-RETRIEVE";

    public static final String ACTION_BOMB_ROOM_JOIN = "BOOM-ROOM-JOIN";


    private long roomId;

    public BombRoomRequest(String action) {
        super(action);
    }


    @Override
    public void appendParam(Map<String, String> param) {
        // Zero, the default, or a negative id omits room_id, so a lookup made without setRoomId
        // sends no room id.
        if (roomId > 0) {
            param.put("room_id", Long.toString(roomId));
        }
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }
}
