/*
 * Read-only record of one gift sent from one user to another, holding both user ids and user
 * objects, the gift id and gift object, count, total price, send time, status and type; isGift
 * tells whether the gift part can be used.
 */
package com.brisavex.base.model;

import com.brisavex.account.model.entity.UserInfoEntity;
import com.brisavex.model.entity.IEntity;

/**
 * @ClassName GiftRecordEntity
 * @Description 收礼记录
 */
public class GiftRecordEntity implements IEntity {
    //ID
    private long detailId;
    //赠送者Uid
    private long fromUid;
    //赠送者
    private UserInfoEntity from;
    //接收者Uid
    private long targetUid;
    //接收者
    private UserInfoEntity target;
    //礼物Id
    private int giftId;
    //礼物
    private GiftEntity gift;
    //赠送时间
    private String sendTime;
    //礼物状态 ：废弃
    private int status;
    //礼物数量
    private int giftNum;
    //礼物总价
    private int totalCoin;
    //礼物种类 1 测试 2：高级礼物 3：星球礼物
    private int type;

    public long getDetailId() {
        return detailId;
    }

    public UserInfoEntity getFrom() {
        return from;
    }

    public long getFromUid() {
        return fromUid;
    }

    public GiftEntity getGift() {
        return gift;
    }

    public int getGiftId() {
        return giftId;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public String getSendTime() {
        return sendTime;
    }

    public int getStatus() {
        return status;
    }

    public UserInfoEntity getTarget() {
        return target;
    }

    public long getTargetUid() {
        return targetUid;
    }

    /**
     * totalCoin is returned as stored; it is not computed here from giftNum and the gift price.
     */
    public int getTotalCoin() {
        return totalCoin;
    }

    public int getType() {
        return type;
    }

    /**
     * True only when the id is positive and the gift object is present, so a record with giftId 5
     * but a null gift returns false; check it before using getGift().
     */
    public boolean isGift() {
        return giftId > 0 && gift != null;
    }
}
