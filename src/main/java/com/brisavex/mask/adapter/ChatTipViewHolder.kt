/*
 * Binds a system tip message into one TextView, choosing its text colour and background from the
 * message.
 */
package com.brisavex.mask.adapter

import android.graphics.Color
import android.text.SpannableString
import android.view.View
import android.widget.TextView
import com.brisavex.party.R
import com.brisavex.party.model.entity.PartyMessage

class ChatTipViewHolder(adapter: ChatMessageAdapter) : ChatBaseHolder(adapter) {

    override fun getLayoutId(): Int {
        return R.layout.mask_item_chat_tip
    }

    override fun onBindView(contentView: View, item: PartyMessage, position: Int) {
        showAvatar = false
        val tvChatTip = contentView.findViewById<TextView>(R.id.tvChatTip)
        // The background is set on every bind, so a reused row that showed the notice border
        // returns to the transparent default.
        var resId = R.mipmap.ic_transparency
        // Prebuilt SpannableString values keep their own spans and only get white as the base
        // colour. Other values are shown through toString and coloured by msgType, where 7 also
        // gets the bordered background.
        if (item.value is SpannableString) {
            tvChatTip.text = item.value as CharSequence?
            tvChatTip.setTextColor(Color.WHITE)
        } else {
            tvChatTip.text = item.value.toString()
            when (item.msgType) {
                1 -> tvChatTip.setTextColor(Color.parseColor("#B3FFFFFF"))
                3 -> tvChatTip.setTextColor(Color.parseColor("#FFFC00"))
                7 -> {
                    resId = R.drawable.mask_border_notice
                    tvChatTip.setTextColor(Color.WHITE)
                }
            }
        }
        tvChatTip.setBackgroundResource(resId)
    }

}
