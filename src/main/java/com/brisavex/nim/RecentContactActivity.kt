/*
 * Shows a filtered list of recent chat contacts and keeps it current. The recentType extra picks
 * the title, the session key used to register with RecentManager, and the filter that
 * collectPendingItems applies. Matching rows are buffered in pendingItems by contact id. They
 * reach the adapter only when the list is idle and not laying out and the throttle allows;
 * otherwise one reused runnable retries a second later. updateAdapter patches a single row or
 * merges and re-sorts a batch, then switches between the list and the empty view, while session
 * events remove rows or re-query.
 */
package com.brisavex.nim

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.AppUrlConfig
import com.brisavex.base.module.AppRouter
import com.brisavex.base.util.CommUtil
import com.brisavex.base.view.recyclerview.FixedLinearLayoutManager
import com.brisavex.nim.adapter.RecentContactAdapter2
import com.brisavex.nim.manager.NimManager
import com.brisavex.nim.manager.RecentManager
import com.brisavex.nim.model.RecentContactItem
import app.api2.NimChatCache
import app.monitor.AnalyticsTracker
import app.monitor.ClickEvent
import app.ui.BaseActivity
import app.binding2.MatchContactBinding

class RecentContactActivity : BaseActivity() {

    private lateinit var binding: MatchContactBinding
    private lateinit var recentAdapter: RecentContactAdapter2
    /**
     * Null until subscribeMessages registers it, and reset to null by onPreCreate, so a later
     * subscribe registers a fresh observer instead of re-querying.
     */
    private var messageObserver: ResultCallback<List<RecentContactItem>>? = null

    /**
     * Keyed by contactId, so several updates for one contact between flushes collapse to the
     * latest row.
     */
    private val pendingItems = mutableMapOf<String, RecentContactItem>()
    private var refreshRunnable: Runnable? = null

    /**
     * Only 3 and 7 let collectPendingItems buffer anything; any other value keeps the title empty
     * and filters out every row.
     */
    private var recentType = 0
    private var sessionKey = ""

