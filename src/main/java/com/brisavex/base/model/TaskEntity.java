/*
 * Holds one user task record that is read through getters. isComplete is true only when status
 * equals 1. isMySelf compares the task's uid with the uid UserConfig reports at the moment of the
 * call, so its result follows account changes.
 */
package com.brisavex.base.model;

import com.brisavex.base.UserConfig;
import com.brisavex.model.entity.IEntity;

public class TaskEntity implements IEntity {

    // 用户的任务
    private int index;
    private String pairRoomId;
    private int pairShow;
    private long taskFinishTimestamp;
    private long uid;
    private long userTaskId;
    private int starId;
    private int status;//任务状态 1：已完成
    private int taskId;
    private String taskName;
    private long masqueId;

    public int getIndex() {
        return index;
    }

    public String getPairRoomId() {
        return pairRoomId;
    }

    public int getPairShow() {
        return pairShow;
    }

    public long getTaskFinishTimestamp() {
        return taskFinishTimestamp;
    }

    public long getUid() {
        return uid;
    }

    public long getUserTaskId() {
        return userTaskId;
    }

    public int getStarId() {
        return starId;
    }

    public int getStatus() {
        return status;
    }

    public int getTaskId() {
        return taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public long getMasqueId() {
        return masqueId;
    }

    // 任务是否已经被完成
    public boolean isComplete() {
        return status == 1;
    }

    // 是否是任务本人
    public boolean isMySelf() {
        return uid == UserConfig.getInstance().getUid();
    }
}
