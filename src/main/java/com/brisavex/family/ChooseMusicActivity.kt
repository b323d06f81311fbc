/*
 * Shows a two-page picker for a background track: page 0 holds the user's own library and page 1 a
 * paged recommended list, each inside pull-to-refresh. loadMusicList replaces myMusics with the
 * repository result. fetchNextPage appends to recommendMusics using the lastSearchStart cursor,
 * and marks any track that is already in the library as favored. Child clicks in either list go to
 * handleItemChildClick, which favors a track, toggles a preview, or picks the track. One track
 * plays at a time, tracked by playingEntity and playingPosition, and playMusic's progress callback
 * writes into that entity and its visible row. Picking finishes the screen and sends
 * EVENT_MUSIC_PICKED with the entity.
 */
package com.brisavex.family

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.ProgressBar

import app.ui.BaseActivity
import com.brisavex.base.model.SoundMusicListEntity
import com.brisavex.base.view.recycler.listener.ItemClickListener
import com.brisavex.family.adapter.MusicAdapter
import com.brisavex.library.ResourceHelper
import com.brisavex.loveparty.R
import com.brisavex.main.repository.MusicRepository
import com.brisavex.model.ResponseCallback
import com.brisavex.model.entity.PageResult
import com.brisavex.model.entity.Result
import com.brisavex.sound.wave.ui.SoundUplocalMusicActivity
import com.brisavex.util.StringUtils
import com.brisavex.view.DividerDecoration
import kotlinx.android.synthetic.main.activity_choose_music.*
import core.common.util.AudioPlayer
import lib.common.core.AudioPlayerCallback
import com.brisavex.base.components.NotificationCenter as EventCenter

/**
 * 选择配乐
 */
class ChooseMusicActivity : BaseActivity() {
    /**
     * Both lists stay null until the pager instantiates their page, which is why later lookups go
     * through ?. on them.
     */
    private var myMusicList: RecyclerView? = null
    private var recommendList: RecyclerView? = null
    /**
     * Adapter position of the row holding playingEntity, inside whichever list contains it; used
     * to reset the old row and to update the progress bar.
     */
    private var playingPosition = 0
    /**
     * Null until the first play toggle; it stays set after playback is stopped.
     */
    private var playingEntity: SoundMusicListEntity? = null
    /**
     * Handed by reference to the page-0 adapter, so it is mutated in place and followed by
     * notifyDataSetChanged.
     */
    private val myMusics = ArrayList<SoundMusicListEntity>()
    /**
     * Shared by reference with the page-1 adapter; it grows one page per fetch and is cleared on
     * pull-to-refresh.
     */
    private val recommendMusics = ArrayList<SoundMusicListEntity>()

    /**
     * An empty string requests the first page, and each response replaces it with nextSearchStart;
     * pull-to-refresh sets it back to empty.
     */
    private var lastSearchStart: String? = "" //推荐列表下一页的起始位置
    private val pagerAdapter = MusicPagerAdapter()//ViewPager适配器

    companion object LaunchHelper {
        fun launch(context: Context) {
            context.startActivity(Intent(context, ChooseMusicActivity::class.java))
        }
    }

