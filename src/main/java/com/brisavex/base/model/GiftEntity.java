/*
 * Holds one gift's data: id, name, image, price, status, spirit value, timestamps, index, type, a
 * backpack count and a user-defined field, exposed through getters and, for most fields, setters.
 */
package com.brisavex.base.model;

import com.brisavex.model.entity.IEntity;

/**
 * @ClassName GiftEntity
 * @Description 礼物信息
 */
public class GiftEntity implements IEntity {
    //礼物Id
    private int giftId;
    //礼物名字
    private String giftContent;
    //礼物图片地址
    private String giftPhoto;
    //礼物价格
    private int giftPrice;
    //状态（1）有效 (2) 失效
    private int status;
    //精灵值
    private int spirit;
    //创建时间
    private long gmtCreated;
    //修改时间
    private long gmtModified;
    private int index;
    private int type;
    //背包数量
    private String record;
    //用户定义字段（根据流通字段判断流通）
    private String flotage;

    /**
     * flotage, record and type have getters but no setters, so this class cannot change them once
     * the object exists.
     */
    public String getFlotage() {
        return flotage;
    }

    public String getGiftContent() {
        return giftContent;
    }

    public int getGiftId() {
        return giftId;
    }

    public String getGiftPhoto() {
        return giftPhoto;
    }

    public int getGiftPrice() {
        return giftPrice;
    }

    /**
     * Both timestamps are plain longs; this class defines no unit and does no conversion.
     */
    public long getGmtCreated() {
        return gmtCreated;
    }

    public long getGmtModified() {
        return gmtModified;
    }

    public int getIndex() {
        return index;
    }

    /**
     * The backpack count is kept as a String, so a reader who needs a number must parse it and
     * handle null or non-numeric text.
     */
    public String getRecord() {
        return record;
    }

    public int getSpirit() {
        return spirit;
    }

    /**
     * Per the field comment 1 means valid and 2 invalid; no value is checked here.
     */
    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public void setGiftContent(String giftContent) {
        this.giftContent = giftContent;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public void setGiftPhoto(String giftPhoto) {
        this.giftPhoto = giftPhoto;
    }

    public void setGiftPrice(int giftPrice) {
        this.giftPrice = giftPrice;
    }

    public void setGmtCreated(long gmtCreated) {
        this.gmtCreated = gmtCreated;
    }

    public void setGmtModified(long gmtModified) {
        this.gmtModified = gmtModified;
    }

    /**
     * index has a setter while type does not, so only index can be changed on an existing object.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public void setSpirit(int spirit) {
        this.spirit = spirit;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
