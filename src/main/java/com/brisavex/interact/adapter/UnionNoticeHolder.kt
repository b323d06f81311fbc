/*
 * Shows a notice message by writing the string form of the message value into tvContent, and binds
 * nothing if the layout has no such view.
 */
package com.brisavex.interact.adapter

import android.view.View
import android.widget.TextView
import com.brisavex.party.R
import com.brisavex.party.model.entity.PartyMessage

class UnionNoticeHolder(adapter: UnionChatAdapter) : UnionChatBaseHolder(adapter) {

    override fun onBindView(itemView: View, item: PartyMessage, position: Int) {
        val tvContent = itemView.findViewById<TextView>(R.id.tvContent) ?: return
        tvContent.text = "${item.value}"
    }
}
