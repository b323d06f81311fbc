/*
 * Binds one interaction message row: the avatar, the timestamp, an optional bottom line and a
 * description sentence chosen by the message's identify code. convert first builds that sentence
 * as a SpannableString. The sender's nickname is colored and bolded, a price or gift name is
 * styled, and code 1007 also gets a coin icon. Codes it does not handle leave the sentence empty,
 * so the raw message text is shown instead. It then colors the text views by read state and wires
 * the clicks: the row goes to the activity's onItemClick, the avatar to the sender's profile and
 * the head container to a screen chosen by code.
 */
package com.brisavex.user.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.DynamicDrawableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import com.brisavex.base.UserConfig
import com.brisavex.base.view.recyclerview.holder.ItemConverter as BaseAdapterHolder
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.library.ResourceHelper
import com.brisavex.loveparty.ui.mine.GuardRankingActivity
import com.brisavex.party.ui.v3.MasterPartyDetailActivity
import com.brisavex.user.PersonInfoActivity
import com.brisavex.user.model.entity.UsrMessage
import com.brisavex.base.util.DateUtil
import com.brisavex.util.StringUtils

class MsgInteractHolder(adapter: MessageAdapter) :
    BaseAdapterHolder<MessageAdapter, BaseViewHolder, UsrMessage>(adapter){

    /**
     * Colors the nickname orange and makes it bold inside text. position must be the index where
     * the nickname starts, because the span runs from position to position plus the nickname
     * length. Sentences that begin with the nickname pass 0.
     */
    private fun getNickSpannable(text: String, position: Int, item: UsrMessage) : SpannableString {
        val nick = item.target.nickName
        val spannableString = SpannableString(text)
        spannableString.setSpan(ForegroundColorSpan(ResourceHelper.getInstance().getColor(R.color.orange_DB)),
                position, position + nick.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(StyleSpan(Typeface.BOLD), position, position + nick.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    /**
     * Head-container click listeners are only set for some identify values; the listener is cleared
     * first so a recycled view does not keep one from an earlier item of another type.
     */
    override fun convert(holder: BaseViewHolder, item: UsrMessage, position: Int, needDefaultAnim: Boolean) {
        // The chain of null checks skips the avatar load when the activity has no glideRequests.
        adapter.activity.glideRequests?.load(item.target?.photo)
                ?.placeholder(R.drawable.com_head_placeholder)
                ?.into(holder.getView(R.id.user_mine_message_iv) as ImageView)
        holder.setText(R.id.user_mine_message_time, DateUtil.format(item.timestamp))
        // The bottom line appears only for code 1001 with a non-empty targetDesc. Every other row
        // hides it, so a recycled view does not show text from an earlier item.
        if (item.identify == 1001 && StringUtils.isNotEmpty(item.targetDesc)){
            holder.setText(R.id.user_mine_message_bottom_text, item.targetDesc)
            holder.setVisible(R.id.user_mine_message_bottom_text, true)
        }else{
            holder.setVisible(R.id.user_mine_message_bottom_text, false)
        }
        // Stays empty for identify codes that the when block does not handle, and that later
        // selects the plain item.text fallback.
        var spannableString = SpannableString("")
        // readFlag 0 marks an unread message
        val isUnread = item.readFlag == 0
        val headContainer = holder.getView(R.id.user_mine_message_head_container) as View
        headContainer.setOnClickListener(null)
        headContainer.isClickable = false
        when (item.identify){
            1001 -> {
                // 评论了你的故事与酒
                spannableString = getNickSpannable("${item.target.nickName} 评论了你的故事与酒", 0, item)
            }
            1002 -> {
                // 给你的故事与酒送了小星星
                spannableString = getNickSpannable("${item.target.nickName} 给你的故事与酒送了小星星", 0, item)
            }
            1003 -> {
                // 钉了你的故事与酒
                spannableString = getNickSpannable("${item.target.nickName} 钉了你的故事与酒", 0, item)
            }
            1004 -> {
                // 评论了你的星主卡
                spannableString = getNickSpannable("${item.target.nickName} 评论了你的星主卡", 0, item)
            }
            1005 -> {
                // 为你打了新的星主标签
                spannableString = getNickSpannable("${item.target.nickName} 为你打了新的星主标签", 0, item)
                // For a new tag, the head container opens master party detail for the uid held in
                // UserConfig, not for the sender's uid.
                holder.setOnClickListener(R.id.user_mine_message_head_container, object : View.OnClickListener{
                    override fun onClick(v: View?) {
                        val masterBox = MasterPartyDetailActivity.Box()
                        val userConfig = UserConfig.get()
                        masterBox.friendUid = userConfig.uid
                        MasterPartyDetailActivity.start(adapter.activity, masterBox)
                    }
                })
            }
            1006 -> {
                // 送你 礼物
                val content = item.`object`?.giftContent
                // Without a gift name the row shows the message text unchanged. With one, the name
                // is the last part of the sentence, so the spans run from length minus name length
                // to the end: a 3-char name in a 12-char sentence spans 9 to 12.
                if (content != null) {
                    spannableString = getNickSpannable("${item.target.nickName} 送你 $content", 0, item)
                    // The gift name is orange while unread and takes the description color once
                    // read.
                    spannableString.setSpan(ForegroundColorSpan(if (isUnread)
                        Color.parseColor("#FF8A00") else ResourceHelper.getInstance().getColor(R.color.text_desc_color)),
                            spannableString.length - content.length, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannableString.setSpan(StyleSpan(Typeface.BOLD),
                            spannableString.length - content.length, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    holder.setOnClickListener(R.id.user_mine_message_head_container, object : View.OnClickListener{
                        override fun onClick(v: View?) {
                            // Opens the sender's profile by targetUid only when the target object
                            // is present.
                            if (item.target != null) {
                                PersonInfoActivity.startByUid(adapter.activity, item.targetUid)
                            }
                        }
                    })
                } else {
                    spannableString = SpannableString(item.text)
                }
            }
            1007 -> {
                // 打赏了你 icon（金币类型）
                spannableString = getNickSpannable("${item.target.nickName} 打赏了你 ${item.price} @", 0, item)
                val start = spannableString.length - item.price.toString().length - 2
                val end = spannableString.length - 2
                spannableString.setSpan(ForegroundColorSpan(ResourceHelper.getInstance().getColor(
                        if (isUnread) R.color.tipColor else R.color.text_desc_color
                )), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // priceType 1 picks the 100-coin icon, 2 picks the 1000 icon, and 3 or 4 picks the
                // 10000 icon. Any other value falls back to the 1000 icon.
                val drawable = ResourceHelper.getInstance().getDrawable(when(item.priceType){
                    1 -> R.drawable.coins_100
                    2 -> R.drawable.coins_1000
                    3, 4 -> R.drawable.coins_10000
                    else -> R.drawable.coins_1000
                })
                // The icon span covers only the trailing @, so that one character is drawn as the
                // coin drawable, aligned to the text baseline.
                spannableString.setSpan(IconSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE), spannableString.length - 1, spannableString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            1008 -> {
                // 你成为了 昵称 的守护
                spannableString = getNickSpannable("你成为了 ${item.target.nickName} 的守护", 5, item)
                // Both guard messages open the guard ranking screen for the target user.
                holder.setOnClickListener(R.id.user_mine_message_head_container, object : View.OnClickListener{
                    override fun onClick(v: View?) {
                        GuardRankingActivity.start(adapter.activity, item.target)
                    }
                })
            }
            1009 -> {
                // 你已经不是 昵称 的守护了
                spannableString = getNickSpannable("你已经不是 ${item.target.nickName} 的守护了", 6, item)
                holder.setOnClickListener(R.id.user_mine_message_head_container, object : View.OnClickListener{
                    override fun onClick(v: View?) {
                        GuardRankingActivity.start(adapter.activity, item.target)
                    }
                })
            }
            1010 -> {
                // 给你星主打赏了 金币
                spannableString = getNickSpannable("${item.target.nickName} 给你星主打赏了 ${item.price} 金币", 0, item)
                // The sentence ends with a space and a two-character unit word, so the price ends
                // three characters from the end: price 120 in a 25-char sentence gives start 19
                // and end 22.
                val start = spannableString.length - item.price.toString().length - 3
                val end = spannableString.length - 3
                spannableString.setSpan(ForegroundColorSpan(ResourceHelper.getInstance().getColor(
                        if (isUnread) R.color.tipColor else R.color.text_desc_color
                )), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // As with code 1005, the head container opens master party detail for the uid held
                // in UserConfig.
                holder.setOnClickListener(R.id.user_mine_message_head_container, object : View.OnClickListener{
                    override fun onClick(v: View?) {
                        val masterBox = MasterPartyDetailActivity.Box()
                        val userConfig = UserConfig.get()
                        masterBox.friendUid = userConfig.uid
                        MasterPartyDetailActivity.start(adapter.activity, masterBox)
                    }
                })
            }
            1011 -> {
                // 送你 颗星星
                spannableString = getNickSpannable("${item.target.nickName} 送你 ${item.price} 颗星星", 0, item)
                // The unit at the end here is a space plus three characters, hence the offset 4:
                // price 7 in a 15-char sentence gives start 10 and end 11.
                val start = spannableString.length - item.price.toString().length - 4
                val end = spannableString.length - 4
                spannableString.setSpan(ForegroundColorSpan(ResourceHelper.getInstance().getColor(
                        if (isUnread) R.color.tipColor else R.color.text_desc_color
                )), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                holder.setOnClickListener(R.id.user_mine_message_head_container, object : View.OnClickListener{
                    override fun onClick(v: View?) {
                        if (item.target != null) {
                            PersonInfoActivity.startByUid(adapter.activity, item.targetUid)
                        }
                    }
                })
            }
        }


        // A non-empty built sentence always wins; otherwise the raw message text is displayed,
        // which covers unhandled codes.
        if (spannableString.isNotEmpty()){
            holder.setText(R.id.user_mine_message_desc, spannableString)
        }else{
            holder.setText(R.id.user_mine_message_desc, item.text)
        }
        // These colors set each view's base text color. Foreground spans set above keep their own
        // colors over their ranges, so the nickname stays orange in both states.
        if (isUnread){
            holder.setTextColor(R.id.user_mine_message_desc, ResourceHelper.getInstance().getColor(R.color.tipColor))
            holder.setTextColor(R.id.user_mine_message_time, ResourceHelper.getInstance().getColor(R.color.text_content_color))
            holder.setTextColor(R.id.user_mine_message_bottom_text, ResourceHelper.getInstance().getColor(R.color.tipColor))
        }else{
            holder.setTextColor(R.id.user_mine_message_desc, ResourceHelper.getInstance().getColor(R.color.text_desc_color))
            holder.setTextColor(R.id.user_mine_message_time, ResourceHelper.getInstance().getColor(R.color.text_desc_color))
            holder.setTextColor(R.id.user_mine_message_bottom_text, ResourceHelper.getInstance().getColor(R.color.text_desc_color))

        }

        // Row taps are handed to the activity's onItemClick with the bound message.
        holder.setOnClickListener(R.id.user_mine_message_item_container, object : View.OnClickListener{
            override fun onClick(v: View?) {
                adapter.activity.onItemClick(item)
            }
        })
        // Avatar taps open the sender's profile by targetUid for every identify code.
        holder.setOnClickListener(R.id.user_mine_message_iv, object : View.OnClickListener{
            override fun onClick(v: View?) {
                PersonInfoActivity.startByUid(adapter.activity, item.targetUid)
            }
        })

    }
}
