/*
 * Lists recent chat contacts so they can be picked for an invite. onViewCreated reads the "type"
 * and "containTeam" arguments, creates a RecentContactAdapter with no data and asks RecentManager
 * for the recent contacts. onRecentsLoaded keeps friend contacts, keeps family chats only when
 * containTeam is set, and stores the result in contacts. filter then searches that stored list by
 * name or contact id.
 */
package com.brisavex.nim

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.brisavex.base.app.BaseFragment
import com.brisavex.base.library.AppHelper
import com.brisavex.nim.adapter.RecentContactAdapter
import com.brisavex.nim.manager.RecentManager
import com.brisavex.nim.model.RecentContactItem
import app.binding2.FragmentRecentContactBinding
import app.decoration.SpacingItemDecoration

class InviteRecentFragment : BaseFragment() {
    private lateinit var binding: FragmentRecentContactBinding

    /**
     * Read from the "type" argument and passed to RecentContactAdapter.
     */
    private var listType = 0
    private var containTeam = false
    /**
     * The last filtered load; filter always starts from this list.
     */
    private var contacts: List<RecentContactItem>? = null
    private var adapter: RecentContactAdapter? = null

    private fun onRecentsLoaded(items: List<RecentContactItem>?) {
        // A null or empty result keeps the previous contacts and leaves the adapter's data
        // unchanged.
        if (items?.isNotEmpty() == true) {
            // Friends always, family chats only when teams are included
            val list = items.filter {it.isFriendType || (containTeam && it.isFamilyType) }
            contacts = list
            adapter?.setData(list)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRecentContactBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listType = arguments!!.getInt("type")
        containTeam = arguments!!.getBoolean("containTeam")
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.addItemDecoration(
            SpacingItemDecoration(
                0,
                AppHelper.dp2px(1f), true
            )
        )
        // The adapter starts with null data and is filled by onRecentsLoaded.
        adapter = RecentContactAdapter(listType, binding.recyclerView, null)
        binding.recyclerView.adapter = adapter
        loadRecents()
    }

    fun filter(filterStr: String?) {
        // A null or blank query restores all contacts; before loading finishes, this passes null.
        if (filterStr.isNullOrBlank()) {
            adapter?.setData(contacts)
        } else {
            // String.contains is case-sensitive here, so "Ann" matches "Anna" but not "anna".
            val list = contacts?.filter { it.name.contains(filterStr) || it.contactId.contains(filterStr) }
            adapter?.setData(list)
        }
    }

    private fun loadRecents() {
        RecentManager.queryRecentContacts2 { onRecentsLoaded(it) }
    }

    companion object {
        /**
         * containTeam defaults to false, which lists friends only.
         */
        fun newInstance(type: Int, containTeam: Boolean = false): InviteRecentFragment {
            val fragment = InviteRecentFragment()
            val args = Bundle()
            args.putInt("type", type)
            args.putBoolean("containTeam", containTeam)
            fragment.arguments = args
            return fragment
        }
    }
}
