/*
 * Runs a search screen with two result lists, one for users and one for families, switched by two
 * tab buttons unless the launch extra hides the tab row. Submitting the keyboard search action
 * resets the current tab's page counter and adapter, stores the query in
 * NimChatCache.currentTitle, and calls search, which asks SearchViewModel for that tab's page.
 * Each tab's LiveData observer is registered once, then merges returned pages into its adapter,
 * advances the page counter and toggles the empty view. isFriendTab is the shared state that
 * decides which list, counter and view model call every search and refresh uses.
 */
package com.brisavex.nim

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import app.api2.NimChatCache
import app.api2.SearchEntity
import app.binding2.SearchAddBinding
import app.ui.BaseActivity
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.UserManager
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.KeyboardUtil
import com.brisavex.base.view.recyclerview.FixedLinearLayoutManager
import com.brisavex.nim.adapter.SearchResultAdapter
import com.brisavex.nim.viewmodel.SearchViewModel

/**
 * 描述  添加好友、群组
 */
class SearchAddActivity : BaseActivity() {

    /**
     * Created on first access through the activity-scoped viewModels delegate, so the same
     * SearchViewModel and its LiveData outlive configuration changes of this activity.
     */
    private val viewModel by viewModels<SearchViewModel>()

    /**
     * Assigned in onCreate before any listener is set; listeners and search read views through it.
     */
    private lateinit var binding: SearchAddBinding

    private var friendAdapter: SearchResultAdapter? = null
    private var familyAdapter: SearchResultAdapter? = null

    /**
     * Next page to request for each tab: reset to 1 by a new search and replaced by the nextPage
     * value of each non-empty response.
     */
    private var friendPage = 1
    private var familyPage = 1

    /**
     * Chooses which page counter, adapter, observer and view model call search uses; set by the
     * two tab buttons and true at start, matching the friend container shown first.
     */
    private var isFriendTab = true

