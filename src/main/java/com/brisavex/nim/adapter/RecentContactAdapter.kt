/*
 * Binds recent contacts, either family rooms or one-to-one friends, into rows whose click
 * behaviour depends on mode. In mode 0 the whole row is clickable and the action button is hidden.
 * Mode 1 shows an invite button, and any other mode shows a share button. Clicks go to
 * handleItemClick, which calls either the hosting InviteActivity or ChooseContactActivity. In mode
 * 1 it also records the contact in invitedIds, so a recycled row that shows that contact again
 * keeps its disabled "已邀请" state.
 */
package com.brisavex.nim.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseActivity
import com.brisavex.base.library.AppHelper
import com.brisavex.base.module.FamilyManager
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.nim.ChooseContactActivity
import com.brisavex.nim.InviteActivity
import com.brisavex.nim.R
import com.brisavex.nim.model.RecentContactItem
import com.brisavex.nim.view.TeamAvatarView
import recycler.BaseRecyclerAdapter

class RecentContactAdapter(private val mode: Int, view: RecyclerView?, list: List<RecentContactItem?>?) :
    BaseRecyclerAdapter<RecentContactItem?, BaseViewHolder>(view, R.layout.nim_item_recent_contact, list) {
    /**
     * Holds the contact ids invited in mode 1 for the adapter's lifetime; convert reads it, and
     * handleItemClick adds to it.
     */
    private val invitedIds = mutableSetOf<String?>()

    protected override fun convert(helper: BaseViewHolder?, item: RecentContactItem?, position: Int, isScrolling: Boolean) {
        if (helper == null || item == null) {
            return
        }

        // The name set here is replaced below for family and friend rows; only rows of neither
        // type keep it.
        helper.setText(R.id.tvRecentName, item.name)
        helper.setText(R.id.tvSubTitle, "ID: " + item.uid)

        //恢复初始样式
        val textView = helper.getView(R.id.tvRecentName) as TextView
        val tvInvite = helper.getView(R.id.tvInvite) as TextView
        val imageView = helper.getView(R.id.ivPersonAvatar) as ImageView
        val imageTeam = helper.getView(R.id.ivTeamAvatar) as TeamAvatarView
        val recentReception = helper.getView(R.id.ivRecentReception) as ImageView
        // Recycled rows may still show the reception icon, so it is hidden first and shown again
        // only for family rooms that qualify.
        recentReception.setVisibility(View.GONE)

        val baseActivity: BaseActivity? = mContext as? BaseActivity

        if (item.isFamilyType) {   //群
            imageView.setVisibility(View.GONE)
            imageTeam.setVisibility(View.VISIBLE)
            textView.setText(FamilyManager.normalizeFamilyName(item.name))
            imageTeam.loadTeamAvatar(item.contactId, item.avatarUrl)

            // The reception icon appears for any family room that is not the user's current family
            // room, including when there is no current family.
            if (FamilyManager.getCurrentFamily()?.roomId != item.contactId) {
                recentReception.setVisibility(View.VISIBLE)
            }
        } else if (item.isFriendType) {   //单聊
            imageTeam.setVisibility(View.GONE)
            imageView.setVisibility(View.VISIBLE)
            textView.setText(item.name)
            AppHelper.loadAvatar(item.avatarUrl, imageView)
        }

        val act = baseActivity
        val adapter = this@RecentContactAdapter

        // The listener captures this row's item and button, so each bind installs a fresh listener
        // for the contact shown now.
        val listener = View.OnClickListener { v: View? ->
            handleItemClick(
                act,
                adapter,
                tvInvite,
                item,
                v
            )
        }

        if (this.mode == 0) {
            tvInvite.setVisibility(View.GONE)
            helper.getView<View>(R.id.llItemFriendRoot).setOnClickListener(listener)
        } else {
            // A contact already invited in mode 1 keeps "已邀请" when its row is bound again; any
            // other row is re-enabled, as a recycled button may still be disabled.
            val invited = this.mode == 1 && invitedIds.contains(item.contactId)
            tvInvite.setText(if (this.mode == 1) (if (invited) "已邀请" else "邀请") else "分享")
            tvInvite.setEnabled(!invited)
            tvInvite.setOnClickListener(listener)
        }
    }

    companion object {
        private fun handleItemClick(
            act: BaseActivity?,
            adapter: RecentContactAdapter,
            inviteButton: TextView,
            item: RecentContactItem,
            view: View?
        ) {
            // Any host that is not one of these two activities, or not a BaseActivity, makes the
            // click do nothing.
            if (act is InviteActivity) {
                // The button is marked invited before the send call, so it stays disabled even if
                // the send does not go through.
                if (adapter.mode == 1) {
                    inviteButton.setText("已邀请")
                    inviteButton.setEnabled(false)
                    adapter.invitedIds.add(item.contactId)
                }
                act.sendInvite(item.contactId, item.sessionType)
            } else if (act is ChooseContactActivity) {
                // Here the button is marked invited the same way, before sending to the chosen
                // session.
                if (adapter.mode == 1) {
                    inviteButton.setText("已邀请")
                    inviteButton.setEnabled(false)
                    adapter.invitedIds.add(item.contactId)
                }
                act.sendToSession(item.contactId, item.sessionType)
            }
        }
    }
}
