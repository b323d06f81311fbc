/*
 * Read-only record of one cashbox entry: amount, personal experience, family provision, provision
 * id, entry type and water drops. There are no setters or constructor, so fields stay zero unless
 * something writes them directly.
 */
package com.brisavex.base.model;

import com.brisavex.model.entity.IEntity;

/**
 * 家族小金库实体
 */
public class FamilyCashboxEntity implements IEntity {
    private int amount;//金额
    private int experience;//个人经验
    private int provision;//家族经验
    private long provisionId;
    private int type;//流水类型
    private int waterDrop;//水滴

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
