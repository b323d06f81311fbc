/*
 * Renders follow and share prompts without an avatar. For an attention message it checks whether
 * msg.uid is already followed and, if not, appends an orange 我也关注 prompt whose tap follows that
 * user, posts a room message and rebinds the list; other messages get an orange 我也分享 prompt that
 * opens the invite-share dialog.
 */
package com.brisavex.interact.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.module.DataModule
import com.brisavex.party.R
import com.brisavex.party.model.entity.PartyMessage
import com.brisavex.mask.proxy.MaskProxy as PartyRoomManage
import app.party.dialog.PartyMaskDialogs

class InteractShareViewHolder(adapter: InteractChatAdapter) : InteractBaseHolder(adapter) {

    override fun getLayoutId(): Int {
        return R.layout.mask_item_chat_share
    }

    override fun onBindView(contentView: View, msg: PartyMessage, position: Int) {
        showAvatar = false

        val llShareRoot = contentView.findViewById<View>(R.id.llShareRoot)
        val ivShareIcon = contentView.findViewById<ImageView>(R.id.ivShareIcon)
        val tvShareText = contentView.findViewById<TextView>(R.id.tvShareText)

        // Reset first so a recycled row never keeps an action from an earlier bind.
        llShareRoot.setOnClickListener(null)
        if (msg.isAttention) {
            // Followed when the cached follow map marks msg.uid true or msg.uid is the current
            // user; a null map counts as not followed.
            val isFollowed = DataModule.getFollowStatus()?.get(msg.uid) == true || msg.uid == UserManager.getUid2()

            if (isFollowed) {
                ivShareIcon.isGone = true
                tvShareText.text = msg.value.toString()
                llShareRoot.setOnClickListener(null)
            } else {
                ivShareIcon.isVisible = true
                val attentionText = msg.value.toString()
                val spanText = SpannableString("$attentionText    我也关注")
                val attentionColor = AppHelper.getColor(R.color.base_ff8a00)
                // Only the appended suffix is coloured: for a 6-character value the span runs from
                // 6 to 14, covering the four spaces and 我也关注.
                spanText.setSpan(
                    ForegroundColorSpan(attentionColor),
                    attentionText.length,
                    spanText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tvShareText.text = spanText
                llShareRoot.setOnClickListener {
                    UmengEvent.MaskChatAttention.click()
                    // Disabled until the follow callback runs, so repeated taps cannot send a
                    // second request; it is re-enabled on success and failure alike.
                    it.isEnabled = false
                    DataModule.followUser(msg.uid, true) { success ->
                        it.isEnabled = true
                        if (success) {
                            // After a successful follow the list rebinds, so this row re-reads the
                            // follow status.
                            PartyRoomManage.sendRoomMessage(3126, "${UserManager.getNickName2()}关注了房主")
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        } else {
            // This event is logged during binding, not on tap, so every rebind of the row logs it
            // again.
            UmengEvent.MaskChatShare.click()
            ivShareIcon.isVisible = true
            val attentionText = msg.value.toString()
            val spanText = SpannableString("$attentionText    我也分享")
            val attentionColor = AppHelper.getColor(R.color.base_ff8a00)
            spanText.setSpan(
                ForegroundColorSpan(attentionColor),
                attentionText.length,
                spanText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tvShareText.text = spanText
            llShareRoot.setOnClickListener {
                PartyMaskDialogs.showInviteShare(chatAdapter.activity)
            }
        }
    }
}
