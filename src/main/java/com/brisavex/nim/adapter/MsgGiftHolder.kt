/*
 * Binds a gift message item: it loads the gift image and shows the receiver's display name when
 * their user info is held locally. It also shows the gift name, with a count when more than one
 * was sent, and the total popularity value. Clicking the item does nothing.
 */
package com.brisavex.nim.adapter

import android.annotation.SuppressLint
import android.view.View
import app.binding2.GiftItemBinding
import com.brisavex.base.library.AppHelper
import com.brisavex.nim.R
import com.brisavex.nim.manager.NimManager
import com.brisavex.nim.message.attachment.GiftAttachment
import com.brisavex.nim.proxy.UserInfoProxy
import com.netease.nimlib.sdk.msg.model.IMMessage

class MsgGiftHolder(adapter: ChatMessageAdapter) : MsgBaseHolder(adapter) {

    override fun onItemClicked() {
        // 无需处理点击
    }

    override fun getLayoutId(): Int {
        return R.layout.nim_item_msg_gift
    }

    @SuppressLint("SetTextI18n")
    override fun onBindChildView(childView: View, msg: IMMessage, position: Int) {
        val view = GiftItemBinding.bind(childView)
        val attachment = msg.attachment as? GiftAttachment ?: return
        val giftImageUrl = attachment.giftImageUrl
        AppHelper.loadAvatar(giftImageUrl, view.ivAvatar)
        val receiverAccid = attachment.receiverAccid
        val userInfo = NimManager.getUserInfo(receiverAccid)
        // If the receiver's info is not held locally, the name is cleared so no text
        // from a recycled item remains.
        if (userInfo != null) {
            view.tvName.text =
                "@" + UserInfoProxy.getDisplayName(userInfo.account)
        } else {
            view.tvName.text = ""
        }

        // Example: giftNum 3 with popularValue 10 shows " x3" and 30. For a count of 1 or less,
        // the count is left out and popularValue is shown unscaled.
        if (attachment.giftNum > 1) {
            view.tvGiftName.text = "送你" + attachment.giftName + " x" + attachment.giftNum
            view.tvGiftValue.text = (attachment.popularValue * attachment.giftNum).toString()
        } else {
            view.tvGiftName.text = "送你" + attachment.giftName
            view.tvGiftValue.text = attachment.popularValue.toString()
        }
    }
}
