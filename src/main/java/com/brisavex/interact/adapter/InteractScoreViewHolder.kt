/*
 * Shows a score or guess row without an avatar, with an icon chosen by msg.isScore and the string
 * form of msg.value as its text.
 */
package com.brisavex.interact.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.brisavex.party.R
import com.brisavex.party.model.entity.PartyMessage

class InteractScoreViewHolder(adapter: InteractChatAdapter) : InteractBaseHolder(adapter) {

    override fun getLayoutId(): Int {
        return R.layout.mask_item_chat_score
    }

    override fun onBindView(contentView: View, msg: PartyMessage, position: Int) {
        showAvatar = false
        val ivScoreIcon = contentView.findViewById<ImageView>(R.id.ivScoreIcon)
        val ivScoreText = contentView.findViewById<TextView>(R.id.tvScoreText)

        // Any message with isScore false gets the guess icon, so only these two kinds are told
        // apart.
        val iconRes = if (msg.isScore) R.mipmap.mask_ic_chat_score else R.mipmap.mask_ic_chat_guess
        ivScoreIcon.setImageResource(iconRes)
        ivScoreText.setText(msg.value.toString())
    }
}
