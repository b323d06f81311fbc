/*
 * Renders a section header for the offer list from the item's header title. It toggles a question
 * icon and a detail view by comparing that title against fixed strings, and registers the title
 * area for clicks.
 */
package com.brisavex.shop.adapter.holder

import android.view.View
import android.widget.TextView
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.base.view.recyclerview.holder.ItemConverter
import com.brisavex.fund.R
import com.brisavex.shop.model.entity.ShopOfferEntity
import app.fund.ShopOfferAdapter

class OfferHeaderHolder(val adapter: ShopOfferAdapter) :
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
                // Items with no header title return from convert, so the text, both visibility
                // changes and the click registration are all skipped.
                val headerTitle = it.headerTitle ?: return
                holder.setText(R.id.header_title, headerTitle)
                // The question icon shows only when the title equals "VIP"; the detail view below
                // is shown for one other fixed title and is removed with GONE for every other
                // title.
                holder.setVisible(R.id.ivQuestion, headerTitle == "VIP")
                holder.addOnClickListener(R.id.areaTitle)
                (holder.getView(R.id.header_detail) as TextView?)?.visibility = when (headerTitle) {
                    "红包" -> View.VISIBLE
                    else -> View.GONE
                }
            }
        }
    }

}
