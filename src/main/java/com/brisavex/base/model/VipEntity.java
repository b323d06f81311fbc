/*
 * Holds one VIP recharge option: an id, a title, a month count, a price and a status, all exposed
 * only through getters.
 */
package com.brisavex.base.model;

import com.brisavex.model.entity.IEntity;

public class VipEntity implements IEntity {

    private int rechargeId;
    private String title;
    private int month;
    /**
     * The price is kept as a String and returned just as it was stored, with no numeric parsing.
     */
    private String price;
    private int status;

    public int getMonth() {
        return month;
    }

    public String getPrice() {
        return price;
    }

    public int getRechargeId() {
        return rechargeId;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

}
