/*
 * Wraps either a mentor's details or a user's info, depending on which constructor is used. The
 * other field stays null, so callers must check which getter returns a value.
 */
package com.brisavex.base.model;

import com.brisavex.account.model.entity.UserInfoEntity;
import com.brisavex.model.entity.IEntity;

public class RelationRecommendEntity implements IEntity {

    public RelationRecommendEntity(MentorDetailEntity mentorDetailEntity) {
        this.mentorDetailEntity = mentorDetailEntity;
    }

    public MentorDetailEntity getMentorDetailEntity() {
        return mentorDetailEntity;
    }

    private MentorDetailEntity mentorDetailEntity;//师傅信息


    public UserInfoEntity getUserInfoEntity() {
        return userInfoEntity;
    }

    private UserInfoEntity userInfoEntity;

    public RelationRecommendEntity(UserInfoEntity userInfoEntity) {
        this.userInfoEntity = userInfoEntity;
    }
}
