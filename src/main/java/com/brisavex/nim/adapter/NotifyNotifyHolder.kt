/*
 * Binds plain notice rows with text, a time and a delete button. For identify 2014 it also shows a
 * view button.
 */
package com.brisavex.nim.adapter

import com.brisavex.base.util.DateUtil
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.base.view.recyclerview.holder.ItemConverter
import com.brisavex.nim.R
import com.brisavex.nim.model.entity.UsrMessage

class NotifyNotifyHolder(adapter: SysNotifyAdapter) :
    ItemConverter<SysNotifyAdapter, BaseViewHolder, UsrMessage>(adapter) {

    override fun convert(
        holder: BaseViewHolder,
        item: UsrMessage,
        position: Int,
        isScrolling: Boolean
    ) {
        holder.setText(R.id.tvTitle, item.text)
        holder.setText(R.id.tvTime, DateUtil.formatDayAndTime(item.timestamp))

        // Only code 2014 shows btnView. Its handler currently does nothing, and other rows hide
        // the button and clear its listener so recycled rows do not keep it.
        if (item.identify == 2014) {
            holder.setVisible(R.id.btnView, true)
            holder.setOnClickListener(R.id.btnView) { view ->

            }
        } else {
            holder.setVisible(R.id.btnView, false)
            holder.setOnClickListener(R.id.btnView, null)
        }

        holder.setOnClickListener(R.id.btnDelete) {
            adapter.activity.deleteMessage(item)
        }
    }
}
