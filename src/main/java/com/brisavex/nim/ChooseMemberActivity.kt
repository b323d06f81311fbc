/*
 * Lets the user pick chat members from a team or chat room, either to mention them, to choose gift
 * recipients, or to pick a single member, and returns the choice to the caller through the
 * activity result. The companion's start() passes the mode, session id and preselected accounts as
 * intent extras, and may pass a member list through a static field that onCreate reads before
 * falling back to family, chat-room or team lookups. populateMembers wraps each member in a
 * MemberItem and feeds the adapter, while selectItem and updateSelection keep chooseAccounts and
 * chooseNames aligned with the rows' selected flags. Search filtering and the optional "all
 * members" header both rebuild what the adapter shows from allItems.
 */
package com.brisavex.nim

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.UserInfo
import com.brisavex.base.module.FamilyManager
import com.brisavex.nim.adapter.AitMemberAdapter
import com.brisavex.nim.manager.TeamManager
import com.brisavex.nim.proxy.UserInfoProxy

import app.binding2.AitChooseMemberBinding
import app.chat.history.ChatRoomMemberFetcher
import app.provider.ItemClickProvider
import app.ui.BaseActivity

import mention.MemberItem

class ChooseMemberActivity : BaseActivity() {

    /**
     * Mode read from the "chooseFor" extra: 0 is a single pick with the confirm button hidden, 1
     * is mentioning, 2 is gift recipients; modes 1 and 2 allow multiple selection.
     */
    private var chooseFor = 0
    private var teamId = ""
    private var isChatRoom = false
    /**
     * Parallel to chooseAccounts: the entry at index i is the nickname of the account at index i,
     * or an empty string when the member has no nickname.
     */
    private var chooseNames: MutableList<String>? = null
    private var chooseAccounts: MutableList<String>? = null
    /**
     * Accounts to show as already selected, checked against each member as populateMembers builds
     * the list.
     */
    private var initialAccounts: Array<String>? = null

    /**
     * Full member list without the current user (except in gift mode); search results are filtered
     * from it and a blank search restores it.
     */
    private val allItems = mutableListOf<MemberItem<*>>()
    private var adapter: AitMemberAdapter? = null
    /**
     * Set only when the current user is found among members outside gift mode; updateAllOption
     * uses it to decide whether the "all members" header may appear.
     */
    private var selfItem: MemberItem<*>? = null

    private lateinit var binding: AitChooseMemberBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AitChooseMemberBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyStatusBarColor(Color.WHITE)

        // A missing extra falls back to mode 1, so the activity defaults to mentioning.
        chooseFor = intent.getIntExtra("chooseFor", 1)
        teamId = intent.getStringExtra("sessionId") ?: ""
        isChatRoom = intent.getBooleanExtra("isChatRoom", false)
        initialAccounts = intent.getStringArrayExtra("chooseAccounts")

        // Title setup
        if (chooseFor == 0) {
            binding.titleView.rightHidden = true
        } else {
            // Confirm button: returns every selected account and name, or shows a toast and stays
            // open when nothing is selected.
            binding.titleView.rightClick = ResultCallback {
                val accounts = chooseAccounts
                if (accounts.isNullOrEmpty()) {
                    showToast("请选择成员")
                } else {
                    // Copied into ArrayLists so the lists can be put into the result intent as
                    // extras.
                    val accountsList = ArrayList(accounts)
                    val namesList = ArrayList<String>()
                    namesList.addAll(chooseNames ?: emptyList())

                    val intent = Intent()
                    intent.putExtra("chooseFor", chooseFor)
                    intent.putExtra("teamId", teamId)
                    intent.putExtra("chooseMembers", accountsList)
                    intent.putExtra("chooseNames", namesList)
                    setResult(AccountFormatter.RESULT_SELECTED, intent)
                    finish()
                }
            }
        }

        binding.cancelText.setOnClickListener {
            binding.searchView.clearFocus()
            hideKeyboardDelayed(binding.searchView)
        }
        binding.titleView.title = (
            when (chooseFor) {
                1 -> "想要@谁"
                2 -> "选择送礼物对象"
                else -> "选择成员"
            }
        )

