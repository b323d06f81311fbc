/*
 * Binds week card, month card and VIP offers into a product row. The title, price and icon come
 * straight from the detail entity, and the content text is built from one of three format
 * constants chosen by the offer kind. Week and month cards get a fixed day count and a visible
 * diamond amount. Any other offer is treated as VIP, with the amount hidden and a duration label
 * derived from its day count.
 */
package com.brisavex.shop.adapter.holder

import android.view.View
import app.ui.binding.ProductItemBinding
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.base.view.recyclerview.holder.ItemConverter
import com.brisavex.fund.R
import com.brisavex.shop.model.entity.ShopOfferEntity
import app.fund.ShopOfferAdapter

class WeekMonthCardHolder(adapter: ShopOfferAdapter) :
    ItemConverter<ShopOfferAdapter, BaseViewHolder, ShopOfferEntity>(adapter) {

    companion object {
        /**
         * Days per month, used to turn a VIP day count into whole months by integer division.
         */
        private const val countDayOfMonth = 31
        /**
         * Twelve month labels, indexed by the month count minus one; counts above twelve fall back
         * to a number followed by a suffix.
         */
        private val months =
            listOf(
                "一个月",
                "二个月",
                "三个月",
                "四个月",
                "五个月",
                "六个月",
                "七个月",
                "八个月",
                "九个月",
                "十个月",
                "十一个月",
                "十二个月"
            )
        private const val CONTENT_WEEK_FORMAT = "立即得50钻石\n5钻石/天 x%d天"
        private const val CONTENT_MONTH_FORMAT = "立即得100钻石\n5钻石/天 x%d天"
        private const val CONTENT_VIP_FORMAT = "充值%sVIP"
    }

    override fun convert(
        holder: BaseViewHolder?,
        item: ShopOfferEntity?,
        position: Int,
        isScrolling: Boolean
    ) {
        holder?.let {
            item?.let {
                holder.setIsRecyclable(false)
                val detailEntity = item.offerDetailEntity ?: return
                ProductItemBinding.bind(holder.itemView).run {
                    tvTitle.text = detailEntity.title
                    tvPrice.text = String.format("￥%s", detailEntity.price)
                    adapter.fragment.imageLoader?.load(detailEntity.icon)?.into(ivPhoto)
                    // For VIP, day / 31 picks the label. 20 days gives 0 and shows the day count.
                    // 62 gives 2 and uses months[1]. 400 gives 12 and uses months[11]. 403 gives
                    // 13, which exceeds the list size and is printed as a number.
                    when {
                        detailEntity.isCoinOfWeek() -> {
                            // Week and month cards pass fixed day counts of 7 and 30 into the
                            // format rather than anything from the entity; only the diamond amount
                            // comes from the offer.
                            tvContent.text = String.format(CONTENT_WEEK_FORMAT, 7)
                            tvAmount.visibility = View.VISIBLE
                            tvAmount.text = detailEntity.diamond.toString()
                        }
                        detailEntity.isCoinOfMonth() -> {
                            tvContent.text = String.format(CONTENT_MONTH_FORMAT, 30)
                            tvAmount.visibility = View.VISIBLE
                            tvAmount.text = detailEntity.diamond.toString()
                        }
                        else -> {
                            // VIP card: duration in days below one month, otherwise in months
                            tvContent.text = String.format(
                                CONTENT_VIP_FORMAT,
                                if (detailEntity.day / countDayOfMonth < 1)
                                    detailEntity.day.toString() + "天"
                                else
                                    if (detailEntity.day / countDayOfMonth > months.size) (detailEntity.day / countDayOfMonth).toString() + "个月"
                                    else months[detailEntity.day / countDayOfMonth - 1]
                            )
                            tvAmount.visibility = View.GONE
                        }
                    }
                }
                holder.addOnClickListener(R.id.llItemRoot)
            }
        }

    }

}
