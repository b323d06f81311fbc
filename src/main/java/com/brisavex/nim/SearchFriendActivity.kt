/*
 * Lets the user search users by keyword and pick one, returning that user's id to the caller as an
 * activity result. start packs a group id, a uid and preselected ids into the intent and launches
 * with request code 200. onCreate reads these extras; when the group id is positive it first
 * fetches the group's members so they can be excluded, and only then builds the list. A keyboard
 * search calls loadFriends, filters the results by keyword and membership, and fills the adapter.
 * Tapping a row finishes with RESULT_OK and the id under "objValue".
 */
package com.brisavex.nim

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.api2.SocialApi
import app.binding2.SearchLocalFriendBinding
import app.provider.ItemClickProvider
import app.ui.BaseActivity
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.family.FamilyEntity
import com.brisavex.nim.adapter.ChooserUserAdapter
import com.brisavex.nim.model.ChooserUser
import com.brisavex.nim.proxy.UserInfoProxy

class SearchFriendActivity : BaseActivity() {

    private lateinit var binding: SearchLocalFriendBinding
    private var userAdapter: ChooserUserAdapter? = null
    /**
     * Ids from the "list" extra; they only decide which rows start checked and never exclude
     * anyone.
     */
    private val selectedUids = ArrayList<Long>()
    private var groupId: Long = -1
    private var uid: Long = -1
    /**
     * Filled only from the group member response; any user listed here is dropped from search
     * results.
     */
    private var memberUids = ArrayList<Long>()

    private fun showSearchResults(keyword: String, users: List<UserInfoEntity>?) {
        // A null users list stays null and lands in the empty branch. For example, three keyword
        // matches with one group member among them show two rows.
        val filteredUsers = users?.filter { it.matchForSearch(keyword) }?.toMutableList()
        // Users who are already group members are not offered
        filteredUsers?.removeAll { memberUids.contains(it.uid) }

        if (filteredUsers.isNullOrEmpty()) {
            binding.rvContent.visibility = View.GONE
            binding.llEmpty.visibility = View.VISIBLE
        } else {
            binding.rvContent.visibility = View.VISIBLE
            binding.llEmpty.visibility = View.GONE

            // The fifth argument is false only for the row whose id equals the "uid" extra.
            val data = filteredUsers.map {
                ChooserUser(
                    it.uid,
                    it.aliasName,
                    it.photo,
                    selectedUids.contains(it.uid),
                    uid != it.uid
                )
            }
            userAdapter?.setData(data)
        }
    }

    private fun setupRecyclerView() {
        // The search listener is attached only here, so searching does nothing until this runs.
        // When a positive group id returns no members, it never runs.
        userAdapter = ChooserUserAdapter(binding.rvContent, null)
        binding.rvContent.layoutManager = LinearLayoutManager(this)
        binding.rvContent.adapter = userAdapter

        binding.searchView.setOnEditorActionListener { v, actionId, event ->
            handleSearchAction(v, actionId, event)
        }

        binding.rvContent.addOnItemTouchListener(object : ItemClickProvider<ChooserUserAdapter>() {
            override fun onItemClick(adapter: ChooserUserAdapter?, view: View?, position: Int) {
                if (adapter != null && position >= 0) {
                    // The cast relies on the adapter holding only the ChooserUser items built in
                    // showSearchResults.
                    val user = adapter.data[position] as ChooserUser

                    // This compares against the logged-in user from UserManager, not the "uid"
                    // extra.
                    if (user.id == UserManager.instance.getUid2()) {
                        showToast("不能选择自己")
                        return
                    }
                    // The activity's own incoming intent is reused as the result, so the caller
                    // also gets back groupId, uid and list alongside objValue.
                    intent.putExtra("objValue", user.id)
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }
        })
    }

    private fun handleSearchAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // A search action is consumed even when the text is blank, so the keyboard's default
        // handling is skipped; any other action returns false.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (binding.searchView.text.toString().isBlank()) {
                showToast("请输入搜索内容")
            } else {
                hideKeyboardDelayed(binding.searchView, 0)
                searchContacts(binding.searchView.text.toString())
            }
            return true
        }
        return false
    }

    private fun searchContacts(keyword: String) {
        // Each submit calls loadFriends again, and the keyword is fixed at submit time.
        UserInfoProxy.instance.loadFriends {
            showSearchResults(keyword, it)
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SearchLocalFriendBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyStatusBarColor(AppHelper.getColor(R.color.bg_main))
        groupId = intent.getLongExtra("groupId", -1)
        uid = intent.getLongExtra("uid", -1)
        intent.getLongArrayExtra("list")?.let {
            if (it.isNotEmpty()) {
                selectedUids.addAll(it.asList())
            }
        }

        binding.btnCancel.setOnClickListener { onBackClick(it) }

        // With the default of -1, or any non-positive id, the member lookup is skipped and nobody
        // is excluded.
        if (groupId > 0) {
            showLoading()
            SocialApi.getGroupMembersById(groupId, object : BaseResultObserver<PageResult<FamilyEntity.Member>>() {
                override fun onResult2(result: PageResult<FamilyEntity.Member>) {
                    dismissLoading()
                    result.content?.let { members ->
                        if (members.isNotEmpty()) {
                            members.forEach { memberUids.add(it.member.uid) }
                            setupRecyclerView()
                        }
                    }
                }
            })
        } else {
            setupRecyclerView()
        }
    }

    companion object {
        fun start(context: BaseActivity, groupId: Long, uid: Long, filterUids: List<Long>?) {
            val intent = Intent(context, SearchFriendActivity::class.java).apply {
                putExtra("groupId", groupId)
                putExtra("uid", uid)
                filterUids?.let { putExtra("list", it.toLongArray()) }
            }
            // The caller's onActivityResult must match request code 200 to read objValue.
            context.startActivityForResult(intent, 200)
        }
    }
}
