/*
 * Binds recent match sessions into item_match rows and turns a row tap into
 * MatchChatActivity.start10 with the session's contact id and unread count. The click comes from a
 * touch listener on the RecyclerView, not from the row views.
 */
package com.brisavex.nim.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ItemMatchBinding
import app.provider.ItemClickProvider
import app.ui.BaseActivity
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.nim.MatchChatActivity
import com.brisavex.nim.R
import com.brisavex.nim.model.RecentMsg
import recycler.BaseRecyclerAdapter

/**
 * Rows of the match contacts screen (MatchContactActivity): one recent match session each, with
 * its avatar, name, last message, time and unread count; a tap opens the match chat.
 */
class ContactAdapter(recyclerView: RecyclerView, list: List<RecentMsg>?) :
    BaseRecyclerAdapter<RecentMsg, BaseViewHolder>(recyclerView, R.layout.item_match, list) {

    init {
        recyclerView.addOnItemTouchListener(object : ItemClickProvider<ContactAdapter>() {
            override fun onItemClick(adapter: ContactAdapter?, view: View?, position: Int) {
                // getOrNull drops taps whose position is no longer in the data, for example after
                // the list shrank.
                val recent = adapter?.data?.getOrNull(position) ?: return
                MatchChatActivity.start10(mContext, recent.contactId, recent.unreadCount)
            }
        })
    }

    override fun convert(holder: BaseViewHolder, item: RecentMsg, position: Int, isScrolling: Boolean) {
        val binding = ItemMatchBinding.bind(holder.itemView)
        // The cast gives null when the adapter's context is not a BaseActivity.
        binding.avatar.setAvatar((mContext as? BaseActivity)?.requestManager, item.avatarUrl)
        binding.tagView.setName(item.name)
        binding.content.text = item.content
        binding.link.text = item.timeDesc
        if (item.unreadCount > 0) {
            binding.unread.visibility = View.VISIBLE
            binding.unread.text = item.unreadCountText
        } else {
            // INVISIBLE rather than GONE keeps the badge's space, so rows with and without unread
            // counts line up.
            binding.unread.visibility = View.INVISIBLE
        }
    }
}
