/*
 * Pairs a FamilyEntity with a view type for the family list; RecommendItemViewHolder reads its
 * public entity field when binding a row.
 */
package com.brisavex.family.model.entity;

import com.brisavex.base.model.entity.IEntity;
import com.brisavex.base.model.entity.family.FamilyEntity;

public class FamilyListItemEntity implements IEntity {

    /**
     * View type value 3, used for recommended family rows.
     */
    public static final int TYPE_FAMILY_RECOMMEND_ITEM = 3;
    public FamilyEntity entity;
    public int type;

    public FamilyListItemEntity(int type, FamilyEntity entity) {
        this.type = type;
        this.entity = entity;
    }
}
