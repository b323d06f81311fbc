/*
 * Shows grouped search results in a sectioned list and turns taps on them into navigation or
 * actions. The init block maps each integer type code to a layout and holder: five codes get a
 * title row, six get the shared result row, and code 11 gets the all-network row. A single touch
 * listener on the RecyclerView then switches on the tapped entity's type. It opens chats, profile,
 * family and more-results pages, or runs friend-apply and family-join requests from the tvApply
 * button. getItemType and getItemKey both read SearchEntity.type, so one code picks both the
 * layout and the click branch.
 */
package com.brisavex.nim.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import recycler.BaseSectionAdapter
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.family.FamilyEntity
import com.brisavex.base.module.AppRouter
import com.brisavex.base.module.FamilyManager
import com.brisavex.base.module.ServiceGateway
import com.brisavex.base.util.CommUtil
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.nim.FriendChatActivity
import com.brisavex.nim.R
import com.brisavex.nim.SearchChatActivity
import com.brisavex.nim.SearchMoreActivity
import com.brisavex.nim.SearchNetActivity
import com.brisavex.nim.TeamChatActivity
import com.brisavex.nim.proxy.UserInfoProxy
import com.brisavex.view.ss.SuperTextView
import chat.dialog.FriendApplyDialog
import app.api2.NimChatCache
import app.api2.SearchEntity
import app.provider.ItemClickProvider
import app.ui.BaseActivity

/**
 * 搜索结果适配器
 */
public class SearchResultAdapter(recyclerView: RecyclerView, list: List<SearchEntity>?) : BaseSectionAdapter<SearchEntity, BaseViewHolder>(recyclerView, list) {

