/*
 * Shows a paged list of trend posts for one of six list kinds, chosen by the "type" argument, and
 * feeds each page from TrendRepository into TrendAdapter. onViewCreated reads the arguments, and
 * setupRecyclerView wires refresh, load-more and scroll handling, then calls reload, which clears
 * state and calls loadData. pageResultCallback drops trends whose circleId is already shown. For
 * types 0 and 1 during a refresh, it also fetches square info to insert banner and topic rows
 * before showData appends the page. The nextSearchStart cursor and loadedCircleIds are shared
 * across pages and reset only by reload. Event-center events can trigger a reload, update one like
 * state, or switch to the empty view.
 */
package com.brisavex.user.trend

import android.graphics.Rect
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dueeeke.videoplayer.player.VideoView
import com.brisavex.base.app.BaseFragment
import com.brisavex.base.library.ResultCallback as Callback
import com.brisavex.loveparty.R
import com.brisavex.loveparty.ui.family.entity.TrendCategory
import com.brisavex.model.ResponseCallback
import com.brisavex.model.entity.PageResult
import com.brisavex.model.entity.Result
import com.brisavex.user.adapter.TrendAdapter
import com.brisavex.user.data.remote.TrendRepository
import com.brisavex.user.model.entity.PersonTrend
import com.brisavex.user.model.entity.TrendSquareInfo
import com.brisavex.base.util.CommUtil

import core.common.util.AudioPlayer
import com.brisavex.base.components.NotificationCenter as EventCenter

import kotlinx.android.synthetic.main.fragment_trend_list.*

import kotlin.math.absoluteValue

/**
 * 动态列表
 * */
class TrendListFragment : BaseFragment() {

    /**
     * Created in setupRecyclerView; most later uses dereference it with !!, so nothing that
     * touches it may run before setupRecyclerView.
     */
    private var adapter: TrendAdapter? = null
    /**
     * Selects the repository call in loadData: 0 and 1 load the general and followed lists, 2 and
     * 3 a topic (3 passes true), 4 a person and 5 a task. Any other value loads nothing.
     */
    private var type = 0
    /**
     * Receives [moving, atTop]; moving is true when one scroll step exceeds 2 px and false when
     * scrolling goes idle, and atTop is true when the list cannot scroll further up.
     */
    var scrollCallback: Callback<BooleanArray>? = null
    /**
     * Called only for types 2 and 3, with the page's totalSize, which may be null.
     */
    var pageTotalCallback: Callback<Int>? = null
    /**
     * Paging cursor from the previous response; an empty value asks for the first page, and reload
     * resets it.
     */
    private var nextSearchStart: String = ""
    private var topicId: Long = -1L
    private var personalUid: Long = -1L
    private var taskSourceId: Long = -1L

    /**
     * Circle ids already put in the adapter since the last reload; a trend whose circleId
     * reappears on a later page is skipped.
     */
    private val loadedCircleIds = mutableListOf<Long>()

