/*
 * Renders a gift message as one styled line plus the gift image, with the avatar turned off. The
 * line joins sender, a verb, recipient, an optional "使用了" and the gift text; both names get the
 * white_trans_99 color and the gift text is bold. The row border depends on whether the gift is
 * marked expensive.
 */
package com.brisavex.mask.adapter

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.brisavex.base.model.entity.user.GiftEntity
import com.brisavex.library.ResourceHelper
import com.brisavex.party.R
import com.brisavex.party.model.entity.PartyMessage

class ChatGiftViewHolder(adapter: ChatMessageAdapter) : ChatBaseHolder(adapter) {
    override fun getLayoutId(): Int {
        return R.layout.mask_item_chat_gift
    }

    override fun onBindView(contentView: View, item: PartyMessage, position: Int) {
        setShowAvatar(false)
        // A value that is not a GiftEntity ends the bind here, leaving the reused views showing
        // whatever the previous bind set.
        val giftEntity = item.value as? GiftEntity ?: return
        val llChatGiftRoot = contentView.findViewById<View>(R.id.llChatGiftRoot)
        val tvChatGift = contentView.findViewById<TextView>(R.id.tvChatGift)
        val ivChatGift = contentView.findViewById<ImageView>(R.id.ivChatGift)
        // Type 2 switches the verb from 送 to 对 and inserts 使用了 directly before the gift text.
        val isBatch = giftEntity.type == 2
        // Example: sender "A", recipient "B", gift text "x" gives "A 送 B x" for type 1 and "A 对 B
        // 使用了x" for type 2.
        val content =  "${giftEntity.fromNickname} ${(if (isBatch) "对" else "送")} " +
                 "${giftEntity.toNickname} ${if (isBatch) "使用了" else ""}${giftEntity.giftContent}"
        val spannableString = SpannableString(content)
        // 标记颜色
        val startIndex = spannableString.indexOf(giftEntity.fromNickname)
        if (startIndex >= 0) {
            spannableString.setSpan(
                ForegroundColorSpan(ResourceHelper.getColor(R.color.white_trans_99))
                , startIndex,
                startIndex + giftEntity.fromNickname.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // The recipient name always follows the sender name, a space, the one-character verb and a space.
        val endIndex = giftEntity.fromNickname.length + 3
        if (endIndex >= 0) {
            spannableString.setSpan(
                ForegroundColorSpan(ResourceHelper.getColor(R.color.white_trans_99)),
                endIndex,
                endIndex + giftEntity.toNickname.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // The gift text always ends the string, so its start is total length minus its length; "A
        // 送 B x" has length 7, giving 6.
        val giftIndex = content.length - giftEntity.giftContent.length
        if (giftIndex >= 0) {
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                giftIndex,
                giftIndex + giftEntity.giftContent.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        tvChatGift.text = spannableString
        // Image loading is skipped without error if the activity or its imageLoader is null.
        activity?.imageLoader?.load(giftEntity.giftPhoto)?.into(ivChatGift)
        if (giftEntity.isExpensive) {
            llChatGiftRoot.setBackgroundResource(R.drawable.mask_border_gift)
        } else {
            llChatGiftRoot.setBackgroundResource(R.drawable.transparency)
        }
    }
}
