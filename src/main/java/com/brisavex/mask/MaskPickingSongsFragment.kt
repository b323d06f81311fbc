/*
 * Runs a song-picking screen that has two category pages in a tabbed pager and a search area, and
 * a view flipper switches between the category tabs, suggestions and history, search results and
 * an empty-result panel. Search text comes from the edit box or a history tag and goes to
 * search(). search() saves history, resets paging and requests pages from the dance-music API, and
 * the adapter's load-more hook asks for later pages with the saved keyword. flipperState mirrors
 * the flipper's shown child so the touch and text handlers can choose which panel to keep. An
 * observer registered at view creation updates one result row's click status when an event for the
 * current user names a song in the list.
 */
package com.brisavex.mask

import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.brisavex.base.app.BaseFragment
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.dialog.ConfirmDialog2
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.DeviceCompat
import com.brisavex.base.util.KeyboardUtil
import com.brisavex.party.R
import com.brisavex.party.model.DanceRoomApi
import com.brisavex.party.model.entity.MaskSongEntity
import com.brisavex.mask.proxy.MaskProxy as PartyRoomManage
import com.nex3z.flowlayout.FlowLayout
import app.party.adapter.SongListAdapter
import app.party.dialog.DownloadPickedSongDialog
import kotlinx.android.synthetic.main.mask_fragment_picking_songs.*
import app.provider.ItemClickProvider
import home.state.PartySettings

/**
 * Desc: 派对点歌页
 */
class MaskPickingSongsFragment:BaseFragment() {

    // ViewFlipper 当前显示状态
    // 0: 分类tab
    // 1: 搜索词语推荐
    // 2: 搜索结果列表
    // 3: 搜索无结果
    private var flipperState = 0

    // 分类
    private val categoryTitles = listOf("推荐歌单", "我点过的歌")

    // 当前页
    private var page = 1

    // 最后一次搜索的关键词
    private var lastKeyword = ""

    companion object {
        fun newInstance() = MaskPickingSongsFragment()
    }

    /**
     * The observer is registered before inflation, so events can arrive at any time afterwards;
     * resultListener therefore checks isFragmentActive itself before touching views.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        registerDelegates(
            intArrayOf(PartySettings.getTenthIdValue(),
                PartySettings.getSecondIdValue()),
            resultListener)
        return inflater.inflate(R.layout.mask_fragment_picking_songs, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewPager()
        setupSearch()
        // search() returns early until this has installed a SongListAdapter on rvSearchSongs.
        setupSongList()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 分类切换状态
     */
    private fun updateTabStyle(tab: TabLayout.Tab, isSelected: Boolean, title: String? = null) {
        // The custom view is inflated once per tab and reused on later calls; the title is
        // replaced only when a non-blank one is passed, so selection toggles keep the text set by
        // the initial loop in setupViewPager.
        if (tab.customView == null) {
            tab.setCustomView(R.layout.view_custom_tab_info)
        }
        val tvTitle = tab.customView!!.findViewById<TextView>(R.id.tvTabTitle)
        val indicator = tab.customView!!.findViewById<View>(R.id.vIndicator2)
        if(!title.isNullOrBlank()) tvTitle.text = title
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        // The indicator is set to INVISIBLE rather than GONE, so it keeps its layout space and the
        // tab height stays the same when selection moves.
        if (isSelected) {
            tvTitle.setTextColor(AppHelper.getColor(R.color.gray_22))
            tvTitle.setTypeface(AppHelper.getFutureFont(), Typeface.BOLD)
            indicator.visibility = View.VISIBLE
        } else {
            tvTitle.setTextColor(AppHelper.getColor(R.color.gray_99))
            tvTitle.setTypeface(AppHelper.getFutureFont(), Typeface.NORMAL)
            indicator.visibility = View.INVISIBLE
        }

    }