    companion object {
        /**
         * With isFriendAdd true the title replaces the tab row; the default false offers both
         * tabs.
         */
        fun start(context: Context,isFriendAdd: Boolean = false) {
            val intent = Intent(context, SearchAddActivity::class.java)
            intent.putExtra("isFriendAdd",isFriendAdd)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SearchAddBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setStatusBarColor(AppHelper.getColor(R.color.bg_main))

        // With llTwo hidden, isFriendTab keeps its initial true, so only user search is reachable.
        if (intent.getBooleanExtra("isFriendAdd",false)){
            binding.tvTitle.visibility = View.VISIBLE
            binding.llTwo.visibility = View.GONE
        }else{
            binding.tvTitle.visibility = View.GONE
            binding.llTwo.visibility = View.VISIBLE
        }

        //点击搜索
        binding.searchView.setOnEditorActionListener { _, id, _ ->
            if (id == EditorInfo.IME_ACTION_SEARCH) {
                // isBlank also rejects whitespace-only input, which shows a toast and sends no
                // request.
                if (binding.searchView.text.toString().isBlank()) {
                    showToast("请输入搜索内容")
                } else {
                    // Only the current tab is reset; the other tab keeps its list and page counter
                    // until it is searched again.
                    if (isFriendTab){
                        friendPage = 1
                        friendAdapter?.clear()
                    }else{
                        familyAdapter?.clear()
                        familyPage = 1
                    }
                    search(binding.searchView.text.toString())
                    // Kept in NimChatCache so later loads from either adapter's refresh listener
                    // use this text rather than whatever the field holds then.
                    NimChatCache.currentTitle = binding.searchView.text.toString()
                }
            }
            // Returning true only for the search action consumes it; other editor actions fall
            // through to default handling.
            id == EditorInfo.IME_ACTION_SEARCH
        }

        binding.rcFriend.layoutManager = FixedLinearLayoutManager(this)
        friendAdapter = SearchResultAdapter(binding.rcFriend, null)
        binding.rcFriend.adapter = friendAdapter

        binding.rcFamily.layoutManager = FixedLinearLayoutManager(this)
        familyAdapter = SearchResultAdapter(binding.rcFamily, null)
        binding.rcFamily.adapter = familyAdapter

        // Refresh reruns the last submitted query stored in NimChatCache.currentTitle, using the page
        // counter of whichever tab is current, not the tab this adapter belongs to.
        friendAdapter!!.setOnRefreshListener {
            search(NimChatCache.currentTitle)
        }

        familyAdapter!!.setOnRefreshListener {
            search(NimChatCache.currentTitle)
        }

        binding.tvId.text = "我的唔哩ID：${UserManager.getUid2()}"

        binding.flFriend.visibility = View.VISIBLE

        binding.searchView.hint = "搜索"


        // Switching tabs only changes styling, visibility and isFriendTab; it starts no search and
        // leaves both lists as they were.
        binding.tvAddFriend.setOnClickListener {
            isFriendTab = true
            binding.tvAddFriend.background = AppHelper.getDrawable(R.drawable.round_white)
            binding.tvAddFamily.background = null

            binding.tvAddFamily.setTextColor(AppHelper.getColor(R.color.transparent_4D))
            binding.tvAddFriend.setTextColor(AppHelper.getColor(R.color.black))

            binding.flFriend.visibility = View.VISIBLE
            binding.flFamily.visibility = View.GONE

            binding.tvAddFamily.setTypeface(AppHelper.getFutureFont(), Typeface.NORMAL)
            binding.tvAddFriend.setTypeface(AppHelper.getFutureFont(), Typeface.BOLD)
        }

        binding.tvAddFamily.setOnClickListener {
            isFriendTab = false
            binding.tvAddFamily.background = AppHelper.getDrawable(R.drawable.round_white)
            binding.tvAddFriend.background = null

            binding.tvAddFamily.setTypeface(AppHelper.getFutureFont(), Typeface.BOLD)
            binding.tvAddFriend.setTypeface(AppHelper.getFutureFont(), Typeface.NORMAL)

            binding.tvAddFriend.setTextColor(AppHelper.getColor(R.color.transparent_4D))
            binding.tvAddFamily.setTextColor(AppHelper.getColor(R.color.black))

            binding.flFamily.visibility = View.VISIBLE
            binding.flFriend.visibility = View.GONE
        }

        // Only the pair's first value being true is handled: the top bar is hidden and Cancel
        // shown; nothing reverts this when it is false, so only Cancel restores the top bar.
        KeyboardUtil.observeKeyboard {
            if (it.first) {
                binding.flTop.visibility = View.GONE
                binding.btnCancel.visibility = View.VISIBLE
            }
        }

        // Clears both lists and the query field and restores the top bar; page counters are reset
        // only by the next search action.
        binding.btnCancel.setOnClickListener {
            binding.flTop.visibility = View.VISIBLE
            binding.btnCancel.visibility = View.GONE
            familyAdapter?.clear()
            friendAdapter?.clear()
            binding.searchView.setText("")
            hideSoftInput(binding.searchView)
        }

        binding.btnBack.setOnClickListener {
            hideSoftInput(binding.searchView)
            finish()
        }
    }

    /**
     * Sends one page request for the current tab. The observer is added only when the LiveData has
     * none, so repeated searches do not stack observers that would each merge the same response.
     */
    private fun search(queryStr: String) {
        if (isFriendTab) {
            binding.tvId.visibility = View.GONE
            if (!viewModel.netUserResult.hasObservers()) {
                viewModel.netUserResult.observe(this) {
                    hideSoftInput(binding.searchView)
                    if (it.hasContent) {
                        if (CommUtil.isNotEmptyCollection(it.content)) {
                            setFamilyEmptyVisible(false)
                            // Example: a first search with friendPage 1 and nextPage 2 replaces
                            // the list, leaves loading open because 2 differs from 1, and sets
                            // friendPage to 2; if the page-2 response then reports nextPage 2, the
                            // values match and no more data is loaded.
                            val nextPage = CommUtil.toInt(it.nextPage, 1)
                            val datas = arrayListOf<SearchEntity>()
                            if (friendPage > 1) friendAdapter?.data?.let { old -> datas.addAll(old) }
                            it.content!!.forEach { friendEntity ->
                                datas.add(
                                    SearchEntity(
                                        2,
                                        userInfoEntity = friendEntity
                                    )
                                )
                            }
                            // Page 1 replaces the adapter's whole list; later pages are
                            // appended to it.
                            friendAdapter?.data = datas
                            friendAdapter?.notifyDataChanged()
                            // A nextPage equal to the page just requested is treated as the last
                            // page.
                            if (nextPage == friendPage) {
                                friendAdapter?.setNoMoreData(true)
                            }
                            friendPage = nextPage
                        } else {
                            // An empty list on the first page shows the friend empty view; on
                            // later pages the rows already shown stay and only loading more stops.
                            if (friendPage == 1) {
                                setFamilyEmptyVisible(true)
                            }
                            friendAdapter?.setNoMoreData(true)
                        }
                    } else {
                        // A response without content is handled like an empty list.
                        if (friendPage == 1) {
                            setFamilyEmptyVisible(true)
                        }
                        friendAdapter?.setNoMoreData(true)
                    }
                }
            }
            // Uses friendPage as it stands, so a refresh after several pages requests the
            // following one.
            viewModel.searchUsers(queryStr, friendPage)
        } else {
            // Same flow as the user branch, with familyPage, familyAdapter and
            // setFriendEmptyVisible, which drives the family list's views.
            if (!viewModel.netFamilyResult.hasObservers()) {
                viewModel.netFamilyResult.observe(this) {
                    hideSoftInput(binding.searchView)
                    if (it.hasContent) {
                        if (CommUtil.isNotEmptyCollection(it.content)) {
                            setFriendEmptyVisible(false)
                            val nextPage = CommUtil.toInt(it.nextPage, 1)
                            val datas = arrayListOf<SearchEntity>()
                            if (familyPage > 1) familyAdapter?.data?.let { old -> datas.addAll(old) }
                            it.content!!.forEach { familyEntity ->
                                datas.add(
                                    SearchEntity(
                                        5,
                                        familyEntity = familyEntity
                                    )
                                )
                            }
                            familyAdapter?.data = datas
                            familyAdapter?.notifyDataChanged()
                            if (nextPage == familyPage) {
                                familyAdapter?.setNoMoreData(true)
                            }
                            familyPage = nextPage
                        } else {
                            if (familyPage == 1) {
                                setFriendEmptyVisible(true)
                            }
                            familyAdapter?.setNoMoreData(true)
                        }
                    } else {
                        if (familyPage == 1) {
                            setFriendEmptyVisible(true)
                        }
                        familyAdapter?.setNoMoreData(true)
                    }
                }
            }
            viewModel.searchFamilies(queryStr, familyPage)
        }
    }

    /**
     * Swaps rcFamily and emptyViewFamily; the family result observer is its only caller.
     */
    private fun setFriendEmptyVisible(isShow: Boolean) {
        if (isShow) {
            binding.rcFamily.visibility = View.GONE
            binding.emptyViewFamily.visibility = View.VISIBLE
        } else {
            binding.rcFamily.visibility = View.VISIBLE
            binding.emptyViewFamily.visibility = View.GONE
        }
    }

    /**
     * Swaps rcFriend and emptyViewFriend and is called only from the user result observer.
     */
    private fun setFamilyEmptyVisible(isShow: Boolean) {
        if (isShow) {
            binding.rcFriend.visibility = View.GONE
            binding.emptyViewFriend.visibility = View.VISIBLE
        } else {
            binding.rcFriend.visibility = View.VISIBLE
            binding.emptyViewFriend.visibility = View.GONE
        }
    }

    /**
     * Registers this activity with KeyboardUtil; observeKeyboard in onCreate listens through the
     * same utility.
     */
    override fun onPreCreate() {
        KeyboardUtil.attach(this)
    }

    /**
     * A successful result marks the row at NimChatCache.getSelectedTab() as checked; the size check
     * skips positions outside the current friend list.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The row index comes from NimChatCache, not from requestCode, and only the friend list is
        // updated even when the family tab is showing.
        if (resultCode == AccountFormatter.RESULT_OK) {
            if (friendAdapter != null) {
                if (friendAdapter!!.data.size > NimChatCache.getSelectedTab()) {
                    val entity = friendAdapter!!.getItem(NimChatCache.getSelectedTab()).userInfoEntity
                    entity!!.check = true
                    friendAdapter!!.refreshItemAt(NimChatCache.getSelectedTab())
                }
            }
        }
    }
}
