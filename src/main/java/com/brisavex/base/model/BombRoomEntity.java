/*
 * Describes a timed live room; canJoin checks its status and chat room id, and two helpers cut a
 * clock time from the start and end strings.
 */
package com.brisavex.base.model;

import com.brisavex.model.entity.IEntity;

import com.brisavex.util.StringUtils;

public class BombRoomEntity implements IEntity {
    /**
     * 房间号信息
     */
    private String chatRoom;
    /**
     *  结束时间
     */
    private String endTime;
    /**
     * 等级
     */
    private int level;
    /**
     * 直播间名字
     */
    private String name;
    /**
     * 房间id
     */
    private long roomId;
    /**
     *  开始时间
     */
    private String startTime;
    /**
     *  0 等待 1 开始 2结束
     */
    private int status;

    public boolean canJoin() {
        // A started room without a chat room id still cannot be joined.
        return status == 1 && !StringUtils.isEmpty(chatRoom);
    }

    public String getChatRoom() {
        return chatRoom;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getEndTimeFormat1() {
        // Returns the five characters at indexes 11 to 15, which is the HH:mm part when the value
        // is laid out as yyyy-MM-dd HH:mm:ss; null, or a string of 16 characters or fewer, gives
        // null.
        if (!StringUtils.isEmpty(endTime) && endTime.length() > 16) {
            return endTime.substring(11, 16);
        }

        return null;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public long getRoomId() {
        return roomId;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStartTimeFormat1() {
        if (!StringUtils.isEmpty(startTime) && startTime.length() > 16) {
            return startTime.substring(11, 16);
        }

        return null;
    }

    public int getStatus() {
        return status;
    }
}
