package com.brisavex.nim.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import recycler.BaseSectionAdapter
import app.api2.NimChatCache
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.AppUrlConfig
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.family.FamilyEntity
import com.brisavex.base.module.AppRouter
import com.brisavex.base.module.FamilyManager
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.nim.FriendChatActivity
import com.brisavex.nim.MatchChatActivity
import com.brisavex.nim.R
import com.brisavex.nim.RecentContactActivity
import com.brisavex.nim.SysNotifyActivity
import com.brisavex.nim.FamilyChatActivity
import com.brisavex.nim.TempChatActivity
import com.brisavex.nim.manager.RecentManager
import com.brisavex.nim.manager.TeamManager
import com.brisavex.nim.model.RecentContactItem
import com.brisavex.nim.model.TeamSeverExt
import com.brisavex.nim.proxy.UserInfoProxy
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.team.model.Team
import chat.dialog.ChatDialogs
import app.provider.ItemClickProvider
import app.ui.BaseActivity

/**
 * Section adapter for the recent-contacts list; each item's type picks both its row layout and, in
 * open(), the screen it leads to.
 */
class RecentContactAdapter2 : BaseSectionAdapter<RecentContactItem, BaseViewHolder> {

    constructor(
        recyclerView: RecyclerView,
        list: List<RecentContactItem>?,
        skipListener: Boolean = false,
        fromParty: Boolean = false
    ) : super(recyclerView, list) {
        // Types 0, 1, 2 and 6 share the friend row layout and holder; only open() tells them
        // apart.
        registerType(
            1,
            R.layout.nim_item_recent_friend,
            RecentFriendHolder::class.java
        )
        registerType(
            2,
            R.layout.nim_item_recent_friend,
            RecentFriendHolder::class.java
        )
        registerType(
            6,
            R.layout.nim_item_recent_friend,
            RecentFriendHolder::class.java
        )
        registerType(3, R.layout.nim_item_recent_match, RecentMatchHolder::class.java)
        registerType(0, R.layout.nim_item_recent_friend, RecentFriendHolder::class.java)
        registerType(4, R.layout.nim_item_recent_family, RecentFamilyHolder::class.java)
        registerType(5, R.layout.nim_item_recent_notify, RecentNotifyHolder::class.java)
        registerType(8, R.layout.nim_item_recent_common, RecentCommonHolder::class.java)
        registerType(7, R.layout.nim_item_recent_masque, RecentMasqueHolder::class.java)
        // Types 7 and 9 share the masque layout but open differently: 9 passes true to
        // openChatSession and skips the masque entry bookkeeping.
        registerType(9, R.layout.nim_item_recent_masque, RecentMasqueHolder::class.java)
        if (!skipListener) recyclerView.addOnItemTouchListener(object :
            ItemClickProvider<RecentContactAdapter2>() {
            // onClick here asks to delete the conversation; opening a chat happens in
            // onItemChildClick.
            override fun onItemChildLongClick(adapter: RecentContactAdapter2, view: View?, position: Int) {
                // Guards against a position that is stale after the list shrank.
                if (adapter.items.size <= position) return
                val item: RecentContactItem = adapter.items[position]

                val entity: FamilyEntity? = FamilyManager.getCurrentFamily()
                // The current family's room and the system match entry cannot be deleted, so no
                // dialog is shown for them.
                if (entity?.roomId == item.contactId ||
                    item.isSystemSession &&
                    item.contactId == "recentSysMatchContactId"
                ) {
                    return
                }

                val teamServerExt: TeamSeverExt? = item.teamServerExt
                // Meeting CP team sessions are also protected from deletion.
                if (teamServerExt != null && teamServerExt.isMeetingCp()) {
                    return
                }
                val activity: BaseActivity? = AppHelper.findBaseActivity(mContext)
                if (activity != null) {
                    activity.showDefaultConfirmDialog(
                        "确定删除此聊天吗？"
                    ) { isConfirm ->
                        confirmRemove(
                            position,
                            adapter,
                            item,
                            isConfirm
                        )
                    }
                }
            }

            override fun onItemChildClick(
                adapter: RecentContactAdapter2,
                view: View?,
                position: Int
            ) {
                // Throttled under one shared key, so a second tap within 1000 ms of the last
                // accepted one is dropped.
                if (!AppUrlConfig.tryAcquireThrottle(
                        "RecentAdapter_onItemChildClick",
                        1000
                    )
                ) return

                val tag: Any? = view?.tag
                // Prefers the item stored on the clicked view's tag, since the position may no
                // longer match the list.
                var item: RecentContactItem? = tag as? RecentContactItem
                if (item == null) {
                    item = if (adapter.items.size > position) {
                        adapter.items[position]
                    } else {
                        null
                    }
                }
                if (item == null) return
                val yesterdaySessions: Set<String>? = NimChatCache.getYesterdayChatSessions()
                // A yesterday-session marker is cleared and the row redrawn before the chat opens.
                if (yesterdaySessions != null && yesterdaySessions.contains(item.contactId)) {
                    NimChatCache.removeYesterdaySession(item.contactId)
                    adapter.updateItem(position)
                }
                RecentContactAdapter2.Companion.open(mContext, item, fromParty)
            }

            // Runs from the dialog callback, so the list may have changed since the click; the
            // bounds check repeats for that reason.
            private fun confirmRemove(
                position: Int,
                adapter: RecentContactAdapter2,
                item: RecentContactItem,
                isConfirm: Boolean
            ) {
                if (isConfirm) {
                    if (position < adapter.items.size) {
                        adapter.removeItem(position)
                        // Type 3 rows are not deleted through RecentManager; only
                        // UserInfoProxy.openChat is called for them.
                        if (item.type == 3) {
                            UserInfoProxy.openChat(AccountFormatter.toUid(item.contactId))
                        } else {
                            RecentManager.deleteItem(item)
                            // Removing the masque entry also deletes the session of every joined
                            // team whose ext marks it as a masque room.
                            if (item.isMasqueEntryContact) {
                                for (team: Team in TeamManager.getJoinedTeams()) {
                                    val ext: TeamSeverExt? = NimChatCache.parseTeamExt(team)
                                    if (ext?.isMasqueRoom() == true) {
                                        RecentManager.deleteSession(team.id, SessionTypeEnum.Team)
                                    }
                                }
                            }
                        }
                        // Posted after removal so unread-count listeners refresh for this contact.
                        NotificationCenter.getInstance().postNotification(
                            NimChatCache.getUnreadKind12(),
                            item.contactId
                        )
                    }
                }
            }
        })
    }

