/*
 * Shows a bottom sheet that lists recent one-to-one contacts and slides over to an inline chat
 * page for a chosen contact. Recent lists arrive through the RecentManager observer: each one is
 * stored as pending and drawn right away if the sheet is showing, and its friend or temp items are
 * also forwarded to a PartyActivity host. show() sizes the page switcher, replays any pending
 * list, and may open a session for a given account after a delay. A contact tap or that account
 * first passes the punishment check, then switches to child 1 and opens the session; closing or
 * dismissing goes back to child 0 and releases the proxy.
 */
package com.brisavex.interact.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.LinearLayoutManager
import app.monitor.AnalyticsTracker
import app.provider.ItemClickProvider
import app.ui.BaseActivity
import chat.dialog.ChatDialogs
import com.brisavex.base.dialog.BaseBottomSheetDialog
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.util.CommUtil
import com.brisavex.nim.adapter.RecentContactAdapter
import com.brisavex.nim.manager.RecentManager
import com.brisavex.nim.model.RecentContactItem
import com.brisavex.nim.proxy.ChatProxy
import com.brisavex.nim.proxy.GiftMessageHandler
import com.brisavex.nim.proxy.UserInfoProxy
import com.brisavex.party.PartyActivity
import com.brisavex.party.R
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import party.binding.RecentFragmentBinding

class UnionRecentDialog(activity: BaseActivity) : BaseBottomSheetDialog(activity, 2) {

    /**
     * Set in createViewFromContext from the given context, not from the constructor argument, so
     * reading it before the view exists throws.
     */
    private lateinit var activity: BaseActivity

    private lateinit var binding: RecentFragmentBinding

    /**
     * Computed once at construction, three fifths of the screen: a 2000 px screen gives 1200.
     */
    private val maxHeight = (AppHelper.getScreenHeight() * 3) / 5

    private var chatProxy: ChatProxy? = null

    private lateinit var recentAdapter: RecentContactAdapter
    /**
     * Kept so release() can unregister the exact instance that was registered.
     */
    private var recentListener: ResultCallback<List<RecentContactItem>>? = null
    /**
     * Latest non-empty list received; show() replays it, and every refresh clears it.
     */
    private var pendingList: List<RecentContactItem>? = null


    override fun createViewFromContext(context: Context): View {
        // Throws ClassCastException if the context is not a BaseActivity.
        activity = context as BaseActivity
        binding = RecentFragmentBinding.inflate(activity.layoutInflater)
        return binding.root
    }

    override fun onContentViewCreated(view: View) {
        chatProxy = binding.chatView.chatProxy
        chatProxy?.setListener(object : GiftMessageHandler(false, false, false, false) {
            override fun onMessageSent(message: IMMessage) {}
        })
        binding.chatBackButton.setOnClickListener { onCloseClick(it) }
        binding.sendButton.setOnClickListener { onSendClick(it) }

        binding.recentList.layoutManager = LinearLayoutManager(activity)
        recentAdapter = RecentContactAdapter(0, binding.recentList, null)
        binding.recentList.adapter = recentAdapter
        binding.recentList.addOnItemTouchListener(object : ItemClickProvider<RecentContactAdapter>() {
            override fun onItemClick(adapter: RecentContactAdapter, view: View?, position: Int) {
                // Null rows are ignored.
                val item = adapter.data[position] ?: return
                verifyThenOpen(item.contactId, item.name)
            }
        })

        setOnDismissListener { onDialogDismissed(it) }

        recentListener = ResultCallback { onRecentUpdated(it) }
        // The observer is registered once per content view creation, so release() is the only
        // place that removes it.
        RecentManager.registerObserve(recentListener!!, true, "sessionP2P")
    }

    fun release() {
        chatProxy?.onRelease()

        // After this, no more lists reach handleRecentList.
        RecentManager.unregisterObserve(recentListener)
        recentListener = null
    }

    fun show(accountId: Long?) {
        // Showing first makes isShowing true for the replay check below, and the binding exists by
        // then.
        super.show()

        val recentLayoutParams = binding.animator.layoutParams
        // Layout is requested only when the height actually differs.
        if (recentLayoutParams != null && maxHeight > 0 && recentLayoutParams.height != maxHeight) {
            recentLayoutParams.height = maxHeight
            binding.animator.requestLayout()
        }

        setSlideAnimations(true)
        if (this.isShowing) {
            pendingList?.let { refreshRecentList(it) }
        }

        if (accountId != null && accountId > 0) {
            // openAccountSession checks isShowing again, so a dismissal within the 400 ms skips
            // the session.
            CommUtil.runOnMainThreadDelayed(400) { openAccountSession(accountId) }
        }
    }

    private fun onRecentUpdated(items: List<RecentContactItem>?) {
        handleRecentList(items)
    }

    private fun handleRecentList(items: List<RecentContactItem>?) {
        // Null or empty deliveries change nothing: the old pending list and the shown rows stay.
        if (items.isNullOrEmpty()) return

        pendingList = items
        if (this@UnionRecentDialog.isShowing) {
            refreshRecentList(items)
        }

        val temps = ArrayList<RecentContactItem>()
        for (item in items) {
            // Forwarding happens on every delivery, shown or not, and only when the host is a
            // PartyActivity.
            if (item.isFriendType || item.isTempType) {
                temps.add(item)
            }
        }
        for (item in temps) {
            // A local copy lets the lateinit property be smart-cast.
            val activity = activity
            if ((activity is PartyActivity)) {
                activity.forwardContactMessage(item, false)
            }
        }
    }

