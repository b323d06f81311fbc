/*
 * Binds a chat text row whose item view is a SuperTextView, and skips any other view. Messages
 * with msgType 0 get background level 0, white text and a title span built from the chat text.
 * Every other type gets background level 1, a highlight colour and the value's text, with the
 * sender's name made clickable so that taps pass the uid to the adapter's dispatchUserClick.
 */
package com.brisavex.interact.adapter

import android.graphics.Color
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.util.ViewStyleUtils
import com.brisavex.base.util.setClickableSpan
import com.brisavex.party.model.entity.PartyMessage
import com.brisavex.view.ss.SuperTextView

class UnionChatTextHolder(adapter: UnionChatAdapter) : UnionChatBaseHolder(adapter) {

    override fun onBindView(itemView: View, item: PartyMessage, position: Int) {
        val rootView = itemView as? SuperTextView ?: return
        // The clickable name span set in the non-zero branch only responds to taps once this
        // movement method is installed.
        rootView.movementMethod = LinkMovementMethod.getInstance()
        if (item.msgType == 0) {
            rootView.bgLevel = 0
            rootView.setTextColor(Color.WHITE)
            rootView.text = getTitleSpan("：${item.chatText}")
        } else {
            rootView.bgLevel = 1
            rootView.setTextColor(ViewStyleUtils.parseColorSafe("#FFF754"))
            // Without a positive uid and a non-blank name there is no one to link to, so the value
            // is shown as plain text.
            if (item.uid <= 0 || item.name.isBlank()) {
                rootView.text = "${item.value}"
            } else {
                val text = "${item.value}"
                val span = SpannableString(text)
                // Only the first occurrence of the name is linked. If the value text does not
                // contain the name, index is -1 and the text is shown with no link.
                val index = text.indexOf(item.name)
                if (index >= 0) {
                    span.setClickableSpan(index, item.name.length, Color.WHITE,
                        onClick = object : ResultCallback<Void?> {
                            override fun onResult(result: Void?) {
                                adapter.dispatchUserClick(item.uid)
                            }
                        }
                    )
                }
                rootView.text = span
            }
        }
    }
}