    /**
     * Section key is the type as text, e.g. type 4 gives "4", so items group by type.
     */
    override fun getSectionKey(item: RecentContactItem): String {
        return item.type.toString()
    }

    override fun getSectionType(entity: RecentContactItem): Int {
        return entity.type
    }

    companion object {
        /**
         * Opens the screen for the item's type; unknown types do nothing, but unread is still
         * cleared.
         */
        fun open(context: Context, recent: RecentContactItem, fromParty: Boolean = false) {
            val unreadCount: Int = recent.unreadCount
            when (recent.type) {
                0, 1, 2 -> FriendChatActivity.startFromParty(context, recent.contactId, unreadCount = unreadCount)
                4 -> {
                    val entity: FamilyEntity? = FamilyManager.getCurrentFamily()
                    if (entity != null && entity.roomId == recent.contactId) {
                        UmengEvent.NimFamilyInnerChat.click()
                    } else {
                        UmengEvent.NimFamilyGuestChat.click()
                    }
                    FamilyChatActivity.startWithUnread(context, recent.contactId, unreadCount)
                }
                // A match contact who is now a friend opens the friend chat instead of the match
                // chat.
                3 -> if (UserInfoProxy.isFriend(recent.contactId)) {
                    FriendChatActivity.startFromParty(context, recent.contactId, unreadCount = unreadCount)
                } else {
                    MatchChatActivity.start10(context, recent.contactId, unreadCount)
                }
                6 -> TempChatActivity.start(context, recent.contactId, recent.tempFlag, unreadCount)
                5 -> when (recent.contactId) {
                    "recentNotifyContactId" -> {
                        UmengEvent.NimNotifyOpenPage.click()
                        SysNotifyActivity.start(context, 1)
                    }
                    "recentSysMatchContactId" -> if (fromParty) {
                        // Casts context to BaseActivity, so callers with fromParty true must pass
                        // one.
                        ChatDialogs.showMatchChatDialog(context as BaseActivity, true)
                    } else {
                        RecentContactActivity.start(context, 3)
                    }
                    "recentSysVisitorContactId" -> {
                        UmengEvent.IMRecentVisitor.click()
                        AppRouter.openVisitorsPage(context)
                    }
                }
                8 -> if (recent.isMasqueEntryContact) {
                    RecentContactActivity.start(context, 7)
                }
                7 -> {
                    // Before opening a masque chat, its unread count is removed from the aggregate
                    // masque entry, and that entry is saved again.
                    val masqueAll: RecentContactItem? = RecentManager.getRecentMap()["masqueEntryContactId"]
                    if (masqueAll != null) {
                        masqueAll.removeUnreadSession(recent.contactId)
                        if (masqueAll.contact != null) {
                            RecentManager.saveRecent(masqueAll.contact!!, true)
                        }
                    }
                    // Uses !!, so a type 7 item must carry a contact.
                    RecentManager.saveRecent(recent.contact!!)
                    AppRouter.openChattingPage(context, recent.contactId)
                }
                9 -> AppRouter.openChattingPage(context, recent.contactId, true)
                else -> {}
            }
            // Unread is cleared only when there was some, after the screen is started.
            if (unreadCount > 0) {
                RecentManager.clearUnreadCount2(recent.contactId, recent.sessionType)
            }
        }
    }
}
