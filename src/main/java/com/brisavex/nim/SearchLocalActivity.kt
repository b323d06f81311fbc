/*
 * Runs a local search screen over contacts, cached teams, the user's own family and chat history.
 * A search key on the keyboard calls runSearch, which fills the team cache in NimChatCache through
 * the view model when it is empty or flagged stale, or else goes straight to showSearch.
 * showSearch clears the shared items list and loads friends, then collectResults adds the contact
 * and team sections and asks the view model for chat matches, and displayResults adds those and
 * shows either the list or the empty view. A generation counter drops callbacks that belong to an
 * earlier query.
 */
package com.brisavex.nim

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.activity.viewModels

import app.api2.NimChatCache
import app.api2.SearchEntity
import app.binding2.SearchLocalBinding
import app.ui.BaseActivity

import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.AppUrlConfig
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.family.FamilyEntity
import com.brisavex.base.module.FamilyManager
import com.brisavex.base.view.recyclerview.FixedLinearLayoutManager
import com.brisavex.nim.adapter.SearchResultAdapter
import com.brisavex.nim.model.TeamSearch
import com.brisavex.nim.proxy.UserInfoProxy
import com.brisavex.nim.viewmodel.SearchViewModel

class SearchLocalActivity : BaseActivity() {
    companion object Launcher {
        fun start(context: Context) {
            context.startActivity(Intent(context, SearchLocalActivity::class.java))
        }
    }

    private lateinit var binding: SearchLocalBinding

