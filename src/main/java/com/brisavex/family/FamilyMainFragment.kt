/*
 * Builds the family home screen: a looping banner pager, a card for the user's own family or a
 * create button, a horizontal strip of recently visited families, and a tabbed two-column grid of
 * families for each category. refresh() is the entry point. It requests banners and the user's
 * family, and only the family callback goes on to load the history strip and then the categories.
 * The category result builds the tabs and the grid, which fetch pages through loadFamilies. After
 * the first refresh, needsReload makes lazyLoad and onResume restart the banner timer instead of
 * fetching again.
 */
package com.brisavex.family

import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.gcssloop.widget.RCImageView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.brisavex.library.ResourceHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.activity.WebViewActivity
import com.brisavex.base.app.BaseFragment
import com.brisavex.base.components.NotificationCenter as ComponentsHub
import com.brisavex.library.rxjava.RxSchedulerTransformer
import com.brisavex.base.model.ApiCallback
import com.brisavex.base.model.collection.EventTracker
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.family.FamilyCategory
import com.brisavex.base.model.entity.family.FamilyEntity
import com.brisavex.base.model.entity.trend.TrendBanner
import com.brisavex.base.module.DressUpModule
import com.brisavex.base.module.FamilyManager
import com.brisavex.base.util.ColorUtil
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.StringUtil
import com.brisavex.base.view.recyclerview.SpaceItemDecoration
import com.brisavex.base.view.recyclerview.adapter.BaseListAdapter
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.family.adapter.CategoryAdapter
import app.family.api.FamilyApi
import com.brisavex.family.create.FamilyCreatesActivity
import app.api2.NimChatCache
import com.fennofen.SuperButton
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.family_fragment_main.*

class FamilyMainFragment : BaseFragment() {

    // Subscription of the three-second banner timer. startBannerCarousel checks it so that at most
    // one timer ticks, and stopBannerCarousel disposes it but leaves the reference in place.
    private var disposable: Disposable? = null

    /**
     * 是否已加载过数据（轮播和懒加载）
     */
    private var needsReload: Boolean = false
    /**
     * appbar状态监听
     */
    private var appBarListener: ResultCallback<Void>? = null
    // Written only by setAppBarCollapsed, which the grid's scroll listener calls each time
    // scrolling becomes idle.
    private var appBarCollapsed = false

    /**
     * 用于过滤全部列表中重复的家族
     */
    private val familyIds: MutableList<Long> = ArrayList()

    // Index 0 is always the synthetic "全部" entry with typeId -1, added ahead of the server
    // categories, so tab positions and list indices line up. Each entry keeps its own page cursor
    // and its cached families.
    private val categories: MutableList<FamilyCategory> = ArrayList()
    // The pager adapter reads this list on every call, so it is cleared and refilled in place
    // rather than replaced.
    private var banners: MutableList<TrendBanner> = ArrayList()

    // Read-only view of the last value passed to setAppBarCollapsed.
    val isAppBarCollapsed: Boolean
        get() = appBarCollapsed

    // The listener receives no value; after each notification it has to read isAppBarCollapsed
    // itself.
    fun setAppBarListener(listener: ResultCallback<Void>?) {
        appBarListener = listener
    }

    // The listener is notified on every call, even when the collapsed value has not changed.
    fun setAppBarCollapsed(collapsed: Boolean) {
        this.appBarCollapsed = collapsed
        if (appBarListener != null) {
            appBarListener!!.onResult(null)
        }
    }

    /**
     * 从网络重载数据
     */
    fun refresh() {
        // The flag is set before any request returns, so it stays true even if both requests fail,
        // and later lazyLoad calls will not fetch again.
        this.needsReload = true
        //banner
        FamilyApi.getInstance().getFamilyBanners(object : ApiCallback<PageResult<TrendBanner>>() {
            override fun onSuccess(result: PageResult<TrendBanner>) {
                // A result with no content leaves the old banners and the pager as they were.
                if (result.hasContent) {
                    banners.clear()
                    banners.addAll(result.content!!)
                    setupBanner()
                }
            }
        })

        // History and category loading start only inside this callback, so they wait for the
        // user's family result; if the view is gone by then, nothing after it runs.
        FamilyManager.loadMineFamily(object : ResultCallback<FamilyEntity> {
            override fun onResult(family: FamilyEntity?) {
                if (isViewAvailable() && rvFamilyList != null) {
                    if (llFamilyMine != null) {
                        // Stops the spinner started by a pull-to-refresh or by scrollToTop(true).
                        familySwipeRefresh.isRefreshing = false
                        // A null family means the user has none, so the card is hidden and the
                        // create button takes its place.
                        if (family == null) {
                            llFamilyMine.visibility = View.GONE
                            //创建家族
                            btnFamilyCreate.visibility = View.VISIBLE
                            btnFamilyCreate.setOnClickListener {
                                UmengEvent.FamilyHomeCreate.click()
                                FamilyCreatesActivity.start(baseActivity!!)
                            }
                        } else {
                            btnFamilyCreate.visibility = View.GONE
                            bindMine(family)
                        }
                        //家族查看记录
                        loadViewHistory()
                        //家族列表
                        loadCategories()
                    }
                }
            }
        }, true)
    }

