package com.brisavex.user.adapter

import androidx.recyclerview.widget.RecyclerView
import com.brisavex.base.model.entity.trend.TrendTag
import com.brisavex.base.view.adapter.base.BaseRecyclerAdapter2
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.user.R

/**
 * The liked-tag rows of LabelLikeActivity: the tag name (tvContent, opens the topic) and a delete
 * button (ivDelete, stops liking the tag); both clicks go to the screen's item-child listener.
 */
class TrendTagAdapter(recyclerView: RecyclerView, list: List<TrendTag>?) :
        BaseRecyclerAdapter2<TrendTag, BaseViewHolder>(recyclerView, R.layout.user_item_label_like, list) {

    override fun convert(holder: BaseViewHolder?, tag: TrendTag?, position: Int, isScrolling: Boolean) {
        holder?.setText(R.id.tvContent, "#" + tag?.tagName)
        holder?.addOnClickListener(R.id.tvContent)
        holder?.addOnClickListener(R.id.ivDelete)
    }
}