    private var  adapter: SearchResultAdapter? = null
    private val viewModel by viewModels<SearchViewModel>()
    private val items = ArrayList<SearchEntity>()
    /**
     * Bumped by each showSearch, and async callbacks compare their captured value to it. For
     * example, if query A gets 1 and query B gets 2, A's late callback sees 1 != 2 and is ignored,
     * so it does not add to B's list.
     */
    private var searchGeneration = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SearchLocalBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyStatusBarColor(AppHelper.getColor(R.color.bg_main))
        binding.searchView.hasFocus()
        showKeyboard(binding.searchView)
        binding.searchView.setOnEditorActionListener { view, actionId, event ->
            onSearchAction(view, actionId, event)
        }
        binding.llSearch2.setOnClickListener{ view ->
            onOpenNetSearch(view)
        }
        binding.btnCancel.setOnClickListener{ view ->
            onBackClick(view)
        }
    }

    /**
     * Returns true only for the IME search action, which consumes it, so other actions keep their
     * default handling. Blank or whitespace-only text shows a toast and starts no search.
     */
    private fun onSearchAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        val hasAction = actionId == EditorInfo.IME_ACTION_SEARCH
        if (hasAction) {
            if (binding.searchView.text.toString().isBlank()) {
                showToast("请输入搜索内容")
            } else {
                hideKeyboardDelayed(binding.searchView, 0)
                runSearch(binding.searchView.text.toString())
            }
        }
        return hasAction
    }

    private fun onBackClick(view: View) {
        hideKeyboardDelayed(binding.searchView, 0)
        finish()
    }

    private fun onOpenNetSearch(view: View) {
        // Passes the current text as typed, even if it is empty.
        SearchNetActivity.launch(this@SearchLocalActivity, binding.searchView.text.toString())
    }

    private fun runSearch(title: String) {
        NimChatCache.currentTitle = title
        // Teams are reloaded when the cache is empty or sessionFlag is set. showSearch clears
        // sessionFlag, so later searches reuse the cache until the flag is set again.
        if (NimChatCache.teamSearchResults.isEmpty() || AppUrlConfig.sessionFlag) {
            // 加载圈子列表
            if (!viewModel.localTeamResult.hasObservers()) {
                // Registered only once because of the hasObservers check, so repeated searches do
                // not stack observers. It reads NimChatCache.currentTitle, not a captured title,
                // so each emission shows the latest query.
                viewModel.localTeamResult.observe(this) { result ->
                    NimChatCache.teamSearchResults.clear()
                    NimChatCache.teamSearchResults.addAll(result)
                    showSearch(NimChatCache.currentTitle)
                }
            }
            viewModel.loadLocalTeams()
        } else {
            showSearch(NimChatCache.currentTitle)
        }
    }

    private fun showSearch(title: String) {
        binding.tvSearch2.text = title
        // Clearing and notifying first leaves the list empty while the new results load.
        items.clear()
        adapter?.notifyDataSetChanged()
        AppUrlConfig.sessionFlag = false
        val generation = ++searchGeneration
        UserInfoProxy.loadFriends { friends ->
            if (generation == searchGeneration) {
                collectResults(title, friends)
            }
        }
    }

    /**
     * Adds sections to items in this order: contacts, then teams, and later chat history from
     * displayResults. If friends is null, the contact section is skipped.
     */
    private fun collectResults(title: String, friends: List<UserInfoEntity>?) {
        var userInfos: ArrayList<UserInfoEntity>? = null
        if (friends != null) {
            userInfos = ArrayList()
            for (element in friends) {
                if (element.matchForSearch(title)) {
                    userInfos.add(element)
                }
            }
        }
        if (userInfos?.isNotEmpty() == true) {
            // contact section header, followed by at most three contacts
            items.add(SearchEntity(
                type = 3,
                showMore = userInfos.size > 3
            ))
            // subList is a view over userInfos, not a copy, and only the first three matches
            // become rows.
            val result: List<UserInfoEntity> = if (userInfos.size > 3) {
                userInfos.subList(0, 3)
            } else {
                userInfos
            }
            result.forEach {userInfo ->
                items.add(SearchEntity(
                    type = 1,
                    userInfoEntity = userInfo
                ))
            }
        }
        var teams: ArrayList<TeamSearch> = ArrayList()
        for (element in NimChatCache.teamSearchResults) {
            if (element.matchForLocalSearch(title)) {
                teams.add(element)
            }
        }
        // The family gets its own entry only when the family itself does not match the title but
        // one or more members' alias names do. It is built as a TeamSearch of type 1 that carries
        // the matching alias names. This expects the family's attributes to hold at least one
        // element.
        if (FamilyManager.hasFamily()) {
            val currentFamily = FamilyManager.mineFamily!!
            if (!currentFamily.matchForLocalSearch(title)) {
                val aliasNames = ArrayList<FamilyEntity.Member>()
                for (member in FamilyManager.mineFamily!!.members) {
                    if (member.member.matchForAliasName(title)) {
                        aliasNames.add(member)
                    }
                }
                if (aliasNames.isNotEmpty()) {
                    val nameList = ArrayList<String>()
                    for (entity in aliasNames) {
                        nameList.add(entity.member.aliasName)
                    }
                    val family = FamilyManager.mineFamily!!
                    val teamSearch = TeamSearch(
                        1, family.photo,
                        family.familyId,
                        family.roomId,
                        family.familyName,
                        family.familyType.startColor,
                        family.attributes[0].attrName,
                        family.level,
                        nameList,
                        family.activeLevel
                    )
                    teams.toMutableList().add(teamSearch)
                    // Rebuilds teams as a new list with the family entry added at the end, after
                    // every matching cached team.
                    teams = ArrayList<TeamSearch>().also {
                        it.addAll(teams)
                        it.add(teamSearch)
                    }
                }
            }
        }
        if (teams.isNotEmpty()) {
            // team section header, followed by at most three teams
            items.add(SearchEntity(
                type = 6,
                showMore = teams.size > 3
            ))
            // As with contacts, only the first three teams become rows, and the header's showMore
            // reports whether there are more.
            val result: List<TeamSearch> = if (teams.size > 3) {
                teams.subList(0, 3)
            } else {
                teams
            }
            result.forEach {team ->  
                items.add(SearchEntity(
                    type = 4,
                    teamSearch = team
                ))
            }
        }

        // Matches the generation checked in showSearch unless a newer search started since then,
        // in which case the chat results are dropped.
        val generation = searchGeneration
        viewModel.searchChats(title) { result ->
            if (generation == searchGeneration) {
                displayResults(result)
            }
        }
    }

    /**
     * Adds a header of type 12, then up to three chat matches. For example, 5 histories give a
     * header with showMore true plus 3 entries, followed by the type 11 trailer.
     */
    private fun displayResults(histories: List<SearchEntity>) {
        if (histories.isNotEmpty()) {
            items.add(SearchEntity(
                type = 12,
                showMore = histories.size > 3
            ))
            val result = if (histories.size > 3) {
                histories.subList(0, 3)
            } else {
                histories
            }
            items.addAll(result)
        }
        // trailing item; a list holding only this item means nothing was found
        items.add(SearchEntity(type = 11))
        // A size of 1 means only the trailer was added, because every section before it was empty.
        if (items.size == 1) {
            binding.llEmpty.visibility = View.VISIBLE
            binding.rvContent.visibility = View.GONE
        } else {
            binding.llEmpty.visibility = View.GONE
            binding.rvContent.visibility = View.VISIBLE
            // The adapter and layout manager are created on the first non-empty result. Later
            // searches call setItems with the same items list.
            if (adapter == null) {
                binding.rvContent.layoutManager = FixedLinearLayoutManager(this@SearchLocalActivity)
                adapter = SearchResultAdapter(binding.rvContent, items)
                binding.rvContent.adapter = adapter
            } else {
                adapter?.setItems(items)
            }
        }
    }
}
