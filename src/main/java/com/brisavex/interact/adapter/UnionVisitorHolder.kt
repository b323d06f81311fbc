/*
 * Binds the welcome row shown when a visitor joins the room. The "@"-prefixed full name sits
 * inside a fixed greeting and is made clickable, so that taps send the item's uid to
 * dispatchUserClick.
 */
package com.brisavex.interact.adapter

import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.util.ViewStyleUtils
import com.brisavex.base.util.setClickableSpan
import com.brisavex.party.model.entity.PartyMessage
import party.binding.SuperTextBinding

class UnionVisitorHolder(adapter: UnionChatAdapter) : UnionChatBaseHolder(adapter) {

    override fun onBindView(itemView: View, item: PartyMessage, position: Int) {
        val viewBinding = SuperTextBinding.bind(itemView)
        viewBinding.root.movementMethod = LinkMovementMethod.getInstance()
        val name = "@${item.fullName}"
        val text = SpannableString("欢迎${name}加入房间")
        // The greeting text before the name is two characters long, so the name starts at offset
        // 2. For example, fullName "Bo" becomes "@Bo", which spans offsets 2 to 5.
        val index = 2
        text.setClickableSpan(
            index,
            name.length,
            ViewStyleUtils.parseColorSafe("#FFF754"),
            onClick = object : ResultCallback<Void?> {
                override fun onResult(result: Void?) {
                    adapter.dispatchUserClick(item.uid)
                }

            })
        viewBinding.root.text = text
    }
}
