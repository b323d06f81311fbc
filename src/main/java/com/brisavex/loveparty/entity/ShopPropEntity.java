/*
 * Shop item that wraps either a prop or a member card, with type 1 or 2 set by the constructor.
 * These values differ from ShopOfferEntity, where the card type is 3.
 */
package com.brisavex.loveparty.entity;

import com.brisavex.base.model.MemberCardEntity;
import com.brisavex.base.model.PropEntity;
import com.brisavex.model.entity.IEntity;

public class ShopPropEntity implements IEntity {

    private PropEntity propEntity;
    private MemberCardEntity memberCardEntity;
    public static final int TYPE_PROP = 1;
    public static final int TYPE_WEEK_MONTH_CARD = 2;
    private int type; //1 道具   , 2周月卡

    public ShopPropEntity(PropEntity propEntity) {
        this.propEntity = propEntity;
        type = TYPE_PROP;
    }

    /**
     * Builds a key from the type and the wrapped id, so a prop with product id 42 gives "1_42" and
     * a card with recharge id 42 gives "2_42". With no wrapped record the key is just the type,
     * for example "1".
     */
    public String getItemKey() {
        if (propEntity != null) {
            return type + "_" + propEntity.getProductId();
        } else if (memberCardEntity != null) {
            return type + "_" + memberCardEntity.getRechargeId();
        } else {
            return Integer.toString(type);
        }
    }

    public MemberCardEntity getMemberCardEntity() {
        return memberCardEntity;
    }

    public PropEntity getPropEntity() {
        return propEntity;
    }

    public int getType() {
        return type;
    }

    public ShopPropEntity(MemberCardEntity memberCardEntity) {
        this.memberCardEntity = memberCardEntity;
        type = TYPE_WEEK_MONTH_CARD;
    }
}
