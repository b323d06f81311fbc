/*
 * Holds one claim on a red packet: receiver uid and profile, coins received, a bomb flag, packet
 * id and receive time. isBomb and isMy turn the raw fields into yes/no answers for HongbaoEntity's
 * scans.
 */
package com.brisavex.base.model.entity.user;

import com.brisavex.base.model.UserManager;
import com.brisavex.base.model.entity.IEntity;
import com.brisavex.base.model.entity.UserInfoEntity;

/**
 * 红包记录
 */
public class HongbaoRecordEntity implements IEntity {

    private long uid;
    private int coin;
    private int bomb;
    private long packetId;
    private int status;
    private int type;
    private UserInfoEntity receiver;
    private String recvTime;
    private int itemId;

    public int getBomb() {
        return bomb;
    }

    public int getCoin() {
        return coin;
    }

    public int getItemId() {
        return itemId;
    }

    public long getPacketId() {
        return packetId;
    }

    public UserInfoEntity getReceiver() {
        return receiver;
    }

    public String getRecvTime() {
        return recvTime;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public long getUid() {
        return uid;
    }

    /**
     * Only bomb equal to 1 counts as a hit.
     */
    public boolean isBomb() {
        return bomb == 1;
    }

    /**
     * Compares this record's uid with the current user's uid from UserManager; HongbaoEntity uses
     * this to find the current user's claim.
     */
    public boolean isMy() {
        return uid == UserManager.instance.getUid2();
    }
}
