/*
 * Shows two swipeable tabs of songs, the user's library from retrieveMusic and a paged shared list
 * from fetchRecommend, plus a search overlay that filters the library locally or asks the server
 * for the shared tab. myMusicList holds the last library fetch for local search, and nextPage
 * holds the paging position, reset to "1" to restart the shared list. Library changes are
 * broadcast on NotificationCenter KEY_41, and picking a row when selection is enabled posts KEY_4
 * and finishes. Playback goes through MediaManager, whose callbacks find the matching row by
 * address and update its isPlaying and progress.
 */
package com.brisavex.base.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.brisavex.base.R
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.components.MediaManager
import com.brisavex.base.components.MusicPlayer
import com.brisavex.base.components.PlayerCallback
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.room.MusicEntity
import com.brisavex.base.util.KeyboardUtil
import app.callback.ResultMapper
import app.gift.ui.MusicAdapter
import app.provider.ChildClickProvider
import app.ui.BaseActivity
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.activity_choose_music.*

class ChooseMusicActivity : BaseActivity() {

    // These adapters are created inside pagerAdapter.instantiateItem, so they stay null until the
    // pager builds that page.
    private var myMusicAdapter: MusicAdapter? = null
    private var recommendAdapter: MusicAdapter? = null
    // Backs the search overlay for both tabs; it is created at the end of onCreate.
    private var searchAdapter: MusicAdapter? = null

    // When false, tapping a row's root view does nothing.
    private var canSelect: Boolean = false

    // Toggled by onPageSelected; it decides whether a search is local or goes to the server.
    private var isMyMusicTab = true
    // Its emptiness decides both whether a local search runs and whether the empty placeholder
    // shows on page 0.
    private var myMusicList: MutableList<MusicEntity>? = mutableListOf()

    // Page token for fetchRecommend; the value "1" makes loadRecommend clear recommendAdapter
    // before adding rows.
    private var nextPage: String = "1"
    // The running local search; each startSearch replaces it, and onDestroy disposes it.
    private var disposable: Disposable? = null

    companion object {
        /**
         * canSelect defaults to true here, so a caller that only wants browsing must pass false.
         */
        fun start(context: Context, canSelect: Boolean = true) {
            val intent = Intent(context, ChooseMusicActivity::class.java)
            intent.putExtra("canSelect", canSelect)
            context.startActivity(intent)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_music)
        applyStatusBarColor(AppHelper.getColor(R.color.bg_main))
        // A missing extra reads as false, so selection is off unless start() supplied it.
        canSelect = intent.getBooleanExtra("canSelect", false)

        btnBack.setOnClickListener { view -> onBackClick(view) }

        btnUpload.setOnClickListener { view -> onUploadClick(view) }

        btnUpload2.setOnClickListener { view -> onUpload2Click(view) }

        // The adapter is attached before setupWithViewPager so the tabs take their titles from
        // getPageTitle.
        viewPager.adapter = pagerAdapter
        tabLayout.setupWithViewPager(viewPager)
        viewPager.addOnPageChangeListener(object: ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Page 1 is the shared tab: it hides the count and placeholder, shows the search bar,
            // and fetches only while its adapter holds no rows. Page 0 shows the count and shows
            // the placeholder when myMusicList is empty.
            override fun onPageSelected(position: Int) {
                if (position == 1) {
                    isMyMusicTab = false
                    tvNumber.visibility = View.GONE
                    llEmpty.visibility = View.GONE
                    llSearch.visibility = View.VISIBLE
                    if (recommendAdapter?.data.isNullOrEmpty()) {
                        loadRecommend()
                    }
                } else {
                    isMyMusicTab = true
                    tvNumber.visibility = View.VISIBLE
                    if (myMusicList.isNullOrEmpty()) {
                        llEmpty.visibility = View.VISIBLE
                        llSearch.visibility = View.GONE
                    } else {
                        llEmpty.visibility = View.GONE
                    }
                }
            }
        })
        // Keeps both pages alive, so neither page is rebuilt, since a rebuild would replace its
        // adapter field and drop the loaded rows.
        viewPager.offscreenPageLimit = 2

        // A KEY_5 notification reloads the library, in addition to the load below and the one in
        // onRestart.
        registerEventDelegate(NotificationCenter.KEY_5) { _, _ -> loadMyMusic() }
        loadMyMusic()