    /**
     * Builds two fixed pages, each a SwipeRefreshLayout wrapping a RecyclerView. The layout itself
     * is returned as the page key.
     */
    inner class MusicPagerAdapter : PagerAdapter() {
        override fun isViewFromObject(view: View, obj: Any): Boolean {
            // The key returned by instantiateItem is the page view itself, so identity comparison
            // is enough.
            return view == obj
        }

        override fun getCount(): Int {
            // Index 0 is the library and 1 is recommended; onPageSelected and the progress
            // callback depend on these indices.
            return 2
        }

        override fun getPageTitle(position: Int): CharSequence {
            return if (position == 0) "我的曲库" else "推荐"
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val refreshView = SwipeRefreshLayout(this@ChooseMusicActivity)
            //我的音乐列表
            if (position == 0) {
                myMusicList = RecyclerView(this@ChooseMusicActivity)
                myMusicList!!.layoutManager = LinearLayoutManager(this@ChooseMusicActivity)
                myMusicList!!.addItemDecoration(DividerDecoration(context, DividerItemDecoration.HORIZONTAL,
                        ResourceHelper.instance().dp2px(1f), ContextCompat.getColor(context, R.color.default_line_color)))
                // Routes child clicks in this list to handleItemChildClick via myItemListener,
                // which is already initialized when the activity is constructed.
                myMusicList!!.addOnItemTouchListener(myItemListener)
                // The adapter gets myMusics itself, so clearing and refilling that list and then
                // notifying updates the rows.
                myMusicList!!.adapter = MusicAdapter(myMusicList!!, false, myMusics)
                //下拉刷新
                refreshView.setOnRefreshListener {
                    // The swipe indicator is dismissed at once rather than when the reload
                    // returns.
                    refreshView.isRefreshing = false
                    loadMusicList()
                }
                refreshView.addView(myMusicList)
            } else {
                //推荐音乐
                recommendList = RecyclerView(this@ChooseMusicActivity)
                recommendList!!.layoutManager = LinearLayoutManager(this@ChooseMusicActivity)
                recommendList!!.addItemDecoration(DividerDecoration(context, DividerItemDecoration.HORIZONTAL,
                        ResourceHelper.instance().dp2px(1f), ContextCompat.getColor(context, R.color.default_line_color)))
                recommendList!!.addOnItemTouchListener(recommendItemListener)
                recommendList!!.adapter = MusicAdapter(recommendList!!, true, recommendMusics)
                        .apply {
                            // Each load-more request asks for the next page with the current
                            // cursor.
                            this.setOnLoadMoreListener {
                                //上拉加载更多推荐音乐
                                fetchNextPage()
                            }
                        }
                //下拉刷新
                refreshView.setOnRefreshListener {
                    // Refresh order matters: reset the cursor, clear the list and notify before
                    // fetching, so the first page is requested and the old rows are not left bound
                    // to a cleared list.
                    refreshView.isRefreshing = false
                    //清空请求字段
                    lastSearchStart = ""
                    //移除适配器中的音乐列表
                    recommendMusics.clear()
                    recommendList?.adapter?.notifyDataSetChanged()
                    //请求下一页
                    fetchNextPage()
                }
                refreshView.addView(recommendList)
            }
            // The page view is both added to the container and returned as its key.
            container.addView(refreshView)
            return refreshView
        }
    }

    /**
     * 请求我的曲库
     */
    private fun loadMusicList() {
        // Paired with stopLoading at the start of onResponse.
        startLoading()
        MusicRepository.getInstance().loadMusicList(object : ResponseCallback<PageResult<SoundMusicListEntity>>() {
            override fun onResponse(data: PageResult<SoundMusicListEntity>) {
                stopLoading()
                // With content, the whole library list is replaced. Without content, the list is
                // left as it was, and the empty view appears only if the list is already empty and
                // the library page is showing.
                if (data.hasContent) {
                    llEmpty.visibility = View.GONE
                    //清空适配器中的我的音乐列表
                    myMusics.clear()
                    //添加请求到的我的音乐列表
                    myMusics.addAll(data.data?.results!!)
                    //刷新适配器
                    myMusicList?.adapter?.notifyDataSetChanged()
                } else if (myMusics.isEmpty() && viewPager.currentItem == 0) {
                    llEmpty.visibility = View.VISIBLE
                }
            }
        })
    }

