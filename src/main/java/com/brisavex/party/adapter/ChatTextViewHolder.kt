/*
 * Binds a plain chat row for a party message, choosing one of three views by msgType. convert
 * hides all three first. For type 0 it builds a "name：content" line, with the name and its colour
 * picked from the sender's role. It also loads the avatar and registers click and long-click
 * listeners on it. Type 1 shows the value as a system tip and type 3 as entry text. Any other
 * msgType leaves every view hidden.
 */
package com.brisavex.party.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan

import com.brisavex.library.ResourceHelper
import com.brisavex.base.model.UserManager
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.base.view.recyclerview.holder.ItemConverter
import com.brisavex.party.R
import com.brisavex.party.model.entity.MsgChat
import com.brisavex.party.model.entity.PartyMessage

/**
 * 普通文本解析
 */
class ChatTextViewHolder(adapter: PartyMessageAdapter):
    ItemConverter<PartyMessageAdapter, BaseViewHolder, PartyMessage>(adapter) {
    override fun convert(holder: BaseViewHolder, item: PartyMessage, position: Int, payload: Boolean) {

        // Holders are reused, so every view is hidden before the branch for this msgType shows its
        // own.
        holder.setVisible(R.id.llChatItem, false)
        holder.setVisible(R.id.tvChatTip, false)
        holder.setVisible(R.id.tvChatEnter, false)

        when (item.msgType) {
            0 -> {// 普通文本
                holder.setVisible(R.id.llChatItem, true)
                // If the value is not a MsgChat, binding stops here.
                val msgChat = item.value as? MsgChat
                if (msgChat == null) {
                    return
                }
                val iconUrl = item.avatar
                val sex = item.sex
                var name = ""
                var color = ResourceHelper.getColor(R.color.white_trans_99)
                // Order matters: master is checked before watcher and before the current user. A
                // master who is also the current user gets the master label and colour. Watchers
                // keep the default colour.
                when {
                    item.isMaster -> {
                        color = Color.parseColor("#ffec00")
                        name = "${item.name}(星主)"
                    }
                    item.isWatcher -> {
                        name = "${item.name}(旁观)"
                    }
                    // For the current user, the colour follows sex, and the shown name is replaced
                    // by a fixed label.
                    item.uid == UserManager.getUid2() -> {
                        color =
                            Color.parseColor(if (sex == 1) "#5f89d7" else "#f763ba")
                        name = "我"
                    }
                    else -> {
                        name = item.name
                    }
                }
                ResourceHelper.loadAvatar(iconUrl, holder.getView(R.id.ivAvatar))

                // The colour span covers the name plus the full-width colon. For the name "我",
                // which has length 1, the span runs from 0 to 2 and covers "我：".
                val spannableString = SpannableString("${name}：${msgChat.content}")
                spannableString.setSpan(
                    ForegroundColorSpan(color),
                    0,
                    name.length + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // For type 3104, the first occurrence of each five-character marker is coloured;
                // the end index of startIndex + 5 matches the marker length.
                if (msgChat.type == 3104) {
                    var startIndex = spannableString.indexOf("真心话问题")
                    if (startIndex >= 0) {
                        spannableString.setSpan(
                            ForegroundColorSpan(
                                Color.parseColor("#B3A737FF")
                            ),
                            startIndex, startIndex + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    startIndex = spannableString.indexOf("真心话回答")
                    if (startIndex >= 0) {
                        spannableString.setSpan(
                            ForegroundColorSpan(
                                Color.parseColor("#B3A737FF")
                            ),
                            startIndex, startIndex + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
                holder.setText(R.id.tvChatContent, spannableString)

                // The sex icon is selected only when sex == 1.
                holder.setSelected(R.id.ivSex, sex == 1)
                // Avatar taps and long presses are passed to the adapter's child listeners.
                holder.addOnClickListener(R.id.ivAvatar)
                holder.addOnLongClickListener(R.id.ivAvatar)
            }
            1 -> {// 系统提示
                holder.setVisible(R.id.tvChatTip, true)
                // The string template converts any value to text through toString.
                holder.setText(R.id.tvChatTip, "${item.value}")
            }
            3 -> {
                holder.setVisible(R.id.tvChatEnter, true)
                holder.setText(R.id.tvChatEnter, "${item.value}")
            }
        }

    }

}
