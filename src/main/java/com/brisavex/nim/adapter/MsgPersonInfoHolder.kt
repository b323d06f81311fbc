/*
 * Binds a personal card message. The avatar, nickname and ID are read from the attachment's
 * "photo", "nickName" and "friendUid" params. A tap opens the profile page for that friendUid.
 */
package com.brisavex.nim.adapter

import android.annotation.SuppressLint
import android.view.View
import app.binding2.AvatarNameBinding
import com.brisavex.base.library.AppHelper
import com.brisavex.base.module.AppRouter
import com.brisavex.base.util.CommUtil
import com.brisavex.nim.R
import com.brisavex.nim.model.attachment.PersonInfoAttachment
import com.netease.nimlib.sdk.msg.model.IMMessage

/**
 * 个人名片
 */
class MsgPersonInfoHolder(adapter: ChatMessageAdapter) : MsgBaseHolder(adapter) {

    /**
     * Stored so that onItemClicked can read friendUid. It is null when the message's attachment is
     * not a PersonInfoAttachment.
     */
    private var attachment: PersonInfoAttachment? = null

    @SuppressLint("SetTextI18n")
    override fun onBindChildView(childView: View, msg: IMMessage, position: Int) {
        val binding = AvatarNameBinding.bind(childView)
        attachment = msg.attachment as? PersonInfoAttachment
        // Kotlin's toString on a null value gives the text "null", so a missing param still passes
        // a non-null string to the loader.
        val photo = attachment?.getParam("photo").toString()
        AppHelper.loadAvatarSized(photo, binding.avatar)
        // A nickname that is missing or not a String yields null, which clears the text.
        binding.nameText.text = attachment?.getParam("nickName") as? String
        binding.idText.text = "唔哩ID: " + CommUtil.toLong(attachment?.getParam("friendUid"))
    }

    override fun getLayoutId() = R.layout.nim_item_msg_person

    override fun onItemClicked() {
        AppRouter.openPersonInfoPage(activity, CommUtil.toLong(attachment?.getParam("friendUid")), 4)
    }
}
