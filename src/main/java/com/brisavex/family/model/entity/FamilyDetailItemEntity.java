/*
 * Row model for a family detail list, where type is TYPE_DETAIL or TYPE_COMMENT. Each constructor
 * sets only one payload: the family entity or a trend. The other payload stays null unless its
 * setter is called later.
 */
package com.brisavex.family.model.entity;

import com.brisavex.base.model.entity.IEntity;
import com.brisavex.base.model.entity.family.FamilyEntity;
import com.brisavex.base.model.entity.trend.PersonTrend;

public class FamilyDetailItemEntity implements IEntity {

    /**
     * Values for type, which tells a reader which of the two payload fields to use.
     */
    public static final int TYPE_DETAIL = 0;
    public static final int TYPE_COMMENT = 1;

    public FamilyEntity entity;
    public int type;
    public PersonTrend familyTrendEntity;


    /**
     * Builds a trend row; entity stays null.
     */
    public FamilyDetailItemEntity(int type, PersonTrend familyTrendEntity) {
        this.type = type;
        this.familyTrendEntity = familyTrendEntity;
    }


    /**
     * Builds a detail row; familyTrendEntity stays null.
     */
    public FamilyDetailItemEntity(int type, FamilyEntity entity) {
        this.type = type;
        this.entity = entity;
    }

    public int getType() {
        return type;
    }

    public FamilyEntity getEntity() {
        return entity;
    }

    public PersonTrend getFamilyTrendEntity() {
        return familyTrendEntity;
    }

    public void setFamilyTrendEntity(PersonTrend familyTrendEntity) {
        this.familyTrendEntity = familyTrendEntity;
    }

    public void setEntity(FamilyEntity entity) {
        this.entity = entity;
    }
}
