/*
 * Shop offer item that wraps either a bank/offer record or a member card, with type telling which.
 * Each constructor sets type and the matching field and leaves the other field null.
 */
package com.brisavex.loveparty.entity;

import com.brisavex.base.model.MemberCardEntity;
import com.brisavex.base.model.ShopBankEntity;
import com.brisavex.model.entity.IEntity;

public class ShopOfferEntity implements IEntity {

    private ShopBankEntity shopBankEntity;
    private MemberCardEntity memberCardEntity;
    private int type; //1 限时优惠  2 银行  3 周月卡
    public static final int TYPE_LIMIT_OFFER = 1;
    public static final int TYPE_LIMIT_BANK = 2;
    public static final int TYPE_WEEK_MONTH_CARD = 3;

    public  ShopOfferEntity(MemberCardEntity memberCardEntity) {
        this.memberCardEntity = memberCardEntity;
        type = TYPE_WEEK_MONTH_CARD;
    }

    public MemberCardEntity getMemberCardEntity() {
        return memberCardEntity;
    }

    public ShopOfferEntity(ShopBankEntity shopBankEntity, boolean isBank) {
        this.shopBankEntity = shopBankEntity;
        // Passing true gives TYPE_LIMIT_BANK (2) and false gives TYPE_LIMIT_OFFER (1); both keep
        // the record in shopBankEntity.
        type = isBank ? TYPE_LIMIT_BANK : TYPE_LIMIT_OFFER;
    }

    public ShopBankEntity getShopBankEntity() {
        return shopBankEntity;
    }

    public int getType() {
        return type;
    }
}
