/*
 * Binds one month-limited shop offer row. It shows the time left until the next month starts,
 * loads the offer icon and makes the root card clickable. It then shows either the price on a red
 * strip or the purchased label on a gray strip, depending on getBuyAble(). The countdown comes
 * from remainingThisMonth and is only recomputed when the row is bound again.
 */
package com.brisavex.shop.adapter.holder

import android.widget.ImageView
import com.brisavex.library.ResourceHelper
import com.brisavex.base.util.DateUtil
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.base.view.recyclerview.holder.ItemConverter
import com.brisavex.fund.R
import app.fund.ShopOfferAdapter
import java.util.Calendar
import java.util.Date
import com.brisavex.shop.model.entity.ShopOfferEntity

class VirtualDressMonthLimitedHolder(adapter: ShopOfferAdapter): ItemConverter<ShopOfferAdapter,BaseViewHolder,ShopOfferEntity>(adapter) {
    override fun convert(
        holder: BaseViewHolder?,
        entity: ShopOfferEntity?,
        position: Int,
        isScrolling: Boolean
    ) {
        if(holder == null || entity == null) return
        // Recycling is turned off for this holder, so RecyclerView does not hand it to another
        // position once it scrolls away.
        holder.setIsRecyclable(false)
        // An offer without a detail entity leaves the row with whatever its layout already shows.
        val item = entity.offerDetailEntity?: return
        val icon = holder.getView<ImageView>(R.id.ivItemIcon)
        holder.setText(R.id.tvRemainingTime,  remainingThisMonth() + "后结束销售")
        adapter.fragment.imageLoader?.load(item.icon)?.into(icon)
        holder.addOnClickListener(R.id.cvItemRoot)
        if(item.getBuyAble()){
            holder.setText(R.id.tvItemPrice,"￥${item.price}")
            holder.setBackgroundColor(R.id.tvItemPriceArea,ResourceHelper.instance.getColor(R.color.red_f14870))
        }else{
            holder.setText(R.id.tvItemPrice, "已购买")
            holder.setBackgroundColor(R.id.tvItemPriceArea,ResourceHelper.instance.getColor(R.color.gray_99))
        }
    }
}

/** What is left of this month (until the 1st of the next, 00:00), as DateUtil.formatRemainingTime writes it. */
private fun remainingThisMonth(): String {
    // Worked example for 31 Jan 14:00. The day begin gives 31 Jan. Setting day 1 gives 1 Jan, and
    // adding a month gives 1 Feb 00:00. Setting the day before adding the month avoids the month
    // addition clamping 31 Jan into late February.
    val end = Calendar.getInstance().apply {
        timeInMillis = DateUtil.dayBeginMillis(Date())
        set(Calendar.DAY_OF_MONTH, 1)
        add(Calendar.MONTH, 1)
    }
    return DateUtil.formatRemainingTime(System.currentTimeMillis(), end.timeInMillis)
}
