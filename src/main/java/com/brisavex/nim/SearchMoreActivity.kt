/*
 * A search screen whose data source is picked by the integer "type" extra: the local friend list
 * (3), cached team results plus the user's own family (6), paged network user or family search (7,
 * 8), or chat content (12). The query is stored in NimChatCache.currentTitle, which search writes
 * and the load-more listener reads back. Types 7 and 8 page through results with currentPage,
 * which is reset to 1 on each new keyboard search and then advanced from the server's nextPage.
 * One-shot sources replace the adapter rows with setData, while paged sources append with addData.
 * showEmptyState switches between the empty view and the list.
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
import app.binding2.SearchMoreBinding
import app.ui.BaseActivity
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.module.FamilyManager
import com.brisavex.base.util.CommUtil
import com.brisavex.base.view.recyclerview.FixedLinearLayoutManager
import com.brisavex.nim.adapter.SearchResultAdapter
import com.brisavex.nim.model.TeamSearch
import com.brisavex.nim.proxy.UserInfoProxy
import com.brisavex.nim.viewmodel.SearchViewModel

class SearchMoreActivity : BaseActivity() {

    private lateinit var binding: SearchMoreBinding
    /**
     * Overwritten in onCreate from the intent extra, which falls back to 3, the local contact
     * search, when the extra is absent.
     */
    private var type: Int = 0
    private var searchImAdapter: SearchResultAdapter? = null
    /**
     * Page sent with the next request for types 7 and 8; each response with rows replaces it with
     * the parsed nextPage.
     */
    private var currentPage = 1
    private val viewModel by viewModels<SearchViewModel>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SearchMoreBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyStatusBarColor(AppHelper.getColor(R.color.bg_main))
        type = intent.getIntExtra("type", 3)
        binding.searchView.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    // Whitespace-only input is rejected with a toast, but the action is still
                    // consumed by returning true below.
                    if (binding.searchView.text.toString().isBlank()) {
                        showToast("请输入搜索内容")
                    } else {
                        // These resets must run before search, because types 7 and 8 send
                        // currentPage, and an earlier last-page response may have turned load-more
                        // off.
                        currentPage = 1
                        searchImAdapter?.clear()
                        searchImAdapter?.setLoadMoreEnabled(true)
                        search(binding.searchView.text.toString())
                        hideKeyboardDelayed(binding.searchView, 1000L)
                    }
                    true
                }

                else -> false
            }
        }
        // The field opens on the cached query, and the initial search further down runs with that
        // same value on page 1.
        binding.searchView.setText(NimChatCache.currentTitle)
        binding.rvContent.layoutManager = FixedLinearLayoutManager(this)
        // The adapter is built before the first search, because every result branch writes through
        // searchImAdapter.
        searchImAdapter = SearchResultAdapter(binding.rvContent, null)
        binding.rvContent.adapter = searchImAdapter
        binding.ivBack.setOnClickListener {
            hideKeyboardDelayed(binding.searchView)
            finish()
        }
        search(NimChatCache.currentTitle)
        // Types 2, 5, 7 and 8 get a load-more listener, and each load-more repeats the current
        // query with the stored currentPage.
        if (type == 2
            || type == 5
            || type == 7
            || type == 8
        ) {
            // The listener reads the cached query rather than the field text, so edits that were
            // never submitted do not change the paged query.
            searchImAdapter!!.setLoadMoreListener {
                search(NimChatCache.currentTitle)
            }
        }
    }

    companion object {
        /**
         * Only the type travels in the intent; the query itself is passed through
         * NimChatCache.currentTitle.
         */
        fun start(context: Context, type: Int) {
            context.startActivity(Intent(context, SearchMoreActivity::class.java).apply {
                putExtra("type", type)
            })
        }
    }

    /**
     * The list is made visible first so results can show, and the query is cached before branching
     * so load-more can repeat it.
     */
    private fun search(queryText: String) {
        showEmptyState(false)
        NimChatCache.currentTitle = queryText
        when (type) {
            3 -> {
                binding.tvTitleName.text = "联系人："
                // A null friend list and a filter with no matches both end in the empty state;
                // each match is wrapped as a kind-1 SearchEntity.
                UserInfoProxy.loadFriends { list ->
                    val result = list?.filter {
                        it.matchForSearch(queryText)
                    }?.let {
                        val searchResultList = arrayListOf<SearchEntity>()
                        if (it.isNotEmpty()) {
                            it.forEach { entity ->
                                searchResultList.add(SearchEntity(
                                    1,
                                    userInfoEntity = entity
                                ))
                            }
                        }
                        searchResultList
                    }
                    if (result.isNullOrEmpty()) {
                        showEmptyState(true)
                    } else {
                        searchImAdapter?.setData(result)
                    }
                }
            }

            6 -> {
                binding.tvTitleName.text = "家族："
                // Cached teams are matched locally and copied into a mutable list so the user's
                // own family can be appended.
                val findList = NimChatCache.teamSearchResults.filter {
                    it.matchForLocalSearch(queryText)
                }.let { list ->
                    list.toMutableList()
                }
                // The own family is appended only when its own fields miss the query but at least
                // one member alias matches it.
                if (FamilyManager.hasFamily() && !FamilyManager.mineFamily!!.matchForLocalSearch(
                        queryText
                    )
                ) {
                    FamilyManager.mineFamily!!.members.filter {
                        it.member.matchForAliasName(queryText)
                    }.apply {
                        if (isNotEmpty()) {
                            findList.add(
                                TeamSearch(
                                    1,
                                    FamilyManager.mineFamily!!.photo,
                                    FamilyManager.mineFamily!!.familyId,
                                    FamilyManager.mineFamily!!.roomId,
                                    FamilyManager.mineFamily!!.familyName,
                                    FamilyManager.mineFamily!!.familyType.startColor,
                                    FamilyManager.mineFamily!!.attributes[0].attrName,
                                    FamilyManager.mineFamily!!.level,
                                    map {
                                        // This map runs on the filtered members, so only the
                                        // matching aliases go into the TeamSearch.
                                        it.member.aliasName
                                    },
                                    FamilyManager.mineFamily!!.activeLevel
                                )
                            )
                        }
                    }
                }
                // Each team is wrapped as a kind-4 SearchEntity; no match shows the empty state.
                if (findList.isNotEmpty()) {
                    val searchResultList = arrayListOf<SearchEntity>()
                    findList.forEach {
                        searchResultList.add(
                            SearchEntity(
                                4,
                                teamSearch = it
                            )
                        )
                    }
                    searchImAdapter?.setData(searchResultList)
                } else {
                    showEmptyState(true)
                }
            }

            7 -> {
                binding.tvTitleName.text = "联系人："
                // The observer is registered once and reused by later searches and load-more
                // calls; registering it on every call would run the same handler once per observer
                // for each response.
                if (!viewModel.netUserResult.hasObservers()) {
                    viewModel.netUserResult.observe(this, { result ->
                        if (result.hasContent) {
                            // nextPage falls back to 1 when it cannot be parsed. For example, with
                            // currentPage 1 and nextPage "2", the rows are appended and
                            // currentPage becomes 2; if the next response again gives "2", it
                            // equals currentPage, so load-more is switched off.
                            val tmpPage = CommUtil.toInt(result.nextPage, 1)
                            if (CommUtil.isNotEmptyCollection(result.content)) {
                                val searchResultList = arrayListOf<SearchEntity>()
                                result.content!!.forEach {
                                    searchResultList.add(
                                        SearchEntity(
                                            2,
                                            userInfoEntity = it
                                        )
                                    )
                                }
                                searchImAdapter?.addData(searchResultList)
                                searchImAdapter?.finishLoadMore()
                                if (tmpPage == currentPage) { // 已是最后一页
                                    searchImAdapter?.setLoadMoreEnabled(false)
                                }
                                currentPage = tmpPage
                            } else {
                                // An empty response shows the empty state only on the first page,
                                // so rows already loaded stay visible; either way load-more stops.
                                if (currentPage == 1) {
                                    showEmptyState(true)
                                }
                                searchImAdapter?.setLoadMoreEnabled(false)
                            }
                        } else {
                            if (currentPage == 1) {
                                showEmptyState(true)
                            }
                            searchImAdapter?.setLoadMoreEnabled(false)
                        }
                    })
                }
                // The request uses the current page, and the observer above advances that page
                // when the response arrives.
                viewModel.searchUsers(queryText, currentPage)
            }

            8 -> {
                binding.tvTitleName.text = "家族："
                if (!viewModel.netFamilyResult.hasObservers()) {
                    // Works like the type-7 observer, but for family entities wrapped as kind 5,
                    // with the same page and last-page handling.
                    viewModel.netFamilyResult.observe(this, { result ->
                        if (result.hasContent) {
                            val tmpPage = CommUtil.toInt(result.nextPage, 1)
                            if (CommUtil.isNotEmptyCollection(result.content)) {
                                val searchResultList = arrayListOf<SearchEntity>()
                                result.content!!.forEach {
                                    searchResultList.add(
                                        SearchEntity(
                                            5,
                                            familyEntity = it
                                        )
                                    )
                                }
                                searchImAdapter?.addData(searchResultList)
                                searchImAdapter?.finishLoadMore()
                                if (tmpPage == currentPage) { // 已是最后一页
                                    searchImAdapter?.setLoadMoreEnabled(false)
                                }
                                currentPage = tmpPage
                            } else {
                                if (currentPage == 1) {
                                    showEmptyState(true)
                                }
                                searchImAdapter?.setLoadMoreEnabled(false)
                            }
                        } else {
                            if (currentPage == 1) {
                                showEmptyState(true)
                            }
                            searchImAdapter?.setLoadMoreEnabled(false)
                        }
                    })
                }
                viewModel.searchFamilies(queryText, currentPage)
            }

            12 -> {
                binding.tvTitleName.text = "聊天内容："
                // Passes the cached title, which equals queryText because search has just stored
                // it; an empty list shows the empty state.
                viewModel.searchChats(NimChatCache.currentTitle) {
                    if (it.isEmpty()) {
                        showEmptyState(true)
                    } else {
                        searchImAdapter?.setData(it)
                    }
                }
            }
        }
    }

    /**
     * The two containers always take opposite visibility, so exactly one of them is shown.
     */
    private fun showEmptyState(showEmptyView: Boolean) {
        binding.llEmpty.visibility = if (showEmptyView) View.VISIBLE else View.GONE
        binding.llContent.visibility = if (showEmptyView) View.GONE else View.VISIBLE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The check is made on resultCode, not requestCode, against AccountFormatter.REQUEST_CODE.
        if (resultCode == AccountFormatter.REQUEST_CODE) {
            searchImAdapter?.let { it ->
                val count = it.data.size
                // NimChatCache.getSelectedTab() is used as a row index and is applied only when it
                // is in range. With 3 rows, index 2 marks row 2's user as checked and removes that
                // row, while index 3 does nothing. The row must hold a userInfoEntity.
                if (count > NimChatCache.getSelectedTab()) {
                    val entity = it.getItem(NimChatCache.getSelectedTab())
                    entity.userInfoEntity!!.check = true
                    searchImAdapter?.removeAt(NimChatCache.getSelectedTab())
                }
            }
        }
    }
}
