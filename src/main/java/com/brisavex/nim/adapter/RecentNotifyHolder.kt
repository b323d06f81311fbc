/*
 * Binds the system notification entry row into the ItemConversationBinding views (avatar, name,
 * last message, time, unread badge). It then marks the row root, which carries the item as a tag,
 * for click and long click.
 */
package com.brisavex.nim.adapter

import android.view.View
import app.binding2.ItemConversationBinding
import com.brisavex.base.library.AppHelper
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.base.view.recyclerview.holder.ItemConverter
import com.brisavex.nim.R
import com.brisavex.nim.model.RecentContactItem

/**
 * [RecentContactItem] 的系统通知入口会话（type 5） item 的 binding adapter
 *
 */
class RecentNotifyHolder(adapter: RecentContactAdapter2) : ItemConverter<RecentContactAdapter2, BaseViewHolder, RecentContactItem>(adapter) {
    override fun convert(holder: BaseViewHolder, item: RecentContactItem, position: Int, isScrolling: Boolean) {
        // bind looks the views up by id, so the row layout must hold every view
        // ItemConversationBinding requires.
        val binding = ItemConversationBinding.bind(holder.itemView)

        val imRecentNotifyRootId = R.id.flRecentNotifyRoot
        // The item is stored on the root view so click handlers can read the bound contact back
        // from it.
        holder.setTag(imRecentNotifyRootId, item)
        AppHelper.loadAvatar(item.avatarUrl, binding.avatar)
        binding.name.text = item.name
        binding.content.text = item.content
        binding.time.text = item.timeDesc
        if (item.unreadCount > 0) {
            binding.unread.visibility = View.VISIBLE
            binding.unread.text = item.unreadCountText
        } else {
            binding.unread.visibility = View.INVISIBLE
        }

        // Click and long click share the root id whose tag holds the item, so either handler reads
        // the same row.
        holder.addOnClickListener(imRecentNotifyRootId)
        holder.addOnLongClickListener(imRecentNotifyRootId)
    }
}
