/*
 * Lists system notifications in sections, mapping each message's type to one of five layouts and
 * holder classes, with getItemKey giving each message's identity as its id.
 */
package com.brisavex.nim.adapter

import androidx.recyclerview.widget.RecyclerView
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.nim.R
import com.brisavex.nim.SysNotifyActivity
import com.brisavex.nim.model.entity.UsrMessage
import recycler.BaseSectionAdapter

class SysNotifyAdapter(recyclerView: RecyclerView, data:List<UsrMessage>?) : BaseSectionAdapter<UsrMessage, BaseViewHolder>(recyclerView,data) {

    val activity:SysNotifyActivity
    init {
        // The cast throws ClassCastException if the RecyclerView's context is not a
        // SysNotifyActivity.
        activity  = recyclerView.context as SysNotifyActivity
        // View type numbers match the values that getItemViewType returns, so each message type
        // from 1 to 5 selects its own layout and holder.
        addItemType(1, R.layout.nim_item_notify_interact,NotifyInteractHolder::class.java)
        addItemType(2, R.layout.nim_item_notify_notify,NotifyNotifyHolder::class.java)
        addItemType(3, R.layout.nim_item_notify_family,NotifyFamilyHolder::class.java)
        addItemType(4, R.layout.nim_item_notify_fetter,NotifyFetterHolder::class.java)
        addItemType(5, R.layout.nim_item_notify_time_fetter,NotifyFetterTImeHolder::class.java)
    }

    // unknown message types fall back to the plain notify layout
    override fun getItemViewType(t: UsrMessage?): Int {
        return when (t?.type) {
            1 -> 1
            2 -> 2
            3 -> 3
            4 -> 4
            5 -> 5
            else -> 2
        }
    }


    /**
     * A null message or null id yields the string "null" as its key.
     */
    override fun getItemKey(t: UsrMessage?): String {
        return t?.id.toString()
    }



}
