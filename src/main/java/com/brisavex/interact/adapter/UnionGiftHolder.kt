/*
 * Renders a gift event row from a PartyMessage whose value is a GiftEntity, and binds nothing for
 * any other value. A lucky gift that won an award shows one sentence naming the sender, the gift
 * and the reward, with the gift image and multiplier hidden. Any other gift shows the sender, the
 * receiver and the gift, loads the gift photo through the activity's image loader and shows the
 * gift count. In both branches the nicknames are coloured and, when their uid is positive, linked
 * to adapter.dispatchUserClick. Each branch resets the visibility and text that the other branch
 * changes, because the row views are recycled.
 */
package com.brisavex.interact.adapter

import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import com.brisavex.base.model.entity.user.GiftEntity
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.util.ViewStyleUtils
import com.brisavex.base.util.setClickableSpan
import com.brisavex.base.util.setForegroundColor
import com.brisavex.party.R
import com.brisavex.party.model.entity.PartyMessage
import party.binding.GiftItemBinding

class UnionGiftHolder(adapter: UnionChatAdapter) : UnionChatBaseHolder(adapter) {

    override fun onBindView(itemView: View, item: PartyMessage, position: Int) {
        val viewBinding = GiftItemBinding.bind(itemView)
        val giftEntity = item.value as? GiftEntity ?: return
        // The nickname click spans set below only receive taps once this movement method is
        // installed.
        viewBinding.contentText.movementMethod = LinkMovementMethod.getInstance()
        if (giftEntity.isLucky() && giftEntity.hasAward) {
            viewBinding.giftImage.visibility = View.GONE
            // The amount and the price name are joined with no separator, so an amount of 50 and a
            // price name P give "50P".
            val rewardText = "${giftEntity.awardAmount}${giftEntity.getPriceName()}"
            val message =
                String.format("%s 送出 %s 获得 %s", giftEntity.fromNickname, giftEntity.giftContent, rewardText)
            val content = SpannableString(message)
            val highColor = ViewStyleUtils.parseColorSafe("#FFE754")
            // The format places the sender first, so indexOf finds the sender's nickname even if
            // the gift name repeats it later.
            val leftIndex = content.indexOf(giftEntity.fromNickname)
            content.setForegroundColor(highColor, leftIndex, giftEntity.fromNickname.length)
            if (giftEntity.fromUid > 0) {
                content.setClickableSpan(
                    leftIndex,
                    giftEntity.fromNickname.length,
                    highColor,
                    onClick = object : ResultCallback<Void?> {
                        override fun onResult(result: Void?) {
                            adapter.dispatchUserClick(giftEntity.fromUid)
                        }
                    }
                )
            }
            // The reward ends the sentence, so lastIndexOf finds it there even if a nickname or
            // the gift name contains the same text earlier.
            val centerIndex = content.lastIndexOf(rewardText)
            content.setForegroundColor(highColor, centerIndex, rewardText.length)
            viewBinding.contentText.text = content
            // Clears the image resource so that a photo loaded for a previous item on this
            // recycled view does not remain.
            viewBinding.giftImage.setImageResource(R.mipmap.ic_transparency)
            viewBinding.multiImage.visibility = View.GONE
            viewBinding.numText.text = ""
        } else {
            // Restores the visibility that the lucky branch hides on a recycled row.
            viewBinding.giftImage.visibility = View.VISIBLE
            val content = String.format(
                "%s 送给 %s %s", giftEntity.fromNickname, giftEntity.toNickname, giftEntity.giftContent
            )
            val giftText = SpannableString(content)
            val highColor = ViewStyleUtils.parseColorSafe("#FFE754")
            val leftIndex = giftText.indexOf(giftEntity.fromNickname)
            giftText.setForegroundColor(highColor, leftIndex, giftEntity.fromNickname.length)
            if (giftEntity.fromUid > 0) {
                giftText.setClickableSpan(
                    leftIndex,
                    giftEntity.fromNickname.length,
                    highColor,
                    onClick = object : ResultCallback<Void?> {
                        override fun onResult(result: Void?) {
                            adapter.dispatchUserClick(giftEntity.fromUid)
                        }
                    }
                )
            }
            // The receiver comes after the sender, so lastIndexOf still picks the receiver when
            // both share a nickname. For example, with "Ann" as both names, indexOf gives 0 and
            // lastIndexOf gives 7, unless the gift content also contains "Ann".
            val centerIndex = giftText.lastIndexOf(giftEntity.toNickname)
            giftText.setForegroundColor(highColor, centerIndex, giftEntity.toNickname.length)
            if (giftEntity.toUid > 0) {
                giftText.setClickableSpan(
                    centerIndex,
                    giftEntity.toNickname.length,
                    highColor,
                    onClick = object : ResultCallback<Void?> {
                        override fun onResult(result: Void?) {
                            adapter.dispatchUserClick(giftEntity.toUid)
                        }
                    }
                )
            }
            viewBinding.contentText.text = giftText
            viewBinding.multiImage.visibility = View.VISIBLE
            viewBinding.numText.text = "${giftEntity.giftNum}"
            // When imageLoader is null the call chain stops and no photo is loaded into the image.
            activity.imageLoader?.load(giftEntity.giftPhoto)?.into(viewBinding.giftImage)
            viewBinding.contentText.requestLayout()
        }
    }
}
