/*
 * Holds the weekly and monthly card check-in result. Each card has a reward coin count and a
 * status flag, where status 1 means signed, and the success checks also require a positive coin
 * count.
 */
package com.brisavex.base.model;

import com.brisavex.model.entity.IEntity;

/**
 * 周卡、月卡签到实体类
 */
public class WeekMonthCardSignEntity implements IEntity {

    /**
     * 签到赠送金币数
     */
    private int monthSignCoin;
    /**
     * 签到状态，1表示已签到
     */
    private int monthSignStatus;
    /**
     * 签到赠送金币数
     */
    private int weekSignCoin;
    /**
     * 签到状态，1表示已签到
     */
    private int weekSignStatus;

    public int getMonthSignCoin() {
        return monthSignCoin;
    }

    public int getWeekSignCoin() {
        return weekSignCoin;
    }

    /**
     * True only when the month status is 1 and at least one coin was granted, so status 1 with 0
     * coins gives false.
     */
    public boolean isSignSuccOfMonth() {
        return isSignedOfMonth() && monthSignCoin > 0;
    }

    public boolean isSignSuccOfWeek() {
        return isSignedOfWeek() && weekSignCoin > 0;
    }

    public boolean isSignedOfMonth() {
        return monthSignStatus == 1;
    }

    public boolean isSignedOfWeek() {
        return weekSignStatus == 1;
    }
}
