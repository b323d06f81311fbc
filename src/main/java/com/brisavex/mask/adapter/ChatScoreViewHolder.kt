/*
 * Renders a score or guess message as an icon plus text, with the avatar turned off; isScore picks
 * the icon and the value's text is shown either way.
 */
package com.brisavex.mask.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.brisavex.party.R
import com.brisavex.party.model.entity.PartyMessage

class ChatScoreViewHolder(adapter: ChatMessageAdapter) : ChatBaseHolder(adapter) {

    override fun getLayoutId(): Int {
        return R.layout.mask_item_chat_score
    }

    override fun onBindView(contentView: View, item: PartyMessage, position: Int) {
        setShowAvatar(false)
        val ivIcon = contentView.findViewById<ImageView>(R.id.ivScoreIcon)
        val tvText = contentView.findViewById<TextView>(R.id.tvScoreText)
        // isScore true shows the score icon, and false shows the guess icon.
        ivIcon.setImageResource(if (item.isScore) {
            R.mipmap.mask_ic_chat_score
        }else{
            R.mipmap.mask_ic_chat_guess
        })
        tvText.text = item.value.toString()

    }

}
