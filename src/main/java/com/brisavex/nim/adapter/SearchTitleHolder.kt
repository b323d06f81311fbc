/*
 * Binds a section header in the search results, picking the heading from the entity's type and
 * showing the "more" link only when the entity asks for it.
 */
package com.brisavex.nim.adapter

import android.view.View
import app.api2.SearchEntity
import app.binding2.TitleBarBinding
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.base.view.recyclerview.holder.ItemConverter
import com.brisavex.nim.R

class SearchTitleHolder(adapter: SearchResultAdapter) :
    ItemConverter<SearchResultAdapter?, BaseViewHolder?, SearchEntity?>(adapter) {

    override fun convert(
        holder: BaseViewHolder?,
        item: SearchEntity?,
        position: Int,
        isScrolling: Boolean
    ) {
        if (holder == null || item == null) return
        val viewBinding = TitleBarBinding.bind(holder.itemView)
        // Types 3 and 7 are contact headings, 6 and 8 are family headings and 12 is chat content;
        // any other type leaves the existing text unchanged.
        when(item.type){
            3, 7 -> viewBinding.titleNameText.text ="联系人："
            6, 8 ->{
                viewBinding.titleNameText.text ="家族："
            }
            12 ->{
                viewBinding.titleNameText.text ="聊天内容："
            }
        }
        // The click target on tvMore is registered only when the link is made visible.
        if (item.showMore){
            holder.addOnClickListener(R.id.tvMore)
            viewBinding.moreText.visibility = View.VISIBLE
        }else {
            viewBinding.moreText.visibility = View.GONE
        }
    }
}