    private val eventListener = object : ComponentsHub.ComponentListener {
        override fun onEvent(action: Int, vararg params: Any?) {
            if (action == ComponentsHub.EVENT_UNREAD_COUNT) {
                if (isViewAvailable()) {
                    if (llFamilyMine != null) {
                        // A count of zero or less hides the badge; any positive count is shown as
                        // plain digits.
                        val unreadCount = NimChatCache.getSessionUnread()
                        val unreadView = llFamilyMine.findViewById<TextView>(R.id.tvMineUnread)
                        unreadView.text = unreadCount.toString()
                        unreadView.visibility =
                            if (unreadCount > 0) View.VISIBLE else View.GONE
                    }
                }
            } else if (action == ComponentsHub.EVENT_REFRESH) {
                refresh()
            } else if (action == ComponentsHub.EVENT_FAMILY_MINE) {
                // The card is rebound only for a non-null, valid family. A null or invalid result
                // leaves the card as it was instead of hiding it.
                FamilyManager.loadMine(object : ResultCallback<FamilyEntity> {
                    override fun onResult(family: FamilyEntity?) {
                        if (family != null && family.isValid && isViewAvailable() && llFamilyMine != null)
                            bindMine(family)
                    }
                })
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.family_fragment_main, container, false)
    }

    override fun onResume() {
        super.onResume()
        // startBannerCarousel also requires banners and a visible page, so this call does nothing
        // until those hold.
        if (this.needsReload) {
            startBannerCarousel()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        familySwipeRefresh.setOnRefreshListener { refresh() }
        // verticalOffset is 0 when the app bar is fully expanded and negative while it collapses,
        // so pull-to-refresh works only with the app bar fully open.
        familyAppBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, verticalOffset ->
            if (isViewAvailable()) {
                if (btnFamilyTop != null) {
                    familySwipeRefresh.isEnabled = verticalOffset >= 0
                }
            }
        })
        // Passes false, so the button only scrolls and does not trigger a reload.
        btnFamilyTop.setOnClickListener {
            scrollToTop(false)
        }
        // One listener serves all three events and tells them apart by action code.
        registerEvent(ComponentsHub.EVENT_REFRESH, eventListener)
        registerEvent(ComponentsHub.EVENT_UNREAD_COUNT, eventListener)
        registerEvent(ComponentsHub.EVENT_FAMILY_MINE, eventListener)
    }

    override fun onInvisible() {
        // Pairs with lazyLoad and onResume, which start the timer again.
        stopBannerCarousel()
    }

