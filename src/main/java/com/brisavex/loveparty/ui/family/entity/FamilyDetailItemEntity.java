/*
 * Each row has an int type and either a FamilyEntity or a PersonTrend, depending on which
 * constructor built it. Nothing checks that the type matches the payload, so TYPE_DETAIL with a
 * trend is accepted.
 */
package com.brisavex.loveparty.ui.family.entity;

import com.brisavex.base.model.FamilyEntity;
import com.brisavex.model.entity.IEntity;
import com.brisavex.user.model.entity.PersonTrend;

public class FamilyDetailItemEntity implements IEntity {
    public static final int TYPE_DETAIL = 0;
    public static final int TYPE_COMMENT = 1;

    public int type;
    public FamilyEntity entity;
    public PersonTrend familyTrendEntity;

    /**
     * Leaves familyTrendEntity null. Calling either constructor with a bare null second argument
     * does not compile, because both overloads match; cast the null to choose one.
     */
    public FamilyDetailItemEntity(int type, FamilyEntity entity) {
        this.type = type;
        this.entity = entity;
    }

    public FamilyDetailItemEntity(int type, PersonTrend entity) {
        this.type = type;
        this.familyTrendEntity = entity;
    }

    public FamilyEntity getEntity() {
        return entity;
    }

    public void setEntity(FamilyEntity entity) {
        this.entity = entity;
    }

    public PersonTrend getFamilyTrendEntity() {
        return familyTrendEntity;
    }

    public void setFamilyTrendEntity(PersonTrend familyTrendEntity) {
        this.familyTrendEntity = familyTrendEntity;
    }

    public int getType() {
        return type;
    }
}
