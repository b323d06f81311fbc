/*
 * Shows a user's message lists in one of two layouts, chosen by the msgType extra from the
 * launching Intent. Types 3 and 4 show a single list, while any other type shows three tabs, each
 * with its own RecyclerView, adapter and paging cursor. All fetching goes through loadMessages,
 * which reads the current msgType to choose the cursor and the target list. Tab clicks and
 * refreshes change msgType or reset a cursor before calling it. Opening a list zeroes its unread
 * counter in NimChatCache and tells the server the messages are read.
 */
package com.brisavex.nim

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.api2.NimChatCache
import app.api2.SocialApi
import app.binding2.SysNotifyBinding
import app.ui.BaseActivity
import chat.dialog.ChatDialogs
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.Result
import com.brisavex.base.module.AppRouter
import com.brisavex.base.util.CommUtil
import com.brisavex.base.view.recyclerview.FixedLinearLayoutManager
import com.brisavex.nim.adapter.SysNotifyAdapter
import com.brisavex.nim.model.entity.UsrMessage

class SysNotifyActivity : BaseActivity() {
    private lateinit var binding: SysNotifyBinding
    /**
     * Selects both the layout and the list that loadMessages serves: 2 is the second list, 3 the
     * third, and 1, 4 or any other value is the first list. Tab clicks overwrite it, so it always
     * names the visible tab.
     */
    private var msgType: Int = 1

    /**
     * Each adapter belongs to one RecyclerView and is created in onCreate before anything can call
     * loadMessages or deleteMessage. The force-unwraps further down depend on that.
     */
    private var interactionAdapter: SysNotifyAdapter? = null
    private var notifyAdapter: SysNotifyAdapter? = null
    private var familyAdapter: SysNotifyAdapter? = null

    /**
     * These are paging cursors sent as the search start of the next request, where an empty string
     * means the first page. After each response they hold the server's next value, or "" when none
     * is returned.
     */
    private var interactionCursor: String = ""
    private var notifyCursor: String = ""
    private var familyCursor: String = ""

    /**
     * Header titles already placed in the first list for type 4. It is created lazily on first use
     * and cleared on refresh so that the titles are inserted again.
     */
    private var dateHeaders: MutableList<String>? = null
    /**
     * Records whether a tab's unread state has already been cleared, so that repeat clicks on a
     * tab do not call clearTabUnread again.
     */
    private var notifyLoaded = false
    private var interactionLoaded = false
    private var familyLoaded = false

