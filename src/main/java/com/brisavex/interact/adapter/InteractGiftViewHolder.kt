/*
 * Binds a gift chat message as one styled line of text plus a gift icon, with the avatar block
 * turned off. Lucky gifts that carry an award show sender, gift, amount and price name, with
 * colored spans and no icon. Other gifts show sender and receiver as colored spans, clickable when
 * their uid is positive. Taps on those spans go to the adapter's notifyUserSelected. The frame's
 * border follows the award and expensive flags.
 */
package com.brisavex.interact.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.entity.user.GiftEntity
import com.brisavex.base.util.setClickableSpan
import com.brisavex.base.util.setForegroundColor
import com.brisavex.party.R
import com.brisavex.party.model.entity.PartyMessage

class InteractGiftViewHolder(adapter: InteractChatAdapter) : InteractBaseHolder(adapter) {

    override fun getLayoutId(): Int {
        return R.layout.mask_item_chat_gift
    }

    override fun onBindView(contentView: View, msg: PartyMessage, i: Int) {
        try {
            // Setting this here makes the base class hide the avatar for this item and for every
            // later item bound by this converter.
            showAvatar = false
            val gift = msg.value as? GiftEntity
            gift ?: return
            val llGiftRoot = contentView.findViewById<View>(R.id.llChatGiftRoot)
            val tvContent = contentView.findViewById<TextView>(R.id.tvChatGift)
            val ivGiftIcon = contentView.findViewById<ImageView>(R.id.ivChatGift)
            // Both isLucky and hasAward must hold; a lucky gift without an award takes the normal
            // branch.
            if (gift.isLucky() && gift.hasAward) {//幸运礼物：送出[礼物] 获得 [数量] [单位]
                val awardSpan = SpannableString(gift.fromNickname + " 送出 " + gift.giftContent + " 获得 " + gift.awardAmount + " " + gift.getPriceName())
                var index = awardSpan.indexOf(gift.fromNickname)
                // The end is clamped to two characters before the text's end; e.g. for "Ann 送出
                // Rose 获得 5 coins" the name spans 0..3, and a span is added only when indexOf
                // finds the text.
                var end = Math.min(index + gift.fromNickname.length, awardSpan.length - 2)
                if (index >= 0) awardSpan.setSpan(ForegroundColorSpan(AppHelper.getColor(R.color.white_trans_99)), index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                index = awardSpan.indexOf(gift.giftContent)
                end = Math.min(index + gift.giftContent.length, awardSpan.length - 2)
                if (index >= 0) awardSpan.setSpan(ForegroundColorSpan(AppHelper.getColor(R.color.white_trans_99)), index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                index = awardSpan.indexOf(gift.awardAmount.toString())
                end = Math.min(index + gift.awardAmount.toString().length, awardSpan.length - 2)
                if (index >= 0) awardSpan.setSpan(ForegroundColorSpan(AppHelper.getColor(R.color.white_trans_99)), index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                tvContent.text = awardSpan
                // Resource id 0 clears the icon, since the award line shows no gift image.
                ivGiftIcon.setImageResource(0)
            } else {
                tvContent.movementMethod = LinkMovementMethod.getInstance()
                // Type 2 changes the verb, giving "from 对 to 使用了 gift" instead of "from 送 to
                // gift".
                val isRoomVip = gift.type == 2
                val giftSpan = SpannableString(gift.fromNickname + " " + (if (isRoomVip) "对" else "送") + " " + gift.toNickname + " " + (if (isRoomVip) "使用了" else "") + gift.giftContent)
                var index: Int
                var fromColor = AppHelper.getColor(R.color.white_trans_99)

                index = giftSpan.indexOf(gift.fromNickname)
                giftSpan.setForegroundColor(fromColor, index, gift.fromNickname.length)
                // The sender becomes clickable only for a positive uid.
                if (gift.fromUid > 0) {
                    giftSpan.setClickableSpan(index, gift.fromNickname.length, fromColor) { chatAdapter.notifyUserSelected(gift.fromUid) }
                }

                // lastIndexOf is used, so when sender and receiver share a name the second span
                // still lands on the receiver.
                index = giftSpan.lastIndexOf(gift.toNickname)
                giftSpan.setForegroundColor(fromColor, index, gift.toNickname.length)
                if (gift.toUid > 0) {
                    giftSpan.setClickableSpan(index, gift.toNickname.length, fromColor) { chatAdapter.notifyUserSelected(gift.toUid) }
                }

                tvContent.text = giftSpan
                // If requestManager is null, the icon is left unloaded.
                activity.requestManager?.load(gift.giftPhoto)?.into(ivGiftIcon)
            }
            // hasAward wins over isExpensive; without either flag the frame is transparent.
            llGiftRoot.setBackgroundResource(if (gift.hasAward) R.drawable.mask_border_gift_award else if (gift.isExpensive()) R.drawable.mask_border_gift else R.drawable.transparency)
        } catch (e: Exception) {
            // Any exception is printed and swallowed, which can leave the item only partly bound.
            e.printStackTrace()
        }

    }

}