        // Search focus change
        binding.searchView.setOnFocusChangeListener { _, hasFocus ->
            binding.cancelText.visibility = if (hasFocus) View.VISIBLE else View.GONE
            // The "all members" header shows only while the search box is unfocused, so it never
            // sits above filtered results.
            updateAllOption(!hasFocus)
        }

        // Search text changed
        binding.searchView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A row matches when the keyword appears in its account, its nickname or its
                // display name; for example, keyword "12" matches account "a123" even if both
                // names differ.
                s?.let { text ->
                    val keyword = text.toString()
                    val result = mutableListOf<MemberItem<*>>()
                    for (item in allItems) {
                        if (item.account.contains(keyword) ||
                            item.nickname?.contains(keyword) == true ||
                            UserInfoProxy.getDisplayName(item.account).contains(keyword)
                        ) {
                            result.add(item)
                        }
                    }
                    if (keyword.isBlank()) {
                        submitList(allItems)
                    } else {
                        submitList(result)
                    }
                }
            }
        })

        // Stays disabled until selectItem records at least one selection.
        binding.titleView.rightButton.isEnabled = false

        // Load members
        if (preselectedMembers.isNullOrEmpty<UserInfo>()) {
            if (FamilyManager.selectedFamily?.roomId == teamId) {
                populateMembers(FamilyManager.selectedFamily?.members)
            } else if (FamilyManager.currentReception?.roomId == teamId) {
                populateMembers(FamilyManager.currentReception?.members)
            } else if (FamilyManager.selectedReception?.roomId == teamId) {
                populateMembers(FamilyManager.selectedReception?.members)
            } else {
                if (isChatRoom) {
                    ChatRoomMemberFetcher.fetchMembers(teamId) { members ->
                        populateMembers(members)
                    }
                } else {
                    TeamManager.loadTeamMembers(teamId) { members ->
                        populateMembers(members)
                    }
                }
            }
        } else {
            populateMembers(preselectedMembers)
        }
    }

    // 1: choosing whom to mention, 2: choosing gift recipients
    private fun isMultiMode(): Boolean = chooseFor == 1 || chooseFor == 2

    /**
     * A null list is ignored, so a failed or empty lookup leaves the list as it was.
     */
    private fun populateMembers(members: List<*>?) {
        if (members == null) return

        for (member in members) {
            val item = MemberItem(3, member)
            // The current user is kept out of the list except in gift mode, where the row stays
            // and a click on it shows a toast instead.
            if (item.account == UserManager.getNeteaseAccid2() && chooseFor != 2) {
                selfItem = item
            } else {
                // Preselection runs before the row is in the adapter, so selectItem only records
                // the account and name; the row shows as selected because isSelected was set here.
                // In gift mode the cap of ten still applies.
                initialAccounts?.let { accounts ->
                    if (accounts.contains(item.account)) {
                        item.isSelected = true
                        selectItem(item, true)
                    }
                }
                allItems.add(item)
            }
        }

        submitList(allItems)
        // Called after the adapter exists, so the header can be added on the first load.
        updateAllOption(!binding.searchView.hasFocus())
    }

    /**
     * Deselecting removes the account and the name at the same index; an account not in the list
     * changes nothing.
     */
    private fun updateSelection(selected: Boolean, item: MemberItem<*>) {
        if (!selected) {
            // The name is removed at the same index as the account, so the accounts and names
            // lists stay aligned.
            val index = chooseAccounts?.indexOf(item.account) ?: -1
            if (index >= 0) {
                chooseAccounts?.removeAt(index)
                chooseNames?.removeAt(index)
            }
        } else {
            if (chooseAccounts == null) chooseAccounts = mutableListOf()
            if (chooseNames == null) chooseNames = mutableListOf()
            chooseAccounts!!.add(item.account)
            chooseNames!!.add(item.nickname ?: "")
        }
    }

    /**
     * The first call creates the adapter and the click listener; later calls only replace the
     * data.
     */
    private fun submitList(items: List<MemberItem<*>>) {
        if (adapter == null) {
            binding.memberList.layoutManager = LinearLayoutManager(this)
            adapter = AitMemberAdapter(binding.memberList, items, isMultiMode())
            binding.memberList.adapter = adapter
            binding.memberList.addOnItemTouchListener(object : ItemClickProvider<AitMemberAdapter>() {
                override fun onItemClick(adapter: AitMemberAdapter?, view: View, position: Int) {
                    adapter ?: return
                    if (position < 0) return
                    val item = adapter.getData()[position] as MemberItem<*>
                    // The current user can appear only in gift mode, and cannot be picked.
                    if (item.account == UserManager.getNeteaseAccid2()) {
                        showToast("不能选择自己")
                    } else {
                        // Multi modes toggle the row; mode 0 returns the single account at once
                        // under "chooseMember".
                        if (isMultiMode()) {
                            selectItem(item, !item.isSelected)
                        } else {
                            val intent = Intent()
                            intent.putExtra("chooseFor", chooseFor)
                            intent.putExtra("teamId", teamId)
                            intent.putExtra("chooseMember", item.account)
                            setResult(AccountFormatter.RESULT_SELECTED, intent)
                            finish()
                        }
                    }
                }
            })
        } else {
            adapter!!.setData(items)
        }
    }

    private fun selectItem(item: MemberItem<*>, toSelected: Boolean) {
        // In gift mode a new selection is refused once ten accounts are chosen: with 10 selected,
        // selecting an 11th shows a toast and changes nothing, while deselecting is always
        // allowed.
        if (chooseFor == 2 && toSelected && (chooseAccounts?.size ?: 0) >= 10) {
            showToast("每次最多赠送10人")
            return
        }

        updateSelection(toSelected, item)

        val memberAdapter = adapter
        // The row is refreshed only if it is in the adapter's current data; rows hidden by a
        // search keep their flag in the lists alone.
        val index = memberAdapter?.getData()?.indexOf(item) ?: -1
        if (index >= 0) {
            item.isSelected = toSelected
            adapter!!.refreshNotifyItemChanged(index)
        }

        binding.titleView.rightButton.isEnabled = chooseAccounts!!.size > 0
    }

    /**
     * Does nothing until the adapter exists.
     */
    private fun updateAllOption(show: Boolean) {
        val memberAdapter = adapter ?: return
        // Only the mention mode offers "all members", and only when the current user was found
        // among the members and is a manager.
        if (chooseFor == 1 && selfItem?.isManager == true) {
            if (show) {
                val header = View.inflate(this, R.layout.nim_ait_item_member, null)
                val itemName = header.findViewById<TextView>(R.id.item_name)
                itemName.text = "全员"
                val avatar = header.findViewById<ImageView>(R.id.item_avatar)
                avatar.setImageResource(R.mipmap.ic_default_guji)
                // Existing headers are removed first, so toggling focus repeatedly leaves a single
                // header.
                memberAdapter.removeAllHeaderView()
                memberAdapter.addHeaderView(header)

                // Choosing "all members" returns "chooseAll" instead of any account list.
                header.setOnClickListener {
                    val intent = Intent()
                    intent.putExtra("chooseFor", chooseFor)
                    intent.putExtra("teamId", teamId)
                    intent.putExtra("chooseAll", true)
                    setResult(AccountFormatter.RESULT_SELECTED, intent)
                    finish()
                }
            } else {
                memberAdapter.removeAllHeaderView()
            }
        }
    }

    /**
     * Clears the static member list so a later launch without a list does not reuse this one.
     */
    override fun finish() {
        preselectedMembers = null
        super.finish()
    }

    override fun onBackPressed() {
        preselectedMembers = null
        super.onBackPressed()
    }

    companion object {
        /**
         * Held statically instead of in the intent; start() sets it and finish() and
         * onBackPressed() clear it.
         */
        private var preselectedMembers: List<UserInfo>? = null

        fun start(
            activity: Activity,
            chooseFor: Int,
            sessionId: String,
            isChatRoom: Boolean = false,
            list: List<UserInfo>? = null,
            accounts: List<String>? = null
        ) {
            val intent = Intent(activity, ChooseMemberActivity::class.java)
            intent.putExtra("chooseFor", chooseFor)
            intent.putExtra("sessionId", sessionId)
            intent.putExtra("isChatRoom", isChatRoom)
            // The extra is left out for a null or empty list, so initialAccounts stays null and
            // nothing is preselected.
            if (!accounts.isNullOrEmpty()) {
                intent.putExtra("chooseAccounts", accounts.toTypedArray())
            }
            preselectedMembers = list
            // Request code 200 identifies this picker's result in the caller's onActivityResult.
            activity.startActivityForResult(intent, 200)
        }
    }
}
