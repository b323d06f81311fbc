package com.brisavex.shop.adapter

import androidx.recyclerview.widget.RecyclerView
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.fund.R
import recycler.BaseRecyclerAdapter

/**
 * The privilege pictures of the VIP privilege dialog, one page each (the row's root is a
 * FrameLayout, which ScrollScaleListener scales).
 */
class PrivilegeIconAdapter(recyclerView: RecyclerView, data: List<Int>) :
    BaseRecyclerAdapter<Int, BaseViewHolder>(recyclerView, R.layout.vip_item_privilege_icon, data) {

    override fun convert(helper: BaseViewHolder, item: Int, position: Int, isScrolling: Boolean) {
        helper.setImageResource(R.id.ivIcon, item)
    }
}
