/*
 * Renders interaction notices from a UsrMessage list, choosing a title format by the message's
 * identify code. convert first resets every view that a recycled row may have changed, then stops
 * early for messages with no target or a target that is not real. For each known code it builds a
 * SpannableString through getNickSpannable, which bolds and darkens the nickname, and then adds
 * extra spans for amounts, gift names or a currency icon. It also wires tap targets to the profile
 * page. Codes with no branch, and branches that produce an empty string, fall back to the raw
 * message text.
 */
package com.brisavex.nim.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.DynamicDrawableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.UserManager
import com.brisavex.base.module.AppRouter
import com.brisavex.base.util.DateUtil
import com.brisavex.base.util.StringUtil
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.base.view.recyclerview.holder.ItemConverter
import com.brisavex.nim.R
import com.brisavex.nim.model.entity.UsrMessage

class NotifyInteractHolder(adapter: SysNotifyAdapter) :
    ItemConverter<SysNotifyAdapter, BaseViewHolder, UsrMessage>(adapter) {

    /**
     * Returns an empty string when the target or its nickname is null, which makes convert fall
     * back to item.text. Callers pass start = -1 when indexOf cannot find the nickname. The text
     * is then returned unstyled, because the range check skips both spans instead of throwing.
     */
    private fun getNickSpannable(text: String, start: Int, usrMessage: UsrMessage): SpannableString {
        val sb = usrMessage.target?.nickName ?: return SpannableString("")

        val ss = SpannableString(text)
        if (start >= 0 && start + sb.length <= ss.length) {
            ss.setSpan(
                ForegroundColorSpan(AppHelper.getColor(R.color.black)),
                start,
                start + sb.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            ss.setSpan(
                StyleSpan(Typeface.BOLD),
                start,
                start + sb.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return ss
    }

    override fun convert(
        holder: BaseViewHolder,
        item: UsrMessage,
        position: Int,
        isScrolling: Boolean
    ) {
        // These resets undo any content, visibility and click listeners left on a recycled row
        // before the early returns below can leave it partly bound.
        holder.setText(R.id.tvTitle, item.text)
        holder.setText(R.id.tvTime, DateUtil.formatDayAndTime(item.timestamp))
        holder.setVisible(R.id.tvContent, false)
        holder.getView<ImageView>(R.id.ivAvatar).setImageDrawable(null)
        holder.getView<View>(R.id.rlContent).setOnClickListener(null)
        holder.getView<View>(R.id.ivAvatar).setOnClickListener(null)
        holder.setOnClickListener(R.id.btnDelete) {
            adapter.activity.deleteMessage(item)
        }
        val user = item.target ?: return
        // Rows whose target is not real show only the plain text, time and delete button.
        if (!user.isReal) return
        val avatarUrl = user.photo
        val imageView = holder.getView<ImageView>(R.id.ivAvatar)
        AppHelper.loadAvatarSized(avatarUrl, imageView)

        holder.setText(R.id.tvTime, DateUtil.formatDayAndTime(item.timestamp))
        // The description line is only shown for identify 1001 with a non-blank targetDesc. Every
        // other row hides it.
        if (item.identify == 1001 && StringUtil.isNotBlank(item.targetDesc)) {
            holder.setText(R.id.tvContent, item.targetDesc)
            holder.setVisible(R.id.tvContent, true)
        } else {
            holder.setVisible(R.id.tvContent, false)
        }

        var ss = SpannableString("")
        // A readFlag of 0 counts as unread. It only selects the highlight colour in the 1007 and
        // 1006 branches.
        var isUnread = item.readFlag == 0
        when (item.identify) {
            1007 -> {
                ss = getNickSpannable(item.target.nickName + " 打赏了你 ${item.price} @", 0, item)
                // The text ends in a space and the "@" placeholder, so 2 is subtracted to find the
                // price. For example, with price 50 the text ends "50 @": start = length-4 and end
                // = length-2, which covers exactly "50".
                val start = ss.length - item.price.toString().length - 2
                val end = ss.length - 2
                ss.setSpan(
                    ForegroundColorSpan(AppHelper.getColor(if (isUnread) R.color.gray_22 else R.color.gray_be)),
                    start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                ss.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                // Price types 3 and 4 share the diamond icon, and any unlisted type uses the same
                // icon as type 2.
                val priceId = item.priceType
                val drawable = AppHelper.getDrawable(
                    when (priceId) {
                        1 -> R.drawable.ic_shop_limit_jinbi_min
                        2 -> R.drawable.ic_jinbi_small
                        3 -> R.drawable.ic_shop_diamond_max
                        4 -> R.drawable.ic_shop_diamond_max
                        else -> R.drawable.ic_jinbi_small
                    }
                )
                // the trailing "@" is replaced by the currency icon
                ss.setSpan(
                    DrawableSpan(drawable),
                    ss.length - 1,
                    ss.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }

            1002 -> {
                //故事与酒点赞
                ss = getNickSpannable(item.target.nickName + " 给你的故事与酒送了小星星", 0, item)
            }
            1001 -> {
                //故事与酒评论
                ss = getNickSpannable(item.target.nickName + " 评论了你的故事与酒", 0, item)
            }
            1004 -> {
                //房主卡评论
                ss = getNickSpannable(item.target.nickName + " 评论了你的房主卡", 0, item)
            }
            1003 -> {
                //故事与酒置顶
                ss = getNickSpannable(item.target.nickName + " 钉了你的故事与酒", 0, item)
            }
            1006 -> {
                // The whole if-expression is assigned to ss. The inner assignment is only a
                // working copy, and the block returns it as its last value.
                ss = if (item.`object` != null) {
                    val giftName = item.`object`.giftContent
                    ss = getNickSpannable(item.target.nickName + " 送你 " + giftName, 0, item)
                    // The gift name is the suffix of the built text, so its range is the last
                    // giftName.length characters. It is orange while unread and gray once read.
                    ss.setSpan(
                        ForegroundColorSpan(
                            if (isUnread) {
                                Color.parseColor("#FF8A00")
                            } else {
                                AppHelper.getColor(R.color.gray_be)
                            }
                        ),
                        ss.length - giftName.length, ss.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    ss.setSpan(
                        StyleSpan(Typeface.BOLD),
                        ss.length - giftName.length, ss.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    //礼物
                    holder.setOnClickListener(R.id.rlContent) { view ->
                        AppRouter.openPersonInfoPage(adapter.activity, item.targetUid)
                    }
                    ss
                } else {
                    SpannableString(item.text)
                }
            }
            1008 -> {
                // Here the nickname is located inside the server text instead of being prefixed.
                // When it is absent, indexOf returns -1 and the text is left unstyled.
                ss = getNickSpannable(item.text, item.text.indexOf(item.target.nickName), item)
                holder.setOnClickListener(R.id.rlContent) { view ->
                    AppRouter.openPersonInfoPage(adapter.activity, item.target.uid, 200)
                }
            }
            1009 -> {
                ss = getNickSpannable(item.text, item.text.indexOf(item.target.nickName), item)
                holder.setOnClickListener(R.id.rlContent) { view ->
                    AppRouter.openPersonInfoPage(adapter.activity, item.target.uid, 200)
                }
            }
            1010 -> {
                ss =
                    getNickSpannable(item.target.nickName + " 给你房主打赏了 " + item.price + " 金币", 0, item)
                // The text ends with a space and a two-character unit, so subtracting 3 more finds
                // the price. For example, with price 100 and length L, start = L-6 and end = L,
                // which styles the amount together with its unit.
                val start = ss.length - item.price.toString().length - 3
                val end = ss.length
                ss.setSpan(ForegroundColorSpan(AppHelper.getColor(R.color.transparent_4D)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                ss.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            1011 -> {
                //送你xx颗星星
                ss = getNickSpannable(item.target.nickName + " 送你 " + item.price + " 颗星星", 0, item)
                // This is the same pattern with a four-character suffix (space plus three
                // characters). With price 5 and length L, start = L-5 and end = L, which covers
                // "5" through the end.
                val start = ss.length - item.price.toString().length - 4
                val end = ss.length
                ss.setSpan(ForegroundColorSpan(AppHelper.getColor(R.color.transparent_4D)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                ss.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                //打赏星星
                holder.setOnClickListener(R.id.rlContent) { view ->
                    AppRouter.openPersonInfoPage(adapter.activity, item.targetUid)
                }
            }
            1012 -> {
                ss = getNickSpannable(item.text, item.text.indexOf(item.target.nickName), item)
                holder.setOnClickListener(R.id.rlContent) { view ->
                    AppRouter.openPersonInfoPage(adapter.activity, item.targetUid)
                }
            }
            1013 -> {
                ss = getNickSpannable(item.text, item.text.indexOf(item.target.nickName), item)
                holder.setOnClickListener(R.id.rlContent) { view ->
                    AppRouter.openPersonInfoPage(adapter.activity, item.targetUid)
                }
            }
            1014 -> {
                ss = getNickSpannable(item.text, item.text.indexOf(item.target.nickName), item)
                holder.setOnClickListener(R.id.rlContent) { view ->
                    AppRouter.openPersonInfoPage(adapter.activity, item.targetUid)
                }
            }
            4008 -> {
                ss = getNickSpannable("${item.target.nickName} 想要你发更多的动态", 0, item)
                // Unlike the other branches, this one opens the profile for the uid from
                // UserManager.getUid2() rather than the message target.
                holder.setOnClickListener(R.id.rlContent) { view ->
                    AppRouter.openPersonInfoPage(adapter.activity, UserManager.getUid2())
                }
            }
        }

        // An empty result means no branch matched, or that getNickSpannable found no nickname. In
        // either case the plain message text is shown.
        if (ss.isNotEmpty()) {
            holder.setText(R.id.tvTitle, ss)
        } else {
            holder.setText(R.id.tvTitle, item.text)
        }

        holder.setOnClickListener(R.id.btnDelete) {
            adapter.activity.deleteMessage(item)
        }

        // The avatar tap is only registered for rows with a real target. The reset above leaves
        // other rows without an avatar listener.
        holder.setOnClickListener(R.id.ivAvatar) { v ->
            AppRouter.openPersonInfoPage(adapter.activity, item.targetUid)
        }
    }

    /**
     * Supplies a fixed, already-loaded drawable to DynamicDrawableSpan and aligns it to the text
     * baseline. It is used to draw the currency icon in place of a placeholder character.
     */
    class DrawableSpan(private val myDrawable: Drawable) : DynamicDrawableSpan(DynamicDrawableSpan.ALIGN_BASELINE) {

        override fun getDrawable(): Drawable {
            return myDrawable
        }
    }
}
