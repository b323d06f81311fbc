/*
 * Wraps shop list rows: either a header row with a title, or an offer row with a detail entity and
 * a section type.
 */
package com.brisavex.shop.model.entity

import com.brisavex.base.model.entity.IEntity

class ShopOfferEntity : IEntity {
    companion object {
        const val TYPE_OFFER_HEADER = 1000
        const val TYPE_OFFER_VIP = 4// VIP会员
        const val TYPE_OFFER_FIX_BAG = 6// 固定礼包
        const val TYPE_OFFER_HONGBAO = 5// 红包礼包
        const val TYPE_WEEK_MONTH_CARD = 3
        const val TYPE_LIMIT_OFFER = 1
    }

    /**
     * Being private, it makes callers choose a header or an offer row.
     */
    private constructor()

    constructor(title: String) : this() {
        type = TYPE_OFFER_HEADER
        headerTitle = title
    }

    /**
     * type takes the companion codes, which differ from ShopOfferDetailEntity codes; VIP is 4 here
     * but 7 there.
     */
    constructor(entity: ShopOfferDetailEntity, type: Int) : this() {
        this.offerDetailEntity = entity
        this.type = type
    }

    /**
     * Null on header rows, while headerTitle stays null on offer rows.
     */
    var offerDetailEntity: ShopOfferDetailEntity? = null
        private set
    var type = 0
        private set
    var headerTitle: String? = null
        private set
}
