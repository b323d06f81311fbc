/*
 * Holds a leaderboard entry built around either a user or a mentor rank row, depending on which
 * constructor is used; the reference not passed stays null. getUser picks between the real user
 * and the holder, and value is the only field with a setter.
 */
package com.brisavex.base.model.entity.user;

import com.brisavex.base.model.entity.IEntity;
import com.brisavex.base.model.entity.UserInfoEntity;

/**
 * 排行榜
 */
public class RankingEntity implements IEntity {

    private UserInfoEntity userInfoEntity;

    /**
     * Returns userInfoEntity only when it is set and isReal() holds. Otherwise it returns holder,
     * which no code here assigns, so the result may be null.
     */
    public UserInfoEntity getUser() {
        // 真实用户优先，否则显示holder
        if (userInfoEntity != null && userInfoEntity.isReal()) {
            return userInfoEntity;
        }
        return holder;
    }

    private float energy;
    private int value;
    private UserInfoEntity holder;
    private MentorRankEntity mentorRankEntity;

    /**
     * energy and holder have no setter in this class.
     */
    public float getEnergy() {
        return energy;
    }

    public UserInfoEntity getHolder() {
        return holder;
    }

    public MentorRankEntity getMentorRankEntity() {
        return mentorRankEntity;
    }

    public UserInfoEntity getUserInfoEntity() {
        return userInfoEntity;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public RankingEntity(UserInfoEntity who) {
        userInfoEntity = who;
    }

    public RankingEntity(MentorRankEntity mentorRank){
        mentorRankEntity = mentorRank;
    }
}
