/*
 * Shows a paged, pull-to-refresh list of trend posts whose source is chosen by Params.pageType:
 * the square feed, friends, a tag or topic, a member's family page, tasks, collections, or
 * numbered tag pages above 1000. A refresh or load-more goes through requestPage to TrendApi, and
 * loadCallback drops repeated posts and pads a feed's first page with rows held back from the
 * previous one. It then hands the rows to appendTrendItems, which for some page types first adds
 * topic, banner, H5, history or market rows before displayCategories fills TrendAdapter.
 * Throughout, whether the refresh spinner is showing decides if rows replace the list or are
 * appended, while NotificationCenter events keep shown posts in step with changes made elsewhere
 * and scroll listeners drive video autoplay and one-time guide overlays.
 */
package com.brisavex.trend

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dueeeke.videoplayer.player.VideoView
import com.brisavex.base.app.BaseFragment
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.TrendCallback
import com.brisavex.base.model.AppDatabase
import com.brisavex.base.module.FamilyManager
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.PublicPreferences
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.H5Entity
import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.trend.PersonTrend
import com.brisavex.base.model.entity.trend.TendTagRegister
import com.brisavex.base.model.entity.trend.TrendCategory
import com.brisavex.base.model.entity.trend.TrendSquareInfo
import com.brisavex.base.model.entity.trend.TrendTag
import com.brisavex.base.model.entity.user.PropagandaEntity
import com.brisavex.base.module.AppRouter
import com.brisavex.base.module.DataModule
import com.brisavex.base.module.ServiceGateway
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.addSafely
import com.brisavex.base.view.recyclerview.FixedLinearLayoutManager
import com.brisavex.base.view.user.PersonAvatarView
import com.brisavex.trend.adapter.TrendAdapter
import com.brisavex.trend.model.entity.TrendPreferences
import app.trend.api.TrendApi
import viewbinding.ClickGuideBinding
import app.trend.binding.MemberTrendBinding
import viewbinding.PersonGuideBinding
import app.trend.binding.TrendListBinding
import app.decoration.SpacingItemDecoration
import kotlin.random.Random

/**
 * The list is built only through initView, which is reached from onViewCreated when
 * Params.initView is true, or later from onResumeVisible while no adapter exists. Every other
 * member assumes binding is inflated, and most also assume trendAdapter is set.
 */
class TrendListFragment : BaseFragment() {
    private lateinit var binding: TrendListBinding
    /**
     * Assigned only in showBindingTip when the tip stub is inflated. animateAvatars reads it, so
     * it must not run before that assignment.
     */
    private lateinit var bindingGuide: MemberTrendBinding

    /**
     * Null until initView runs, which is why the notification delegate and onResumeVisible test
     * it.
     */
    private var trendAdapter: TrendAdapter? = null
    /**
     * Set by the KEY_24 notification and consumed in onResume, which reloads only when pageType is
     * 5.
     */
    private var needRefresh = false
    /**
     * True while the new-topic header from addTopicHeader is in the list. While it is true,
     * showGoSquareView(false) adds no go-square header.
     */
    private var topicAdded = false


    /**
     * Set by the host through setCallback. It receives loaded tag trends, page offsets, the scroll
     * idle state, tip visibility changes and add-trend clicks.
     */
    private var callback: TrendCallback? = null

    /**
     * Holds the visible row count written by onScrolled, not a pixel distance. autoPlayVideo and
     * showPersonTip use it as the number of children to scan.
     */
    private var scrollDistance = 0

    /**
     * Replaced from the fragment arguments in onViewCreated. This default covers any read before
     * that.
     */
    private var params = Params()
    /**
     * Paging cursor for requestPage, where an empty value means the first page. loadCallback sets
     * it from nextSearchStart and falls back to empty when the server gives none, so the following
     * request is sent as a first page again.
     */
    private var searchStart: String = ""

    /**
     * Circle ids already turned into rows since the last reload. loadCallback skips ids found
     * here, so a post repeated across pages is shown once. onInvisible clears it.
     */
    private val mReadCircleIds = mutableListOf<Long>()

    //展开过的,
    private val mExpandCircleIds = mutableListOf<Long>()

    /**
     * Rows of the latest first page of a feed page type, kept so the next reload can offer the
     * ones the user never expanded. loadCallback replaces its contents on each first page, and
     * load-more clears it.
     */
    private val mCategoryData = mutableListOf<TrendCategory>()
    /**
     * Queue of held-back rows built by getPendingCategories. willInId holds the same circle ids so
     * that a row is queued once. Both lists are cleared only by load-more on feed pages.
     */
    private val willInsertData = mutableListOf<TrendCategory>()
    private val willInId = mutableListOf<Long>()

    /**
     * Launch arguments stored in the Bundle by newInstance. pageType picks the data source in
     * requestPage and most UI branches. uid selects the member for types 5 and 13, tagOrTopicId
     * serves types 3 and 4, and sourceId serves type 6. Setting initView to false defers building
     * the list until onResumeVisible.
     */
    data class Params(
        val pageType: Int = 5,
        val uid: Long = -1,
        val isTopic: Boolean = false,
        val tagOrTopicId: Long = -1,
        val sourceId: Long = -1,
        val h5Entity: H5Entity? = null,
        val topicHis: List<TrendTag>? = null,
        val initView: Boolean = true,
        val isMasterSend: Boolean = false
    ) : IEntity {
        // Title used in the empty-list prompt of updateHeaderState. It returns one text for
        // pageType 13 and another for every other type.
        fun getTrendTitle(): String {
            return if (pageType == 13) "CP故事" else "动态"
        }
    }


    /**
     * The three caches are static and one-shot. Another screen can store a preloaded result, and
     * the first request that finds it uses it and sets it back to null, so later refreshes go to
     * the network.
     */
    companion object {
        private var cachedSquareInfo: Result<TrendSquareInfo>? =
            null

        private var cachedPropaganda: PageResult<PropagandaEntity>? =
            null

        private var cachedTrendPage: PageResult<PersonTrend>? =
            null

        /**
         * Params are stored as a Serializable under the params key, which onViewCreated reads
         * back.
         */
        fun newInstance(params: Params): TrendListFragment {
            val bundle = Bundle()
            bundle.putSerializable("params", params)
            val fragment = TrendListFragment()
            fragment.arguments = bundle
            return fragment
        }

        fun cacheTrendPage(
            pageEntity: PageResult<PersonTrend>?
        ) {
            cachedTrendPage = pageEntity
        }

        fun cachePropaganda(pageEntity: PageResult<PropagandaEntity>?) {
            cachedPropaganda = pageEntity
        }

        fun cacheSquareInfo(result: Result<TrendSquareInfo>?) {
            cachedSquareInfo = result
        }

    }

