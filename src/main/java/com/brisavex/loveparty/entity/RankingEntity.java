/*
 * Rank-list item that wraps either a mentor rank record or a user record, depending on which
 * constructor built it; the getter for the other record returns null.
 */
package com.brisavex.loveparty.entity;

import com.brisavex.account.model.entity.UserInfoEntity;
import com.brisavex.base.model.MentorRankEntity;
import com.brisavex.model.entity.IEntity;

public class RankingEntity implements IEntity {
    private MentorRankEntity mentorRankEntity;
    private UserInfoEntity userInfoEntity;
    private UserInfoEntity holder;
    private float energy;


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

    /**
     * Leaves userInfoEntity null, so code reading an item must check which record is set.
     */
    public RankingEntity(MentorRankEntity mentorRankEntity) {
        this.mentorRankEntity = mentorRankEntity;

    }

    public RankingEntity(UserInfoEntity userInfoEntity) {
        this.userInfoEntity = userInfoEntity;

    }

}
