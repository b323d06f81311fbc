/*
 * Shows each HelloItem's content as text and registers taps on that text as child clicks, leaving
 * the response to whichever item-child listener the base adapter is given.
 */
package com.brisavex.nim.adapter

import androidx.recyclerview.widget.RecyclerView
import recycler.BaseRecyclerAdapter
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.nim.R
import com.brisavex.nim.model.HelloItem

class HelloAdapter(recyclerView: RecyclerView, list: MutableList<HelloItem>) : BaseRecyclerAdapter<HelloItem, BaseViewHolder>(recyclerView, R.layout.nim_item_hello, list) {

    override fun convert(holder: BaseViewHolder?, item: HelloItem?, position: Int, isScrolling: Boolean) {
        if (holder == null || item == null) return
        holder.setText(R.id.tvHello, item.content)
        holder.addOnClickListener(R.id.tvHello)
    }
}
