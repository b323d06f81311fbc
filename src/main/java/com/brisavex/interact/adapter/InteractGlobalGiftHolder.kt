/*
 * Renders a server-wide broadcast row from a DroppingParams payload, picking one of two text
 * templates by animType and wiring the icon and sender name to different actions. onBindView binds
 * the inner frame, resets listeners, builds a SpannableString for the star or love case, then
 * colours the sender name and makes it tappable when the sender has a uid. Any other animType
 * leaves the text empty.
 */
package com.brisavex.interact.adapter

import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import party.binding.OperateFrameBinding
import com.brisavex.base.library.AppHelper
import com.brisavex.base.module.AppRouter
import com.brisavex.base.util.ViewStyleUtils
import com.brisavex.base.util.setClickableSpan
import com.brisavex.base.util.setForegroundColor
import com.brisavex.base.util.toLong
import com.brisavex.party.R
import com.brisavex.party.model.entity.PartyMessage
import app.gift.DroppingParams

/**
 * 全服通知
 */
class InteractGlobalGiftHolder(adapter: InteractChatAdapter) : InteractBaseHolder(adapter) {

    override fun getLayoutId(): Int {
        return R.layout.union_item_chat_global_float
    }

    override fun onBindView(contentView: View, msg: PartyMessage, position: Int) {
        // The bound layout sits one level down, so the content view must be a ViewGroup whose
        // first child is the frame; otherwise the row is left as it was.
        val itemView = (contentView as? ViewGroup)?.getChildAt(0) ?: return
        val containerView = OperateFrameBinding.bind(itemView)
        val spannable = msg.value as? DroppingParams ?: return
        // Cleared on every bind because holders are reused; only the star and love branches set a
        // new listener.
        containerView.operateImage.setOnClickListener(null)
        // Without LinkMovementMethod the clickable span on the sender name would not receive taps.
        containerView.contentText.movementMethod = LinkMovementMethod.getInstance()
        val isStar = spannable.animType == DroppingParams.ANIM_TYPE_95
        val isLove = spannable.animType == DroppingParams.ANIM_TYPE_85

        containerView.root.setSuperSelected(isLove)
        containerView.operateImage.setSuperSelected(isLove)
        containerView.starImage.isVisible = isStar

        val normalColor = ViewStyleUtils.parseColorSafe("#FFF754")
        val senderName = spannable.senderInfo.fromNickName

        var ssb: SpannableString? = null
        when {
            isStar -> {
                // For example count 3 and giftContent 玫瑰 give content 3个玫瑰; a missing partyRoomNo
                // prints as an empty room number.
                val content = "${spannable.giftInfo.count}个${spannable.giftInfo.giftContent}"
                val text = String.format(
                    "%s 在ID%s房间送出了 %s",
                    senderName,
                    spannable.extras?.get("partyRoomNo") ?: "",
                    content
                )
                ssb = SpannableString(text)
                // indexOf takes the first match in the whole text, so the colour lands on the
                // earliest place content appears.
                ssb.setForegroundColor(normalColor, text.indexOf(content), content.length)

                // The icon tap reads danceId from extras, converts it with toLong and passes it to
                // chatAdapter.openUserCard.
                containerView.operateImage.setOnClickListener {
                    // 打开房间
                    chatAdapter.openUserCard(spannable.extras?.get("danceId").toLong())
                }
            }
            isLove -> {
                val content = "${spannable.giftInfo.giftPrice}${spannable.giftInfo.priceUnit}"
                val text = String.format(
                    "恭喜 %s 在魔力球中获得价值 %s 的 %s",
                    senderName,
                    content,
                    spannable.giftInfo.giftContent
                )
                ssb = SpannableString(text)

                ssb.setForegroundColor(normalColor, text.indexOf(content), content.length)
                containerView.operateImage.setOnClickListener {
                    // The VIP page opens only when AppHelper reports a current activity; otherwise
                    // the tap does nothing.
                    AppHelper.getCurrentActivity()?.let {
                        AppRouter.openVipPage(it)
                    }
                }
            }
        }

        if (ssb != null && !senderName.isNullOrBlank()) {
            val index = ssb.indexOf(senderName)
            // 出名颜色
            ssb.setForegroundColor(normalColor, index, senderName.length)
            // Only a positive fromUid makes the name tappable, and the tap hands that uid to
            // chatAdapter.notifyUserSelected.
            if (spannable.senderInfo.fromUid > 0) {
                // 出现的玩家名字高亮
                ssb.setClickableSpan(
                    index,
                    senderName.length,
                    color = normalColor,
                    onClick = {
                        // 点击成员
                        chatAdapter.notifyUserSelected(spannable.senderInfo.fromUid)
                    })
            }
        }

        // When neither type matched, ssb is still null and the text is cleared.
        containerView.contentText.text = ssb
    }

}
