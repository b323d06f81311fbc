/*
 * A family ranking entry with display text, images, a color, an overall rank, a current rank and
 * an activity ID. There are no setters or constructor arguments, so callers can only read it; int
 * fields stay 0 and String fields stay null unless filled from outside these methods.
 */
package com.brisavex.family.model.entity;

import com.brisavex.base.model.entity.IEntity;

/**
 * 家族榜单
 */
public class FamilyRankEntity implements IEntity {

    // 名称
    private String name;
    private String desc;
    // 头像
    private String photo;
    private String secondPhoto;
    // 颜色
    private String color;
    // 背景
    private String background;
    // 排名
    private int rank;
    // 当前排名
    private int currentRank;
    // 活动ID
    private int actionId;
    private String awardPhoto;


    /**
     * Each getter returns its field as stored, so a null string reaches the caller unchanged.
     */
    public int getActionId() {
        return actionId;
    }

    public String getAwardPhoto() {
        return awardPhoto;
    }

    public String getBackground() {
        return background;
    }

    public String getColor() {
        return color;
    }

    public int getCurrentRank() {
        return currentRank;
    }

    public String getDesc() {
        return desc;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public int getRank() {
        return rank;
    }

    public String getSecondPhoto() {
        return secondPhoto;
    }
}
