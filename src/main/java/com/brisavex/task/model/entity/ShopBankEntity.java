/*
 * Describes one shop product with its price, icon, title, diamond amount, day count and recharge
 * id, plus a type code that isOffer and isBank test against the two constants.
 */
package com.brisavex.task.model.entity;

import com.brisavex.base.model.entity.IEntity;

public class ShopBankEntity implements IEntity {
    /**
     * Only these two type values are recognised, and any other type makes both isOffer and isBank
     * return false.
     */
    public static final int TYPE_LIMIT_OFFER = 3;
    public static final int TYPE_BANK = 4;

    private int day;
    private int diamond;
    private String icon;
    /**
     * Kept as a string rather than a number, so it is returned exactly as it is stored.
     */
    private String price;
    private int rechargeId;
    // 领取的钻石
    private int recvDiamond;
    private int status;
    private String title;
    private int type;

    public int getDay() {
        return day;
    }

    public int getDiamond() {
        return diamond;
    }

    public String getIcon() {
        return icon;
    }

    public String getPrice() {
        return price;
    }

    public int getRechargeId() {
        return rechargeId;
    }

    public int getRecvDiamond() {
        return recvDiamond;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public boolean isOffer() {
        return type == TYPE_LIMIT_OFFER; 
    }

    public boolean isBank() {
        return type == TYPE_BANK;
    }
}
