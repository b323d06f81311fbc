/*
 * Holds one shop item with diamond amounts, price text, duration, status and type. isBank and
 * isOffer test type against the two constants, so at most one of them is true. Any type other than
 * 3 or 4 makes both false.
 */
package com.brisavex.base.model;

import com.brisavex.model.entity.IEntity;

/**
 * 特权会员
 */

public class ShopBankEntity implements IEntity {

    public static final int TYPE_LIMIT_OFFER = 3;
    public static final int TYPE_BANK = 4;


    private int diamond;
    /**
     * The price is kept as text, not as a number, so the caller must parse it before doing any
     * arithmetic.
     */
    private String price;
    private int day;
    private int status;
    private String title;
    private int recvDiamond;
    private int type;
    private int rechargeId;
    private String icon;

    public int getDiamond() {
        return diamond;
    }

    public String getPrice() {
        return price;
    }

    public int getDay() {
        return day;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public int getRecvDiamond() {
        return recvDiamond;
    }

    public int getType() {
        return type;
    }

    public int getRechargeId() {
        return rechargeId;
    }

    public String getIcon() {
        return icon;
    }

    public boolean isBank() {
        return type == TYPE_BANK;
    }

    public boolean isOffer() {
        return type == TYPE_LIMIT_OFFER;
    }
}