    /**
     * 添加搜索历史的tag
     */
    private fun addHistoryTag(layout: FlowLayout, content: String, addFront: Boolean = false) {
        val tvTag = TextView(context)
        // All sizes derive from a 5dp unit: horizontal padding is 10dp and the tag height is 25dp.
        val unit = AppHelper.dp2px(5f)
        val paddingH = unit * 2
        tvTag.setPadding(paddingH, 0, paddingH, 0)
        tvTag.gravity = Gravity.CENTER
        tvTag.setBackgroundResource(R.drawable.round_grayef_5dp)
        tvTag.setTextColor(AppHelper.getColor(R.color.gray_99))
        tvTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        tvTag.text = content
        // Index 0 puts the tag first; refreshHistory uses the default false, so the tags follow
        // the order returned by getSongSearchHistory.
        if (addFront)
            layout.addView(tvTag, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, unit * 5))
        else
            layout.addView(tvTag, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, unit * 5))
        // Tapping a tag starts a fresh search, which also adds the keyword to history again and
        // rebuilds every tag.
        tvTag.setOnClickListener {
            etSearch.setText(tvTag.text)
            baseActivity?.let { KeyboardUtil.hideKeyboard(it, etSearch) }
            search(tvTag.text.toString())
        }

    }

    /**
     * 搜索列表
     */
    private fun setupSongList() {
        // 列表
        rvSearchSongs.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }

        val adapter = SongListAdapter(
            rvSearchSongs,
            arrayListOf()
        )
        rvSearchSongs.adapter = adapter
        // 列表按钮监听
        rvSearchSongs.addOnItemTouchListener(
            object : ItemClickProvider<SongListAdapter>() {
                // Guards skip null arguments, positions past the data (such as a footer row) and
                // null items; only the tvPickSong button reacts.
                override fun onItemChildClick(adapter: SongListAdapter?, view: View?, position: Int) {
                    if (adapter == null || view == null) return
                    if (position >= adapter.data.size) return
                    val song = adapter.getItem(position)?: return
                    if (view.id == R.id.tvPickSong) {
                        // When DeviceCompat.checkLevel(50) fails, a storage-shortage toast is
                        // shown and the download dialog does not open.
                        if (!DeviceCompat.checkLevel(50)) {
                            CommUtil.showToast("存储空间不足")
                            return
                        }
                        DownloadPickedSongDialog(this@MaskPickingSongsFragment.context!!)
                            .showSong(song)
                    }
                }
            }
        )

        // Load-more passes fromLoadMore=true, so history, list and page are kept and the request
        // uses the nextPage saved from the previous response.
        adapter.setOnLoadMoreListener {
            search(lastKeyword, true)
        }
    }

    /**
     * 搜索框监听
     */
    private fun setupSearch() {
        etSearch.setOnEditorActionListener(object: TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // An empty query shows the suggestion panel (child 1) instead of searching;
                // returning true consumes the search action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val searchString = etSearch.text.toString()
                    if(searchString.isEmpty()) {
                        showFlipperChild(1)
                    } else {
                        baseActivity?.let { KeyboardUtil.hideKeyboard(it, etSearch) }
                        search(searchString)
                    }
                    return true
                }
                return false
            }
        })
        etSearch.setOnTouchListener {  view, event  ->
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Only the tabs panel (0) switches to suggestions (1); panels 1–3 stay, so
                    // touching the box while results are shown keeps them visible.
                    showFlipperChild(if (flipperState == 0) 1 else flipperState)
                    tvCancel.visibility = View.VISIBLE
                    etSearch.hasFocus()
                    etSearch.isCursorVisible = true
                    baseActivity?.let { KeyboardUtil.showKeyboard(it, etSearch) }
                }
                MotionEvent.ACTION_UP -> {
                    // The listener returns false, so the EditText still receives its default touch
                    // handling after this.
                    view.performClick()
                }
            }
            false
        }
        etSearch.addTextChangedListener(object : TextWatcher {

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val searchString = etSearch.text.toString()
                // An empty box returns to panel 1; otherwise the current panel stays, so typing
                // over old results keeps them until a new search runs.
                showFlipperChild(if(searchString.isEmpty()) 1 else flipperState)
            }

            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        })
        tvCancel.setOnClickListener {
            tvCancel.visibility = View.GONE
            baseActivity?.let { KeyboardUtil.hideKeyboard(it, etSearch) }
            // setText("") fires onTextChanged and shows panel 1, and the showFlipperChild(0) below
            // then overrides it; this order is why cancel ends on the tabs.
            etSearch.setText("")
            etSearch.clearFocus()
            etSearch.isCursorVisible = false
            showFlipperChild(0)
        }
        refreshHistory()
        tvHistoryClear.setOnClickListener {
            ConfirmDialog2(context,
                "确定清空搜索历史记录？",
                object : ConfirmDialog2.ConfirmListenerAdapter() {
                    override fun onConfirm() {
                        // Stored history and the shown tags are both cleared, so no refreshHistory
                        // call is needed.
                        PartySettings.clearSongSearchHistory()
                        flHistorySong.removeAllViews()
                    }
                }).show2()
        }
    }

    /**
     * Tab分类
     */
    private fun setupViewPager() {
        vpSongs.adapter = object :
            FragmentPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

            override fun getCount(): Int {
                return categoryTitles.size
            }

            override fun getItem(position: Int): Fragment {
                // Position 0 maps to argument 0 and every other position maps to 1; getCount
                // follows categoryTitles, which holds two entries.
                return MaskSongsFragment.newInstance(if (position == 0) 0 else 1)
            }
        }
        tabSongsCategory.setupWithViewPager(vpSongs)
        tabSongsCategory.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {}
            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabStyle(tab, false)
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTabStyle(tab, true)
            }

        })
        // A limit equal to the page count keeps both category pages alive off screen.
        vpSongs.offscreenPageLimit = categoryTitles.size
        vpSongs.currentItem = 0
        // setupWithViewPager created one tab per adapter page, so getTabAt is non-null here; this
        // loop supplies the titles and marks tab 0 as selected.
        for (index in 0 until categoryTitles.size) {
            updateTabStyle(tabSongsCategory.getTabAt(index)!!, index == 0, categoryTitles[index])
        }
    }

    /**
     * 刷新历史搜索
     */
    private fun refreshHistory() {
        // History is rebuilt from scratch each time, so repeated calls do not duplicate tags.
        flHistorySong.removeAllViews()
        for (record in PartySettings.getSongSearchHistory()) {
            addHistoryTag(flHistorySong, record)
        }
    }

    /**
     * 搜索
     */
    private fun search(keyword: String, fromLoadMore: Boolean = false) {
        // A fresh search saves and redraws history, clears the list, re-enables the footer, resets
        // page to 1, stores the keyword for load-more and shows the results panel (2).
        if (!fromLoadMore) {
            PartySettings.addSongSearchHistory(keyword)
            refreshHistory()
            // History has already been saved before this cast, so a missing adapter still leaves
            // the keyword recorded.
            val adapter = (rvSearchSongs.adapter as? SongListAdapter) ?: return
            adapter.clearData()
            adapter.notifyDataSetChanged()
            adapter.setFooterLoadMoreEnabled(true)
            page = 1
            lastKeyword = keyword
            showFlipperChild(2)
        }
        DanceRoomApi.searchDanceMusic(keyword, PartyRoomManage.danceId, page,
            observer = object : BaseResultObserver<PageResult<MaskSongEntity>>() {
                override fun onResult2(result: PageResult<MaskSongEntity>) {
                    // Responses that arrive after the fragment stops being active are dropped
                    // before any view is touched.
                    if (!isFragmentActive()) return
                    val adapter = rvSearchSongs.adapter as? SongListAdapter
                    // With no content the footer ends; only on page 1 does the no-results panel
                    // (3) replace the list, while later pages keep the rows already loaded.
                    if (!result.hasContent) {
                        adapter?.loadMoreComplete()
                        adapter?.loadMoreEnd()
                        if (page == 1) {
                            showFlipperChild(3)
                        }
                    } else {
                        adapter?.addData(result.content!!)
                        adapter?.notifyDataSetChanged()
                        adapter?.loadMoreComplete()
                    }
                    // The next request uses nextPage, or 1 when it is absent: a first response
                    // with nextPage 2 makes load-more request page 2.
                    page = result.nextPage?.toInt()?: 1
                }
            })
    }

    /**
     * ViewFlipper切换显示状态
     */
    private fun showFlipperChild(index: Int) {
        // This is the only place flipperState is written, so the field always matches the
        // flipper's displayed child.
        vfSongs.displayedChild = index
        flipperState = index
    }

    /**
     * The result's first element must be the user id and its last the song id, both Long, and the
     * event must be for the current user. For example, the getTenthIdValue() id with [own uid, 42]
     * and musicId 42 at row 3 sets row 3's clickStatus to 1; the other id sets it to 0.
     */
    private val resultListener = NotificationCenter.Observer2 { id, result ->
        if (!isFragmentActive()) return@Observer2
        if (id != PartySettings.getTenthIdValue() && id != PartySettings.getSecondIdValue()) return@Observer2
        val uid = (result?.firstOrNull() as? Long) ?: return@Observer2
        val songId = (result?.lastOrNull() as? Long) ?: return@Observer2
        if (uid != UserManager.getUid2()) return@Observer2
        val adapter = (rvSearchSongs.adapter as? SongListAdapter) ?: return@Observer2
        val index = adapter.data.indexOfFirst { it.musicId == songId }
        if (index < 0) return@Observer2
        adapter.data[index].clickStatus = if (id == PartySettings.getTenthIdValue()) 1 else 0
        adapter.refreshItem(index)
    }
}
