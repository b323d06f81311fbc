/*
 * Row model for the family list: an int type paired with a FamilyEntity. isCreateFamily is true
 * only for type 0, TYPE_FAMILY_CREATE.
 */
package com.brisavex.loveparty.ui.family.entity;

import com.brisavex.base.model.FamilyEntity;
import com.brisavex.model.entity.IEntity;

public class FamilyListItemEntity implements IEntity {
    public static final int TYPE_FAMILY_CREATE = 0;
    public static final int TYPE_FAMILY_RECOMMEND = 2;
    public static final int TYPE_FAMILY_RECOMMEND_ITEM = 3;
    public static final int TYPE_MINE_FAMILY_CARD = 4;
    public static final int TYPE_MINE_FAMILY_ANNOUNCEMENT = 5;

    public int type;
    public FamilyEntity entity;

    public FamilyListItemEntity(int type, FamilyEntity entity) {
        this.type = type;
        this.entity = entity;
    }

    /**
     * Compares the public type field, so any later assignment to type changes the answer.
     */
    public boolean isCreateFamily() {
        return type == TYPE_FAMILY_CREATE;
    }
}
