package com.brisavex.relation.entity;

import com.brisavex.base.model.entity.IEntity;
import com.brisavex.base.model.entity.UserInfoEntity;
import com.brisavex.base.model.entity.user.MentorEntity;

/**
 * A row of the relation recommend list: either a mentor (with note and voice) or a user, depending
 * on which constructor built it. The other field stays null.
 */
public class RelationRecommendEntity implements IEntity {

    private MentorEntity mentorDetailEntity;

    private UserInfoEntity userInfoEntity;

    public RelationRecommendEntity(MentorEntity mentorDetailEntity) {
        this.mentorDetailEntity = mentorDetailEntity;
    }

    public RelationRecommendEntity(UserInfoEntity userInfoEntity) {
        this.userInfoEntity = userInfoEntity;
    }

    public MentorEntity getMentorDetailEntity() {
        return mentorDetailEntity;
    }

    public UserInfoEntity getUserInfoEntity() {
        return userInfoEntity;
    }
}