    /**
     * Title codes 3, 6, 7, 8 and 12 share one layout and holder. They differ only in which
     * more-results page their tap opens below.
     */
    init {
//        添加headerType
        addItemType(
            3,
            R.layout.nim_search_item_title,
            SearchTitleHolder::class.java
        )
        addItemType(
            6,
            R.layout.nim_search_item_title,
            SearchTitleHolder::class.java
        )
        addItemType(
            7,
            R.layout.nim_search_item_title,
            SearchTitleHolder::class.java
        )
        addItemType(
            8,
            R.layout.nim_search_item_title,
            SearchTitleHolder::class.java
        )
        addItemType(
            12,
            R.layout.nim_search_item_title,
            SearchTitleHolder::class.java
        )

        //        添加普通的type
        addItemType(2, R.layout.nim_item_search_im, SearchImHolder::class.java)
        // Codes 1, 2, 4, 5, 9 and 10 share the result row layout and holder, and their click
        // handling is what tells them apart.
        addItemType(1, R.layout.nim_item_search_im, SearchImHolder::class.java)
        addItemType(4, R.layout.nim_item_search_im, SearchImHolder::class.java)
        addItemType(5, R.layout.nim_item_search_im, SearchImHolder::class.java)
        addItemType(9, R.layout.nim_item_search_im, SearchImHolder::class.java)
        addItemType(10, R.layout.nim_item_search_im, SearchImHolder::class.java)
        // Code 11 alone gets the all-network layout, and its tap opens the network search with the
        // current title from NimChatCache.
        addItemType(11, R.layout.nim_item_search_all_net, SearchMoreHolder::class.java)

//        具体点击查看
        recyclerView.addOnItemTouchListener(object : ItemClickProvider<SearchResultAdapter>() {
            override fun onItemClick(adapter: SearchResultAdapter, view: View?, position: Int) {
                // A null list or a null entry at the tapped position ends the click without doing
                // anything.
                val data = adapter.data ?: return
                val entity = data[position] ?: return
                // The dialog branches cast this context to BaseActivity, so they need the adapter
                // to have been created with such an activity.
                val context = this@SearchResultAdapter.mContext
                when (entity.type) {
                    1 -> {
                        FriendChatActivity.startFromParty(context, entity.userInfoEntity?.neteaseAccid)
                    }

                    // For code 2, a tap on tvApply sends a friend request or a star, and a tap
                    // anywhere else on the row opens the user's profile page.
                    2 ->
                        if (view != null && view.id == R.id.tvApply) {
                            val tvApply = view as SuperTextView
                            val userInfoEntity = entity.userInfoEntity ?: return
                            // Users with vipStatus 0 or a socialValue of zero or less get the
                            // apply dialog. For example, vipStatus 1 with socialValue 20 goes to
                            // the star dialog instead.
                            if (userInfoEntity.vipStatus == 0 || userInfoEntity.socialValue <= 0) {
                                FriendApplyDialog(context as BaseActivity).showUserInfo(
                                    userInfoEntity, 5
                                ) { userInfo: UserInfoEntity ->
                                    val size = adapter.data.size
                                    // The selected tab holds the row position saved below. The
                                    // callback marks the entity checked and refreshes that row only
                                    // while the list is still longer than that saved value.
                                    if (size > NimChatCache.getSelectedTab()) {
                                        userInfoEntity.check = true
                                        adapter.notifyItemChanged(NimChatCache.getSelectedTab())
                                    }
                                }
                                // This runs right after the dialog is shown, so the row index is
                                // stored before the user can finish the dialog and fire the
                                // callback above.
                                NimChatCache.setSelectedTab(position)
                            } else {
                                // When the feature flag is off, the tap does nothing at all.
                                if (!UserManager.isFeatureEnabled()) return
                                AppRouter.openVipSendStarDialog(
                                    userInfoEntity.uid,
                                    userInfoEntity.socialValue,
                                    context as BaseActivity,
                                    { success: Boolean? ->
                                        if (success == true) {
                                            // Only a result of exactly true disables the button
                                            // and sends the first notice; false or null leaves the
                                            // row unchanged.
                                            tvApply.setSuperDisable(true)
                                            UserInfoProxy.sendFirstNotices(userInfoEntity.neteaseAccid)
                                        }
                                    })
                            }
                        } else {
                            val userInfoEntity = entity.userInfoEntity
                            // A missing entity or uid opens the profile page with uid 0.
                            AppRouter.openPersonInfoPage(context, if (userInfoEntity?.uid != null) userInfoEntity.uid else 0, 5)
                        }

                    4 -> // 家族群聊
                        TeamChatActivity.start(context, entity.teamSearch?.roomId ?: "")

                    // Title rows open no single result; each passes its own code unchanged to the
                    // more-results page.
                    3 ->
                        SearchMoreActivity.start(context, 3)

                    6 ->
                        SearchMoreActivity.start(context, 6)

                    7 ->
                        SearchMoreActivity.start(context, 7)

                    9 ->             // 私聊消息
                        run {
                            val listChat = entity.listChat
                            // One matching message opens that conversation anchored at the
                            // message's uuid. Two or more go to a list page, and a null or empty
                            // list does nothing.
                            if (!listChat.isNullOrEmpty() && listChat.size == 1) {
                                FriendChatActivity.startWithAnchor(context, listChat[0].sessionId, listChat[0].uuid)
                            } else if (!listChat.isNullOrEmpty() && listChat.size > 1) {
                                // The shared recent-items list is cleared and then refilled before
                                // the page opens, so at that point it holds only this entry's
                                // messages.
                                NimChatCache.getRecentItems().clear()
                                NimChatCache.getRecentItems().addAll(listChat)
                                SearchChatActivity.start(context, 9)
                            }
                        }

                    10 ->             // 群聊消息
                        run {
                            val teamChat = entity.listChat
                            // This follows the same split as code 9, but a single match opens the
                            // team chat at that message, and the list page starts with code 10.
                            if (!teamChat.isNullOrEmpty() && teamChat.size == 1) {
                                TeamChatActivity.start(context, teamChat[0].sessionId, anchorUuid = teamChat[0].uuid)
                            } else if (!teamChat.isNullOrEmpty() && teamChat.size > 1) {
                                NimChatCache.getRecentItems().clear()
                                NimChatCache.getRecentItems().addAll(teamChat)
                                SearchChatActivity.start(context, 10)
                            }
                        }

                    //                    全网搜索
                    11 -> SearchNetActivity.launch(context, NimChatCache.getCurrentTitle())

                    8 ->
                        SearchMoreActivity.start(context, 8)

                    12 ->
                        SearchMoreActivity.start(context, 12)

                    5 ->
                        if (view != null && view.id == R.id.tvApply) {
                            // A user who already belongs to a family gets only a toast, and no
                            // join request is sent.
                            if (FamilyManager.hasFamily())
                                CommUtil.showToast("已有家族，无法再次加入")
                            else {
                                val tvApply = view as SuperTextView
                                val familyEntity = entity.familyEntity ?: return
                                // This showLoading pairs with the hideLoading at the start of the
                                // joinFamily callback.
                                CommUtil.showLoading()
                                ServiceGateway.joinFamily(familyEntity.getFamilyId()) { family: FamilyEntity ->
                                    CommUtil.hideLoading()
                                    // The join mode comes from the searched entity, not from the
                                    // returned family. Mode 0 hides the button as an immediate
                                    // join; any other mode relabels and disables it as a pending
                                    // application.
                                    if (familyEntity.getJoinMode() == 0) {
                                        tvApply.setSuperDisable(true)
                                        tvApply.visibility = View.GONE
                                        // 自动加入
                                        CommUtil.showToast("加入家族成功")
                                    } else {
                                        tvApply.text = "已申请"
                                        tvApply.setSuperDisable(true)
                                    }
                                }
                            }
                        } else {
                            val familyEntity = entity.familyEntity
                            // A missing familyEntity or id opens the detail page with id 0.
                            AppRouter.openFamilyDetailPage(context, if (familyEntity?.getFamilyId() != null) familyEntity.getFamilyId() else 0)
                        }
                }
            }
        })
    }

    /**
     * Every item of one type yields the same key; for example, all code 9 entries give "9".
     */
    override fun getItemKey(item: SearchEntity): String {
        return item.type.toString()
    }

    /**
     * The stored type is returned unchanged, so it has to be one of the codes registered in init.
     */
    override fun getItemType(item: SearchEntity): Int {
        return item.type
    }
}
