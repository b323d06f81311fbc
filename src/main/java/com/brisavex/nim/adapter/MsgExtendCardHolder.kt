package com.brisavex.nim.adapter

import android.annotation.SuppressLint
import android.view.View
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.module.AppRouter
import com.brisavex.base.util.toLong
import com.brisavex.nim.R
import com.brisavex.nim.model.attachment.CustomAttachment
import com.brisavex.nim.proxy.UserInfoProxy
import com.netease.nimlib.sdk.msg.model.IMMessage
import app.binding2.UserItemBinding

/**
 * Binds a contact-card message. The card's uid is kept in a field so a later tap can open that
 * user's profile page.
 */
class MsgExtendCardHolder(adapter: ChatMessageAdapter): MsgBaseHolder(adapter) {
    private var uid: Long? = null

    @SuppressLint("SetTextI18n")
    override fun onBindChildView(childView: View, msg: IMMessage, position: Int) {
        val binding = UserItemBinding.bind(childView)
        // Each message has its own holder, so the row's view records which message it shows.
        childView.tag = msg.uuid
        val attachment = msg.attachment as? CustomAttachment
        if (attachment != null) {
            // A card attachment wins over the sender, so the card shows the user it names rather
            // than whoever sent it.
            uid = attachment.getParam("uid").toLong()

            AppHelper.loadAvatar(attachment.getParam("avatar").toString(), binding.avatar)
            binding.name.text = "${attachment.getParam("name")}的名片"
        } else if (!msg.fromAccount.isNullOrBlank()) {
            uid = AccountFormatter.parseUid(msg.fromAccount)

            // The name and avatar come in through a callback, and a null entity, or a row that
            // has since been bound to another message, leaves the row as it was.
            UserInfoProxy.getUserInfo(uid!!) { entity ->
                entity?.takeIf { childView.tag == msg.uuid }?.let {
                    AppHelper.loadAvatar(entity.photo, binding.avatar)
                    binding.name.text = "${entity.nickName}的扩列卡"
                }
            }
        }
    }

    override fun onItemClicked() {
        UmengEvent.NimOpenExtendcard.click()
        uid?.let {
            // A missing uid or one of zero or less opens no page, though the click is still
            // counted.
            if (it > 0) {
                UserInfoProxy.getUserInfo(it) { entity ->
                    entity?.let {
                        AppRouter.openPersonInfoPage(
                            activity,
                            entity.uid,
                            4
                        )
                    }
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.nim_item_msg_new_extend
    }
}
