/*
 * Read-only view of a planet room with its room id, progress step, status, user count and member
 * list as ArtistMemberEntity objects. No setter exists, so each getter returns the populated value
 * or the Java default, zero or null.
 */
package com.brisavex.base.model;

import com.brisavex.model.entity.IEntity;

import java.util.List;

/**
 * Describe:星球相关的网络请求相关的实体
 */
public class ArtistRoomEntity implements IEntity {
    private long artistId;
    private List<ArtistMemberEntity> members;
    private String roomId;
    private int step;
    private long uid;
    private int userNum;

    /**
     * 星球状态
     */
    private int status;

    public long getArtistId() {
        return artistId;
    }

    public List<ArtistMemberEntity> getMembers() {
        return members;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getStatus() {
        return status;
    }

    public int getStep() {
        return step;
    }

    public long getUid() {
        return uid;
    }

    public int getUserNum() {
        return userNum;
    }
}
