/*
 * Renders a full-width, avatar-less chat row that announces either a gift sent in a room or a
 * magic prize, building one sentence from the custom attachment's parameters and highlighting one
 * part of it. A gift announcement needs a positive danceId, and tapping it joins that party. A
 * magic announcement taps through to the ranking page. Any other combination leaves the text empty
 * and the row with no click action.
 */
package com.brisavex.nim.adapter

import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import app.binding2.OperateItemBinding
import com.brisavex.base.module.AppRouter
import com.brisavex.base.module.ServiceGateway
import com.brisavex.base.util.ViewStyleUtils
import com.brisavex.base.util.setForegroundColor
import com.brisavex.base.util.toIntOrDefault
import com.brisavex.base.util.toLongOrDefault
import com.brisavex.nim.R
import com.brisavex.nim.model.attachment.CustomAttachment
import com.netease.nimlib.sdk.msg.model.IMMessage

class MsgGlobalFloatHolder : MsgBaseHolder {
    constructor(adapter: ChatMessageAdapter) : super(adapter) {}

    override fun getLayoutId(): Int = R.layout.nim_item_msg_global_float

    override fun onBindChildView(childView: View, msg: IMMessage, position: Int) {
        // A message without a CustomAttachment returns here, before any view is touched.
        val attachment = msg.getAttachment() as? CustomAttachment ?: return

        // These flags on the base holder make this row span the full width with no avatar.
        super.fullWidth = true
        super.showAvatar = false

        val isMagic = attachment.getParam("isMagic") == true
        val isGift = attachment.getParam("isGift") == true
        val fromName = attachment.getParam("fromName").toString()
        val giftName = attachment.getParam("giftName").toString()
        val giftNum = attachment.getParam("giftNum").toIntOrDefault(1)
        val priceName = attachment.getParam("priceName").toString()
        val giftPrice = attachment.getParam("giftPrice").toIntOrDefault(1)
        val danceId = attachment.getParam("danceId").toLongOrDefault(0L)
        val prettyNo = attachment.getParam("prettyNo").toLongOrDefault(0L)

        val holder = OperateItemBinding.bind(childView)

        // The old listener is cleared first because bound views are reused, so a row that matches
        // neither branch below must not keep a previous message's click target.
        holder.operate.setOnClickListener(null)
        // LinkMovementMethod is needed for clickable spans in the content text to react to taps.
        holder.content.movementMethod = LinkMovementMethod.getInstance()
        holder.root.setSuperSelected(isMagic)
        holder.operate.setSuperSelected(isMagic)

        holder.star.visibility = if (isGift) View.VISIBLE else View.GONE
        val highLight = ViewStyleUtils.parseColorSafe("#FFF754")

        // This stays null when neither branch applies, so the text is cleared below.
        var message: SpannableString? = null
        if (isGift && danceId > 0) {
            // the pretty number is preferred over the room id when present
            val pid = if (prettyNo > 0) prettyNo.toString() else if (danceId > 0) danceId.toString() else ""
            val giftText = giftNum.toString() + "个" + giftName
            val content = String.format(
                "%s 在ID%s房间送出了 %s",
                fromName,
                pid,
                giftText
            )
            val spannable = SpannableString(content)
            // The highlight starts where giftText first appears in the sentence and covers its
            // length: giftNum 3 with giftName "rose" highlights the whole "3个rose".
            spannable.setForegroundColor(
                highLight,
                content.indexOf(giftText),
                giftText.length
            )
            message = spannable

            holder.operate.setOnClickListener {
                ServiceGateway.checkAndJoinParty(danceId)
            }
        } else if (isMagic) {
            val priceText = giftPrice.toString() + priceName
            val content = String.format(
                "恭喜 %s 在魔力球中获得价值 %s 的 %s",
                fromName,
                priceText,
                giftName
            )
            val spannable = SpannableString(content)
            // In this branch the highlighted part is the price plus its unit, for example
            // giftPrice 50 and priceName "coins" give "50coins".
            spannable.setForegroundColor(
                highLight,
                content.indexOf(priceText),
                priceText.length
            )
            message = spannable

            holder.operate.setOnClickListener { AppRouter.openRankingListsPage(activity) }
        }

        holder.content.text = message
    }
}
