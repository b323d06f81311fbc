/*
 * Handles a tap on one emoji grid cell. It checks the adapter and position, then passes the tapped
 * string to the picker's current listener, with true as the first argument only for the "/DEL"
 * marker cell.
 */
package com.brisavex.view.publish

import android.view.View
import app.provider.ChildClickProvider
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import recycler.BaseRecyclerAdapter

class EmojiItemClickListener(private val pickerView: EmojiPickerView) : ChildClickProvider<BaseRecyclerAdapter<String, BaseViewHolder>>() {

    override fun onItemClick(
        adapter: BaseRecyclerAdapter<String, BaseViewHolder>?,
        view: View?,
        position: Int
    ) {
        if (adapter == null || adapter.dataSource==null) {return}
        // Positions at or past the end of the list are dropped, so getItem is only reached for an
        // index in range.
        if (adapter.dataSource.size <= position) {return}
        val item = adapter.getItem(position)
        val listener = pickerView.listener?:return
        listener.onEmojiSelected(item=="/DEL", item)
    }
}
