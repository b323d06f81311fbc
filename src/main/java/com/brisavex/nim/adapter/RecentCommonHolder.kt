/*
 * Binds a RecentContactItem into the shared conversation row layout through view binding, acting
 * as one of RecentContactAdapter2's item converters. The masque entry row gets a fixed avatar and
 * title, and its preview gains a mention prefix when aitSessions is non-empty. Every row then gets
 * its time, its unread badge and its click handlers.
 */
package com.brisavex.nim.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import app.binding2.ItemConversationBinding
import app.pintu.util.MessageUtils
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.base.view.recyclerview.holder.ItemConverter
import com.brisavex.nim.R
import com.brisavex.nim.emoticon.EmoticonTextHelper
import com.brisavex.nim.model.RecentContactItem

/**
 * [RecentContactItem] 的通用会话 item 的 binding adapter
 *
 */
class RecentCommonHolder(adapter: RecentContactAdapter2) : ItemConverter<RecentContactAdapter2, BaseViewHolder, RecentContactItem>(adapter) {
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: RecentContactItem, position: Int, isScrolling: Boolean) {
        val binding = ItemConversationBinding.bind(holder.itemView)

        val imRecentCommonRootId = R.id.flRecentCommonRoot
        // The item is stored on the root view under the root's own id, and the same view receives
        // the click and long-click registration below.
        holder.setTag(imRecentCommonRootId, item)
        if (item.isMasqueEntryContact) {
            // 假面入口会话，有独立的格式逻辑
            binding.avatar.setImageResource(R.mipmap.nim_ic_sys_masque)
            binding.name.text = "72小时假面舞会群聊"
            if (item.aitSessions.isNullOrEmpty()) {
                binding.content.text = item.content
            } else {
                val aitText = MessageUtils.addMentionPrefix(item.content)
                EmoticonTextHelper.display(
                    binding.content.context, binding.content,
                    aitText, Color.WHITE, 0.45f
                )
            }
        } else {
            binding.content.text = item.content
        }

        binding.time.text = item.timeDesc
        if (item.unreadCount > 0) {
            binding.unread.visibility = View.VISIBLE
            binding.unread.text = item.unreadCountText
        } else {
            // INVISIBLE rather than GONE keeps the badge's space, so a row with no unread count
            // keeps the same layout.
            binding.unread.visibility = View.INVISIBLE
        }

        holder.addOnClickListener(imRecentCommonRootId)
        holder.addOnLongClickListener(imRecentCommonRootId)
    }
}
