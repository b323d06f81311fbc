/*
 * Read-only result holding a finish status code, a price with its price type, and the task id;
 * taskId is a long here, while RewardTask uses an int.
 */
package com.brisavex.market.entity;

import com.brisavex.model.entity.IEntity;

/**
 * 任务是否完成
 */

public class MarketFinishOfficeEntity implements IEntity{

    private int finishStatus;//完成状态
    private int priceType;
    private int price;
    private long taskId;

    public int getFinishStatus() {
        return finishStatus;
    }

    public int getPrice() {
        return price;
    }

    public int getPriceType() {
        return priceType;
    }

    public long getTaskId() {
        return taskId;
    }
}
