/*
 * Holds one received red-packet record as read-only data. The getters return the stored fields.
 * isBomb counts only bomb == 1 as a bomb. isMy compares the record's uid with the uid held by the
 * UserConfig singleton.
 */
package com.brisavex.base.model;

import com.brisavex.account.model.entity.UserInfoEntity;
import com.brisavex.base.UserConfig;
import com.brisavex.model.entity.IEntity;

//收礼列表
public class ReceiveHongbaoRecordEntity implements IEntity {


    private long uid;
    private String recvTime;
    private UserInfoEntity receiver;
    private int status;
    private int coin;
    private int bomb;
    private int itemId;
    private int type;
    private long packetId;

    public long getUid() {
        return uid;
    }

    public String getRecvTime() {
        return recvTime;
    }

    public UserInfoEntity getReceiver() {
        return receiver;
    }

    public int getStatus() {
        return status;
    }

    public int getCoin() {
        return coin;
    }

    public int getBomb() {
        return bomb;
    }

    public boolean isBomb() {
        return bomb == 1;
    }

    //是否收取自己的红包
    public boolean isMy(){
        // The singleton is read at call time, so the result follows the uid configured then, not
        // the uid at the time the record was built.
        return uid == UserConfig.getInstance().getUid();
    }
    public int getItemId() {
        return itemId;
    }

    public int getType() {
        return type;
    }

    public long getPacketId() {
        return packetId;
    }
}
