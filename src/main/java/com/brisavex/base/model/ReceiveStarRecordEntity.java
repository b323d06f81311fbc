/*
 * Holds one record of a light or like sent toward a target user. isSended is true only when num is
 * positive, so a count of 0 or any negative value reads as not sent.
 */
package com.brisavex.base.model;

import com.brisavex.account.model.entity.UserInfoEntity;
import com.brisavex.model.entity.IEntity;

public class ReceiveStarRecordEntity implements IEntity {

    private int num;
    private long targetUid;
    private int click;
    private long uid;
    private String date;
    private UserInfoEntity target;

    public int getNum() {
        return num;
    }

    //是否发送过 点灯或者点赞
    public boolean isSended() {
        return num > 0;
    }

    public long getTargetUid() {
        return targetUid;
    }

    public int getClick() {
        return click;
    }

    public long getUid() {
        return uid;
    }

    public String getDate() {
        return date;
    }

    public UserInfoEntity getTarget() {
        return target;
    }
}
