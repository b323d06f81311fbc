/*
 * Maps each shop offer entity to a row layout and holder class by its numeric type, and groups
 * entities into sections by that same type. Types 1 and 5 share the limit-offer layout, 3 and 4
 * share the member-card layout, 6 uses the month-limited layout, and 1000 is the section header.
 */
package app.fund

import androidx.recyclerview.widget.RecyclerView
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.fund.R
import com.brisavex.shop.ShopItemFragment
import com.brisavex.shop.adapter.holder.LimitOfferHolder
import com.brisavex.shop.adapter.holder.MonthLimitedHolder
import com.brisavex.shop.adapter.holder.OfferHeaderHolder
import com.brisavex.shop.adapter.holder.WeekMonthCardHolder
import com.brisavex.shop.model.entity.ShopOfferEntity
import recycler.BaseSectionAdapter

class ShopOfferAdapter(val fragment: ShopItemFragment, private val recyclerView: RecyclerView) :
    BaseSectionAdapter<ShopOfferEntity, BaseViewHolder>(recyclerView, arrayListOf()) {

    init {
        // 每种类型对应的布局与 Holder
        addItemType(1, R.layout.shop_item_limit_offer, LimitOfferHolder::class.java)
        addItemType(3, R.layout.shop_item_member_card, WeekMonthCardHolder::class.java)
        addItemType(5, R.layout.shop_item_limit_offer, LimitOfferHolder::class.java)
        addItemType(4, R.layout.shop_item_member_card, WeekMonthCardHolder::class.java)
        addItemType(6, R.layout.shop_item_month_limited, MonthLimitedHolder::class.java)
        addItemType(1000, R.layout.shop_item_offer_header, OfferHeaderHolder::class.java)
    }

    override fun getGroupKey(entity: ShopOfferEntity?): String {
        // The type as a string is the group key, so all offers of one type form one section. A
        // null entity or type falls back to an empty key.
        return entity?.type?.toString() ?: ""
    }

    override fun getItemViewType(entity: ShopOfferEntity?): Int {
        // The view type is the raw entity type, matched against the addItemType registrations in
        // init; a null entity or type gives 0.
        return entity?.type ?: 0
    }
}