    // Fills the user's family card: text fields, badges, tag, avatar and background. It then wires
    // both click targets and finally shows the unread count.
    private fun bindMine(family: FamilyEntity) {
        llFamilyMine.visibility = View.VISIBLE
        FamilyManager.recordVisit(family)
        //名字
        llFamilyMine.findViewById<TextView>(R.id.tvMineName).text = family.familyName
        //成员数量
        llFamilyMine.findViewById<TextView>(R.id.tvMineMemberCount).text = family.userNum.toString()
        //家族等级
        llFamilyMine.findViewById<SuperButton>(R.id.tvMineFamilyLevel).text = family.level.toString()
        //家族等级颜色
        llFamilyMine.findViewById<SuperButton>(R.id.tvMineFamilyLevel).setColorNormal(family.levelColor)
        //活跃等级
        llFamilyMine.findViewById<TextView>(R.id.tvMineActiveLevel).text = family.activeLevelValue
        //家族访客
        llFamilyMine.findViewById<TextView>(R.id.tvMineFamilyVisitors).text = family.visitorNumber.toString()
        //家族通话
        llFamilyMine.findViewById<TextView>(R.id.tvMineFamilyCalls).text = family.callNumber.toString()
        //是否精华家族
        llFamilyMine.findViewById<ImageView>(R.id.ivMineEssence).visibility =
            if (family.isEssence == 1) View.VISIBLE else View.GONE
        //守护标识
        llFamilyMine.findViewById<ImageView>(R.id.ivMineHolder).visibility =
            if (family.hasHolderTag()) View.VISIBLE else View.GONE
        //家族标签
        if (CommUtil.isNotEmpty(family.attributes)) {
            // The tag background uses only the family type's start color, and only the first
            // attribute's name is shown. A blank name leaves whatever text the tag already had.
            ColorUtil.applyGradientBackground(
                llFamilyMine.findViewById<TextView>(R.id.tvMineFamilyTag),
                3.0f,
                colors = intArrayOf(ColorUtil.parse(family.familyType?.startColor))
            )
            val attrName = family.attributes[0].attrName
            if (StringUtil.isNotBlank(attrName)) {
                llFamilyMine.findViewById<TextView>(R.id.tvMineFamilyTag).text = attrName
            }
            llFamilyMine.findViewById<TextView>(R.id.tvMineFamilyTag).visibility = View.VISIBLE
        } else {
            llFamilyMine.findViewById<TextView>(R.id.tvMineFamilyTag).visibility = View.GONE
        }
        //家族头像
        ResourceHelper.loadImage(
            family.photo,
            llFamilyMine.findViewById<RCImageView>(R.id.ivMineAvatar),
            placeholderResId = R.mipmap.ic_default_avatar_empty
        )
        // The avatar ring takes the family's own color, which is separate from the type color used
        // for the tag.
        llFamilyMine.findViewById<RCImageView>(R.id.ivMineAvatar).setStrokeColor(ColorUtil.parse(family.color))

        // A target size of 165 by 230 dp is passed to getImageUrl for both the photo fallback and
        // the background. bindAttention uses the same size.
        val width = ResourceHelper.dp(165F)
        val height = ResourceHelper.dp(230F)

        //兼容没有背景图的情况
        if (StringUtil.isBlank(family.background)) {
            // With no background set, the family photo at card size is used as the background.
            baseActivity?.imageLoader?.asBitmap()
                ?.load(StringUtil.getImageUrl(family.photo, width, height))
                ?.placeholder(R.mipmap.ic_default_avatar_bg)
                ?.into(llFamilyMine.findViewById<RCImageView>(R.id.ivMineBg))
        } else {
            //家族背景
            val url = StringUtil.getImageUrl(family.background, width, height)
            // A GIF background on a device not flagged as low-end is loaded through asBitmap().
            // Every other background uses the plain load call. Both paths share the same
            // placeholder.
            if (StringUtil.isGifUrl(family.background) && !CommUtil.isLowEndDevice()) {
                baseActivity?.imageLoader?.asBitmap()
                    ?.load(url)
                    ?.placeholder(R.mipmap.ic_default_avatar_bg)
                    ?.into(llFamilyMine.findViewById<RCImageView>(R.id.ivMineBg))
            } else {
                baseActivity?.imageLoader?.load(url)
                    ?.placeholder(R.mipmap.ic_default_avatar_bg)
                    ?.into(llFamilyMine.findViewById<RCImageView>(R.id.ivMineBg))
            }
        }
        //跳转家族
        val listener = View.OnClickListener {
            // The badge is cleared only when it is showing, so a click with no badge goes straight
            // to tracking and opening the family.
            val vUnread = llFamilyMine.findViewById<TextView>(R.id.tvMineUnread)
            if (vUnread.visibility == View.VISIBLE) {
                vUnread.text = ""
                vUnread.visibility = View.GONE
                NimChatCache.clearUnread(0)
            }
            EventTracker.FamilyPage.track()
            FamilyManager.openFamily(family.familyId)
        }
        // The card and its background image route to the same listener, which ignores its view
        // argument, so null is passed.
        llFamilyMine.setOnClickListener { listener.onClick(null) }
        llFamilyMine.findViewById<RCImageView>(R.id.ivMineBg).setOnClickListener { listener.onClick(null) }
        //未读数
        val unreadCount = NimChatCache.getUnreadCount()
        // A count of zero does not hide the badge here, so a badge shown earlier stays until a
        // click or an unread event clears it.
        if (unreadCount > 0) {
            llFamilyMine.findViewById<TextView>(R.id.tvMineUnread).text = unreadCount.toString()
            llFamilyMine.findViewById<TextView>(R.id.tvMineUnread).visibility = View.VISIBLE
        }
    }

