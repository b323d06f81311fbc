/*
 * Read-only holder for one cash box record: an amount, experience, water drop count, a provision
 * value with its id, and an integer type, each only readable through getters.
 */
package com.brisavex.base.model.entity.shop;

import com.brisavex.base.model.entity.IEntity;

public class CashBoxEntity implements IEntity {

    private int amount;
    private int experience;
    private int provision;
    private long provisionId;
    private int type;
    private int waterDrop;

    public int getAmount() {
        return amount;
    }

    public int getExperience() {
        return experience;
    }

    public int getProvision() {
        return provision;
    }

    public long getProvisionId() {
        return provisionId;
    }

    public int getType() {
        return type;
    }

    public int getWaterDrop() {
        return waterDrop;
    }
}
