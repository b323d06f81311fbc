/*
 * Shows a notice row as the string form of the message value and registers llChatNoticeRoot as a
 * clickable child through the holder; when holder is null no click is registered.
 */
package com.brisavex.interact.adapter

import android.view.View
import android.widget.TextView
import com.brisavex.party.R
import com.brisavex.party.model.entity.PartyMessage

class InteractNoticeViewHolder(adapter: InteractChatAdapter) : InteractBaseHolder(adapter) {

    override fun getLayoutId(): Int {
        return R.layout.mask_item_chat_notice
    }

    override fun onBindView(contentView: View, item: PartyMessage, position: Int) {
        val tvContent = contentView.findViewById<TextView>(R.id.tvNoticeContent)
        tvContent.text = item.value.toString()
        holder?.addOnClickListener(R.id.llChatNoticeRoot)
    }
}
