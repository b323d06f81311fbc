/*
 * Binds a full-width "party hand" card with no sender avatar. It shows the match value as a
 * progress bar and number, two text lines, the current user's photo on the left, and the other
 * party's photo on the right. The right photo is fetched asynchronously through UserInfoProxy, and
 * a view tag stops a late result from landing in a reused row.
 */
package com.brisavex.nim.adapter

import android.annotation.SuppressLint
import android.view.View
import app.binding2.HandProgressBinding
import com.brisavex.base.model.UserManager
import com.brisavex.nim.R
import com.brisavex.nim.message.attachment.PartyHandSuccessAttachment
import com.brisavex.nim.proxy.UserInfoProxy
import com.netease.nimlib.sdk.msg.model.IMMessage

/**
 * 派对出手
 */
class MsgPartyHandHolder(adapter: ChatMessageAdapter) : MsgBaseHolder(adapter) {

    @SuppressLint("SetTextI18n")
    override fun onBindChildView(childView: View, msg: IMMessage, position: Int) {
        val binding = HandProgressBinding.bind(childView)
        fullWidth = true
        showAvatar = false
        val attachment = msg.attachment as? PartyHandSuccessAttachment ?: return
        // The same integer drives both the progress bar and the label, so they always match.
        val progress = attachment.match.toInt()
        binding.progressBar.progress = progress
        binding.label.text = progress.toString()
        binding.content1.text = String.format("- 房主 %s 缔结了你们的本次相遇", attachment.masterName)
        binding.content2.text = "-" + attachment.text
        val myUid = UserManager.getUid2()
        activity.requestManager?.load(UserManager.getPhoto2())?.into(binding.avatarLeft)
        // The other party is whichever uid is not mine. If uidMale equals myUid the female uid is
        // used; in every other case, including when neither matches, uidMale is used.
        val strangeUid = if (attachment.uidMale == myUid) attachment.uidFemale else attachment.uidMale
        // The callback may arrive after the holder is rebound to another message, so the result is
        // only loaded if the right-hand avatar still belongs to this message.
        val msgId = msg.uuid
        binding.avatarRight.tag = msgId
        UserInfoProxy.getUserInfo(strangeUid) {
            if (binding.avatarRight.tag != msgId) return@getUserInfo
            // The callback may deliver null, in which case a null photo is passed to the loader.
            activity.requestManager?.load(it?.photo)?.into(binding.avatarRight)
        }
    }

    override fun getLayoutId() = R.layout.nim_item_msg_party_hand
}
