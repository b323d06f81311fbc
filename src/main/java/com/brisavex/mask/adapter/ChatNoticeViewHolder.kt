/*
 * Shows a notice message's value as plain text in its own layout, and registers a click on the
 * notice root with the holder.
 */
package com.brisavex.mask.adapter

import android.view.View
import android.widget.TextView
import com.brisavex.party.R
import com.brisavex.party.model.entity.PartyMessage

class ChatNoticeViewHolder(adapter: ChatMessageAdapter) : ChatBaseHolder(adapter) {
    override fun getLayoutId(): Int {
        return R.layout.mask_item_chat_notice
    }

    override fun onBindView(contentView: View, item: PartyMessage, position: Int) {
        val tvNoticeContent = contentView.findViewById<TextView>(R.id.tvNoticeContent)
        tvNoticeContent.text = item.value.toString()
        holder?.addOnClickListener(R.id.llChatNoticeRoot)
    }
}
