/*
 * Result of collecting a red packet: a status code and the packet itself. isReceiveSucc is true
 * only for status 1, so the default 0 and every other code count as failure.
 */
package com.brisavex.base.model;

import com.brisavex.base.model.entity.user.HongbaoEntity;
import com.brisavex.model.entity.IEntity;

/**
 * 领取红包
 */
public class ReceiveHongbaoEntity implements IEntity {
    private int receiveStatus;
    private HongbaoEntity packet;

    public HongbaoEntity getPacket() {
        return packet;
    }

    public int getReceiveStatus() {
        return receiveStatus;
    }


    public boolean isReceiveSucc() {
        return this.receiveStatus == 1;
    }
}
