/*
 * Draws one tag layout in one of four styles, chosen by tagType, which is fixed for the whole
 * adapter. Each style makes its own views visible, sets the tag name (with a "#" prefix in styles
 * 2 to 4) and registers child clicks for the base adapter to handle.
 */
package com.brisavex.trend.adapter

import androidx.recyclerview.widget.RecyclerView
import com.brisavex.base.model.entity.trend.TrendTag
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.trend.R
import recycler.BaseRecyclerAdapter

class TrendTagAdapter(private val tagType: Int, recyclerView: RecyclerView, list: List<TrendTag>?) :
        BaseRecyclerAdapter<TrendTag, BaseViewHolder>(recyclerView, R.layout.trend_item_tag, list) {
    override fun convert(holder: BaseViewHolder?, tag: TrendTag?, position: Int, isScrolling: Boolean) {
        // Views are only ever turned visible, never hidden, and every row shares the same tagType.
        // Any other tagType value leaves the row as the layout inflated it.
        when (tagType) {
            1 -> {
                holder?.setVisible(R.id.tvTag, true)
                holder?.setText(R.id.tvTag, tag?.tagName)
                holder?.addOnClickListener(R.id.tvTag)
            }
            // Style 2 shows the topic with a delete icon, and both the topic and the icon are
            // registered for clicks.
            2 -> {
                holder?.setVisible(R.id.llTopic, true)
                holder?.setVisible(R.id.tvTopic, true)
                holder?.setVisible(R.id.ivTopicDalete, true)
                holder?.setText(R.id.tvTopic, "#" + tag?.tagName)
                holder?.addOnClickListener(R.id.tvTopic)
                holder?.addOnClickListener(R.id.ivTopicDalete)
            }
            // Style 3 shows the ivTopic icon, with only the topic text clickable.
            3 -> {
                holder?.setVisible(R.id.llTopic, true)
                holder?.setVisible(R.id.tvTopic, true)
                holder?.setVisible(R.id.ivTopic, true)
                holder?.setText(R.id.tvTopic, "#" + tag?.tagName)
                holder?.addOnClickListener(R.id.tvTopic)
            }
            // Style 4 shows the topic text alone.
            4 -> {
                holder?.setVisible(R.id.llTopic, true)
                holder?.setVisible(R.id.tvTopic, true)
                holder?.setText(R.id.tvTopic, "#" + tag?.tagName)
                holder?.addOnClickListener(R.id.tvTopic)
            }
        }
    }
}