        // Only the IME search action is consumed, by returning true; any other action returns
        // false so default handling continues.
        etSearch.setOnEditorActionListener { v: TextView?, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The list is made visible again on each search because an empty result hides it.
                rvSearch.visibility = View.VISIBLE
                tvEmpty.visibility = View.GONE
                val key = etSearch.text.toString()
                // A blank query still consumes the action but searches nothing.
                if (!key.isBlank()) {
                    // My library is filtered locally, the shared tab is searched on the server
                    if (isMyMusicTab && !myMusicList.isNullOrEmpty()) {
                        startSearch(key)
                        return@setOnEditorActionListener true
                    }
                    // On the library tab with an empty myMusicList, neither branch runs, so the
                    // action is consumed with no search.
                    if (!isMyMusicTab) {
                        showLoading()
                        MusicPlayer.MusicApi.searchMusic(key, object : BaseResultObserver<PageResult<MusicEntity>>() {
                            override fun onResult2(result: PageResult<MusicEntity>) {
                                dismissLoading()
                                if (result.hasContent) {
                                    result.content?.let {
                                        for (item in it) {
                                            // Server hits get the same isRecommend flag that
                                            // loadRecommend puts on shared rows.
                                            item.isRecommend = true
                                        }
                                    }
                                    searchAdapter?.setData(result.content)
                                    // Resetting the page token makes Cancel reload the shared tab
                                    // from its first page.
                                    nextPage = "1"
                                } else {
                                    rvSearch.visibility = View.GONE
                                    tvEmpty.visibility = View.VISIBLE
                                }
                            }

                        })
                    }
                }
                return@setOnEditorActionListener true
            }
            false
        }
        // ACTION_DOWN swaps the header, tab content and tabs for the search overlay; returning
        // false lets the EditText still handle the touch itself.
        etSearch.setOnTouchListener { v: View?, event: MotionEvent? ->
            if (event?.action == MotionEvent.ACTION_DOWN) {
                flHead.visibility = View.GONE
                tvCancel.visibility = View.VISIBLE
                flContent.visibility = View.GONE
                flSearch.visibility = View.VISIBLE
                tabLayout.visibility = View.GONE
                etSearch.hasFocus()
                etSearch.isCursorVisible = true
                showSoftInput(etSearch)
            }
            false
        }
        // Cancel always reloads the library tab. It reloads the shared list only when nextPage is
        // "1", so pages already loaded further stay in place. It then restores the normal layout,
        // clears the query and hides the keyboard.
        tvCancel.setOnClickListener { view ->
            if (isMyMusicTab) {
                loadMyMusic()
            } else {
                if (nextPage == "1") {
                    loadRecommend()
                }
            }
            searchAdapter?.clear()
            flContent.visibility = View.VISIBLE
            flSearch.visibility = View.GONE
            tvCancel.visibility = View.GONE
            tabLayout.visibility = View.VISIBLE
            KeyboardUtil.hideKeyboard(this)
            etSearch.setText("")
            etSearch.clearFocus()
            etSearch.isCursorVisible = false
            flHead.visibility = View.VISIBLE
            rvSearch.visibility = View.VISIBLE
            tvEmpty.visibility = View.GONE
        }

        // rvSearch shares searchListener with the shared-tab list, so long-click actions behave
        // the same in both.
        rvSearch.layoutManager = LinearLayoutManager(this)
        rvSearch.addOnItemTouchListener(searchListener)
        searchAdapter = MusicAdapter(rvSearch, null)
        rvSearch.adapter = searchAdapter
    }

    override fun onDestroy() {
        // Disposing first stops a pending local search from delivering results to a destroyed
        // activity.
        disposable?.dispose()
        super.onDestroy()
    }

    override fun onRestart() {
        super.onRestart()
        // Reloads the library whenever the stopped activity returns to the foreground, for example
        // after LocalMusicActivity closes.
        loadMyMusic()
    }

    // Cancels any earlier filter, then keeps the myMusicList rows whose name contains the query as
    // a case-sensitive substring. For example, "Love" matches "Lovely" but not "love". The list
    // passes through ResultMapper before reaching showSearchResults.
    fun startSearch(content: String) {
        if (disposable != null) {
            disposable?.dispose()
        }
        disposable = Single.create<List<MusicEntity>> { emitter ->
            val filter = ArrayList<MusicEntity>()
            myMusicList?.forEach {
                if (it.name.contains(content)) {
                    filter.add(it)
                }
            }
            emitter.onSuccess(filter)
        }.compose(ResultMapper())
                .subscribe { entities -> showSearchResults(entities) }
    }

    // Each page is a SwipeRefreshLayout wrapping a RecyclerView. The wrapper is also the page key,
    // which isViewFromObject compares and destroyItem removes.
    private val pagerAdapter = object : PagerAdapter() {
        override fun getCount() = 2

        override fun isViewFromObject(view: View, page: Any) = view == page

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val wrapper = SwipeRefreshLayout(this@ChooseMusicActivity)
            // Page 0 is the library list; building it assigns a fresh myMusicAdapter.
            if (position == 0) {
                val rvMusic = RecyclerView(this@ChooseMusicActivity)
                rvMusic.layoutManager = LinearLayoutManager(this@ChooseMusicActivity)
                rvMusic.addOnItemTouchListener(myMusicListener)
                myMusicAdapter = MusicAdapter(rvMusic, null)
                rvMusic.adapter = myMusicAdapter
                // The spinner stops at once because progress is shown through showLoading. The
                // refresh reloads the data and resets the search UI.
                wrapper.setOnRefreshListener {
                    wrapper.isRefreshing = false
                    loadMyMusic()
                    tvCancel.visibility = View.GONE
                    etSearch.setText("")
                    etSearch.clearFocus()
                    hideSoftInput(etSearch)
                    flHead.visibility = View.VISIBLE
                }

                wrapper.addView(rvMusic)
            } else {
                val recommendRecyclerView = RecyclerView(this@ChooseMusicActivity)
                recommendRecyclerView.layoutManager = LinearLayoutManager(this@ChooseMusicActivity)
                recommendRecyclerView.addOnItemTouchListener(searchListener)
                recommendAdapter = MusicAdapter(recommendRecyclerView, null)
                recommendRecyclerView.adapter = recommendAdapter
                wrapper.setOnRefreshListener {
                    wrapper.isRefreshing = false
                    // Resetting to "1" makes loadRecommend clear the list and start again from the
                    // first page.
                    nextPage = "1"
                    loadRecommend()
                    tvCancel.visibility = View.GONE
                    etSearch.setText("")
                    etSearch.clearFocus()
                    hideSoftInput(etSearch)
                    flHead.visibility = View.VISIBLE
                }
                wrapper.addView(recommendRecyclerView)
                // Each load-more request calls loadRecommend with the current nextPage, so the
                // next page is appended.
                recommendAdapter?.setLoadMoreListener {
                    loadRecommend()
                }
            }
            container.addView(wrapper)
            return wrapper
        }

        override fun destroyItem(container: ViewGroup, position: Int, page: Any) {
            if (page is View)
                container.removeView(page)
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // Index 0 titles the library tab, and the other index titles the shared tab.
            return if(position == 0) "我的曲库" else "Ta人分享"
        }
    }

    private fun onBackClick(v: View) {
        onBackPressed()
    }

    private fun onUploadClick(view: View) {
        UmengEvent.WaveMusicUpload.click()

        // Names are taken from myMusicAdapter rows, so the list is empty if page 0 has not been
        // built.
        val exists = ArrayList<String>()
        myMusicAdapter?.data?.forEach {
            exists.add(it.name)
        }
        LocalMusicActivity.start(this, exists)
    }

    private fun onUpload2Click(view: View) {
        UmengEvent.WaveMusicUpload.click()

        // Same as onUploadClick: the names of the library rows go to LocalMusicActivity.
        val exists = ArrayList<String>()
        myMusicAdapter?.data?.forEach {
            exists.add(it.name)
        }
        LocalMusicActivity.start(this, exists)
    }

    // A first page ("1") clears the list. The marked rows are then appended, and the token either
    // advances or paging ends.
    private fun loadRecommend() {
        showLoading()
        MusicPlayer.MusicApi.fetchRecommend(2, nextPage, object : BaseResultObserver<PageResult<MusicEntity>>() {
            override fun onResult2(result: PageResult<MusicEntity>) {
                dismissLoading()
                if (nextPage == "1") {
                    recommendAdapter?.clear()
                }
                if (result.hasContent) {
                    // Mark songs that are already in my library
                    val checks = ArrayList<String>()
                    val exists = ArrayList<String?>()
                    myMusicAdapter?.data?.forEach {
                        exists.add(it.address)
                        checks.add("${it.name}_${it.singer}_${it.size}")
                    }
                    result.content!!.forEach {
                        // A row counts as favored if its address or its name_singer_size key
                        // matches a library row. For example, "Song_Singer_1024" matches a library
                        // copy that has a different address.
                        it.isFavored = exists.contains(it.address) || checks.contains("${it.name}_${it.singer}_${it.size}")
                        it.isRecommend = true
                    }
                    recommendAdapter?.addData(result.content!!)
                    recommendAdapter?.loadComplete()
                    // A missing next page (PageResult gives it as "") ends paging, like an empty
                    // page does.
                    val next = result.nextPage
                    if (next.isNotEmpty()) {
                        nextPage = next
                    } else {
                        recommendAdapter?.loadEnd()
                    }
                } else {
                    // A page with no content both completes and ends loading, so no further page
                    // is requested.
                    recommendAdapter?.loadComplete()
                    recommendAdapter?.loadEnd()
                }
            }
        })
    }

    // A long click on a row child goes to onItemClick, and a plain click asks to confirm deletion.
    val myMusicListener = object : ChildClickProvider<MusicAdapter>() {
        override fun onChildLongClick(adapter: MusicAdapter?, view: View?, position: Int) =
                this@ChooseMusicActivity.onItemClick(adapter, view, position)

        override fun onChildTouch(adapter: MusicAdapter?, view: View?, position: Int) {
        }

        override fun onClick(adapter: MusicAdapter?, view: View?, position: Int) {
            showDefaultConfirmDialog("确定删除此音乐"){
                if(it){
                    // The row is read when the dialog is confirmed; a null row ends the handler.
                    val item = adapter?.getItem(position) ?: return@showDefaultConfirmDialog
                    showLoading()
                    MusicPlayer.MusicApi.removeMusic(item.musicId, object : BaseResultObserver<BaseResult>() {
                        override fun onResult2(result: BaseResult) {
                            dismissLoading()
                            item.isFavored = false
                            // Local updates happen only if the row is still in myMusicAdapter. For
                            // example, removing one of 12 rows sets the count to "11/100",
                            // broadcasts the rest on KEY_41 and drops the row from myMusicList.
                            val index = myMusicAdapter?.data?.indexOf(item)
                            if (index != null && index >= 0) {
                                myMusicAdapter!!.removeAt(index)
                                tvNumber.text = "${myMusicAdapter!!.data.size}/100"
                                NotificationCenter.getInstance().postNotification(NotificationCenter.KEY_41, myMusicAdapter?.data)
                                myMusicList?.remove(item)
                            }
                            // Clears the favored mark on the first shared row with the same
                            // address.
                            if (!recommendAdapter?.data.isNullOrEmpty()) {
                                for (i in 0 until recommendAdapter!!.data.size) {
                                    val bean = recommendAdapter!!.data[i]
                                    if (bean.address == item.address) {
                                        bean.isFavored = false
                                        recommendAdapter?.refreshItem(i)
                                        break
                                    }
                                }
                            }
                            // Stops playback when the deleted song is the one MediaManager is
                            // playing, compared by address.
                            val tag = MediaManager.getCallbackTag()
                            if (tag is MusicEntity && tag.address == item.address) {
                                MediaManager.stopAll()
                            }
                        }
                    })
                }
            }
        }

    }

    val searchListener = object : ChildClickProvider<MusicAdapter>() {
        override fun onChildLongClick(adapter: MusicAdapter?, view: View?, position: Int) =
                this@ChooseMusicActivity.onItemClick(adapter, view, position)

        override fun onChildTouch(adapter: MusicAdapter?, view: View?, position: Int) {
        }

    }

    // When there is content, myMusicList and the adapter are replaced from the response, the list
    // goes out on KEY_41 and the count updates. When there is none, the placeholder and "0/100"
    // appear only if page 0 is the current page.
    private fun loadMyMusic() {
        showLoading()
        MusicPlayer.MusicApi.retrieveMusic(object : BaseResultObserver<PageResult<MusicEntity>>() {
            override fun onResult2(result: PageResult<MusicEntity>) {
                dismissLoading()
                if (result.hasContent) {
                    myMusicList?.clear()
                    // toList gives myMusicList and the adapter separate lists, so removing from
                    // one does not affect the other.
                    myMusicList?.addAll(result.content!!.toList())
                    llEmpty.visibility = View.GONE
                    val list = result.content!!.toList()
                    myMusicAdapter?.setData(list)
                    NotificationCenter.getInstance().postNotification(NotificationCenter.KEY_41, list)
                    tvNumber.text = "${myMusicList?.size ?: 0}/100"
                } else {
                    if (viewPager.currentItem == 0) {
                        llEmpty.visibility = View.VISIBLE
                        llSearch.visibility = View.GONE
                        tvNumber.text = "0/100"
                    }
                }
            }

        })
    }

    // The tapped child view's id picks the action: add to library, select, or play.
    private fun onItemClick(adapter: MusicAdapter?, view: View?, position: Int) {
        val item = adapter!!.getItem(position)
        when (view?.id) {
            R.id.btnAdd -> {
                // Duplicates are matched by name, singer and size rather than by address, so the
                // same song at another address is still refused.
                val exists = myMusicAdapter?.data?.filter {
                    item.name == it.name && item.singer == it.singer && item.size == it.size
                }
                if (exists?.isNotEmpty() == true) {
                    showToast("曲库已存在这首歌")
                    return
                }
                showLoading()
                MusicPlayer.MusicApi.collectMusic(item.musicId, object : BaseResultObserver<Result<Any?>>() {
                    override fun onResult2(result: Result<Any?>) {
                        dismissLoading()
                        item.isFavored = true
                        // Refreshes the row in the shared list when the main content is showing,
                        // or in the search results otherwise, then reloads the library so the new
                        // song appears.
                        if (flContent.visibility == View.VISIBLE) {
                            recommendAdapter?.refreshItem(item)
                        } else {
                            searchAdapter?.refreshItem(item)
                        }
                        loadMyMusic()
                        showToast("已添加至我的歌曲库")
                    }
                })
            }
            R.id.rootView -> {
                // Selection finishes the activity and posts the row on KEY_4; without canSelect
                // the tap is ignored.
                if (canSelect) {
                    finish()
                    NotificationCenter.getInstance().postNotification(NotificationCenter.KEY_4, item)
                }
            }
            R.id.btnPlay -> {
                // The button's selected state is the play toggle: selected starts this song, and
                // unselected stops all playback.
                view.isSelected = !view.isSelected
                playEntity(view.isSelected, item)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showSearchResults(items: List<MusicEntity>) {
        if (items.isNotEmpty()) {
            searchAdapter?.setData(items)
        } else {
            rvSearch.visibility = View.GONE
            tvEmpty.visibility = View.VISIBLE
        }

    }

    // Records the play and starts MediaManager with the entity as its event; every callback reads
    // it back through getTag2() to find the row.
    private fun playEntity(shouldPlaying: Boolean, entity: MusicEntity) {
        if (shouldPlaying) {
            MusicPlayer.recordPlay(entity.musicId)
            MediaManager.play(entity.address, progress = true, callback = object : PlayerCallback() {
                override fun onProgress(currentPosition: Int, duration: Int) {
                    // Whole-number percent, clamped to at least 1 so a started song shows
                    // progress. For example, 1500 of 60000 gives 2, and 300 of 60000 gives 0,
                    // which becomes 1.
                    val progress = currentPosition * 100 / duration
                    updatePlayState(getTag2() as? MusicEntity, true, if (progress < 1) 1 else progress)
                }

                override fun onPlayStateChanged(isPlaying: Boolean) {
                    updatePlayState(getTag2() as? MusicEntity, false, 0)
                }

                override fun onError(e: Exception?) {
                    updatePlayState(getTag2() as? MusicEntity, false, 0)
                }

                override fun onPrepared() {
                    updatePlayState(getTag2() as? MusicEntity, true, 1)
                }
            }, event = entity)
        } else {
            MediaManager.stopAll()
        }
    }

    // With the main content showing, the first library row with a matching address and without
    // isRecommend wins, and the shared list is the fallback. With the overlay showing, only search
    // rows are checked, and only the first match is updated.
    private fun updatePlayState(item: MusicEntity?, isPlaying: Boolean, progress: Int) {
        item ?: return
        if (flContent.visibility == View.VISIBLE) {
            val mine = myMusicAdapter?.data?.firstOrNull {
                it.address == item.address && !it.isRecommend
            }
            if (mine != null) {
                mine.isPlaying = isPlaying
                mine.progress = progress
                myMusicAdapter!!.refreshItem(mine)
            } else {
                val recommend = recommendAdapter?.data?.firstOrNull {
                    it.address == item.address
                }
                recommend?.let {
                    it.isPlaying = isPlaying
                    it.progress = progress
                    recommendAdapter!!.refreshItem(it)
                }
            }
        } else {
            val recommend = searchAdapter?.data?.firstOrNull {
                it.address == item.address
            }
            recommend?.let {
                it.isPlaying = isPlaying
                it.progress = progress
                searchAdapter!!.refreshItem(it)
            }
        }
    }
}
