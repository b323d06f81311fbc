/*
 * Binds a time separator row of the notification list by copying the item's timeTemp text straight
 * into its time view.
 */
package com.brisavex.nim.adapter

import android.widget.TextView
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.base.view.recyclerview.holder.ItemConverter
import com.brisavex.nim.R
import com.brisavex.nim.model.entity.UsrMessage

class NotifyFetterTImeHolder(adapter: SysNotifyAdapter):ItemConverter<SysNotifyAdapter, BaseViewHolder, UsrMessage>(adapter) {

    override fun convert(holder: BaseViewHolder, item: UsrMessage, position: Int, isScrolling: Boolean) {
        val tvTime = holder.getView<TextView>(R.id.tvTime)
        tvTime.text = item.timeTemp
    }
}