    companion object {
        fun start(context: Context, recentType: Int) {
            val intent = Intent(context, RecentContactActivity::class.java).apply {
                putExtra("recentType", recentType)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        recentType = intent.getIntExtra("recentType", 0)
        binding = MatchContactBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyStatusBarColor(AppHelper.getColor(R.color.bg_main))
        binding.titleView.title = when(recentType) {
            3 -> {
                sessionKey = "sessionMatch"
                "我发出的偶遇"
            }
            7 -> {
                ClickEvent.MaskImLoad.click()
                sessionKey = "sessionMasque"
                "72小时假面舞会"
            }
            else -> {
                sessionKey = "sessionAll"
                ""
            }
        }
        setupRecyclerView()
        subscribeMessages()
        val ids = intArrayOf(NimChatCache.getUnreadKind12(), NimChatCache.getUnreadKind18())
        registerEventDelegate(ids) { id, args -> onSessionEvent(id, args) }
    }

    override fun onRestart() {
        super.onRestart()
        // A cleared observer with an empty list means nothing was ever delivered, so subscribing
        // again replaces a refresh of rows that do not exist.
        if (messageObserver == null && recentAdapter.data.isNullOrEmpty()) {
            subscribeMessages()
            return
        }
        recentAdapter.refreshAll()
    }

    private fun setupRecyclerView() {
        binding.messageList.itemAnimator = null
        binding.messageList.layoutManager = FixedLinearLayoutManager(this)
        recentAdapter = RecentContactAdapter2(binding.messageList, null)
        binding.messageList.adapter = recentAdapter
    }

    private fun subscribeMessages() {
        // Without a login nothing is registered and messageObserver stays null.
        if (!NimManager.ensureLoggedIn()) return

        val observer = messageObserver
        // The first call registers with the session key chosen in onCreate; later calls only
        // re-query through the existing observer.
        if (observer == null) {
            val newObserver = ResultCallback<List<RecentContactItem>> { rows ->
                collectPendingItems(rows)
            }
            messageObserver = newObserver
            RecentManager.registerObserve(newObserver, true, sessionKey)
        } else {
            RecentManager.queryRecentContacts2(observer)
        }
    }

    private fun collectPendingItems(rows: List<RecentContactItem>?) {
        if (rows != null) {
            for (item in rows) {
                if (recentType == 3) {
                    if (item.isMatchSelfSend) {
                        pendingItems[item.contactId] = item
                    }
                } else if (recentType == 7) {
                    if (item.isMasqueType) {
                        pendingItems[item.contactId] = item
                    }
                }
            }
        }
        // Runs even when rows is null, so items left over from a flush skipped while the activity
        // was not alive get another try.
        if (pendingItems.isNotEmpty() == true) {
            // Drops any scheduled retry before flushing, so at most one delayed flush stays
            // queued.
            CommUtil.cancelMainThreadTask(refreshRunnable)
            flushPendingItems()
        }
    }

    private fun flushPendingItems() {
        val currentState = binding.messageList.scrollState
        if (currentState == RecyclerView.SCROLL_STATE_IDLE && !binding.messageList.isComputingLayout && AppUrlConfig.tryAcquireThrottle(
                "RecentContactActivity_handleNewMessage",
                1000L
            )
        ) {
            // If the activity is gone, the items stay in pendingItems instead of being applied.
            if (isActivityAlive()) {
                val items = pendingItems.values.toList()
                pendingItems.clear()
                updateAdapter(items)
            }
        } else {
            // The list is busy or updates are throttled: try again later
            if (refreshRunnable == null) {
                // Created once and reused, so cancelMainThreadTask in collectPendingItems can
                // cancel the same instance that was posted.
                refreshRunnable = Runnable { flushPendingItems() }
            }
            CommUtil.runOnMainThreadDelayed(1000L, refreshRunnable!!)
        }
    }

    private fun updateAdapter(items: List<RecentContactItem>) {
        val isEmpty = items.isEmpty()
        if (!isEmpty) {
            try {
                if (items.size == 1) {
                    val item = items[0]
                    // The index is looked up before the empty check, so an empty list simply gets
                    // the item appended.
                    val index = recentAdapter.data.indexOf(item)
                    if (recentAdapter.data.isEmpty()) {
                        recentAdapter.addItem(item)
                    } else {
                        // A row that is already shown and not marked as last changed is only
                        // redrawn where it is; otherwise it is removed and reinserted so it moves
                        // to the top of its group.
                        if (!item.isLastChanged && index >= 0) {
                            recentAdapter.refreshItemAt(index)
                        } else {
                            if (index >= 0) {
                                recentAdapter.removeItemAt(index)
                            }
                            // Unpinned items go right below the last pinned one
                            var insertIndex = 0
                            // Pinned rows go to index 0. For an unpinned row the list is scanned
                            // from the end for the last pinned row: with [T1, T2, N1] where T1 and
                            // T2 are pinned, previous() returns T2, nextIndex() is 1 and
                            // insertIndex becomes 2. With no pinned rows, i stays -1 and the row
                            // goes to 0.
                            if (!item.isTop) {
                                var i = -1
                                val list = recentAdapter.data
                                val listIterator = list.listIterator(list.size)
                                while (listIterator.hasPrevious()) {
                                    val localRecentItem = listIterator.previous()
                                    if (localRecentItem.isTop) {
                                        i = listIterator.nextIndex()
                                        break
                                    }
                                }
                                insertIndex = i + 1
                            }
                            recentAdapter.insertItem(insertIndex, item)
                        }
                    }
                } else {
                    val localData = recentAdapter.data
                    // Removing before adding stops rows already in the list from being duplicated,
                    // since removeAll matches by equality.
                    localData.removeAll(items)
                    localData.addAll(items)
                    // Pinned rows come first, and within each group newer time comes first: pinned
                    // A at time 5, B at 9 and C at 7 sort as A, B, C.
                    localData.sortWith { item, other ->
                        var result = 0
                        val diff = item.time - other.time
                        if (diff > 0) {
                            result = -1
                        } else if (diff < 0) {
                            result = 1
                        }
                        val isItemTop = item.isTop
                        val isOtherTop = other.isTop
                        if (isItemTop && isOtherTop) result else if (isItemTop) -1 else if (isOtherTop) 1 else result
                    }
                    recentAdapter.setData(localData)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                AnalyticsTracker.reportError("RecentContactActivity_updateMessage", e.stackTraceToString())
            }
        }
        val localData = recentAdapter.data
        // Runs even when items was empty or the update threw, so the empty view always matches the
        // current adapter data.
        if (localData.isNullOrEmpty()) {
            binding.emptyView.setVisibility(View.VISIBLE)
            binding.messageList.setVisibility(View.GONE)
            binding.emptyView.setOnClickListener {
                // Tapping the empty view opens the main page on tab 0.
                AppRouter.openMainPageSwitchToTab(0)
            }
        } else {
            binding.emptyView.setVisibility(View.GONE)
            binding.messageList.setVisibility(View.VISIBLE)
        }
    }

    override fun onPreCreate() {
        super.onPreCreate()
        // Unregisters and clears the observer, so the next subscribeMessages call registers a new
        // one.
        RecentManager.unregisterObserve(messageObserver)
        messageObserver = null
    }

    private fun onSessionEvent(id: Int, args: Array<out Any>?) {
        if (!isActivityAlive()) return
        val eventIds = NimChatCache
        // A kind-12 event carries a key in args[0]: the value recentDeleteAllSession clears every
        // row, and any other string removes the row whose contactId equals it.
        if (id == eventIds.getUnreadKind12()) {
            val key: String
            val isAll: Boolean
            if (args != null && args.isNotEmpty() && args[0] is String) {
                key = args[0] as String
                isAll = key == "recentDeleteAllSession"
                if (!isDestroyed) {
                    if (isAll) {
                        recentAdapter.clearData()
                    } else {
                        val list = recentAdapter.data
                        val find = list?.find { recentContactItem ->
                            return@find recentContactItem.contactId == key
                        }
                        if (find != null) {
                            recentAdapter.removeItem(find)
                        }
                    }
                }
            }
        } else if (id == eventIds.getUnreadKind18() && !isDestroyed) {
            subscribeMessages()
        }
    }
}
