/*
 * Renders a follow or share prompt in the chat, with the avatar turned off. A follow message shows
 * plain text when the user is already followed or is the current user; otherwise it appends an
 * orange "我也关注" action that follows that user. Any other message appends "我也分享" and opens the
 * share dialog. After a successful follow it shows a toast, publishes the change under
 * KEY_ATTENTION, sends a system message and refreshes the whole adapter.
 */
package com.brisavex.mask.adapter

import android.annotation.SuppressLint
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.brisavex.base.components.NotificationCenter as ComponentsHub
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.module.AttentionModule
import com.brisavex.library.ResourceHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.mask.dialog.ShareDialog
import com.brisavex.mask.proxy.MaskProxy
import com.brisavex.party.R
import com.brisavex.party.model.entity.PartyMessage

class ChatShareViewHolder(val adapter: ChatMessageAdapter) : ChatBaseHolder(adapter) {
    override fun getLayoutId(): Int {
        return R.layout.mask_item_chat_share
    }

    @SuppressLint("SetTextI18n")
    override fun onBindView(contentView: View, item: PartyMessage, position: Int) {
        setShowAvatar(false)
        val llShareRoot = contentView.findViewById<View>(R.id.llShareRoot)
        val ivShareIcon = contentView.findViewById<ImageView>(R.id.ivShareIcon)
        val tvShareText = contentView.findViewById<TextView>(R.id.tvShareText)
        // Cleared first because the row is reused; the branches below set a listener only when an
        // action applies.
        llShareRoot.setOnClickListener(null)
        if (item.isAttention) {
            //关注
            val attentionMap = AttentionModule.getAttentionMap()
            // A null attention map counts as not followed, and the current user's own uid is
            // treated as followed, so no self-follow is offered.
            if (attentionMap?.get(item.uid) == true || item.uid == UserManager.getSelfUid()) {
                //已关注
                ivShareIcon.visibility = View.GONE
                tvShareText.text = item.value.toString()
                llShareRoot.setOnClickListener(null)
            } else {
                //未关注
                ivShareIcon.visibility = View.VISIBLE
                val str = item.value.toString()
                // Four spaces separate the message text from the action label.
                val content = "$str    我也关注"
                val spannableString = SpannableString(content)
                // The color starts right after the original text and covers the spaces and the
                // label; e.g. value "abc" gives content length 11 and a span from 3 to 11.
                val fontEnd = str.length
                spannableString.setSpan(
                    ForegroundColorSpan(ResourceHelper.getColor(R.color.base_ff8a00)),
                    fontEnd,
                    spannableString.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tvShareText.text = spannableString
                llShareRoot.setOnClickListener {
                    UmengEvent.MaskChatAttention.click()
                    // The follow result arrives asynchronously in the callback; a failed result
                    // shows nothing.
                    AttentionModule.setAttention(item.uid, true,
                        object : ResultCallback<Boolean> {
                            override fun onResult(success: Boolean) {
                                if (success) {
                                    adapter.hostActivity.showToast("已关注")
                                    ComponentsHub.getInstance()
                                        .update(ComponentsHub.KEY_ATTENTION, item.uid, true)
                                    // Sends a system message built from the current user's
                                    // nickname once the follow has succeeded.
                                    MaskProxy.sendSystemMessage(3126, UserManager.getNickname() + "关注了星主")
                                    // Rebinds every row rather than only this one.
                                    adapter.notifyDataSetChanged()
                                }
                            }
                        })
                }
            }
        } else {
            //分享
            UmengEvent.MaskChatShare.click()
            ivShareIcon.visibility = View.VISIBLE
            val str = item.value.toString()
            val content = "$str    我也分享"
            val spannableString = SpannableString(content)
            val fontEnd = str.length
            spannableString.setSpan(
                ForegroundColorSpan(ResourceHelper.getColor(R.color.base_ff8a00)),
                fontEnd,
                spannableString.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tvShareText.text = spannableString
            // Unlike the follow branch, where the event is recorded on tap, the share event above
            // is recorded every time this row is bound.
            llShareRoot.setOnClickListener {
                ShareDialog.show(adapter.hostActivity)
            }
        }
    }
}
