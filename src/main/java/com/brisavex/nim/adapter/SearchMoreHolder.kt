/*
 * Binds the "search more" row by showing the query currently held in NimChatCache and registering
 * the row's click target.
 */
package com.brisavex.nim.adapter

import android.widget.TextView
import app.api2.NimChatCache
import app.api2.SearchEntity
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.base.view.recyclerview.holder.ItemConverter
import com.brisavex.nim.R

class SearchMoreHolder(adapter: SearchResultAdapter) :
    ItemConverter<SearchResultAdapter?, BaseViewHolder?, SearchEntity?>(adapter) {

    override fun convert(
        holder: BaseViewHolder?,
        item: SearchEntity?,
        position: Int,
        isScrolling: Boolean
    ) {
        if (holder == null || item == null) return
        // The query is read at bind time, so the row shows whatever currentTitle holds when it is
        // bound.
        holder.convertView.findViewById<TextView>(R.id.tvSearch).text = NimChatCache.currentTitle
        holder.addOnClickListener(R.id.llSearch1)
    }
}