    companion object Starter {
        /**
         * Puts msgType in the Intent under the same key that onCreate reads, with 1 as the
         * fallback when it is absent.
         */
        fun start(context: Context, msgType: Int) {
            val it = Intent(context, SysNotifyActivity::class.java)
            it.putExtra("msgType", msgType)
            context.startActivity(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        msgType = intent.getIntExtra("msgType", 1)
        binding = SysNotifyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyStatusBarColor(AppHelper.getColor(R.color.bg_main))
        binding.backButton.setOnClickListener { finish() }

        binding.recyclerview.layoutManager = FixedLinearLayoutManager(this)
        interactionAdapter = SysNotifyAdapter(binding.recyclerview, null)
        binding.recyclerview.adapter = interactionAdapter
        // Load-more on any of the three lists calls loadMessages, which fetches for whatever
        // msgType is current at that moment.
        interactionAdapter!!.setOnLoadMoreListener { loadMessages() }

        // A refresh resets the first list's cursor and data, so the next request starts again from
        // the first page.
        binding.swipeRefresh.setOnRefreshListener {
            if (msgType == 4) {
                dateHeaders?.clear()
            }
            interactionCursor = ""
            interactionAdapter!!.clear()
            // The pull spinner is stopped straight away, and the loading indicator from
            // showLoading covers the request; dismissLoading in the response hides it.
            binding.swipeRefresh.isRefreshing = false
            showLoading()
            loadMessages()
        }

        binding.recyclerview2.layoutManager = FixedLinearLayoutManager(this)
        notifyAdapter = SysNotifyAdapter(binding.recyclerview2, null)
        binding.recyclerview2.adapter = notifyAdapter
        notifyAdapter!!.setOnLoadMoreListener { loadMessages() }

        binding.swipeRefresh2.setOnRefreshListener {
            notifyCursor = ""
            notifyAdapter!!.clear()
            binding.swipeRefresh2.isRefreshing = false
            showLoading()
            loadMessages()
        }

        binding.recyclerview3.layoutManager = FixedLinearLayoutManager(this)
        familyAdapter = SysNotifyAdapter(binding.recyclerview3, null)
        binding.recyclerview3.adapter = familyAdapter
        familyAdapter!!.setOnLoadMoreListener { loadMessages() }

        binding.swipeRefresh3.setOnRefreshListener {
            familyCursor = ""
            familyAdapter!!.clear()
            binding.swipeRefresh3.isRefreshing = false
            showLoading()
            loadMessages()
        }

        // Types 3 and 4 get the single-list layout, with a title and one visible container: the
        // third container for 3 and the first for 4. Both types load into whichever list matches
        // msgType.
        if (msgType == 3 || msgType == 4) {
            setPageName(if (msgType == 3) "消息_家族页面" else "消息_新好友页面")
            binding.tvTitle.text = if (msgType == 3) "家族通知" else "新申请"
            if (msgType == 3) {
                binding.flRoot3.visibility = View.VISIBLE
            } else {
                binding.flRoot.visibility = View.VISIBLE
            }
            // Marks the message whose id arrives with the event as handled
            registerEventDelegate(NotificationCenter.KEY_30) { _: Int, arg: Array<Any> ->
                if (arg.isNotEmpty() && interactionAdapter != null) {
                    // Only a Long first argument is handled; any other type ends the handler
                    // without changing anything.
                    val chatId = arg[0] as? Long ?: return@registerEventDelegate
                    // Finds the first item whose id matches, sets its object's status to 1 and
                    // redraws only that row. Every item is cast to UsrMessage, which includes the
                    // header rows added for type 4.
                    for (i in 0 until interactionAdapter!!.data.size) {
                        val msg = interactionAdapter!!.data[i] as UsrMessage
                        if (msg.id == chatId) {
                            msg.`object`?.status = 1
                            interactionAdapter!!.notifyItemChanged(i)
                            break
                        }
                    }
                }
            }
            // Loads the first page and clears the unread state for the single list right away,
            // because this layout has no tabs to trigger it.
            showLoading()
            loadMessages()
            clearTabUnread()
        } else {
            setPageName("消息_互动消息_系统消息_家族消息")
            binding.tvTitle.visibility = View.GONE
            // The tabbed layout starts on the first container with its title hidden.
            // showUnreadDots wires up the tabs and starts the first load.
            showUnreadDots()
            binding.llMessage.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // For type 4 a dialog is shown on leaving the page. It goes to the activity that AppHelper
        // reports as current, since this one is being destroyed.
        if (msgType == 4) {
            ChatDialogs.showDialogWithTitle(
                AppHelper.getCurrentActivity(), "开启推送通知，不再错过新朋友"
            )
        }
    }

    /**
     * Shows a dot on the second and third tabs when their cached unread counts are above zero, and
     * sets up the three tab click handlers.
     */
    private fun showUnreadDots() {
        // The first tab's counter is zeroed and interactionLoaded is set here, so the first tap on
        // that tab does not call clearTabUnread again.
        NimChatCache.setInteractionUnread(0)
        if (NimChatCache.getNoticeUnread() > 0) {
            binding.ivUnreadNotice.visibility = View.VISIBLE
        }
        if (NimChatCache.getFamilyUnread() > 0) {
            binding.ivUnreadFamily.visibility = View.VISIBLE
        }
        interactionLoaded = true
        binding.flRoot.visibility = View.VISIBLE

        // Each tab handler hides its dot, sets msgType, restyles the three tab labels, and shows
        // only its own container before deciding whether to load.
        binding.tvInteract.setOnClickListener {
            UmengEvent.NimInteractTab.click()
            binding.ivUnreadInteract.visibility = View.GONE
            msgType = 1
            binding.tvInteract.background = AppHelper.getDrawable(R.drawable.round_white)
            binding.tvNotice.background = null
            binding.tvFamily.background = null
            binding.flRoot.visibility = View.VISIBLE
            binding.flRoot2.visibility = View.GONE
            binding.flRoot3.visibility = View.GONE
            binding.tvNotice.setTextColor(AppHelper.getColor(R.color.transparent_4D))
            binding.tvInteract.setTextColor(AppHelper.getColor(R.color.black))
            binding.tvFamily.setTextColor(AppHelper.getColor(R.color.transparent_4D))
            if (!interactionLoaded) {
                clearTabUnread()
                interactionLoaded = true
            }
            // A fetch happens only when the cursor is "" and the list is empty, which is normally
            // the first visit. For example, a tab that already holds rows just switches without a
            // request, even when its cursor is "".
            if (interactionCursor == "" && !CommUtil.isNotEmptyCollection(interactionAdapter!!.data)) {
                showLoading()
                loadMessages()
            }
        }

        // Same steps as the first tab, for msgType 2 and the second container, list and cursor.
        binding.tvNotice.setOnClickListener {
            UmengEvent.NimNotifyTab.click()
            binding.ivUnreadNotice.visibility = View.GONE
            msgType = 2
            binding.tvInteract.background = null
            binding.tvFamily.background = null
            binding.tvNotice.setTextColor(AppHelper.getColor(R.color.black))
            binding.tvInteract.setTextColor(AppHelper.getColor(R.color.transparent_4D))
            binding.tvFamily.setTextColor(AppHelper.getColor(R.color.transparent_4D))
            binding.tvNotice.background = AppHelper.getDrawable(R.drawable.round_white)
            binding.flRoot.visibility = View.GONE
            binding.flRoot2.visibility = View.VISIBLE
            binding.flRoot3.visibility = View.GONE
            if (!notifyLoaded) {
                clearTabUnread()
                notifyLoaded = true
            }
            if (notifyCursor == "" && !CommUtil.isNotEmptyCollection(notifyAdapter!!.data)) {
                showLoading()
                loadMessages()
            }
        }

        // Same steps for msgType 3 and the third container. Unlike the other two tabs, this one
        // sends no analytics click event.
        binding.tvFamily.setOnClickListener {
            binding.ivUnreadFamily.visibility = View.GONE
            msgType = 3
            binding.tvInteract.background = null
            binding.tvNotice.background = null
            binding.tvNotice.setTextColor(AppHelper.getColor(R.color.transparent_4D))
            binding.tvInteract.setTextColor(AppHelper.getColor(R.color.transparent_4D))
            binding.tvFamily.setTextColor(AppHelper.getColor(R.color.black))
            binding.tvFamily.background = AppHelper.getDrawable(R.drawable.round_white)
            binding.flRoot.visibility = View.GONE
            binding.flRoot2.visibility = View.GONE
            binding.flRoot3.visibility = View.VISIBLE
            if (!familyLoaded) {
                clearTabUnread()
                familyLoaded = true
            }
            if (familyCursor == "" && !CommUtil.isNotEmptyCollection(familyAdapter!!.data)) {
                showLoading()
                loadMessages()
            }
        }

        // Initial load for the tabbed layout, using msgType as it came from the Intent.
        showLoading()
        loadMessages()
        clearTabUnread()
    }

    /**
     * Zeroes the local unread counter that matches msgType; values outside 1 to 4 change no
     * counter. It then sends msgType to the server as read, and the result is ignored.
     */
    private fun clearTabUnread() {
        when (msgType) {
            1 -> NimChatCache.setInteractionUnread(0)
            2 -> NimChatCache.setNoticeUnread(0)
            3 -> NimChatCache.setFamilyUnread(0)
            4 -> NimChatCache.setFriendRequestUnread(0)
        }
        SocialApi.markMessagesRead(msgType, object : BaseResultObserver<Result<Any>>() {
            override fun onResult2(result: Result<Any>) {}
        })
    }

    /**
     * Deletes only a message object that one of the three adapters holds; otherwise it shows a
     * toast and sends no request.
     */
    fun deleteMessage(msg: UsrMessage) {
        if (interactionAdapter != null && interactionAdapter!!.data.contains(msg) ||
            notifyAdapter != null && notifyAdapter!!.data.contains(msg) ||
            familyAdapter != null && familyAdapter!!.data.contains(msg)
        ) {
            showLoading()
            SocialApi.deleteUserMessage(msg.id, object : BaseResultObserver<Result<Any>>() {
                override fun onResult2(result: Result<Any>) {
                    dismissLoading()
                    // The owning list is looked up again when the response arrives, because paging
                    // or refresh may have changed the lists in the meantime. If neither the second
                    // nor the third list holds the message, the first list is assumed.
                    val adapter = when {
                        notifyAdapter?.data?.contains(msg) == true -> notifyAdapter
                        familyAdapter?.data?.contains(msg) == true -> familyAdapter
                        else -> interactionAdapter
                    }
                    // A negative index means the message is no longer in that adapter, so nothing
                    // is removed.
                    val pos = adapter?.data?.indexOf(msg)
                    if (pos != null && pos >= 0) {
                        adapter!!.removeItem(pos)
                    }
                }
            })
        } else {
            showToast("删除失败")
        }
    }

    /**
     * Fetches one page for the current msgType from its cursor and appends it to the matching
     * list.
     */
    private fun loadMessages() {
        // msgType is copied before the request, so the response updates the list that was asked
        // for even if the user switches tabs while it is in flight.
        val requestType = msgType
        // Types other than 2 and 3, including 4, page through the first list's cursor.
        val searchStart = when (requestType) {
            1 -> interactionCursor
            2 -> notifyCursor
            3 -> familyCursor
            else -> interactionCursor
        }

        SocialApi.retrieveUserMessages(
            requestType,
            searchStart,
            object : BaseResultObserver<PageResult<UsrMessage>>() {
                override fun onResult2(resp: PageResult<UsrMessage>) {
                    dismissLoading()
                    // If the response has no next value, the cursor resets to "". A later
                    // load-more would then fetch the first page again.
                    val newSearchStart = resp.data?.nextSearchStart ?: ""
                    when (requestType) {
                        2 -> {
                            notifyCursor = newSearchStart
                            // The adapter's loading state is ended first; when the page has no
                            // content, loadMoreEnd then stops further load-more calls for that
                            // list.
                            notifyAdapter!!.loadMoreComplete()
                            if (resp.hasContent) {
                                notifyAdapter!!.addData(resp.content)
                            } else {
                                notifyAdapter!!.loadMoreEnd()
                            }
                            // The empty view is shown only when the list holds no rows after this
                            // page has been added.
                            binding.emptyView2.visibility =
                                if (CommUtil.isNotEmptyCollection(notifyAdapter!!.data)) View.GONE else View.VISIBLE
                        }

                        3 -> {
                            familyCursor = newSearchStart
                            familyAdapter!!.loadMoreComplete()
                            if (resp.hasContent) {
                                familyAdapter!!.addData(resp.content)
                            } else {
                                familyAdapter!!.loadMoreEnd()
                            }
                            binding.emptyView3.visibility =
                                if (CommUtil.isNotEmptyCollection(familyAdapter!!.data)) View.GONE else View.VISIBLE
                        }

                        else -> {
                            // This branch serves type 1, type 4 and any unlisted type, all using
                            // the first list and cursor.
                            interactionCursor = newSearchStart
                            interactionAdapter!!.loadMoreComplete()
                            if (resp.hasContent) {
                                // Only type 4 gets date header rows between messages; the other
                                // types append the page as it is.
                                if (requestType == 4) {
                                    addMessagesWithDateHeaders(resp.content!!)
                                } else {
                                    interactionAdapter!!.addData(resp.content)
                                }
                            } else {
                                interactionAdapter!!.loadMoreEnd()
                            }
                            binding.emptyView.visibility = if (CommUtil.isNotEmptyCollection(
                                    interactionAdapter!!.data
                                )
                            ) View.GONE else View.VISIBLE
                            // An empty first list makes its empty view clickable, and the click
                            // opens the main page on tab 0.
                            if (!CommUtil.isNotEmptyCollection(interactionAdapter!!.data)) {
                                binding.emptyView.setOnClickListener {
                                    AppRouter.openMainPageSwitchToTab(0)
                                }
                            }
                        }
                    }
                }
            })
    }

    // Inserts a title item before the first message of each time group
    private fun addMessagesWithDateHeaders(msgs: List<UsrMessage>) {
        // Titles seen in earlier pages stay in dateHeaders, so a group that continues onto the
        // next page does not get a second header.
        if (dateHeaders == null) {
            dateHeaders = ArrayList<String>()
        }
        val newList: MutableList<UsrMessage?> = ArrayList<UsrMessage?>()
        for (msg in msgs) {
            // The message timestamp is compared in seconds against the current time, with 86,400
            // seconds as the cutoff. For example, with now = 1,000,000 and a timestamp of 950,000,
            // the age is 50,000, so the message gets the first title; an age of 90,000 gets the
            // second.
            val title =
                if ((System.currentTimeMillis() / 1000 - msg.timestamp) < 24 * 60 * 60) "近一天" else "一天前"
            // For example, if the first page holds messages 2 hours and 30 hours old, the result
            // is header, message, header, message. A later page with a 40-hour-old message adds
            // only that message, because its title is already recorded.
            if (!dateHeaders!!.contains(title)) {
                // The header row is a UsrMessage built mostly from zeroes and empty values. It
                // carries the title and the result of UserManager.getUserInfo(), so the adapter
                // can render it like any other item.
                newList.add(
                    UsrMessage(
                        0L,
                        0,
                        0,
                        0,
                        0,
                        0,
                        0L,
                        0L,
                        5,
                        0L,
                        "",
                        0,
                        0L,
                        title,
                        "",
                        UserManager.getUserInfo(),
                        null
                    )
                )
                dateHeaders!!.add(title)
            }
            newList.add(msg)
        }
        // Headers and messages are appended together in order with one addData call.
        interactionAdapter!!.addData(newList)
    }
}
