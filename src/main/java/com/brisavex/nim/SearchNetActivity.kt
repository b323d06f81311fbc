/*
 * Runs a network search for users and families from a keyword, either from the launch extra or
 * typed and submitted with the keyboard's search action. performSearch hooks the view model's two
 * result streams once, then starts the search. The user stream only refills matchedUsers. The
 * family stream refills matchedFamilies and calls rebuildItems, which merges both lists into
 * displayItems for a lazily created adapter. So the list redraws only when a family result
 * arrives, and it uses whatever user result was last stored.
 */
package com.brisavex.nim

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import app.api2.NimChatCache
import app.api2.SearchEntity
import app.binding2.SearchNetBinding
import app.ui.BaseActivity
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.family.FamilyEntity
import com.brisavex.base.util.StringUtil
import com.brisavex.base.view.recyclerview.FixedLinearLayoutManager
import com.brisavex.nim.adapter.SearchResultAdapter
import com.brisavex.nim.viewmodel.SearchViewModel

class SearchNetActivity : BaseActivity() {

    private lateinit var binding: SearchNetBinding
    /**
     * Rows handed to the adapter; rebuilt from scratch on every family result.
     */
    private val displayItems: MutableList<SearchEntity> = ArrayList()
    private val matchedUsers: MutableList<UserInfoEntity> = ArrayList()
    private val matchedFamilies: MutableList<FamilyEntity> = ArrayList()
    /**
     * Stays null until the first non-empty result, so the layout manager and adapter are attached
     * only once.
     */
    private var searchAdapter:SearchResultAdapter ?= null
    private val viewModel by viewModels<SearchViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Filled by launch; a missing or empty value leaves the page idle until the user searches.
        val requiredSearchString = intent.getStringExtra("searchString")
        binding = SearchNetBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyStatusBarColor(AppHelper.getColor(R.color.bg_main))
        if (!StringUtil.isEmptyString(requiredSearchString)) {
            binding.searchView.setText(requiredSearchString)
            performSearch(requiredSearchString!!)
        }

        // 点击返回
        binding.ivBack.setOnClickListener {
            hideSoftInput(binding.searchView)
            finish()
        }

        // Returning actionSearch consumes only the search action, so other IME actions keep their
        // default handling; blank text shows a toast instead of searching.
        binding.searchView.setOnEditorActionListener { view, actionId, event ->
            val actionSearch = actionId == EditorInfo.IME_ACTION_SEARCH
            if (actionSearch) {
                if (binding.searchView.text.toString().isBlank()) {
                    showToast("请输入搜索内容")
                } else {
                    performSearch(binding.searchView.text.toString())
                }
            }
            actionSearch
        }
    }



    /**
     * keyword is only stored as the current title; the query sent to the view model is the field's
     * current text, which onCreate has just set to the same string.
     */
    private fun performSearch(keyword: String) {
        NimChatCache.setCurrentTitle(keyword)

        // Observers are added only on the first search, so repeated searches do not stack
        // duplicate callbacks on the same stream.
        if (!viewModel.netUserResult.hasObservers()) {
            viewModel.netUserResult.observe(this) { pageResult ->
                matchedUsers.clear()
                if (pageResult.hasContent) {
                    matchedUsers.addAll(pageResult.content!!)
                }
            }
        }
        if (!viewModel.netFamilyResult.hasObservers()) {
            viewModel.netFamilyResult.observe(this) { pageResult ->
                matchedFamilies.clear()
                if (pageResult.hasContent) {
                    matchedFamilies.addAll(pageResult.content!!)
                }
                rebuildItems()
            }
        }

        viewModel.searchUsersAndRefresh(binding.searchView.text.toString())
    }

    private fun rebuildItems() {
        displayItems.clear()
        searchAdapter ?.notifyDataSetChanged()
        if (matchedUsers.isNotEmpty()) {
            // Each non-empty group gets a type 7 or 8 entry whose showMore flag is set when there
            // are more than three matches, followed by at most three rows. For example, 5 users
            // and 2 families give 1+3 user entries and 1+2 family entries, 7 rows in total, with
            // showMore true only for the users.
            displayItems.add(SearchEntity(7, showMore = matchedUsers.size > 3))
            for (userInfoEntity in if (matchedUsers.size > 3) matchedUsers.subList(0, 3) else matchedUsers) {
                val searchEntity = SearchEntity(2, userInfoEntity = userInfoEntity)
                displayItems.add(searchEntity)
            }
        }
        if (matchedFamilies.isNotEmpty()) {
            displayItems.add(SearchEntity(8, showMore = matchedFamilies.size > 3))
            for (familyEntity in if (matchedFamilies.size > 3) matchedFamilies.subList(0, 3) else matchedFamilies) {
                val searchEntity = SearchEntity(5, familyEntity = familyEntity)
                displayItems.add(searchEntity)
            }
        }

        // With no users and no families, the empty layout replaces the content layout and the
        // adapter is not given new data.
        if (displayItems.isEmpty()) {
            binding.llEmpty.visibility = View.VISIBLE
            binding.llContent.visibility = View.GONE
        } else {
            binding.llEmpty.visibility = View.GONE
            binding.llContent.visibility = View.VISIBLE
            if (searchAdapter == null) {
                binding.rvContent.layoutManager = FixedLinearLayoutManager(this)
                searchAdapter = SearchResultAdapter( binding.rvContent,null)
                binding.rvContent.adapter = searchAdapter
            }
            searchAdapter ?.setNewData(displayItems)
        }
        hideSoftInput(binding.searchView)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Expects NimChatCache's selected tab to hold the adapter position of a user row. The size
        // check skips positions beyond the current list, and the row is refreshed in place with
        // its check flag set.
        if (resultCode == AccountFormatter.RESULT_FRIEND_ADDED) {
            if (searchAdapter != null) {
                val selectedTab = NimChatCache.getSelectedTab()
                if (searchAdapter!!.getData().size > selectedTab) {
                    val searchEntity: SearchEntity = searchAdapter!!.getItem(selectedTab)
                    searchEntity.userInfoEntity!!.check = true
                    searchAdapter!!.refreshItem(selectedTab)
                }
            }
        }
    }

   companion object SearchNetLauncher {
        /**
         * Uses the same "searchString" key that onCreate reads.
         */
        fun launch(context: Context, searchString: String) {
            val starter = Intent(context, SearchNetActivity::class.java)
            starter.putExtra("searchString", searchString)
            context.startActivity(starter)
        }
    }
}
