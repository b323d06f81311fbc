/*
 * Binds the tag row of a trend category as a nested horizontal RecyclerView that lists the
 * category's TrendTags through TopicTagAdapter. The nested list keeps its adapter across rebinds.
 * So convert creates the layout manager, spacing and adapter only on the first bind, and later
 * binds just hand the new tag list to setNewData.
 */
package com.brisavex.user.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brisavex.base.view.adapter.base.BaseRecyclerAdapter2
import com.brisavex.base.view.recyclerview.SpaceItemDecoration
import com.brisavex.base.view.recyclerview.holder.ItemConverter as BaseAdapterHolder
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.library.ResourceHelper
import com.brisavex.loveparty.R
import com.brisavex.loveparty.ui.family.entity.TrendCategory
import com.brisavex.user.model.entity.TrendTag

class TrendTagHolder(adapter: BaseRecyclerAdapter2<*, *>) :
    BaseAdapterHolder<BaseRecyclerAdapter2<*, *>,BaseViewHolder,TrendCategory>(adapter) {

    override fun convert(holder: BaseViewHolder, data: TrendCategory, position: Int, isClick: Boolean) {
        val recyclerView = holder.getView(R.id.rvTagList) as RecyclerView
        val adapter = recyclerView.adapter

        // The horizontal tag list is set up once; later binds only refresh its data
        if (adapter == null || (adapter as? BaseRecyclerAdapter2<TrendTag, BaseViewHolder>) == null) {
            val linearLayoutManager = LinearLayoutManager(holder.getContext())
            linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            recyclerView.setLayoutManager(linearLayoutManager)
            // The decoration is added only in this branch; RecyclerView stacks every added
            // decoration, so adding it on each bind would widen the gaps every time.
            recyclerView.addItemDecoration(
                SpaceItemDecoration(ResourceHelper.getInstance().dp2px(10f), 0, true)
            )
            recyclerView.adapter = TopicTagAdapter(
                recyclerView,
                data,
                recyclerView,
                R.layout.user_recycler_trend_tag_item_layout,
                data!!.getTrendTags()
            )
        } else {
            (adapter as BaseRecyclerAdapter2<TrendTag, BaseViewHolder>).setNewData(data!!.getTrendTags())
        }
    }
}