    companion object Factory {

        // Builds the fragment for types 0–4; type 5 is made by newTaskInstance instead.
        fun newInstance(
            type: Int,
            tagOfTopicId: Long = -1L,
            personalUid: Long = -1L
        ): TrendListFragment {
            val args = Bundle()
            args.putInt("type", type)
            args.putLong("tagOfTopicId", tagOfTopicId)
            args.putLong("personalUid", personalUid)
            val fragment = TrendListFragment()
            fragment.arguments = args
            return fragment
        }

        // Fixes type to 5 and stores only taskSourceId, so topicId and personalUid read back as 0
        // from the bundle rather than -1.
        fun newTaskInstance(
            taskSourceId: Long
        ): TrendListFragment {
            val args = Bundle()
            args.putInt("type", 5)
            args.putLong("taskSourceId", taskSourceId)
            val fragment = TrendListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun show() {
        adapter?.resume()
    }

    /**
     * Pauses the adapter's playback and stops shared audio while the fragment is not shown.
     */
    override fun hide() {
        adapter?.pause()
        AudioPlayer.stop()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_trend_list, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // AudioPlayer is shared, so it is released with the view rather than left playing.
        AudioPlayer.release()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before setupRecyclerView, because that method ends in reload, which reads type
        // and the ids; Bundle.getLong returns 0 for keys that are absent.
        arguments?.also {
            type = it.getInt("type", 0)
            topicId = it.getLong("tagOfTopicId")
            personalUid = it.getLong("personalUid")
            taskSourceId = it.getLong("taskSourceId")
        }

        setupRecyclerView()

        // One listener handles all three events and dispatches on the event id.
        addDelegate(EventCenter.REFRESH_TREND_LIST, eventListener)
        addDelegate(EventCenter.TREND_LIKE_CHANGED, eventListener)
        addDelegate(EventCenter.TREND_LIST_CHANGED, eventListener)
    }

    private fun loadData() {
        when (type) {
            0 -> TrendRepository.instance.getTrends(nextSearchStart, pageResultCallback)
            1 -> TrendRepository.instance
                .getFollowTrends(nextSearchStart, pageResultCallback)
            2, 3 -> TrendRepository.instance.getTopicTrends(
                nextSearchStart, type == 3, topicId, pageResultCallback
            )
            4 -> TrendRepository.instance.getPersonalTrends(
                personalUid, nextSearchStart, pageResultCallback
            )
            5 -> TrendRepository.instance.getTaskTrends(
                taskSourceId, nextSearchStart, pageResultCallback
            )
        }
    }

    private val pageResultCallback = object : ResponseCallback<PageResult<PersonTrend>>() {
        override fun onResponse(result: PageResult<PersonTrend>) {
            // The response can arrive after the view is gone; the synthetic swipeRefresh is then
            // null, and the page is ignored.
            if (isRunning() && swipeRefresh != null) {
                nextSearchStart = result.data?.nextSearchStart ?: ""

                val list = mutableListOf<TrendCategory>()
                // Each new trend becomes a row of kind 2; only circleIds not seen since the last
                // reload are kept.
                result.content?.forEach { trend ->
                    if (!loadedCircleIds.contains(trend.circleId)) {
                        loadedCircleIds.add(trend.circleId)
                        list.add(TrendCategory(2, trend))
                    }
                }

                if (type == 0 || type == 1) {
                    // reload sets isRefreshing, and load-more does not, so square info is fetched
                    // only with the first page after a reload.
                    if (swipeRefresh.isRefreshing) {
                        TrendRepository.instance
                            .getTrendSquareInfo(object : ResponseCallback<Result<TrendSquareInfo>>() {
                                override fun onResponse(data: Result<TrendSquareInfo>) {
                                    // Positions are in the new page list. Example for type 0 with
                                    // banners, topics and three trends: the banner goes at 0,
                                    // giving [B,t1,t2,t3]; the tags then go at 2, giving
                                    // [B,t1,T,t2,t3]. Without banners, the tags go at 1, after the
                                    // first trend. For type 1, the tags go at 0.
                                    var bannerIndex = -1
                                    var tagsIndex = -1
                                    if (type == 0) {
                                        bannerIndex = if (CommUtil.isNotEmptyCollection(data.data?.banners)) {
                                            0
                                        } else {
                                            -1
                                        }
                                        tagsIndex = if (list.isNotEmpty() && CommUtil.isNotEmptyCollection(data.data?.topics)) {
                                            bannerIndex + 2
                                        } else {
                                            -1
                                        }
                                    } else if (type == 1) {
                                        if (list.isNotEmpty() && CommUtil.isNotEmptyCollection(data.data?.topics)) {
                                            tagsIndex = 0
                                        }
                                    }

                                    // The banner is inserted before the tags, so tagsIndex already
                                    // counts the banner row.
                                    if (bannerIndex != -1) {
                                        val categoryBanners = TrendCategory(4)
                                        categoryBanners.trendBanners = data.data!!.banners
                                        list.add(bannerIndex, categoryBanners)
                                    }

                                    if (tagsIndex != -1) {
                                        val categoryBanners = TrendCategory(3)
                                        categoryBanners.trendTags = data.data!!.topics
                                        list.add(tagsIndex, categoryBanners)
                                    }

                                    // The list is shown once square info arrives; if that
                                    // request fails, the page is shown without it.
                                    showData(list)
                                }

                                override fun onFail(code: Int, e: Throwable) {
                                    super.onFail(code, e)
                                    // A failed square-info request still shows the page's trends,
                                    // without banner or tag rows.
                                    showData(list)
                                }
                            })
                    } else {
                        showData(list)
                    }
                } else {
                    showData(list)
                    if (pageTotalCallback != null) {
                        if (type == 2 || type == 3) {
                            pageTotalCallback!!.call(result.data?.totalSize)
                        }
                    }
                }

                // For types 0 and 1, this runs just after the square-info request is sent, so the
                // spinner stops before those rows arrive.
                swipeRefresh.isRefreshing = false
            }
        }

        override fun onFail(code: Int, e: Throwable) {
            super.onFail(code, e)
            // Only the spinner is reset here; showData is not called for a failed page.
            swipeRefresh?.isRefreshing = false
        }
    }

    private val eventListener = object : EventCenter.DataDelegate {

        override fun didReceived(eventId: Int, vararg args: Any) {
            if (!isRunning()) {
                return
            }
            when (eventId) {
                EventCenter.REFRESH_TREND_LIST -> {
                    reload()
                }

                EventCenter.TREND_LIKE_CHANGED -> {
                    // Expects args[0] as the Long circleId and args[1] as the Boolean like state.
                    // The first matching row whose state differs is updated, and the return ends
                    // didReceived there.
                    if (args.size == 2 && adapter != null) {
                        val circleId = args[0] as Long
                        adapter!!.data.forEachIndexed { index, category ->
                            val item = category.trendEntity
                            if (item?.circleId == circleId && item.isLike != args[1]) {
                                item.like(args[1] as Boolean)
                                adapter!!.notifyItemChanged(index)
                                return
                            }
                        }
                    }
                }

                EventCenter.TREND_LIST_CHANGED -> {
                    // Only switches to the empty child 1; it never switches back to the list.
                    if (adapter!!.data.size == 0) {
                        viewFlipper.displayedChild = 1
                    }
                }
            }
        }
    }

    private fun setupRecyclerView() {
        rvContent.layoutManager = LinearLayoutManager(baseActivity)
        adapter = TrendAdapter(rvContent, null)
        rvContent.adapter = adapter

        swipeRefresh.setOnRefreshListener { reload() }

        // Load-more reuses loadData with the current cursor, so pages append after each other.
        adapter!!.setOnLoadMoreListener { loadData() }

        rvContent.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            // Releases a row's visible video player when the row leaves the window, unless the
            // player is full screen.
            override fun onChildViewDetachedFromWindow(view: View) {
                val player = view.findViewById<VideoView>(R.id.player)
                if (player != null && player.visibility == View.VISIBLE) {
                    if (!player.isFullScreen) {
                        player.release()
                    }
                }

            }

            override fun onChildViewAttachedToWindow(view: View) {

            }
        })

        rvContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 停止滚动后开始播放可见区域的视频
                    if (CommUtil.isWifiConnected()) {
                        playVisibleVideo(recyclerView)
                    }

                    // On idle, movement is reported as false, along with whether the list is at
                    // its top.
                    scrollCallback?.call(booleanArrayOf(false, !rvContent.canScrollVertically(-1)))
                }
            }

            // Written by onScrolled and read by playVisibleVideo; they stay 0 until the first
            // scroll, so no video starts before one.
            private var firstVisibleItem = 0
            private var lastVisibleItem = 0
            private var visibleItemCount = 0

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                visibleItemCount = lastVisibleItem - firstVisibleItem + 1

                // Steps of 2 px or less count as not moving.
                scrollCallback?.call(booleanArrayOf(dy.absoluteValue > 2, !rvContent.canScrollVertically(-1)))
            }

            private fun playVisibleVideo(recyclerView: RecyclerView?) {
                // visibleItemCount is last minus first visible position plus one, e.g. 3 - 1 + 1 = 3
                // checks three children. getChildAt counts attached child views, not adapter positions.
                for (i in 0 until visibleItemCount) {
                    if (recyclerView?.getChildAt(i) != null) {
                        val player =
                            recyclerView.getChildAt(i).findViewById<VideoView>(R.id.player)
                        if (player != null && player.visibility == View.VISIBLE) {
                            // 获取播放器的可视区域
                            val rect = Rect()
                            player.getLocalVisibleRect(rect)
                            val height = player.height
                            // 如果高度大于0（确认显示了）并且可视区域等于高度（确认是完整显示），则开始播放视频
                            if (height > 0 && rect.top == 0 && rect.bottom == height) {
                                player.start()
                                // Autoplay always starts muted.
                                player.setMute(true)
                                // 开始播放第一个完整可见的视频后就跳出
                                return
                            }
                        }
                    }
                }
            }
        })

        reload()
    }

    /**
     * The adapter and loadedCircleIds are cleared before loadData, so the first page is not
     * filtered against rows from the previous load.
     */
    private fun reload() {
        swipeRefresh.isRefreshing = true
        AudioPlayer.stop()
        startLoading()
        nextSearchStart = ""
        adapter!!.clearData()
        loadedCircleIds.clear()
        loadData()
    }

    /**
     * An empty list ends load-more. This includes a page whose trends were all already shown, and
     * the empty child 1 is displayed only if the adapter also holds nothing.
     */
    private fun showData(list: List<TrendCategory>) {
        if (isRunning() && swipeRefresh != null) {

            stopLoading()
            adapter!!.loadMoreComplete()
            if (list.isNotEmpty()) {
                viewFlipper.displayedChild = 0
                adapter!!.addData(list)
            } else {
                // Tells the adapter no further pages exist, so its load-more listener stops firing
                // until the data is cleared.
                adapter!!.loadMoreEnd()

                if (adapter!!.data.isEmpty()) {
                    viewFlipper.displayedChild = 1
                }
            }
        }
    }

    /**
     * Turns pull-to-refresh on or off; a programmatic reload still works while it is disabled.
     */
    fun setRefreshEnabled(enabled: Boolean) {
        swipeRefresh.isEnabled = enabled
        swipeRefresh.requestLayout()
    }

    fun getRefreshEnabled(): Boolean {
        return swipeRefresh.isEnabled
    }

    fun scrollToTop() {
        // Jumps straight to the first row without a smooth-scroll animation.
        rvContent.scrollToPosition(0)
    }

}
