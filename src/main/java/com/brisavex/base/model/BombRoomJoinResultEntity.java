/*
 * Answer to a join attempt for a room; canJoin is true only when join equals 1, and uid has no
 * getter.
 */
package com.brisavex.base.model;

import com.brisavex.model.entity.IEntity;

public class BombRoomJoinResultEntity implements IEntity {
    /**
     * 是否可加入 1 可加入
     */
    private int join;

    /**
     * 房间id
     */
    private long roomId;
    /**
     * 用户id
     */
    private long uid;

    public boolean canJoin() {
        return join == 1;
    }

    public long getRoomId() {
        return roomId;
    }
}
