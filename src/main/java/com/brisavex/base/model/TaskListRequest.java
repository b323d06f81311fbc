/*
 * Builds the "USER-TASK-RETRIEVE" request. star_id is always sent, masque_id only when positive,
 * and pair_room_id only when it is non-null and non-empty, so passing a null roomId simply leaves
 * that key out.
 */
package com.brisavex.base.model;

import com.brisavex.base.model.base.Request;

import com.brisavex.util.StringUtils;

import java.util.Map;

public class TaskListRequest extends Request {

    private long masqueId;
    private long starId;

    private String pairRoomId;

    public TaskListRequest(long masqueId, long starId, String roomId) {
        this.action = "USER-TASK-RETRIEVE";
        this.masqueId = masqueId;
        this.starId = starId;
        this.pairRoomId = roomId;
    }

    @Override
    public void appendParam(Map<String, String> body) {
        if (masqueId > 0) {
            body.put("masque_id", Long.toString(masqueId));
        }
        body.put("star_id", Long.toString(starId));
        if(!StringUtils.isEmpty(pairRoomId)){
            body.put("pair_room_id", pairRoomId);
        }
    }

}