    /**
     * 请求下一页
     */
    private fun fetchNextPage() {
        startLoading()
        // The cursor is an empty string on the first call or after a refresh.
        MusicRepository.getInstance().loadRecommendList(lastSearchStart!!, object : ResponseCallback<PageResult<SoundMusicListEntity>>() {
            override fun onResponse(data: PageResult<SoundMusicListEntity>) {
                stopLoading()
                //设置下一页请求字段
                lastSearchStart = data.data!!.nextSearchStart
                //获取推荐音乐列表适配器
                val adapter = recommendList?.adapter as MusicAdapter
                //设置加载更多完成
                adapter.loadMoreComplete()
                //判断是否请求到数据
                if (data.hasContent) {
                    // Example: if the library holds musicIds 5 and 9 and this page returns 9 and
                    // 12, the item with 9 gets isFavored = true and 12 is untouched; nothing is
                    // ever set back to false here.
                    val ids = myMusics.map { it.musicId }
                    //判断该音乐是否在我的音乐列表中,添加至推荐音乐列表适配器
                    recommendMusics.addAll(data.content!!.map {
                        if (ids.contains(it.musicId)) {
                            it.isFavored = true
                        };
                        it
                    })
                    //刷新适配器
                    recommendList?.adapter?.notifyDataSetChanged()
                } else {
                    //加载完毕，没有更多数据
                    adapter.loadMoreEnd()
                }
            }
        })
    }

    /**
     * Sets the layout before wiring views, then installs the pager, listeners and event
     * registration, and finally loads the library.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_music)
        setStatusBarLightMode(Color.WHITE)
        //返回
        btnBack.setOnClickListener {
            onBackPressed()
        }

        //上传音乐按钮
        btnUpload.setOnClickListener {
            // Passes the names of the current library tracks to the upload screen.
            SoundUplocalMusicActivity.launch(this, myMusics.map { it.name })
        }
        btnUpload2.setOnClickListener {
            SoundUplocalMusicActivity.launch(this, myMusics.map { it.name })
        }
        //设置适配器
        viewPager.adapter = pagerAdapter
        //关联TabLayout
        tabLayout.setupWithViewPager(viewPager)
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            //页面选择时
            override fun onPageSelected(position: Int) {
                // Opening the recommended page fetches only when its list is empty, so later
                // visits keep the pages already loaded.
                if (position == 1) {
                    //隐藏空视图
                    llEmpty.visibility = View.GONE
                    if (recommendMusics.isEmpty()) {
                        //请求第一页
                        fetchNextPage()
                    }
                } else {
                    // On the library page the empty view reflects only whether myMusics is empty.
                    if (myMusics.isEmpty()) {
                        llEmpty.visibility = View.VISIBLE
                    } else {
                        llEmpty.visibility = View.GONE
                    }
                }
            }
        })
        // There are just two pages, so a limit of 2 keeps both RecyclerViews and their adapters
        // alive while switching.
        viewPager.offscreenPageLimit = 2

        //收到刷新事件时重新加载我的曲库
        EventCenter.instance().register(EventCenter.EVENT_REFRESH_MUSIC, object : EventCenter.DataDelegate {
            override fun didReceived(eventId: Int, args: Array<Any>) {
                loadMusicList()
            }
        })
        //加载数据
        loadMusicList()
    }

    override fun onDestroy() {
        EventCenter.instance().unregister(EventCenter.EVENT_REFRESH_MUSIC)
        // Releases the shared player when leaving, so playback started here does not outlive the
        // screen.
        AudioPlayer.release()
        super.onDestroy()
    }

    override fun onRestart() {
        super.onRestart()
        // Reloads the library when the activity comes back to the foreground, for example after
        // returning from the upload screen.
        loadMusicList()
    }

    /**
     * Plain row taps do nothing; only taps on child views inside a row are handled.
     */
    val myItemListener = object : ItemClickListener<MusicAdapter>() {
        override fun onItemClick(adapter: MusicAdapter?, view: View?, position: Int) {

        }

        override fun onItemChildClick(adapter: MusicAdapter?, view: View?, position: Int) {
            handleItemChildClick(adapter, view, position)
        }
    }

    val recommendItemListener = object : ItemClickListener<MusicAdapter>() {
        override fun onItemClick(adapter: MusicAdapter?, view: View?, position: Int) {

        }

        override fun onItemChildClick(adapter: MusicAdapter?, view: View?, position: Int) {
            handleItemChildClick(adapter, view, position)
        }

    }