    private fun verifyThenOpen(contactId: String, anchorNickname: String) {
        // The session opens only if checkPunishment calls this lambda; its argument becomes the
        // Void? parameter.
        ChatDialogs.checkPunishment(activity) {
            openChatSession(anchorNickname, contactId, it)
        }
    }

    private fun onCloseClick(v: View) {
        // Each page switch uses the animations set by the previous step: openChatSession left them
        // right-to-left, and these are reset to left-to-right for the next forward switch.
        binding.animator.displayedChild = 0
        setSlideAnimations(true)

        chatProxy?.onRelease()
        activity.hideKeyboard()
    }

    private fun onSendClick(v: View) {
        val text = binding.chatInputEdit.text.toString()
        // Blank input is neither sent nor cleared.
        if (text.isNotBlank()) {
            chatProxy?.sendText(text)
            binding.chatInputEdit.setText("")
        }
    }

    private fun onDialogDismissed(dialog: DialogInterface?) {
        // With the animations removed, the reset to the list page jumps without sliding; show()
        // sets them again.
        binding.animator.inAnimation = null
        binding.animator.outAnimation = null
        binding.animator.displayedChild = 0

        chatProxy?.onRelease()
    }

    /**
     * Switches to the chat page, sets the header and clears old messages before the delayed
     * openSession loads the new contact.
     */
    private fun openChatSession(anchorNickname: String, contactId: String, v: Void?) {
        binding.animator.displayedChild = 1
        setSlideAnimations(false)

        binding.chatNameText.text = anchorNickname
        chatProxy?.clearMessages()

        CommUtil.runOnMainThreadDelayed(400) {
            chatProxy?.openSession(6, contactId)
        }
    }


    private fun openAccountSession(accountId: Long) {
        if (this@UnionRecentDialog.isShowing) {
            // The numeric account is turned into a contact id and display name so it takes the
            // same path as a tapped row.
            val contactId = AccountFormatter.format(accountId)
            val anchorNickname = UserInfoProxy.getDisplayName(contactId)
            verifyThenOpen(contactId, anchorNickname)
        }
    }

    private fun setSlideAnimations(isLeftToRight: Boolean) {
        if (isLeftToRight) {
            binding.animator.inAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in_right)
            binding.animator.outAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_out_left)
        } else {
            binding.animator.inAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in_left)
            binding.animator.outAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_out_right)
        }
    }

    private fun refreshRecentList(list: List<RecentContactItem>) {
        // Keeps only P2P items whose type is neither 3 nor 1.
        val shownItems = list.filter {
            it.sessionType == SessionTypeEnum.P2P &&
                    it.type != 3 &&
                    it.type != 1
        }.toList()

        try {
            recentAdapter.let { adapter ->
                if (shownItems.size == 1) {
                    val changedItem = shownItems[0]

                    // Relies on RecentContactItem equality to find the previous copy.
                    val oldIdx = adapter.getData().indexOf(changedItem)
                    if (adapter.getData().isEmpty()) {
                        adapter.add(changedItem)

                    } else if (changedItem.isLastChanged || oldIdx < 0) {
                        if (oldIdx >= 0) {
                            adapter.removeAt(oldIdx)
                        }

                        // pinned items go first, others right after the last pinned one
                        val index = if (changedItem.isTop) {
                            0

                        } else {
                            val dataList = adapter.getData()
                            var idx = -1
                            // Scans from the end for the last pinned row; pinned rows at 0 and 1
                            // give idx 1 and insertion at 2, and no pinned rows give idx -1 and
                            // insertion at 0.
                            val iterator = dataList.listIterator(dataList.size)
                            while (iterator.hasPrevious()) {
                                if (iterator.previous()?.isTop == true) {
                                    // After previous(), nextIndex() is the index of the element
                                    // just returned.
                                    idx = iterator.nextIndex()
                                    break
                                }
                            }
                            idx + 1
                        }
                        adapter.insertItem(index, changedItem)

                    } else if (oldIdx >= 0) {
                        adapter.refreshItem(oldIdx)
                    }

                } else {
                    // Casts the adapter data to a mutable list, then removes and re-appends the
                    // incoming items so their new copies replace the old ones.
                    val list = adapter.getData() as MutableList<RecentContactItem>
                    list.removeAll(shownItems)
                    list.addAll(shownItems)

                    // pinned first, then newest first
                    list.sortWith { a, b ->
                        var result = (a.time - b.time).run {
                            // Reversed sign puts newer times first: times 200 and 100 give 100,
                            // mapped to -1, so 200 sorts ahead.
                            if (this > 0) -1 else if (this < 0) 1 else 0
                        }

                        val topA = a.isTop
                        val topB = b.isTop
                        // When both rows are pinned or both are not, time order stands; otherwise
                        // the pinned one goes first.
                        if (topA && topB) {

                        } else if (topA) {
                            result = -1
                        } else if (topB) {
                            result = 1
                        }
                        result
                    }

                    adapter.setNewData(list)
                }
            }

        } catch (e: Exception) {
            // Any failure while merging is logged and reported; the code below still runs.
            e.printStackTrace()
            AnalyticsTracker.reportError("MessageFragment_updateMessage", e.stackTraceToString())
        }

        // Cleared even after a failure, so show() does not replay that list.
        pendingList = null

        // The counter and empty hint follow the adapter contents after the merge, not the incoming
        // list.
        if (recentAdapter.getData().isNotEmpty()) {
            binding.emptyText.visibility = View.GONE
            binding.recentSizeText.text = recentAdapter.data.size.toString()

        } else {
            binding.emptyText.visibility = View.VISIBLE
            binding.recentSizeText.text = (0).toString()
        }
    }
}
