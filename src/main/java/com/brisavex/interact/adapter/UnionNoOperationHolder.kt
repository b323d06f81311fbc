/*
 * Binds the prompt row that invites a quiet user to speak. The text is a display name followed by
 * a fixed line. The name part is coloured and clickable and sends the uid to dispatchUserClick.
 * The reply icon opens the red packet detail through the adapter's callback, and nothing happens
 * there when that callback is null.
 */
package com.brisavex.interact.adapter

import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.util.setClickableSpan
import com.brisavex.base.util.setForegroundColor
import com.brisavex.party.R
import com.brisavex.party.model.entity.PartyMessage

class UnionNoOperationHolder(adapter: UnionChatAdapter) : UnionChatBaseHolder(adapter) {

    override fun onBindView(itemView: View, item: PartyMessage, position: Int) {
        val tvContent = itemView.findViewById<TextView>(R.id.tvContent)
        itemView.findViewById<View>(R.id.ivReply)
            .setOnClickListener { adapter.callback?.onRedPacketDetail() }
        tvContent.movementMethod = LinkMovementMethod.getInstance()
        // The displayed name falls back in steps: a non-blank name is used first, then "用户"
        // followed by the uid when the uid is positive, and otherwise an empty string. For
        // example, uid 42 with a blank name gives "用户42".
        val name = if (message.name.isNotBlank()) item.name else if (message.uid > 0) "用户${item.uid}" else ""
        val uid = message.uid
        val message = "$name：别这么高冷，来说句话吧"
        val content = SpannableString(message)
        // The span starts at offset 0 and has the name's length. An empty name makes it cover no
        // characters, so only the fixed line is shown.
        content.setClickableSpan(
            0,
            name.length,
            onClick = object : ResultCallback<Void?> {
                override fun onResult(result: Void?) {
                    adapter.dispatchUserClick(uid)
                }
            })
        // The name range gets the colour taken from the white_trans_b3 resource in addition to the
        // link.
        content.setForegroundColor(AppHelper.getColor(R.color.white_trans_b3), 0, name.length)
        tvContent.text = content
    }
}