    /**
     * Handles the NotificationCenter ids registered in initView. Most branches find the shown row
     * by circle id, change the model in place, and notify only that row when isRecyclerBusy is
     * false. While the list scrolls or lays out, the notify call is skipped but the model change
     * remains.
     */
    private val notificationDelegate =
        NotificationCenter.Observer2 { id, args ->
            if (!isFragmentActive() || trendAdapter == null) {
                return@Observer2
            } else {
                // Handles a newly published post. It is inserted at the top on pageType 1 when
                // ServiceGateway.isMainActivityTrendTab passes, and on any page type other than 1
                // below 1000.
                if (id == NotificationCenter.KEY_6) {
                    if (args != null && args.isNotEmpty() && args[0] is PersonTrend) {
                        if (isFragmentActive()) {
                            if ((ServiceGateway.isMainActivityTrendTab(getBaseActivity()!!) && params.pageType == 1)
                                || (params.pageType != 1 && params.pageType < 1000)
                            ) {
                                // Example: with a type 4 row at position 0 the post goes to
                                // position 1; otherwise it goes to position 0.
                                var index = 0
                                if (trendAdapter!!.data.isNotEmpty() && trendAdapter!!.data[0].type == 4) {
                                    index += 1
                                }
                                val trendEntity = TrendCategory(2, args[0] as PersonTrend)
                                trendEntity.trendEntity!!.currentPage = params.pageType
                                // insertItem is used only when rows exist; an empty list takes
                                // addItem instead.
                                if (trendAdapter!!.data.isEmpty()) {
                                    trendAdapter!!.addItem(trendEntity)
                                } else {
                                    trendAdapter!!.insertItem(index, trendEntity)
                                }
                                // Scrolls to the top and switches the flipper back to the list, in
                                // case an empty state was showing.
                                binding.rvContent.scrollToPosition(0)
                                if (binding.viewFlipper.displayedChild != 0) {
                                    binding.viewFlipper.displayedChild = 0
                                }
                            }
                            // This check runs whether or not the post was inserted. A single row
                            // means it is the only post, and on the member's own page
                            // showGoSquareView(true) rebuilds the headers.
                            if (trendAdapter!!.data.size == 1) {
                                showGoSquareView(true)
                            }
                        }
                    }
                } else if (id == NotificationCenter.KEY_7) {
                    // Handles a deleted post. args[0] is the sender's page type and args[1] the
                    // circle id, and the page that sent the event leaves its own rows alone.
                    if (args != null && args.size > 1) {
                        if (args[0] != params.pageType) {
                            val circleId = args[1] as Long
                            val trendCategory = trendAdapter!!.getData().firstOrNull { it -> it.getTrendEntity()?.getCircleId() == circleId }
                            if (trendCategory != null) {
                                var index = trendAdapter!!.data.indexOf(trendCategory)
                                if (index >= 0) {
                                    trendAdapter!!.removeItem(index)
                                }
                            }
                        }
                        // When nothing remains, the own family page gets its go-square header, and
                        // every page except type 5 shows the flipper's empty child.
                        if (trendAdapter!!.data.isEmpty()) {
                            showGoSquareView(false)
                        }
                        if (trendAdapter!!.data.isEmpty() && params.pageType != 5) {
                            binding.viewFlipper.displayedChild = 1
                        }
                    }
                } else if (id == NotificationCenter.KEY_8) {
                    // Handles a like change, where args[0] is the circle id and args[1] the new
                    // Boolean. The row is touched only when its isLike differs, so a repeated
                    // event causes no redraw.
                    if (args != null && args.size == 2) {
                        val circleId = args[0] as Long
                        val trendCategory = trendAdapter!!.getData().firstOrNull { it -> it.getTrendEntity()?.getCircleId() == circleId }
                        if (trendCategory != null && trendCategory.getTrendEntity()?.isLike != args[1]) {
                            trendCategory.getTrendEntity()?.like(args[1] as Boolean)
                            val index = trendAdapter!!.data.indexOf(trendCategory)
                            if (index >= 0 && !isRecyclerBusy) {
                                trendAdapter!!.notifyItemAt(index)
                            }
                        }
                    }
                } else if (id == NotificationCenter.KEY_9) {
                    // This reload event is honoured only by the family page types 5 and 13, with
                    // onInvisible acting as the refresh.
                    if (params.pageType == 5 || params.pageType == 13) {
                        onInvisible()
                    }
                } else if (id == NotificationCenter.KEY_44) {
                    // Handles reward added to a post. args[1] is added to the reward of the first
                    // matching non-coin row, and the loop stops after it. Example: a reward of 10
                    // and args[1] of 5 give 15.
                    if (args.size == 2 && trendAdapter != null) {
                        val circleId = args[0] as Long
                        for ((index, item) in trendAdapter!!.data.withIndex()) {
                            if (item.getTrendEntity()?.getCircleId() == circleId && item.getTrendEntity()?.isCoin() == false) {
                                item.getTrendEntity()!!.setReward(item.getTrendEntity()!!.getReward() + args[1] as Int)
                                if (!isRecyclerBusy) {
                                    trendAdapter!!.notifyItemAt(index)
                                }
                                break
                            }
                        }
                    }
                } else if (id == NotificationCenter.KEY_24) {
                    // Only flags a refresh; the reload waits for onResume.
                    needRefresh = true
                } else if (id == NotificationCenter.KEY_42) {
                    onInvisible()
                } else if (id == NotificationCenter.KEY_43) {
                    // Handles a show-flag change, applied only on the current user's own family
                    // page. Both args are type-checked before they are cast.
                    if (params.pageType == 5 && params.uid == UserManager.getUid2()) {
                        if (args != null && args.size == 2 && args[0] is Long && args[1] is Int) {
                            val circleId = args[0] as Long
                            val showFlag = args[1] as Int
                            val trendCategory = trendAdapter?.data
                                ?.firstOrNull { it -> it.getTrendEntity()?.getCircleId() == circleId }
                            if (trendCategory != null) {
                                trendCategory.getTrendEntity()!!.setCircleShowFlag(showFlag)
                                if (!isRecyclerBusy) {
                                    trendAdapter!!.notifyItem(trendCategory)
                                }
                            }
                        }
                    }
                } else if (id == NotificationCenter.KEY_37) {
                    // Handles an edited post. The row with the same circle id gets the new entity,
                    // while the row object itself stays in the list.
                    if (args != null && args.isNotEmpty() && args[0] is PersonTrend) {
                        val trend = args[0] as PersonTrend
                        val trendCategory = trendAdapter!!.data.firstOrNull { it -> it.getTrendEntity()?.getCircleId() == trend.getCircleId() }
                        if (trendCategory != null) {
                            trendCategory.setTrendEntity(trend)
                            if (!isRecyclerBusy) {
                                trendAdapter!!.notifyItem(trendCategory)
                            }
                        }
                    }
                }
            }
        }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        binding = TrendListBinding.inflate(layoutInflater, viewGroup, false)
        return binding.getRoot()
    }

    /**
     * Runs the deferred KEY_24 reload for pageType 5, then clears the flag so the reload happens
     * once. The square page may also show the avatar-click guide here.
     */
    override fun onResume() {
        super.onResume()
        if (params.pageType == 5 && needRefresh) {
            onInvisible()
            needRefresh = false
        }
        if (params.pageType == 1) {
            this.showPersonTip()
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Params must be read before initView, because every request and UI branch depends on
        // pageType.
        params = arguments?.getSerializable("params") as? Params ?: Params()
        if (params.initView) {
            initView()
        }
    }

    /**
     * Estimates the pixel offset as the first visible position times that row's height, minus its
     * top, which assumes equal row heights. Example: position 4, height 500 and top -120 give
     * 4*500+120 = 2120, which is compared with the screen height. It returns false when the
     * fragment is inactive or no row view is found, since the local offset stays 0.
     */
    fun isScrolledPastThreshold(): Boolean {
        var scrollDistance = 0
        if (isFragmentActive()) {
            (binding.rvContent.layoutManager as? LinearLayoutManager)?.apply {
                val firstVisiblePosition: Int = this.findFirstVisibleItemPosition()
                this.findViewByPosition(firstVisiblePosition)
                    ?.let {
                        scrollDistance = firstVisiblePosition * it.height - it.top
                    }
            }
        }
        return scrollDistance > AppHelper.getScreenHeight()
    }

    /**
     * Serves as the full reload, called by pull-to-refresh, initView and several notifications.
     * Turning the spinner on first is what makes the later display path replace the list instead
     * of appending to it.
     */
    override fun onInvisible() {
        if (!isFragmentActive()) return
        binding.refreshLayout!!.setRefreshing(true)
        // Videos are released before the rows they sit in are replaced.
        val releaseCallback = getBaseActivity()
        if (releaseCallback != null) {
            releaseCallback.releaseVideoViews()
        }
        // Resetting the cursor and the seen ids makes the next response count as a first page.
        searchStart = ""
        mReadCircleIds.clear()
        if (isFeedPageType()) {
            val pendingCategories = getPendingCategories()
            // 大于一页的时候, 直接插入, 无需重新请求
            if (pendingCategories.size > 49) {
                appendTrendItems(pendingCategories, 0)
                return
            }
        }

        requestPage()
    }

    /**
     * Becoming visible scrolls to the top, jumping when there are more than 5 rows and scrolling
     * smoothly otherwise, then reloads 400 ms later if the fragment is still active. Becoming
     * hidden only jumps to the top.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        if (!isFragmentActive()) return

        if (visible) {
            val size = trendAdapter?.data?.size ?: 0
            if (size > 5) {
                binding.rvContent.scrollToPosition(0)
            } else {
                binding.rvContent.smoothScrollToPosition(0)
            }

            val reference = this
            CommUtil.runOnMainThreadDelayed(400) {
                if (reference.isFragmentActive()) {
                    reference.onInvisible()
                }
            }
        } else {
            binding.rvContent!!.scrollToPosition(0)
        }
    }

    /**
     * Builds the list on a visible resume when onViewCreated skipped it because Params.initView
     * was false.
     */
    override fun onResumeVisible() {
        if (trendAdapter == null) {
            initView()
        }
        trendAdapter?.showCategory()
    }

    /**
     * Category rows are hidden on lazy init and shown again in onResumeVisible.
     */
    override fun onLazyInit() {
        trendAdapter?.hideCategory()
    }

    fun getCallback(): TrendCallback? {
        return callback
    }

    fun getScrollDistance(): Int {
        return scrollDistance
    }

    fun setCallback(callback: TrendCallback?) {
        this.callback = callback
    }

    fun setScrollDistance(distance: Int) {
        scrollDistance = distance
    }

    /**
     * Rows that arrive while the spinner shows replace the adapter data and stop the spinner.
     * Otherwise they are appended as the next page. The flipper is always switched back to the
     * list child first.
     */
    private fun updateAdapter(data: MutableList<TrendCategory>) {
        binding.viewFlipper.displayedChild = 0
        if (binding.refreshLayout.isRefreshing) {
            binding.refreshLayout.isRefreshing = false
            trendAdapter!!.setAll(data)
        } else (trendAdapter!!.appendAll(data))
    }

    /**
     * Each page type maps to one TrendApi call that shares loadCallback and the current cursor.
     * Types 3 and 4 use the same call with a flag that is true for 4, and numbered tag pages above
     * 1000 pass pageType itself. Any other value sends no request.
     */
    private fun requestPage() {
        // 根据页面id, 发起对应的请求
        when (params.pageType) {
            1 -> {
                // The preloaded square page is used only when the adapter holds no rows. The cache
                // is dropped either way, so it serves at most the first load.
                if (cachedTrendPage?.hasContent == true && trendAdapter?.data.isNullOrEmpty()) {
                    loadCallback.onResult2(cachedTrendPage!!)
                } else {
                    TrendApi.retrieveAllCircles(searchStart, loadCallback)
                }
                cachedTrendPage = null
            }

            3, 4 -> {
                TrendApi.retrieveFamilyCirclesByTag(
                    searchStart,
                    params.pageType == 4,
                    params.tagOrTopicId,
                    loadCallback
                )
            }

            2 -> {
                TrendApi.retrieveFriendsCircles(searchStart, loadCallback)
            }

            5 -> {
                TrendApi.retrieveFamilyCirclesFiltered(
                    params.uid,
                    nextPage = searchStart,
                    observer = loadCallback
                )
            }

            6 -> {
                TrendApi.retrieveTaskCircles(params.sourceId, searchStart, loadCallback)
            }

            11 -> {
                TrendApi.retrieveUserCollects(1, searchStart, loadCallback)
            }

            13 -> {
                TrendApi.retrieveFamilyCircles(
                    params.uid,
                    params.isMasterSend,
                    searchStart,
                    loadCallback
                )
            }

            else -> {
                if (params.pageType > 1000) {
                    TrendApi.retrieveTagCircles(params.pageType, searchStart, loadCallback)
                }
            }
        }
    }

    /**
     * Reads how many market cards to place. A value of zero or less skips the fetch and shows the
     * data unchanged.
     */
    private fun insertMarketCards(data: MutableList<TrendCategory>) {
        val insertPerFour = PublicPreferences.getInt("public_sp_appDanceGuideSize")
        if (insertPerFour > 0) {
            TrendApi.retrieveMarketList { result ->
                var marketList = result?.toMutableList()
                if (marketList != null && marketList.isNotEmpty()) {
                    var index = 0
                    while (index < insertPerFour) {
                        // Positions are counted in the list as it grows, so each card lands after
                        // three more feed rows. Example: with 10 rows and enough cards, cards go
                        // to 3, 7 and 11 as the list grows to 13, and position 15 then exceeds the
                        // size and stops the loop. A position equal to the size appends the card.
                        val dataIndex = index * 4 + 3
                        if (dataIndex > data.size) break

                        if (marketList.isEmpty()) break

                        val marketInfo = marketList[0]
                        marketList.removeAt(0)
                        val marketCategory = TrendCategory(19)
                        marketCategory.marketInfo = marketInfo
                        index += 1
                        // position holds the 1-based order of the card among those inserted.
                        marketCategory.position = index
                        if (dataIndex == data.size) {
                            data.add(marketCategory)
                        } else {
                            data.add(dataIndex, marketCategory)
                        }
                    }
                }
                // Rows are displayed whether or not cards came back.
                displayCategories(data)
            }
        } else {
            displayCategories(data)
        }
    }

    /**
     * Banner data comes from the one-shot propaganda cache when present, and from
     * TrendApi.retrieveHanhua otherwise. A failed fetch still continues with no banner, so both
     * outcomes reach addSquareCategories.
     */
    private fun addSquareEntries(squareInfo: TrendSquareInfo?, data: MutableList<TrendCategory>) {
        val resultPropaganda = cachedPropaganda
        if (resultPropaganda != null) {
            addSquareCategories(resultPropaganda.content, squareInfo, data)
            cachedPropaganda = null
        } else {
            TrendApi.retrieveHanhua(
                observer = object : BaseResultObserver<PageResult<PropagandaEntity>>() {
                    override fun onResult2(result: PageResult<PropagandaEntity>) {
                        addSquareCategories(result.content, squareInfo, data)
                    }

                    override fun handleError(code: Int, e: Throwable) {
                        addSquareCategories(null, squareInfo, data)
                    }
                })
        }
    }

    /**
     * Moves rows of the last first page into the held-back queue unless they were already expanded
     * on screen or already queued. It then returns every queued row not expanded since. Example:
     * saved ids 1, 2 and 3 with 2 expanded queue 1 and 3; if 3 is expanded before the next call,
     * only 1 is returned.
     */
    private fun getPendingCategories(): MutableList<TrendCategory> {
        val resultCategoryData = mutableListOf<TrendCategory>()

        // 去除已读取的 和 未展开的
        for (category in mCategoryData) {
            val trendId = category.trendEntity!!.circleId
            if (!mExpandCircleIds.contains(trendId)
                && !willInId.contains(trendId)
            ) {
                willInId.add(trendId)
                willInsertData.add(category)
            }
        }

        for (category in willInsertData) {
            if (!mExpandCircleIds.contains(category.trendEntity!!.circleId)) {
                resultCategoryData.add(category)
            }
        }
        return resultCategoryData;
    }

    /**
     * Picks the flipper's empty-state child: 2 for someone else's family page, 3 for friends when
     * no family is followed, and 1 otherwise. For child 1, every page type except 5 also gets a
     * centred prompt.
     */
    @SuppressLint("SetTextI18n")
    private fun updateHeaderState() {
        if (params.pageType == 5 && params.uid != UserManager.getUid2()) {
            binding.viewFlipper.displayedChild = 2
        } else if (params.pageType == 2 && FamilyManager.familyCount() <= 0) { // 没有关注任何家族
            binding.viewFlipper.displayedChild = 3
            binding.tvGoMatch.setOnClickListener({ _: View? ->
                AppRouter.openMainPageSwitchToTab(0)
            })
        } else {
            binding.viewFlipper.displayedChild = 1
            if (params.pageType != 5) {
                binding.tvEmpty.setText("发布" + params.getTrendTitle() + "可以获得更多互动哦o(≧口≦)o")
                var layoutParams = binding.tvEmpty.getLayoutParams() as FrameLayout.LayoutParams
                layoutParams.topMargin = 0
                layoutParams.gravity = Gravity.CENTER
                binding.tvEmpty.setLayoutParams(layoutParams)
            }
        }
    }

    /**
     * Shared by every requestPage call, so one response path serves all page types.
     */
    private val loadCallback =
        object :
            BaseResultObserver<PageResult<PersonTrend>>() {
            override fun onResult2(result: PageResult<PersonTrend>) {
                // Responses that arrive after the view is gone are dropped, since binding would no
                // longer match a live view.
                if (!isFragmentActive()) return
                // Checked before searchStart is overwritten below, so the host receives only the
                // first page of a tag or topic.
                if (
                    (params.pageType == 3
                            || params.pageType == 4)
                    && searchStart == ""
                ) {
                    callback?.onTrendsLoaded(result.content.orEmpty())
                }
                val trendData = mutableListOf<TrendCategory>()

                result.content?.forEach { trend ->
                    trend.currentPage = params.pageType
                    // Posts already shown since the last reload are skipped. Each kept post is
                    // tagged with the page type it was loaded on.
                    if (!mReadCircleIds.contains(trend.circleId)) {
                        mReadCircleIds.add(trend.circleId)
                        trendData.add(TrendCategory(2, trend))
                    }
                }

                // Held-back rows from the previous first page are appended after the fresh ones.
                // The combined list then becomes the saved first page for the next reload.
                if (isFeedPageType() && searchStart == "") { //第一页的数据, 保存起来
                    // 补充itemData
                    trendData.addAll(getPendingCategories())
                    mCategoryData.clear()
                    mCategoryData.addAll(trendData)
                }


                // totalSize, or 999 when it is absent, is passed as nextOffset. Only pages 3 and 4
                // forward it to the host.
                searchStart = result.data?.nextSearchStart ?: ""
                appendTrendItems(trendData, result.data?.totalSize ?: 999)
            }

            // On failure only the spinner is stopped; the rows already shown and the cursor stay
            // as they were.
            override fun handleError(code: Int, e: Throwable) {
                super.handleError(code, e)
                if (!isFragmentActive()) return
                if (binding.refreshLayout.isRefreshing) {
                    binding.refreshLayout.isRefreshing = false
                }
            }
        }

    /**
     * Puts the topic row at position 0 and the banner right after it, at 0 or 1 depending on
     * whether topics exist, then continues with market cards.
     */
    private fun addSquareCategories(
        result: List<PropagandaEntity>?,
        square: TrendSquareInfo?,
        data: MutableList<TrendCategory>
    ) {
        var count = 0
        // topics
        if (square?.topics?.isNotEmpty() == true) {
            val categoryTopic = TrendCategory(3)
            categoryTopic.trendTags = square!!.topics
            data.addSafely(count, categoryTopic)
            count += 1
        }

        // banner
        if (result?.isNotEmpty() == true) {
            val categoryBanner = TrendCategory(18)
            categoryBanner.propagandas = result
            data.addSafely(count, categoryBanner)
        }
        this.insertMarketCards(data)
    }

    /**
     * Only the square feed adds topic and banner rows; friends (pageType 2) display the page as
     * loaded. A null data field in the square result leaves out the topic row.
     */
    private fun handleSquareResult(
        squareInfoResult: Result<TrendSquareInfo>,
        data: MutableList<TrendCategory>
    ) {
        val square = squareInfoResult.data
        if (params.pageType == 1) {
            addSquareEntries(square, data)
        } else {
            displayCategories(data)
        }
    }

    /**
     * Each ImageView child gets an independently random URL, so the same face can appear twice. An
     * empty or null result leaves the images untouched.
     */
    private fun loadPhotoWall(llPhotos: LinearLayout) {
        DataModule.fetchRandomAvatars { result: List<String?>? ->
            if (!result.isNullOrEmpty()) {
                for (index in 0 until llPhotos.childCount) {
                    val imageView = llPhotos.getChildAt(index) as? ImageView
                    if (imageView != null) {
                        val url = result[Random.nextInt(result.size)]
                        AppHelper.loadImage(imageLoader(), url, imageView)
                    }
                }
            }
        }
    }

    /**
     * Decides, by page type, which extra rows the first page of a reload gets. Types 3 and 4 get
     * an H5 row at the top and a history row after it, and types 1 and 2 go through square info
     * before display. A next page, or any other type, is displayed as it is.
     */
    private fun appendTrendItems(
        items: MutableList<TrendCategory>,
        nextOffset: Int?,
    ) {
        if (binding.refreshLayout!!.isRefreshing && (params.pageType == 3 || params.pageType == 4)
        ) {
            if (params.h5Entity != null) {
                // Example: with both set, the H5 row is at 0 and the history row at 1; with only
                // history, the history row is at 0.
                items.add(0, TrendCategory(13, params.h5Entity))
            }
            if (params.topicHis != null && params.topicHis!!.isNotEmpty()) {
                items.add(
                    if (params.h5Entity == null) 0 else 1,
                    TrendCategory(14)
                )
            }
            displayCategories(items)
        } else if (binding.refreshLayout!!.isRefreshing && (params.pageType == 1 || params.pageType == 2)) {
            // If square info fails to load, the feed rows are still shown, just without the extra
            // rows.
            val refreshCallback = object :
                BaseResultObserver<Result<TrendSquareInfo>>() {
                override fun onResult2(resultTrendSquareInfo: Result<TrendSquareInfo>) {
                    handleSquareResult(resultTrendSquareInfo, items)
                }

                override fun handleError(code: Int, e: Throwable) {
                    super.handleError(code, e)
                    displayCategories(items)
                }
            }

            // The cached square result is used once and then cleared.
            if (cachedSquareInfo != null) {
                refreshCallback.onResult2(cachedSquareInfo!!)
                cachedSquareInfo = null
            } else {
                TrendApi.retrieveTrendSquareIndex(refreshCallback)
            }
        } else {
            this.displayCategories(items)
            // After a next page, tag and topic pages report nextOffset to the host, using 999 when
            // it is null.
            if (params.pageType == 3 || params.pageType == 4) {
                callback?.onPageSelected(nextOffset ?: 999)
            }
        }
    }

    /**
     * Acts only on the current user's own family page. With clearHeaders true, headers and footers
     * are wiped and addTopicHeader rebuilds them, so the inflated go-square view is not used. With
     * false, it is added as a header unless the new-topic header is present.
     */
    private fun showGoSquareView(clearHeaders: Boolean) {
        val goSquareView = View.inflate(getBaseActivity(), R.layout.trend_view_go_square, null)
        if (params.pageType == 5 && params.uid == UserManager.getUid2()) {
            goSquareView.findViewById<TextView>(R.id.tvGo)
                .setOnClickListener { AppRouter.openMainPageSwitchToTab(2, 1) }
            if (clearHeaders) {
                trendAdapter?.clearHeaders()
                trendAdapter?.clearFooters()
                addTopicHeader()
            } else if (!topicAdded) {
                trendAdapter!!.addHeader(goSquareView)
            }
        }
    }

    /**
     * Adds the add-trend header, then asks TrendApi.registerTopic whether a topic header should
     * follow. For a topic already seen, it only schedules the go-square header after 1 s, and only
     * if the list is empty by then. For any other result with content, it shows the topic header.
     */
    private fun addTopicHeader() {
        if (params.pageType == 5 && params.uid == UserManager.getUid2()) {
            val topicView = View.inflate(getActivity(), R.layout.view_add_trend, null)
            topicView.setOnClickListener { callback?.onAddTrendClick() }
            trendAdapter?.addHeader(topicView)

            val simpleObserver = object :
                BaseResultObserver<Result<TendTagRegister>>() {
                override fun onResult2(result: Result<TendTagRegister>) {
                    if (!result.hasContent) {
                        return
                    }
                    val tendTagRegister = result.data
                    // The condition reduces to three checks: data is present, isNew is not 1, and
                    // topicId equals the saved TrendPreferences.sendTopicId.
                    if ((tendTagRegister == null || tendTagRegister.isNew != 1) && tendTagRegister != null && tendTagRegister.topicId == TrendPreferences.sendTopicId) {
                        CommUtil.runOnMainThreadDelayed(
                            1000
                        ) {
                            if (isFragmentActive()) {
                                val adapter = trendAdapter
                                if (adapter != null && adapter.data.size == 0) {
                                    showGoSquareView(false)
                                }
                            }
                        }
                    } else {
                        topicAdded = true

                        val tipsView = View.inflate(
                            getBaseActivity(),
                            R.layout.trend_item_topic_new,
                            null
                        )
                        val ivTopicBg = tipsView.findViewById<ImageView>(R.id.ivTopicBg)
                        val ivBg = tipsView.findViewById<ImageView>(R.id.ivBg)
                        val tvTopicTitle = tipsView.findViewById<TextView>(R.id.tvTopicTitle)
                        val tvCommit = tipsView.findViewById<TextView>(R.id.tvCommit)
                        val tvTopicContent = tipsView.findViewById<TextView>(R.id.tvTopicContent)
                        val llPhoto = tipsView.findViewById<LinearLayout>(R.id.llPhoto)


                        trendAdapter!!.addHeader(tipsView)
                        // Scrolls the list to the top so the new header can be seen.
                        onVisibilityChanged(false)

                        tvTopicTitle.setText("#" + tendTagRegister?.tag?.tagName + "#")
                        tvTopicContent.setText(tendTagRegister?.tag?.desc)

                        loadPhotoWall(llPhoto)

                        // Topics not marked new get the tag photo as background and the dark
                        // action button.
                        if (tendTagRegister == null || tendTagRegister.isNew != 1) {
                            val request =
                                getPageConfig()?.load(tendTagRegister?.tag?.photo)
                                    ?.placeholder(R.mipmap.trend_topic_new)
                            request?.into(ivTopicBg)
                            ivBg.setVisibility(android.view.View.VISIBLE)
                            tvCommit.setBackground(AppHelper.getDrawable(R.drawable.round_black))
                            tvCommit.setTextColor(AppHelper.getColor(R.color.white))
                        }
                        // A tap on a topic whose isNew is 0 removes the header and saves its id,
                        // so the next registerTopic result for that topic takes the short branch.
                        // Every tap opens the topic.
                        tipsView.setOnClickListener {
                            if (tendTagRegister != null && tendTagRegister.isNew == 0) {
                                trendAdapter!!.removeView(tipsView)
                                TrendPreferences.sendTopicId = tendTagRegister.topicId
                                topicAdded = false
                            }

                            TopicActivity.openWithTagId(
                                getBaseActivity()!!, true,
                                tendTagRegister?.topicId ?: 0L
                            )
                        }
                    }
                }
            }
            TrendApi.registerTopic(simpleObserver)
        }
    }

    /**
     * Registers the notification ids handled by notificationDelegate, sets up the list, its
     * adapter and listeners, adds the header, and ends with onInvisible to load the first page.
     */
    private fun initView() {
        registerDelegates(
            intArrayOf(
                NotificationCenter.KEY_6, NotificationCenter.KEY_7,
                NotificationCenter.KEY_8, NotificationCenter.KEY_9, NotificationCenter.KEY_24,
                NotificationCenter.KEY_42, NotificationCenter.KEY_43,
                NotificationCenter.KEY_44,
                NotificationCenter.KEY_37
            ),
            notificationDelegate
        )
        binding.tvInviteWrite.setOnClickListener {
            TrendApi.inviteToFamilyCircle(params.uid)
            showToast("邀请成功")
        }
        binding.rvContent.setLayoutManager(FixedLinearLayoutManager(getBaseActivity()))
        binding.rvContent.addItemDecoration(
            SpacingItemDecoration(
                0,
                AppHelper.dp2px(15f),
                false,
                false
            )
        )

        trendAdapter = TrendAdapter(binding.rvContent, mutableListOf())
        trendAdapter!!.selectedIndex = params.pageType
        binding.rvContent.setAdapter(trendAdapter)
        // On feed pages, pull-to-refresh and load-more both log the same event.
        binding.refreshLayout.setOnRefreshListener {
            if (isFeedPageType()) {
                UmengEvent.TrendSquareOperate.click()
            }
            (onInvisible())
        }
        // Load-more on a feed discards all held-back state, so unexpanded rows are reused only by
        // a reload that directly follows a first page.
        trendAdapter!!.setOnLoadMoreListener {
            if (isFeedPageType()) {
                UmengEvent.TrendSquareOperate.click()
                mExpandCircleIds.clear()
                willInId.clear()
                willInsertData.clear()
                mCategoryData.clear()
            }
            requestPage()
        }

        addTopicHeader()
        binding.rvContent.addOnChildAttachStateChangeListener(object :
            RecyclerView.OnChildAttachStateChangeListener {
            // On feed pages, a row whose expand view carries a non-blank tag has that tag recorded
            // as an expanded circle id. It is stored here and in TrendPreferences, so
            // getPendingCategories stops holding that row back.
            override fun onChildViewAttachedToWindow(view: View) {
                if (isFeedPageType()) {
                    val relExpand = view.findViewById<LinearLayout>(R.id.tvExpandContent)
                    if (relExpand != null && relExpand.getTag().toString().isNotBlank()) {
                        val circleId =
                            CommUtil.toLong(relExpand.getTag().toString())
                        if (!mExpandCircleIds.contains(circleId)) {
                            mExpandCircleIds.add(circleId)
                            TrendPreferences.appendReadCircleId(circleId)
                        }
                    }
                }
            }

            // A detached row releases its visible inline video unless the video is fullscreen, so
            // off-screen players stop.
            override fun onChildViewDetachedFromWindow(view: View) {
                val videoView = view.findViewById<VideoView<*>>(R.id.areaVideo)
                if (videoView != null && videoView.visibility == View.VISIBLE && !videoView.isFullScreen) {
                    videoView.release()
                }
            }
        })

        binding.rvContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // 第一个可见位置和 最后一个可见view
            private var first = 0
            private var last = 0

            // scrollDistance holds the visible row count (last - first + 1), not pixels. Only the
            // first fully visible video that is not already playing is started, muted.
            private fun autoPlayVideo(recyclerView: RecyclerView?) {
                val visibleCount: Int = this@TrendListFragment.getScrollDistance()
                for (index in 0 until visibleCount) {
                    val child: View? = recyclerView?.getChildAt(index)
                    if (child == null) continue
                    val videoView = child.findViewById<VideoView<*>>(R.id.areaVideo)

                    if (videoView == null || videoView.visibility != View.VISIBLE) {
                        continue
                    }

                    val localVisibleRect = Rect()
                    videoView.getLocalVisibleRect(localVisibleRect)
                    val videoHeight = videoView.height
                    if (videoHeight <= 0) {
                        continue
                    }
                    if (localVisibleRect.top == 0 && localVisibleRect.bottom == videoHeight) {
                        //只要完全可见, 就重新播放
                        if (videoView.currentPlayState != VideoView.STATE_PLAYING) {
                            videoView.start()
                            videoView.setMute(true)
                            break
                        }
                    }
                }
            }

            // Autoplay runs only when scrolling settles and Wi-Fi is connected. The host is told
            // false when the list is idle and true while it moves.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (CommUtil.isWifiConnected()) {
                        autoPlayVideo(recyclerView)
                    }
                    callback?.onLoadFinished(false)
                } else {
                    callback?.onLoadFinished(true)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                this.first = layoutManager.findFirstVisibleItemPosition()
                this.last = layoutManager.findLastVisibleItemPosition()

                // Example: first 3 and last 7 store 5, which is used as the visible child count.
                setScrollDistance(last - first + 1)

                // Reaching first position 2 on a feed page may show the click guide, and position
                // 3 on the square may show the binding tip. Each method checks its own conditions
                // before showing anything.
                if (this.first == 2 && isFeedPageType()) {
                    showClickGuide()
                }
                if (first == 3 && params.pageType == 1) {
                    showBindingTip()
                }
            }
        })

        onInvisible()
    }

    /**
     * Needs more than 5 URLs and loops while the user sees the page. After 3 s, child 4 of the
     * member row fades over 800 ms, is moved to the front with a new random avatar, and the method
     * calls itself. When the page is no longer visible, two avatars are reset to full opacity and
     * the loop stops.
     */
    private fun animateAvatars(avatarUrls: List<String>): Unit {
        if (isVisibleToUser() && avatarUrls.size > 5) {
            val ivMember = bindingGuide.llMember.getChildAt(4) as ImageView
            ivMember.animate().alpha(0f).setDuration(800).setStartDelay(3000)
                .withEndAction {
                    if (!isVisibleToUser()) {
                        bindingGuide.ivMemberAvatar1.setAlpha(1.0f)
                        bindingGuide.ivMemberAvatar2.setAlpha(1.0f)
                    } else {
                        bindingGuide.llMember.removeView(ivMember)
                        bindingGuide.llMember.addView(ivMember, 0)
                        val url = avatarUrls[Random.nextInt(avatarUrls.size - 1)]
                        AppHelper.loadImage(imageLoader(), url, ivMember)
                        animateAvatars(avatarUrls)
                    }
                }.start()
        }
    }

    /**
     * Final step of every load path; the result is dropped if the view is gone.
     */
    private fun displayCategories(data: MutableList<TrendCategory>) {
        if (!isFragmentActive()) return
        // A refresh starts the list again; a next page (updateAdapter appends it) keeps the rows shown.
        if (binding.refreshLayout.isRefreshing) trendAdapter!!.clearItems()
        if (data.isNotEmpty()) {
            this.updateAdapter(data)
        } else {
            // An empty result stops the spinner and picks an empty state. Pages other than 5 with
            // no rows use the flipper; pageType 5 gets a single footer, a history footer for the
            // owner and an invite footer for others; pageType 13 gets an 80 dp space footer.
            if (binding.refreshLayout!!.isRefreshing) {
                binding.refreshLayout.isRefreshing = false
            }
            trendAdapter!!.setEmptyVisible(params.pageType == 5)
            if (trendAdapter!!.data.isEmpty() && params.pageType != 5) {
                this.updateHeaderState()
            } else if (params.pageType == 5) {
                if (trendAdapter!!.footerCount > 0) { // 保证一个条目
                    return
                }
                if (params.uid == UserManager.getUid2()) {
                    val view = View.inflate(
                        getContext(),
                        R.layout.trend_my_footer,
                        null
                    )
                    view.findViewById<TextView>(R.id.tvHistory)
                        .setText(UserManager.getRegisterText())
                    trendAdapter!!.addFooter(view)
                } else {
                    val footerView = View.inflate(
                        getContext(),
                        R.layout.trend_footer_empty, null
                    )
                    footerView.findViewById<TextView>(R.id.tvInviteWrite)
                        .setOnClickListener {
                            TrendApi.inviteToFamilyCircle(params.uid)
                            showToast("邀请成功")
                        }
                    trendAdapter!!.addFooter(footerView)
                }
            } else if (params.pageType == 13) {
                if (trendAdapter!!.footerCount > 0) { // 保证一个条目
                    return
                }
                val space = Space(getActivity())
                space.minimumHeight = AppHelper.dp2px(80f)
                trendAdapter!!.addFooter(space)
            }
        }
    }

    /**
     * True while the list scrolls or computes layout, which is when the notification handlers skip
     * item notifies. It is false only when the list is idle and not laying out.
     */
    private val isRecyclerBusy: Boolean
        get() = if (binding.rvContent.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) binding.rvContent.isComputingLayout else true

    /**
     * Shows the click guide when the preference allows it and UserManager.checkUserAction(5)
     * reports false. The ViewStub parent check limits inflation to once, since an inflated stub is
     * removed from its parent.
     */
    private fun showClickGuide() {
        if (TrendPreferences.isTrendFindClickGuide) {
            binding.rvContent.stopScroll()
            UserManager.checkUserAction(5) { result ->
                if (!result) {
                    if (binding.tipClickViewStub.parent != null) {
                        val tipClickView = binding.tipClickViewStub.inflate()
                        val bindingClickGuide = ClickGuideBinding.bind(tipClickView)
                        tipClickView.postDelayed({
                            if (isFragmentActive()) {
                                // The hand pulses to 0.9, 1.1 and then 1.0, 200 ms each. A tap
                                // removes the overlay from flContent.
                                bindingClickGuide.ivHand.animate().scaleX(0.9f).scaleY(0.9f).setDuration(200)
                                    .withEndAction {
                                        bindingClickGuide.ivHand.animate().scaleX(1.1f).scaleY(1.1f).setDuration(200)
                                            .withEndAction {
                                                bindingClickGuide.ivHand.animate().scaleX(1.0f).scaleY(1.0f)
                                                    .setDuration(200).start()
                                            }.start()
                                    }.start()
                                tipClickView.setOnClickListener {
                                    binding.flContent.removeView(tipClickView)
                                }
                            }
                        }, 200)
                    }
                }
            }
        }
    }

    /**
     * TrendPreferences.topicCircleId is used as an adapter position here, so the guide needs more
     * rows than that number.
     */
    private fun showPersonTip() {
        if (!TrendPreferences.isTrendGuideTrendClickAvatar
            && TrendPreferences.topicCircleId > 0
        ) {
            if ((trendAdapter?.data?.size ?: -1) > TrendPreferences.topicCircleId) {
                UserManager.checkUserAction(6) { resultBool ->
                    if (!resultBool) {
                        TrendPreferences.isTrendGuideTrendClickAvatar = true
                        // Scrolls to that position, then 80 dp back so the avatar sits lower on
                        // the screen.
                        binding.rvContent.scrollToPosition(TrendPreferences.topicCircleId)
                        binding.rvContent.smoothScrollBy(0, -AppHelper.dp2px(80f))
                        // Scans as many children as the visible row count kept in scrollDistance.
                        // Each avatar's tag is matched against the target row's circle id.
                        for (index in 0 until scrollDistance) {
                            if (binding.rvContent.getChildAt(index) != null) {
                                val childAt = binding.rvContent.getChildAt(index)
                                val avatarView = childAt.findViewById<PersonAvatarView>(R.id.ivBaseAvatar)
                                if (avatarView != null) {
                                    if (trendAdapter!!.data[TrendPreferences.topicCircleId].trendEntity != null) {
                                        val tag = avatarView.getTag(R.id.ivBaseAvatar)
                                        if (tag == trendAdapter!!.data[TrendPreferences.topicCircleId].trendEntity!!.circleId) {
                                            if (binding.tipPersonViewStub.parent != null) {
                                                val tipPersonView = binding.tipPersonViewStub.inflate()
                                                val bindingPersonGuide = PersonGuideBinding.bind(tipPersonView)
                                                tipPersonView.postDelayed({
                                                    if (isFragmentActive()) {
                                                        val location = IntArray(2)
                                                        avatarView.getLocationInWindow(location)
                                                        val layoutParams =
                                                            bindingPersonGuide.ivHand.layoutParams as FrameLayout.LayoutParams
                                                        // The hand is placed 200 dp above the avatar's y
                                                        // position in the window.
                                                        layoutParams.setMargins(0, location[1] - AppHelper.dp2px(200f), 0, 0)
                                                        bindingPersonGuide.ivHand.layoutParams = layoutParams
                                                        bindingPersonGuide.ivHand.animate().scaleX(0.9f).scaleY(0.9f)
                                                            .setDuration(200)
                                                            .withEndAction {
                                                                bindingPersonGuide.ivHand.animate().scaleX(1.1f).scaleY(1.1f)
                                                                    .setDuration(200)
                                                                    .withEndAction {
                                                                        bindingPersonGuide.ivHand.animate().scaleX(1.0f)
                                                                            .scaleY(1.0f).setDuration(200).start()
                                                                    }.start()
                                                            }.start()
                                                        tipPersonView.setOnClickListener {
                                                            binding.flContent.removeView(tipPersonView)
                                                        }
                                                    }
                                                }, 200)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shown to users with an active match while the new-guide preference allows it and
     * checkUserAction(9) reports false. The stub check keeps it to one inflation, and bindingGuide
     * is assigned here before anything reads it.
     */
    private fun showBindingTip() {
        if (UserManager.hasActiveMatch() && TrendPreferences.isTrendGuideNew) {
            UserManager.checkUserAction(9) { resultBool ->
                if (!resultBool) {
                    if (binding.tipViewStub.parent != null) {
                        val tipView = binding.tipViewStub.inflate()
                        bindingGuide = MemberTrendBinding.bind(tipView)
                        tipView.postDelayed({
                            // The host is told the tip is appearing before the active check, so it
                            // hears this even if the fragment has gone.
                            callback?.onTipStateChanged(false)
                            if (isFragmentActive()) {
                                // Slides in from 156 dp below: the tip stays hidden while it is
                                // moved down, then is shown and animated back over 500 ms.
                                tipView.setVisibility(View.GONE)
                                tipView.animate().translationY(AppHelper.dp2px(156f).toFloat()).withEndAction {
                                    tipView.setVisibility(View.VISIBLE)
                                    tipView.animate().translationY(0f).setDuration(500).start()
                                }.start()
                                // The avatar loop starts only after bindingGuide exists, with null
                                // URLs removed first.
                                DataModule.fetchRandomAvatars { avatarUrls -> animateAvatars(avatarUrls.orEmpty().filterNotNull()) }
                                bindingGuide.tvGo.setOnClickListener {
                                    PublishNewActivity.start(getBaseActivity()!!)
                                    tipView.setVisibility(View.GONE)
                                }
                                bindingGuide.ivClose.setOnClickListener {
                                    tipView.setVisibility(View.GONE)
                                    callback?.onTipStateChanged(true)
                                }
                            }
                        }, 200)
                    }
                }
            }
        }
    }

    /**
     * Feed pages are the square and the numbered tag pages above 1000. Only these hold back
     * unexpanded rows, log refresh events and show the click guide.
     */
    private fun isFeedPageType(): Boolean {
        return params.pageType == 1 || params.pageType > 1000
    }
}
