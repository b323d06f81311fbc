/*
 * Binds the one-line tip row used for notices in the interact chat. Type 8 builds a welcome line
 * with a tappable mention. A value that is already a SpannableString keeps its spans and is drawn
 * white. Any other value is shown as plain text with a color picked by type. The background stays
 * transparent except for type 7.
 */
package com.brisavex.interact.adapter

import android.graphics.Color
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import com.brisavex.base.util.ViewStyleUtils
import com.brisavex.base.util.setClickableSpan
import com.brisavex.party.R
import com.brisavex.party.model.entity.PartyMessage

class InteractTipViewHolder(adapter: InteractChatAdapter) : InteractBaseHolder(adapter) {
    override fun getLayoutId(): Int {
        return R.layout.mask_item_chat_tip
    }

    /**
     * Type 8 is not registered by InteractChatAdapter. It reaches this holder through the fallback
     * to type 1, while msg.msgType still reads 8.
     */
    override fun onBindView(contentView: View, msg: PartyMessage, position: Int) {
        // Tip rows hide the avatar.
        showAvatar = false
        val tip = contentView.findViewById<TextView>(R.id.tvChatTip)
        var bg = R.mipmap.ic_transparency
        // This is needed so the clickable span on the mention receives taps.
        tip.movementMethod = LinkMovementMethod.getInstance()
        when (msg.msgType) {
            8 -> {
                val spanName = "@${msg.fullName}"
                val spanString = SpannableString("欢迎${spanName}加入房间")
                // the mention follows the two-character greeting and reports the user when tapped
                spanString.setClickableSpan(2, spanName.length, ViewStyleUtils.parseColorSafe("#FFF754")) {
                    chatAdapter.notifyUserSelected(msg.uid)
                }
                tip.text = spanString
                // -0x1 is 0xFFFFFFFF, which is opaque white.
                tip.setTextColor(-0x1)
            }
            else -> {
                if (msg.value is SpannableString) {
                    val spannableString = msg.value as SpannableString
                    tip.text = spannableString
                    tip.setTextColor(-0x1)
                } else {
                    tip.text = msg.value.toString()
                    when (msg.msgType) {
                        1 -> tip.setTextColor(Color.parseColor("#B3FFFFFF"))
                        3 -> tip.setTextColor(Color.parseColor("#FFFC00"))
                        7 -> {
                            tip.setTextColor(-0x1)
                            bg = R.drawable.mask_border_notice
                        }
                        else -> tip.setTextColor(Color.BLACK)
                    }
                }
            }
        }
        // The background is set on every bind so that a reused view does not keep the notice
        // border from an earlier type 7 row.
        tip.setBackgroundResource(bg)
    }
}