    // Runs once categories have loaded. It sets up the two-column grid and its adapter, rebuilds
    // the tabs from categories, and attaches the tab and scroll listeners. It also loads the first
    // tab's first page.
    private fun setupFamilyList() {
        val layoutManager = GridLayoutManager(baseActivity, 2)
        rvFamilyList.layoutManager = layoutManager
        val spacing = ResourceHelper.dp(8F)
        rvFamilyList.addItemDecoration(SpaceItemDecoration(spacing / 2, spacing, true, false))

        val adapter = CategoryAdapter(rvFamilyList, null)
        // Load-more always asks for the next page of whichever tab is selected at that moment.
        adapter.setOnLoadMoreListener {
            familyTabLayout.selectedTabPosition.let { it1 ->
                loadFamilies(it1, true)
            }
        }

        rvFamilyList.adapter = adapter
        // This runs before the tabs exist, so the first page of "全部" is requested directly rather
        // than through tab selection.
        loadFamilies(0)

        // The tabs are added before the selection listener is attached, so the first tab being
        // selected automatically does not trigger a second loadFamilies; styleTab marks index 0 as
        // selected by hand.
        familyTabLayout.removeAllTabs()
        for (i in categories.indices) {
            val category = categories[i]
            val tab = familyTabLayout.newTab().setText(category.typeName)
            familyTabLayout.addTab(tab)
            styleTab(tab, i == 0, category.typeName)
        }

        familyTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                styleTab(tab, true)
                // The position check keeps categories[tab.position] in range. The adapter is reset
                // first so that loadFamilies fills an empty list, either from the cache or from
                // the network.
                if (categories.size > tab.position) {
                    (rvFamilyList.adapter as? CategoryAdapter)?.reset()
                    loadFamilies(tab.position)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                styleTab(tab, false)
            }

            // Tapping the selected tab again does nothing.
            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })

        rvFamilyList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // When scrolling becomes idle, the buttons slide back in; every other scroll state
                // slides them out. The create button is animated only while it is visible.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //创建家族
                    if (btnFamilyCreate.visibility == View.VISIBLE) {
                        animateFab(btnFamilyCreate, true)
                    }
                    //回到顶部
                    animateFab(btnFamilyTop, true)
                    //判断吸顶情况
                    val offset = -familyAppBarLayout.y
                    setAppBarCollapsed(offset >= familyTabLayout.top)
                } else {
                    //创建家族
                    if (btnFamilyCreate.visibility == View.VISIBLE) {
                        animateFab(btnFamilyCreate, false)
                    }
                    //回到顶部
                    animateFab(btnFamilyTop, false)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

            }
        })
    }

    // Slides a floating button in or out along x and fades it over 300 ms. Showing always restarts
    // the animation; hiding is guarded so a button that is already away is not animated again.
    private fun animateFab(fab: View, visible: Boolean) {
        if (visible) {
            fab.clearAnimation()
            // Only the last value set for each property takes effect on the animator, so this ends
            // at translationX 0 and alpha 1.
            fab.animate()
                .translationX(-fab.width.toFloat())
                .translationX(0f)
                .alpha(0f)
                .alpha(1f)
                .setDuration(300)
                .start()
        } else {
            // Hiding runs only when translationX lies between -10 and 0, that is, when the button
            // is at rest. For example, with a width of 120 the hidden button sits at -120, which
            // is below -10, so the method returns.
            if (fab.translationX > 0 || fab.translationX < -10) {
                return
            }
            fab.clearAnimation()
            fab.animate()
                .translationX(0f)
                .translationX(-fab.width.toFloat())
                .alpha(1f)
                .alpha(0f)
                .setDuration(300)
                .start()
        }
    }

    // Expands the app bar and scrolls the grid to its first item, but only when the app bar's
    // behavior is an AppBarLayout.Behavior. With forceUpdate, it shows the spinner and reloads,
    // and the spinner is stopped in refresh's family callback.
    override fun scrollToTop(forceUpdate: Boolean) {
        if (isViewAvailable() && rvFamilyList != null) {
            btnFamilyTop.visibility = View.GONE
            val appBarLayout = familyAppBarLayout
            val params = appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
            val behavior = params.behavior

            if (behavior is AppBarLayout.Behavior) {
                behavior.setTopAndBottomOffset(0)
                rvFamilyList.scrollToPosition(0)
            }
            if (forceUpdate) {
                familySwipeRefresh.isRefreshing = true
                refresh()
            }
        }
    }

    // A first-page request for a category with cached families shows the cache without a network
    // call. Otherwise it fetches the page at the category's cursor, stores the next cursor, and
    // appends the new families to both the cache and the adapter. Families in tab 0 are first
    // filtered against familyIds.
    private fun loadFamilies(catePosition: Int, loadMore: Boolean = false) {
        val category = categories[catePosition]
        if (!loadMore && category.familyData != null && category.familyData.isNotEmpty()) {
            // Example: switching back to a tab that already loaded 20 families shows those 20 from
            // familyData, and the cursor stays where it was.
            rvFamilyList.scrollToPosition(0)
            (rvFamilyList.adapter as? CategoryAdapter)?.addAll(categories[catePosition].familyData)
            return
        }
        showLoading()
        FamilyApi.getInstance().getFamiliesByType(
            category.typeId,
            category.nextPage,
            object : ApiCallback<PageResult<FamilyEntity>>() {
                override fun onSuccess(result: PageResult<FamilyEntity>) {
                    hideLoading()
                    // hideLoading runs before the view check, so the loading state ends even if
                    // the view is already gone.
                    if (!isViewAvailable()) return
                    if (rvFamilyList.adapter == null) return

                    val adapter: CategoryAdapter = rvFamilyList.adapter as CategoryAdapter
                    // The cursor is stored before the content check, so an empty page still
                    // advances it. loadCategories resets every cursor to an empty string.
                    category.nextPage = result.data!!.nextSearchStart!!
                    if (category.familyData == null) {
                        category.familyData = ArrayList()
                    }
                    // The adapter is cleared only for a first page; load-more pages are appended,
                    // and the category's familyData holds every page fetched so far.
                    if (!loadMore) {
                        adapter.clearAll()
                    }
                    // A page with no content calls showEmpty on the adapter, including when it
                    // comes from load-more.
                    if (result.hasContent) {
                        val operatedData = ArrayList<FamilyEntity>()
                        // Only tab 0 filters by familyId, against familyIds, which grows across
                        // pages and tab switches and is cleared only in loadCategories. For
                        // example, if familyIds holds 5 and the page brings 5 and 7, only 7 is
                        // added and familyIds becomes 5, 7.
                        for (data in result.content!!) {
                            var exists = false
                            //判断全部列表的家族唯一
                            if (catePosition == 0) {
                                exists = familyIds.contains(data.familyId)
                                if (!exists) {
                                    familyIds.add(data.familyId)
                                }
                            }
                            if (!exists) {
                                operatedData.add(data)
                            }
                        }
                        category.familyData?.addAll(operatedData)
                        adapter.addAll(operatedData)
                    } else {
                        adapter.showEmpty()
                    }
                }
            })
    }

    // Shows the history strip only when the history result has families left after dropping those
    // for which FamilyManager.isViewed returns true. The title and list are hidden first, so a
    // failed check leaves them hidden.
    private fun loadViewHistory() {
        FamilyApi.getInstance().getBrowsedFamilyHistory("", object : ApiCallback<PageResult<FamilyEntity>>() {
            override fun onSuccess(result: PageResult<FamilyEntity>) {
                if (isViewAvailable() && flFamilyHistoryTitle != null) {
                    flFamilyHistoryTitle.visibility = View.GONE
                    rvFamilyHistoryVisit.visibility = View.GONE

                    if (result.hasContent) {
                        val familyData = ArrayList<FamilyEntity>()
                        for (family in result.content!!) {
                            if (!FamilyManager.isViewed(family.familyId)) {
                                familyData.add(family)
                            }
                        }
                        if (CommUtil.isNotEmpty(familyData)) {
                            flFamilyHistoryTitle.visibility = View.VISIBLE

                            rvFamilyHistoryVisit.visibility = View.VISIBLE
                            // "More" opens the full visit history screen.
                            tvFamilyMore.setOnClickListener {
                                FamilyVisitHistoryActivity.start(activity!!)
                            }

                            val adapter: BaseListAdapter<FamilyEntity, BaseViewHolder>? =
                                rvFamilyHistoryVisit.adapter as? BaseListAdapter<FamilyEntity, BaseViewHolder>
                            // The horizontal layout manager and adapter are created on the first
                            // non-empty result; later results replace the adapter's data through
                            // setData.
                            if (adapter == null) {
                                rvFamilyHistoryVisit.layoutManager =
                                    LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                                rvFamilyHistoryVisit.adapter =
                                    object : BaseListAdapter<FamilyEntity, BaseViewHolder>(
                                        rvFamilyHistoryVisit,
                                        R.layout.family_view_attention,
                                        familyData
                                    ) {
                                        override fun convert(
                                            holder: BaseViewHolder?,
                                            item: FamilyEntity?,
                                            position: Int,
                                            isScrolling: Boolean
                                        ) {
                                            bindAttention(
                                                holder!!.convertView,
                                                item!!
                                            )
                                        }
                                    }
                            } else {
                                adapter.setData(familyData)
                            }
                        }
                    }
                }
            }
        })
    }

    // Binds one history item. Each item is sized to a third-based fraction of the screen and hides
    // the member count. The tag is pinned to the item's bottom-left, and a click opens the family.
    private fun bindAttention(view: View, family: FamilyEntity) {
        val twoPointTwo =
            ResourceHelper.screenWidth() / 3.2f

        // The width is screenWidth / 3.2. For example, on a 1080 px screen this is 337.5,
        // truncated to 337 px, so about three items and a fifth are visible.
        view.layoutParams = ViewGroup.LayoutParams(twoPointTwo.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)

        val tagView = view.findViewById<TextView>(R.id.tagViewAtt)
        val ivAvatarAtt = view.findViewById<RCImageView>(R.id.ivAvatarAtt)
        val avatarView = view.findViewById<RCImageView>(R.id.ivBgAtt)
        val nameView = view.findViewById<TextView>(R.id.tvNameAtt)
        val memberView = view.findViewById<LinearLayout>(R.id.memberViewAtt)
        val memberNumber = view.findViewById<TextView>(R.id.tvMemberCountAtt)

        //是否精华家族
        view.findViewById<ImageView>(R.id.ivEssenceAtt).visibility = if (family.isEssence == 1) View.VISIBLE else View.GONE
        //守护标识
        view.findViewById<ImageView>(R.id.ivHolderAtt).visibility = if (family.hasHolderTag()) View.VISIBLE else View.GONE

        //最近看过不显示人数
        memberView.visibility = View.GONE
        memberNumber.visibility = View.GONE
        val layoutParams = tagView.layoutParams
        // The tag is repositioned only when its parent is a RelativeLayout: pinned to the bottom
        // with an 8 dp bottom margin and a 6 dp left margin.
        if (layoutParams is RelativeLayout.LayoutParams) {
            //距离底部
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            layoutParams.bottomMargin = ResourceHelper.dp(8f)
            //家族标签距离左边
            layoutParams.leftMargin = ResourceHelper.dp(6f)
        }

        // The tag's background drawable is recolored in place with the family type's start color.
        // With no family type it keeps its current color.
        if (family.attributes != null && family.attributes.size > 0) {
            (tagView.background as GradientDrawable).apply {
                if (family.familyType != null) {
                    setColor(ColorUtil.parse(family.familyType.startColor))
                }
            }
            val attrName = family.attributes[0].attrName
            if (StringUtil.isNotBlank(attrName)) {
                tagView.text = attrName
            }
            tagView.visibility = View.VISIBLE
        } else {
            tagView.visibility = View.GONE
        }
        //家族头像边框
        ResourceHelper.loadImage(
            family.photo,
            ivAvatarAtt,
            placeholderResId = R.mipmap.ic_default_avatar_empty
        )
        ivAvatarAtt.setStrokeColor(ColorUtil.parse(family.color))

        val width = ResourceHelper.dp(165F)
        val height = ResourceHelper.dp(230F)

        //背景
        if (StringUtil.isBlank(family.background)) {
            // Unlike bindMine, the photo fallback here uses the plain load call rather than
            // asBitmap().
            baseActivity?.imageLoader?.load(StringUtil.getImageUrl(family.photo, width, height))
                ?.placeholder(R.mipmap.ic_default_avatar_bg)?.into(avatarView)
        } else {
            //家族背景
            val url = StringUtil.getImageUrl(family.background, width, height)
            if (StringUtil.isGifUrl(family.background) && !CommUtil.isLowEndDevice()) {
                baseActivity?.imageLoader?.asBitmap()
                    ?.load(url)
                    ?.placeholder(R.mipmap.ic_default_avatar_bg)?.into(avatarView)
            } else {
                baseActivity?.imageLoader?.load(url)
                    ?.placeholder(R.mipmap.ic_default_avatar_bg)?.into(avatarView)
            }
        }
        //名字
        nameView.text = family.familyName
        // History items use a fixed 12 sp name in the default typeface.
        nameView.textSize = 12f
        nameView.typeface = Typeface.DEFAULT
        //跳转
        view.findViewById<RelativeLayout>(R.id.rlAttContent).setOnClickListener(AttentionItemClickListener(family))
    }

    // Shows the banner area and builds a looping pager whose count is the number of banners plus
    // 2. Page p shows banners[p % size]. With 3 banners there are 5 pages, showing banners 0, 1,
    // 2, 0, 1. finishUpdate moves page 0 to page 3 and page 4 to page 1, and each of those pairs
    // shows the same banner, so the jump is not visible.
    private fun setupBanner() {
        if (CommUtil.isNotEmpty(banners)) {
            clFamilyBanner.visibility = View.VISIBLE
            val pagerAdapter: PagerAdapter? = familyViewPagerBanner.adapter
            val size: Int = banners.size
            if (pagerAdapter == null) {
                val viewPagerAdapter = object : PagerAdapter() {
                    override fun getCount(): Int {
                        return banners.size + 2
                    }

                    override fun getItemPosition(obj: Any): Int {
                        // Returning POSITION_NONE makes notifyDataSetChanged rebuild every page,
                        // which is how new banners appear.
                        return POSITION_NONE
                    }

                    override fun instantiateItem(container: ViewGroup, position: Int): Any {
                        val posi = position % banners.size
                        val banner: TrendBanner = banners[posi]
                        val imageView = RCImageView(activity)
                        imageView.setRadius(ResourceHelper.dp(5f))
                        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                        imageLoader?.load(banner.photo)?.placeholder(R.color.gray_ef)?.into(imageView)
                        container.addView(imageView)

                        imageView.setOnClickListener(View.OnClickListener {
                            if (activity == null) {
                                return@OnClickListener
                            }
                            val act: FragmentActivity = activity!!
                            // Type 1 needs a non-blank address. Types 2 to 5 need a positive
                            // circleId and open circle or family screens. Any other type, or a
                            // missing target, ignores the click.
                            if (banner.type == 1 && StringUtil.isNotBlank(banner.address)) {
                                WebViewActivity.launch(act, banner.address, true)
                            } else if (banner.type == 2 && banner.circleId > 0) {
                                DressUpModule.openCircle(act, banner.circleId)
                            } else if (banner.type == 3 && banner.circleId > 0) {
                                DressUpModule.openCircleDetail(act, true, banner.circleId)
                            } else if (banner.type == 4 && banner.circleId > 0) {
                                DressUpModule.openCircleDetail(act, false, banner.circleId)
                            } else if (banner.type == 5 && banner.circleId > 0) {
                                FamilyDetailActivity.start(act, banner.circleId)
                            }
                        })
                        return imageView
                    }

                    override fun isViewFromObject(view: View, obj: Any): Boolean {
                        return view == obj
                    }

                    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                        // Only View objects are removed, matching what instantiateItem returns.
                        if (obj is View) {
                            container.removeView(obj as View?)
                        }
                    }

                    // Runs after each page change. An edge page at 0 or at size + 1 is swapped,
                    // without animation, for the inner page that shows the same banner.
                    override fun finishUpdate(container: ViewGroup) {
                        val currentItem: Int = familyViewPagerBanner.currentItem
                        if (currentItem == 0) {
                            familyViewPagerBanner.setCurrentItem(banners.size, false)
                        } else if (currentItem == banners.size + 1) {
                            familyViewPagerBanner.setCurrentItem(1, false)
                        }
                    }
                }

                familyViewPagerBanner.adapter = viewPagerAdapter
                familyViewPagerBanner.addOnPageChangeListener(object :
                    ViewPager.OnPageChangeListener {
                    override fun onPageScrollStateChanged(state: Int) {
                        //do nothing
                    }

                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                        //do nothing
                    }

                    // The indicator uses the same modulo as the pages. For example, with 3
                    // banners, page 4 selects dot 1.
                    override fun onPageSelected(position: Int) {
                        familyIndicatorView.selection = position % banners.size
                    }
                })
                // The indicator counts only the real banners, not the 2 wrap pages.
                familyIndicatorView.count = size
            } else {
                // An existing adapter reads the current banner list, so its pages are rebuilt for
                // the new count.
                familyIndicatorView.count = size
                pagerAdapter.notifyDataSetChanged()
            }
            // If a timer is already running, this call leaves it in place.
            startBannerCarousel()
        }
    }

    // Advances the pager by one page every three seconds, after an initial three-second delay.
    // When the next page would be size + 1, it jumps to page 1 without animation. For example,
    // with 3 banners, page 3 shows banner 0, and the jump to page 1 shows banner 1, keeping the
    // order.
    private fun startBannerCarousel() {
        if (banners.isNotEmpty() && isPageVisible()) {
            // The isDisposed check lets a new timer start after stopBannerCarousel, while
            // preventing a second timer beside a running one.
            if (disposable != null && !disposable!!.isDisposed) return
            disposable =
                Observable.interval(3, 3, TimeUnit.SECONDS)
                    .compose(RxSchedulerTransformer<Long>())
                    .subscribe {
                        // A tick that finds the page hidden disposes its own timer.
                        if (isPageVisible()) {
                            val pager: ViewPager = familyViewPagerBanner
                            val next: Int = pager.currentItem + 1
                            if (next >= banners.size + 1) {
                                familyViewPagerBanner.setCurrentItem(1, false)
                            } else {
                                familyViewPagerBanner.setCurrentItem(next)
                            }
                        } else stopBannerCarousel()
                    }
        }
    }

    private fun stopBannerCarousel() {
        if (disposable != null) disposable!!.dispose()
    }

    private fun loadCategories() {
        // Categories are fetched when the grid or tabs were never built. Otherwise the existing
        // tabs are kept and only the selected tab's data is reloaded.
        if (rvFamilyList.adapter == null || categories.isEmpty() || familyTabLayout.tabCount == 0) {
            showLoading()
            FamilyApi.getInstance().getFamilyCategories(object : ApiCallback<PageResult<FamilyCategory>>() {
                override fun onSuccess(result: PageResult<FamilyCategory>) {
                    hideLoading()
                    // An empty result leaves the old categories and the grid unchanged.
                    if (result.hasContent) {
                        categories.clear()
                        // The synthetic "全部" entry is always inserted first, so tab 0 is the list
                        // that filters duplicates in loadFamilies.
                        val category = FamilyCategory()
                        category.typeId = -1
                        category.typeName = "全部"
                        categories.add(category)
                        categories.addAll(result.data!!.results!!)
                        setupFamilyList()
                    }
                }
            })
        } else {
            // Clearing every cursor and cache, together with familyIds, makes the following
            // loadFamilies skip the cache branch and fetch page one from the network.
            for (category in categories) {
                category.nextPage = ""
                category.familyData?.clear()
            }
            familyIds.clear()
            (rvFamilyList.adapter as? CategoryAdapter)?.reset()
            // Only the selected tab is reloaded; other tabs fetch again when they are next
            // selected.
            loadFamilies(familyTabLayout.selectedTabPosition)
        }
    }

    //style TabLayout
    private fun styleTab(tab: TabLayout.Tab, selected: Boolean = false, title: String? = null) {
        // styleTab inflates the custom tab view once per tab and reuses it afterwards. The title
        // is set only when one is given, so later selection changes keep the text.
        if (tab.customView == null) {
            tab.setCustomView(R.layout.view_custom_tab_info)
        }
        val customView = tab.customView
        val textView = customView!!.findViewById<TextView>(R.id.tvTabTitle)
        val vIndicator = customView.findViewById<View>(R.id.vIndicator)
        if (!title.isNullOrBlank()) {
            textView.text = title
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f)
        if (selected) {
            textView.setTextColor(ResourceHelper.color(R.color.gray_22))
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            vIndicator.visibility = View.VISIBLE
        } else {
            textView.setTextColor(ResourceHelper.color(R.color.gray_99))
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            // INVISIBLE rather than GONE keeps the indicator's space, so the tab does not shift
            // when selection changes.
            vIndicator.visibility = View.INVISIBLE
        }
    }

    // Opens a history item's family by id after logging a click event and a tracking event.
    private class AttentionItemClickListener(private val mFamily: FamilyEntity) : View.OnClickListener {
        override fun onClick(v: View) {
            //友盟统计
            UmengEvent.FamilyHomeItem.click()
            //埋点日志上报
            EventTracker.FamilyPage.track()
            FamilyManager.openFamily(mFamily.familyId)
        }
    }

    override fun lazyLoad() {
        // The first call fetches everything through refresh; later calls only restart the banner
        // timer, which refresh's banner callback starts by itself.
        if (!this.needsReload) {
            //第一次需要请求数据，后面走轮播逻辑
            refresh()
        } else {
            startBannerCarousel()
        }
    }
}
