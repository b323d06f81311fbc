/*
 * Holds one gift-sending record: sender and receiver ids and profiles, the gift id and gift
 * details, count, coin total, send time, and a text or photo description. Most fields only have
 * getters. isGift and isLucky derive yes/no answers from giftId, gift and isPool.
 */
package com.brisavex.base.model.entity.user;

import com.brisavex.base.model.entity.IEntity;
import com.brisavex.base.model.entity.UserInfoEntity;

/**
 * 送礼记录
 */
public class GiftRecordEntity implements IEntity {
    private static final long serialVersionUID = 4448606567479201469L;

    private long detailId;
    private long fromUid;
    private long targetUid;
    private UserInfoEntity from;
    private UserInfoEntity target;
    /**
     * giftId is a boxed Long so it can be null, and isGift treats null as "no gift".
     */
    private Long giftId;
    private GiftEntity gift;
    private int giftNum;
    private String sendTime;
    private int totalCoin;
    /**
     * isPool is an int flag that only isLucky interprets.
     */
    private int isPool;
    private String descTxt;
    private String descPhoto;
    private int status;
    private int type;

    public String getDescPhoto() {
        return descPhoto;
    }

    public String getDescTxt() {
        return descTxt;
    }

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

    public Long getGiftId() {
        return giftId;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public int getIsPool() {
        return isPool;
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

    public int getTotalCoin() {
        return totalCoin;
    }

    public int getType() {
        return type;
    }

    /**
     * Three conditions must all hold: giftId is non-null, giftId is greater than zero, and the
     * gift object is set. For example, giftId 5 with gift null gives false, and giftId 0 with a
     * gift set also gives false.
     */
    public boolean isGift() {
        return giftId != null && giftId > 0L && gift != null;
    }

    /**
     * Only isPool equal to 1 counts as lucky; 0, negatives and any other value give false.
     */
    public boolean isLucky() {
        return isPool == 1;
    }

    public void setDescPhoto(String descPhoto) {
        this.descPhoto = descPhoto;
    }

    public void setDescTxt(String descTxt) {
        this.descTxt = descTxt;
    }

    public void setFrom(UserInfoEntity from) {
        this.from = from;
    }

    public void setGift(GiftEntity gift) {
        this.gift = gift;
    }

    public void setGiftId(Long giftId) {
        this.giftId = giftId;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public void setIsPool(int isPool) {
        this.isPool = isPool;
    }

    public void setTarget(UserInfoEntity target) {
        this.target = target;
    }

}
