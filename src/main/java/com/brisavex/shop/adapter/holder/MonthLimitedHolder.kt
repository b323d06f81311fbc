/*
 * Binds a monthly limited offer into a shop item row, showing its icon, its title and either a
 * price or a disabled purchased label. Image loading goes through the loader of the adapter's
 * fragment, and the row root is registered for clicks so the adapter handles taps.
 */
package com.brisavex.shop.adapter.holder

import app.ui.binding.ShopItemBinding
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.base.view.recyclerview.holder.ItemConverter
import com.brisavex.fund.R
import com.brisavex.shop.model.entity.ShopOfferEntity
import app.fund.ShopOfferAdapter

class MonthLimitedHolder(adapter: ShopOfferAdapter) :
    ItemConverter<ShopOfferAdapter, BaseViewHolder, ShopOfferEntity>(adapter) {

    override fun convert(
        holder: BaseViewHolder?,
        item: ShopOfferEntity?,
        position: Int,
        isScrolling: Boolean
) {
        holder?.let {
            item?.let {
                holder.setIsRecyclable(false)
                // A missing detail returns from convert itself, skipping both the binding and the
                // click registration below.
                val detailEntity = item.offerDetailEntity ?: return
                ShopItemBinding.bind(holder.itemView).run {
                    adapter.fragment.imageLoader?.load(detailEntity.icon)?.into(ivItemIcon)
                    tvItemTitle.text = detailEntity.title
                    when {
                        // While the offer can still be bought, the price gets the currency sign
                        // and the view is enabled; otherwise a fixed label replaces the price and
                        // the view is set disabled.
                        detailEntity.getBuyAble() -> {
                            tvItemPrice.text = String.format("￥%s", detailEntity.price)
                            tvItemPrice.setSuperDisable(false)
                        }
                        else -> {
                            tvItemPrice.text = "已购买"
                            tvItemPrice.setSuperDisable(true)
                        }
                    }
                }
                holder.addOnClickListener(R.id.itemRootView)
            }
        }

    }

}
