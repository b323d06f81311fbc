/*
 * Shows all recent sessions on the message page. onViewCreated builds the list and buttons, then
 * subscribeRecents registers one observer with RecentManager under "sessionAll", a key that
 * matches no filter and so passes every row. The observer field prevents double registration, and
 * onResume retries so a login that finished later still subscribes. Each update goes through
 * showRecents, which swaps the list for the empty view when there are no rows. onDestroyView
 * unregisters and clears the field so the next view subscribes again.
 */
package com.brisavex.nim

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding2.MessageFragmentBinding
import com.brisavex.base.app.BaseFragment
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.view.recyclerview.FixedLinearLayoutManager
import com.brisavex.nim.adapter.RecentContactAdapter2
import com.brisavex.nim.dialog.AddDialog
import com.brisavex.nim.manager.NimManager
import com.brisavex.nim.manager.RecentManager
import com.brisavex.nim.model.RecentContactItem

/**
 * 主页的消息页: every recent session, listed the way [RecentContactActivity] lists them (a tap opens
 * the session's chat), with the entries to the contact list, the add menu and the chat search.
 */
class MessageFragment : BaseFragment() {

    private lateinit var binding: MessageFragmentBinding
    private lateinit var recentAdapter: RecentContactAdapter2
    /**
     * Non-null only while registered with RecentManager; it is the key that unregisterObserve
     * removes.
     */
    private var recentObserver: ResultCallback<List<RecentContactItem>>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MessageFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no item animator, setData rebinding every row runs no change animations.
        binding.messageList.itemAnimator = null
        binding.messageList.layoutManager = FixedLinearLayoutManager(requireContext())
        recentAdapter = RecentContactAdapter2(binding.messageList, null)
        binding.messageList.adapter = recentAdapter

        binding.myFriendButton.setOnClickListener { ContactListActivity.start(requireActivity()) }
        binding.addButton.setOnClickListener { AddDialog().showAllowingStateLoss(childFragmentManager) }
        // forWhat 0 (the default): the search filters the recent sessions.
        binding.searchText.setOnClickListener { startActivity(Intent(requireContext(), SearchActivity::class.java)) }
        subscribeRecents()
    }

    override fun onResume() {
        super.onResume()
        // The chat login may have finished after the page was made.
        subscribeRecents()
    }

    private fun subscribeRecents() {
        // Returns when already subscribed or when ensureLoggedIn is false; onResume calls this
        // again, so a failed attempt is retried later.
        if (recentObserver != null || !NimManager.ensureLoggedIn()) return
        val observer = ResultCallback<List<RecentContactItem>> { rows -> showRecents(rows ?: emptyList()) }
        recentObserver = observer
        // With query true the current rows arrive synchronously through showRecents before this
        // returns.
        RecentManager.registerObserve(observer, true, "sessionAll")
    }

    private fun showRecents(rows: List<RecentContactItem>) {
        // Drops rows that arrive while the fragment has no view, since the bindings would point at
        // a destroyed layout.
        if (view == null) return
        recentAdapter.setData(rows)
        binding.msgEmptyView.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
        binding.messageList.visibility = if (rows.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun onDestroyView() {
        RecentManager.unregisterObserve(recentObserver)
        recentObserver = null
        super.onDestroyView()
    }
}
