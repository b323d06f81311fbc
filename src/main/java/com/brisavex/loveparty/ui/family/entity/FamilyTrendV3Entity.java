/*
 * Row model for the family trend list, tagged with one of four type constants. Depending on the
 * constructor, a row holds a family list, a single PersonTrend from the base trend package, or a
 * trend plus the ids of followed families. isAttention uses the last two to tell whether the
 * trend's family is followed.
 */
package com.brisavex.loveparty.ui.family.entity;

import com.brisavex.account.model.entity.UserInfoEntity;
import com.brisavex.base.model.FamilyEntity;
import com.brisavex.model.entity.IEntity;
import com.brisavex.base.model.entity.trend.PersonTrend;

import java.util.List;

public class FamilyTrendV3Entity implements IEntity {
    public static final int TYPE_CIRCLE = 0;
    public static final int TYPE_RECOMMEND = 1;
    public static final int TYPE_PERSON = 2;
    public static final int TYPE_NEW_MSG = 3;
    public int type;
    public PersonTrend familyTrendEntity;
    private List<FamilyEntity> entityList;
    private List<Long> attentionList; //关注的家族id
    private List<UserInfoEntity> recommendPersons; //推荐的人

    /**
     * Leaves the trend, the attention list and the recommended persons null.
     */
    public FamilyTrendV3Entity(int type, List<FamilyEntity> entityList) {
        this.type = type;
        this.entityList = entityList;
    }

    public List<Long> getAttentionList() {
        return attentionList;
    }

    public List<FamilyEntity> getEntityList() {
        return entityList;
    }

    public PersonTrend getFamilyTrendEntity() {
        return familyTrendEntity;
    }

    public List<UserInfoEntity> getRecommendPersons() {
        return recommendPersons;
    }

    public int getType() {
        return type;
    }

    /**
     * True only when the trend and the id list are both set and List.contains finds the trend's
     * family id by equals; any missing piece gives false.
     */
    public boolean isAttention() {
        if (familyTrendEntity != null && attentionList != null && attentionList.contains(familyTrendEntity.getFamilyId())) {
            return true;
        }
        return false;
    }

    /**
     * Replaces entityList, the field that getEntityList returns.
     */
    public void setEntity(List<FamilyEntity> entityList) {
        this.entityList = entityList;
    }

    public void setFamilyTrendEntity(PersonTrend familyTrendEntity) {
        this.familyTrendEntity = familyTrendEntity;
    }

    public void setRecommendPersons(List<UserInfoEntity> recommendPersons) {
        this.recommendPersons = recommendPersons;
    }

    public FamilyTrendV3Entity(int type, PersonTrend entity) {
        this.type = type;
        this.familyTrendEntity = entity;
    }

    public FamilyTrendV3Entity(int type) {
        this.type = type;
    }

    /**
     * The only way to set attentionList, since it has no setter; rows made by other constructors
     * always get false from isAttention.
     */
    public FamilyTrendV3Entity(int type, PersonTrend entity, List<Long> list) {
        this.type = type;
        this.familyTrendEntity = entity;
        this.attentionList = list;
    }
}
