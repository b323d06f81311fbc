/*
 * Binds a shop offer that carries detail data into a value-item row: its title, icon, a price with
 * a currency sign, and an amount shown as either coins or diamonds depending on the offer kind.
 * The icon is loaded through the image loader of the adapter's fragment, and the row root is
 * registered for clicks so the adapter's listener handles taps.
 */
package com.brisavex.shop.adapter.holder

import android.view.View
import app.ui.binding.ValueItemBinding
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.base.view.recyclerview.holder.ItemConverter
import com.brisavex.fund.R
import com.brisavex.shop.model.entity.ShopOfferEntity
import app.fund.ShopOfferAdapter

class LimitOfferHolder(val adapter: ShopOfferAdapter) :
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
                // An offer without detail data is left unbound, and because let is inline this
                // return leaves convert itself, so the click registration below is skipped too.
                val detailEntity = item.offerDetailEntity ?: return
                ValueItemBinding.bind(holder.itemView).run {
                    tvType.text = detailEntity.title
                    when {
                        // A coin red packet shows its coin count with the tag hidden; every other
                        // kind shows the diamond count with the tag visible.
                        detailEntity.isCoinOfRedPacket() -> {
                            tvValue.text = detailEntity.coin.toString()
                            ivValueIcon.setImageResource(R.drawable.ic_shop_jinbi_min)
                            ivTag.visibility = View.INVISIBLE
                        }
                        else -> {
                            tvValue.text = detailEntity.diamond.toString()
                            ivValueIcon.setImageResource(R.drawable.ic_shop_diamond_min)
                            ivTag.visibility = View.VISIBLE
                        }
                    }
                    adapter.fragment.imageLoader?.load(detailEntity.icon)?.into(ivIcon)
                    tvPrice.text = String.format("￥%s", detailEntity.price)
                }
                holder.addOnClickListener(R.id.itemRootView)
            }
        }

    }

}