    /**
     * 点击事件
     */
    private fun handleItemChildClick(adapter: MusicAdapter?, view: View?, position: Int) {
        val entity = adapter!!.getItem(position)
        if (view != null && view.id == R.id.btnRecommend) {//收藏
            startLoading()
            // Once the favor call responds, the library is reloaded, and the captured entity and
            // button are updated so the row shows it as favored.
            MusicRepository.getInstance().userMusicEdit(entity.musicId, object : ResponseCallback<Result<Any>>() {
                override fun onResponse(data: Result<Any>) {
                    loadMusicList()
                    //收藏成功，变为已收藏
                    entity.isFavored = true
                    //隐藏按钮
                    view.visibility = View.GONE
                }
            })
        } else if (view != null && view.id == R.id.ckPlay) { // 播放音乐
            //切换选中状态
            val checkTextView = view as CheckedTextView
            // The check state is flipped by hand first; the new state decides whether to play or
            // stop.
            checkTextView.isChecked = !checkTextView.isChecked
            //播放音乐
            if (checkTextView.isChecked) {
                // musicPath is preferred over address. If neither is valid, nothing is played, but
                // the entity state below still changes.
                if (StringUtils.isValidPath(entity.musicPath)) {
                    playMusic(entity.musicPath)
                } else if (StringUtils.isValidPath(entity.address)) {
                    playMusic(entity.address)
                }
                //设置旧状态
                playingEntity?.isPlay = false
                //设置旧进度
                playingEntity?.progress = 0
                //设置状态
                entity.isPlay = true

            } else {
                // Unchecking stops the player and clears this entity's saved progress.
                AudioPlayer.stop()
                entity.isPlay = false
                entity.progress = 0
            }

            // The old row is reset only when a different track played before. playingPosition
            // still holds that track's position because it is updated after this block.
            if (playingEntity != null && playingEntity !== entity) { // 先关闭前一个播放的
                // An entity not found in myMusics is assumed to be in the recommended list.
                val oldList = if (myMusics.contains(playingEntity)) myMusicList else recommendList
                // Returns null when the old row is not laid out, so only the entity fields reset
                // above apply.
                val oldHolder = oldList?.findViewHolderForAdapterPosition(playingPosition)
                //重置播放按钮选中状态
                if (oldHolder != null)
                    oldHolder.itemView?.findViewById<CheckedTextView>(R.id.ckPlay)?.isChecked = false
                //重置进度
                if (oldHolder != null)
                    oldHolder.itemView?.findViewById<ProgressBar>(R.id.progressBar)?.progress = 0
            }
            //设置当前播放位置
            playingPosition = position
            //设置当前播放音乐
            playingEntity = entity
        } else if (view != null && view.id == R.id.btnPick) {
            //选中该音乐，关闭页面
            finish()
            //发出选中音乐的事件
            EventCenter.instance().send(EventCenter.EVENT_MUSIC_PICKED, arrayOf(entity))
        }
    }

    private fun playMusic(tmp: String) {
        AudioPlayer.play(tmp, autoPlay = true, callback = object : AudioPlayerCallback {
            override fun onProgress(currentPosition: Int, duration: Int) {
                // Multiplying before dividing keeps integer precision: 30000 ms of 120000 gives
                // 3000000 / 120000 = 25, whereas 30000 / 120000 * 100 would give 0.
                val progress = currentPosition * 100 / duration
                var holder: RecyclerView.ViewHolder? = null
                // The row is looked up only when the visible page shows the list that contains the
                // playing entity; the progress is saved on the entity either way.
                if (viewPager.currentItem == 0 && myMusics.contains(playingEntity)) {
                    holder = myMusicList?.findViewHolderForAdapterPosition(playingPosition)
                } else if (viewPager.currentItem == 1 && recommendMusics.contains(playingEntity)) {
                    holder = recommendList?.findViewHolderForAdapterPosition(playingPosition)
                }
                //保存当前播放音乐的进度
                playingEntity?.progress = progress
                //设置当前播放项进度，ViewHolder不为null说明它在窗口内
                holder?.itemView?.findViewById<ProgressBar>(R.id.progressBar)?.progress = progress
            }
        })
    }
}
