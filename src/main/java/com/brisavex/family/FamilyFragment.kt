/*
 * Shows a family home screen as a tabbed ViewPager, with one page for the user's own family, one
 * for all families, and one for each category the server returns. onViewCreated calls
 * reloadMineFamily, which loads privileges through FamilyManager and then requests categories.
 * FamilyFragmentLoadCategoriesCallback rebuilds the shared categories list and calls
 * setupViewPager. Each page is set up lazily the first time it is selected, guarded by its
 * FamilyCategory.isInit flag, and category pages fetch families page by page using the nextPage
 * cursor. The own-family page is bound from FamilyManager state and is bound again whenever
 * NotificationCenter sends KEY_10 or KEY_18.
 */
package com.brisavex.family

import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.gcssloop.widget.RCImageView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.brisavex.base.app.BaseFragment
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.family.FamilyCategory
import com.brisavex.base.model.entity.family.FamilyEntity
import com.brisavex.base.model.entity.family.FamilyEntity.Member
import com.brisavex.base.model.entity.family.PrivilegeEntity
import com.brisavex.base.model.entity.trend.TrendBanner
import com.brisavex.base.model.UserManager
import com.brisavex.base.module.AppRouter
import com.brisavex.base.module.FamilyManager
import com.brisavex.base.util.ViewStyleUtils
import com.brisavex.base.view.recyclerview.GujiRefreshLayout
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.family.create.FamilyCreatesActivity
import app.family.api.FamilyApi
import base.adapter.CircularAdapter
import app.family.adapter.FamilyHomeAdapter
import family.binding.FamilyHomeAllBinding
import family.binding.FamilyHomeBinding
import family.binding.FamilyFragmentHomeMineBinding
import app.ui.AppGlobals

class FamilyFragment : BaseFragment() {
    /**
     * Root binding for the tab strip, the pager and createLayout; the two page bindings below are
     * inflated separately and the pager attaches them itself.
     */
    private lateinit var binding: FamilyHomeBinding
    private lateinit var mineBinding: FamilyFragmentHomeMineBinding
    private lateinit var allBinding: FamilyHomeAllBinding
    /**
     * The index in this list is the pager position, so the list decides the page count, the tab
     * titles and each page's isInit and nextPage state.
     */
    private val categories = ArrayList<FamilyCategory>()

    /**
     * Kept as one field so that the same observer instance is registered for both keys in
     * onViewCreated.
     */
    private val eventListener = NotificationCenter.Observer2 { id, args ->
        onAppEvent(id, args)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FamilyHomeBinding.inflate(inflater, container, false)
        // Inflated with no parent, because instantiateItem adds these roots to the pager as pages
        // 0 and FAMILY_TAB_ALL.
        mineBinding = FamilyFragmentHomeMineBinding.inflate(layoutInflater)
        allBinding = FamilyHomeAllBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.createLayout.setOnClickListener {
            showConfirmDialog("\u6bcf\u4e2a\u7528\u6237\u53ea\u80fd\u6709\u4e00\u4e2a\u5bb6\u65cf\n\u662f\u5426\u521b\u5efa\u5bb6\u65cf\uff1f") { confirmed ->
                onCreateFamilyClickHandler(confirmed)
            }
        }
        // The pager is not built here; setupViewPager runs only after the category request
        // returns.
        reloadMineFamily()

        registerDelegate(NotificationCenter.KEY_10, eventListener)
        registerDelegate(NotificationCenter.KEY_18, eventListener)
    }

    /**
     * Retries the whole load whenever the fragment becomes visible and no category list has
     * arrived yet.
     */
    override fun onResumeVisible() {
        if (!isFragmentActive()) return
        if (categories.isEmpty()) {
            reloadMineFamily()
        }
    }

    /**
     * Called when the all-families page is first set up and again from that page's pull-to-refresh
     * callback.
     */
    private fun loadTrendBanners() {
        FamilyApi.getInstance().getFamilyBanners(object : BaseResultObserver<PageResult<TrendBanner>>() {
            override fun onResult2(result: PageResult<TrendBanner>) {
                showBanners(result.content)
            }
        })
    }

    /**
     * The circular adapter is created only on the first non-empty list, and later calls only
     * replace its data. A null or empty list hides the banner pager and stops it.
     */
    private fun showBanners(banners: List<TrendBanner>?) {
        if (banners.isNullOrEmpty()) {
            allBinding.bannerPager.visibility = View.GONE
            allBinding.bannerPager.onStop(null)
        } else {
            allBinding.bannerPager.visibility = View.VISIBLE
            if (allBinding.bannerPager.adapter == null) {
                // Binds the banner pager to the host activity's lifecycle; the !! throws if the
                // fragment has no activity at this point.
                allBinding.bannerPager.bindLifecycle(baseActivity!!.lifecycle)
                allBinding.bannerPager.withAdapter(object : CircularAdapter<TrendBanner>() {
                    override fun createCustomView(viewType: Int): View {
                        return RCImageView(activity).apply {
                            scaleType = ImageView.ScaleType.CENTER_CROP
                            setRadius(AppHelper.dp2px(5f))
                            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        }
                    }

                    // The cast holds because every item view comes from createCustomView, which
                    // returns an RCImageView.
                    override fun convert(holder: BaseViewHolder, item: TrendBanner, viewType: Int, position: Int) {
                        this@FamilyFragment.imageLoader
                            ?.load(item.photo)
                            ?.placeholder(R.color.gray_ef)
                            ?.into(holder.itemView as ImageView)
                        holder.itemView.setOnClickListener {
                            onBannerClick(item, it)
                        }
                    }

                })
            }
            allBinding.bannerPager.setData(banners)
        }
    }

    /**
     * Routes through the top activity on AppGlobals.activityStack and does nothing when that stack
     * has no current activity.
     */
    private fun onBannerClick(item: TrendBanner, v: View) {
        val currentActivity = AppGlobals.activityStack.currentActivity() ?: return
        AppRouter.goToBanner(currentActivity, item, 3)
    }


    /**
     * Both keys lead to the same rebind. Events that arrive while the fragment is inactive are
     * dropped.
     */
    private fun onAppEvent(id: Int, args: Array<Any?>?) {
        if (!isFragmentActive()) return
        when (id) {
            NotificationCenter.KEY_10 -> bindMineView()
            NotificationCenter.KEY_18 -> bindMineView()
        }
    }

    /**
     * The loading indicator shown here is dismissed by FamilyFragmentLoadCategoriesCallback.
     * Categories are requested only from inside the privileges callback, so setupViewPager runs
     * after that FamilyManager load has completed.
     */
    private fun reloadMineFamily() {
        showLoading()
        FamilyManager.instance.loadPrivilegesById({ _ ->
            FamilyApi.getInstance().getFamilyCategories(FamilyFragmentLoadCategoriesCallback(this))
        }, false)
    }

    /**
     * Builds the adapter, the listeners and the tabs from the current categories list, and then
     * picks and sets up the first visible page.
     */
    private fun setupViewPager() {
        binding.viewPager.apply {
            adapter = object : PagerAdapter() {
                override fun instantiateItem(container: ViewGroup, position: Int): Any {
                    // Pages are tagged with their position, so a page that is still in the
                    // container is returned as is instead of being built again.
                    var layout: View? = container.findViewWithTag(position)
                    if (layout == null) {
                        // Page 0 shows the user's own family, page 1 all families, the rest one category each
                        layout = when (position) {
                            0 -> {
                                mineBinding.root
                            }
                            FAMILY_TAB_ALL -> {
                                allBinding.root
                            }
                            else -> {
                                // Category pages are built in code as a refresh layout around a
                                // RecyclerView with id rvContent, which loadCategory later looks
                                // up.
                                val refreshLayout = GujiRefreshLayout(this@FamilyFragment.context!!)
                                val contentView = RecyclerView(this@FamilyFragment.context!!)
                                contentView.id = R.id.rvContent
                                refreshLayout.addView(contentView)
                                refreshLayout
                            }
                        }
                        layout.tag = position
                        container.addView(layout)
                    }
                    return layout
                }

                override fun destroyItem(container: ViewGroup, position: Int, page: Any) {
                    container.removeView(page as View)
                }

                // Once the callback has run this is at least 2, because the two fixed entries
                // always come first.
                override fun getCount(): Int {
                    return categories.size
                }

                override fun isViewFromObject(view: View, page: Any): Boolean {
                    return view == page
                }
            }
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                // Each branch sets up its page lazily; the isInit checks inside them make repeat
                // selections cheap.
                override fun onPageSelected(position: Int) {
                    when (position) {
                        0 -> {
                            showMineFamily(false)
                        }
                        FAMILY_TAB_ALL -> {
                            setupAllPage()
                        }
                        else -> {
                            loadCategory(position)
                        }
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
            binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    updateTabStyle(tab, true, null)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    updateTabStyle(tab, false, null)
                }

                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
            // Keeping every page in memory means loadCategory can always find a page by its tag.
            // It also keeps the pages of mine and all attached.
            offscreenPageLimit = categories.size
            // A user without a family starts on the all-families tab. For example, with
            // hasFamily() false and five categories, currentItem becomes 1 and setupAllPage runs.
            // If onPageSelected also fires for that change, isInit makes the second call return
            // early.
            if (!FamilyManager.instance.hasFamily() && categories.size > 1) {
                currentItem = FAMILY_TAB_ALL
                setupAllPage()
            } else {
                showMineFamily(false)
            }
        }
        // setupWithViewPager creates one tab per page. The adapter supplies no page titles, so the
        // loop below sets each tab's text from categories[i].typeName.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        for (i in categories.indices) {
            updateTabStyle(binding.tabLayout.getTabAt(i)!!, i == binding.viewPager.currentItem, categories[i].typeName)
        }
    }

    /**
     * The custom tab view and its 28dp indicator are created only on the first call for a tab. A
     * null or blank tabTitle keeps the text already set, which is why the selection listener
     * passes null.
     */
    private fun updateTabStyle(tab: TabLayout.Tab, selected: Boolean, tabTitle: String?) {
        if (tab.customView == null) {
            tab.setCustomView(R.layout.view_custom_tab_info)
            val vIndicator = tab.customView!!.findViewById<View>(R.id.vIndicator)
            vIndicator.setBackgroundResource(R.drawable.round_white4d_10dp)
            vIndicator.layoutParams.width = AppHelper.dp2px(28f)
            vIndicator.requestLayout()
        }
        val tvTitle = tab.customView!!.findViewById<TextView>(R.id.tvTabTitle)
        val vIndicator = tab.customView!!.findViewById<View>(R.id.vIndicator)
        if (!tabTitle.isNullOrBlank()) {
            tvTitle.text = tabTitle
        }
        tvTitle.setTextColor(AppHelper.getColor(R.color.white))
        // The selected tab gets 20sp bold text and a visible indicator, the others 18sp normal
        // text. INVISIBLE keeps the indicator's space so the tab layout does not shift.
        if (selected) {
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            tvTitle.setTypeface(AppHelper.getFutureFont(), Typeface.BOLD)
            vIndicator.visibility = View.VISIBLE
        } else {
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            tvTitle.setTypeface(AppHelper.getFutureFont(), Typeface.NORMAL)
            vIndicator.visibility = View.INVISIBLE
        }
    }

    private fun setupAllPage() {
        // The create button appears only for users without a family, and this check runs on every
        // selection, before the isInit early return.
        binding.createLayout.visibility = if (FamilyManager.instance.hasFamily()) View.GONE else View.VISIBLE
        val category = categories[FAMILY_TAB_ALL]
        // Each category initialises its page only once per category object. Tab switches after
        // that only update createLayout visibility.
        if (category.isInit) {
            return
        }
        category.isInit = true

        loadTrendBanners()
        // Pull-to-refresh only while the app bar is fully expanded
        allBinding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            if (isFragmentActive()) {
                // verticalOffset is 0 when the bar is fully expanded and negative while it is
                // collapsing, so refresh is on only at the top.
                allBinding.refreshLayout.isEnabled = verticalOffset >= 0
            }
        })
        FamilyApi.getInstance().getFamilyRank(2, "", object : BaseResultObserver<PageResult<FamilyEntity>>() {
            override fun onResult2(result: PageResult<FamilyEntity>) {
                if (result.hasContent) {
                    allBinding.rankLayout.visibility = View.VISIBLE
                    // Cleared first so that repeated results replace the avatars instead of adding
                    // to them.
                    allBinding.rankContent.removeAllViews()
                    var index = 0
                    for (family in result.content!!.asIterable().withIndex()) {
                        // Only the first four families get an avatar, sized 40dp, 34dp, then 30dp
                        // for both the third and the fourth.
                        if (index < 4) {
                            val rcImg = RCImageView(context!!)
                            rcImg.setRoundAsCircle(true)
                            rcImg.setRadius(AppHelper.dp2px(10f))
                            rcImg.setStrokeColor(ViewStyleUtils.parseColorSafe(family.value.color))
                            rcImg.setStrokeWidth(AppHelper.dp2px(2f))
                            AppHelper.loadImage(AppHelper.getCurrentLoader(), family.value.photo, rcImg)
                            val imgSize = when (index) {
                                0 -> AppHelper.dp2px(40f)
                                1 -> AppHelper.dp2px(34f)
                                else -> AppHelper.dp2px(30f)
                            }
                            val params = LinearLayout.LayoutParams(imgSize, imgSize)
                            params.marginEnd = AppHelper.dp2px(8f)
                            allBinding.rankContent.addView(rcImg, params)
                        }
                        index++
                    }
                } else {
                    allBinding.rankLayout.visibility = View.GONE
                }
            }
        })

        // On pull-to-refresh the all-families page also reloads its banners, through this
        // callback.
        initAdapter(allBinding.root, allBinding.contentList, category, ResultCallback<Void?> { loadTrendBanners() })
        allBinding.rankLayout.setOnClickListener { v -> onRankingClickHandle(v) }

    }

    /**
     * Looks the page up by the tag set in instantiateItem, so it depends on that page already
     * being in the pager.
     */
    private fun loadCategory(tabIndex: Int) {
        binding.createLayout.visibility = if (FamilyManager.instance.hasFamily()) View.GONE else View.VISIBLE
        val category = categories[tabIndex]
        if (category.isInit) {
            return
        }
        category.isInit = true

        val pageLayout = binding.viewPager.findViewWithTag<GujiRefreshLayout>(tabIndex)
        val contentView = pageLayout.findViewById<RecyclerView>(R.id.rvContent)
        initAdapter(pageLayout, contentView, category, null)
    }

    /**
     * Reuses the RecyclerView's existing FamilyHomeAdapter if it has one, so the grid and the
     * load-more hook are set up only once per list. The refresh listener is replaced on each call.
     */
    private fun initAdapter(refreshLayout: GujiRefreshLayout, contentView: RecyclerView, category: FamilyCategory, refreshCallback: ResultCallback<Void?>?) {
        var adapter = contentView.adapter as? FamilyHomeAdapter
        if (adapter == null) {
            contentView.layoutManager = GridLayoutManager(baseActivity, 2)
            adapter = FamilyHomeAdapter(contentView, null)
            // Load-more captures the same category, so it continues from that category's nextPage
            // cursor.
            adapter.setOnLoadMore { loadFamilyPage(category, adapter!!) }
            contentView.setAdapter(adapter)
        }
        // A refresh resets the cursor to an empty string, clears the list, stops the spinner at
        // once and loads again from the start.
        refreshLayout.setOnRefreshListener {
            refreshCallback?.onResult(null)
            category.nextPage = ""
            adapter!!.clear()
            refreshLayout.isRefreshing = false
            loadFamilyPage(category, adapter!!)
        }

        // The first page is fetched only when the adapter holds no data yet.
        if (adapter!!.data.isNullOrEmpty()) {
            loadFamilyPage(category, adapter!!)
        }
    }

    /**
     * Appends one page of the category's families. It stores the server's nextSearchStart as the
     * cursor for the next call and marks the end when a page has no content.
     */
    private fun loadFamilyPage(category: FamilyCategory, adapter: FamilyHomeAdapter) {
        FamilyApi.getInstance().getFamiliesByType(category.typeId, category.nextPage, object : BaseResultObserver<PageResult<FamilyEntity>>() {
            override fun onResult2(result: PageResult<FamilyEntity>) {
                // Dismissed before the active check, so the indicator is hidden even when the
                // fragment is no longer active.
                dismissLoading()
                if (!isFragmentActive()) {
                    return
                }
                category.nextPage = result.data!!.nextSearchStart!!
                adapter.loadComplete()
                if (result.hasContent) {
                    adapter.addData(result.content!!)
                } else {
                    adapter.setNoMoreData(true)
                }
            }
        })
    }

    private fun onCreateFamilyClickHandler(confirmed: Boolean) {
        if (confirmed) {
            FamilyCreatesActivity.start(baseActivity!!)
        }
    }

    private fun onRankingClickHandle(v: View) {
        FamilyRankingActivity.start(baseActivity!!)
    }

    /**
     * Selecting the tab triggers onPageSelected, which runs setupAllPage. The size check avoids an
     * index that does not exist before categories load.
     */
    private fun onViewAllClick(v: View) {
        if (categories.size > 1) {
            binding.viewPager.currentItem = FAMILY_TAB_ALL
        }
    }

    /**
     * With refresh false this runs only on the first selection. Pull-to-refresh passes true, which
     * reloads both past families and privileges even though isInit is already set.
     */
    private fun showMineFamily(refresh: Boolean) {
        binding.createLayout.visibility = View.GONE
        val category = categories[0]
        if (!category.isInit || refresh) {
            category.isInit = true
        } else {
            return
        }
        mineBinding.root.setOnRefreshListener {
            showMineFamily(true)
            mineBinding.root.setRefreshing(false)
        }
        showLoading()
        FamilyApi.getInstance().getFamilies(object : BaseResultObserver<PageResult<FamilyEntity>>() {
            override fun onResult2(result: PageResult<FamilyEntity>) {
                if (!isFragmentActive()) {
                    return
                }
                dismissLoading()
                // Past families are the returned families minus the current one. Null content
                // gives null, which hides the history row.
                val pastFamilies = result.content?.asSequence()
                    ?.filterNot { FamilyManager.instance.isCurrentFamily(it.familyId) }
                    ?.toList()
                if (pastFamilies.isNullOrEmpty()) {
                    mineBinding.tvHistoryTitle.visibility = View.GONE
                    mineBinding.hsvHistory.visibility = View.GONE
                } else {
                    mineBinding.tvHistoryTitle.visibility = View.VISIBLE
                    mineBinding.hsvHistory.visibility = View.VISIBLE
                    mineBinding.llHistory.removeAllViews()
                    for (family in pastFamilies) {
                        val rcImg = RCImageView(context!!)
                        rcImg.setRoundAsCircle(true)
                        rcImg.setStrokeColor(ViewStyleUtils.parseColorSafe(family.color))
                        rcImg.setStrokeWidth(AppHelper.dp2px(2f))
                        AppHelper.loadImage(AppHelper.getCurrentLoader(), family.photo, rcImg)
                        // Each past family shows as a 58dp circle with a 16dp start margin, and
                        // tapping it opens that family.
                        val imgSize = AppHelper.dp2px(58f)
                        val params = LinearLayout.LayoutParams(imgSize, imgSize)
                        params.marginStart = AppHelper.dp2px(16f)
                        rcImg.setOnClickListener {
                            FamilyManager.instance.goToFamily(family.familyId)
                        }
                        mineBinding.llHistory.addView(rcImg, params)
                    }
                }
            }
        })
        // Reloads the privileges, forced when refresh is true, and rebinds the own-family view
        // when they arrive.
        FamilyManager.instance.loadPrivilegesById({ entity -> onMineFamilyUpdated(entity) }, refresh)
    }

    private fun onMineFamilyUpdated(entity: FamilyEntity?) {
        bindMineView()
    }

    /**
     * Reads FamilyManager state and toggles between the family summary and the no-family prompt;
     * it is safe to call repeatedly.
     */
    private fun bindMineView() {
        val manager = FamilyManager.instance
        val hasFamily = manager.hasFamily()
        mineBinding.llNoFamily.visibility = if (hasFamily) View.GONE else View.VISIBLE
        mineBinding.tvMineTitle.visibility = if (hasFamily) View.VISIBLE else View.GONE
        mineBinding.rlMineContent.visibility = if (hasFamily) View.VISIBLE else View.GONE
        if (hasFamily) {
            val family = manager.currentFamily!!
            mineBinding.srlMineContent.setOnClickListener { FamilyManager.instance.goToFamily(family.familyId) }
            AppHelper.loadAvatarSized(family.photo, mineBinding.ivFamilyAvatar)
            mineBinding.ivFamilyAvatar.setStrokeColor(ViewStyleUtils.parseColorSafe(family.color))
            mineBinding.tvFamilyName.text = family.familyName
            mineBinding.tvFamilyStar.text = family.level.toString()
            mineBinding.tvFamilyActive.text = family.activeLevelValue.toString()


            // The role name is filled in later, when fetchAndMergeFamily delivers the privilege
            // map. The join day is shown at once.
            manager.selfMember?.let { member ->
                manager.fetchAndMergeFamily({ bindPrivilegeLevel(member, it) })
                mineBinding.tvJoin.text = member.joinDay.toString()
            }

            mineBinding.tvVisitorCount.text = "+${family.visitorNumber}"
            mineBinding.tvCallCount.text = "+${family.callNumber}"
            mineBinding.tvRankNum.text = family.levelRank.toString()

            val members = family.members
            if (members.isNullOrEmpty()) {
                // Shown for both ranks when the family has no member list.
                mineBinding.tvWaterRank.text = "---"
                mineBinding.tvConRank.text = "---"
            } else {
                // Sorts a copy so the order of family.members is not changed. Both comparators are
                // applied in reverse, so the order is descending. For example, water drops
                // [5, 2, 9] give the order [9, 5, 2], so the member with 9 shows "NO.1". If the
                // user's uid is not in the list, indexOfFirst returns -1 and the text becomes "NO.0".
                val rankedMembers = ArrayList(family.members)
                if (rankedMembers.size > 1) {
                    rankedMembers.sortWith(WaterDropComparator().reversed())
                }
                val waterRank = rankedMembers.indexOfFirst { it.uid == UserManager.getUid2() }
                mineBinding.tvWaterRank.text = "NO.${waterRank + 1}"
                if (rankedMembers.size > 1) {
                    rankedMembers.sortWith(ProvisionComparator().reversed())
                }
                val provisionRank = rankedMembers.indexOfFirst { it.uid == UserManager.getUid2() }
                mineBinding.tvConRank.text = "NO.${provisionRank + 1}"
            }
        } else {
            // Without a family the prompt offers two actions: create a family after confirmation,
            // or switch to the all-families tab.
            mineBinding.tvCreate.setOnClickListener { v -> onCreateFamilyNoFamilyClickHandler(v) }
            mineBinding.tvEnter.setOnClickListener { v -> onViewAllClick(v) }
        }
    }

    /**
     * Looks up the role name by the member's level. A level missing from the map sets null, and
     * the TextView then shows empty text.
     */
    private fun bindPrivilegeLevel(member: Member, privileges: Map<Int, PrivilegeEntity>) {
        mineBinding.tvMineRole.text = privileges[member.level]?.levelName
    }

    private fun onCreateFamilyNoFamilyClickHandler(v: View) {
        showConfirmDialog("\u6bcf\u4e2a\u7528\u6237\u53ea\u80fd\u6709\u4e00\u4e2a\u5bb6\u65cf\n\u662f\u5426\u521b\u5efa\u5bb6\u65cf\uff1f") { confirmed ->
            onCreateFamilyClickHandler(confirmed)
        }
    }

    /**
     * Orders members ascending by provision; bindMineView reverses it. A null member throws, and
     * compareValues puts a null field before any value.
     */
    class ProvisionComparator : Comparator<Member?> {
        override fun compare(first: Member?, second: Member?): Int {
            return compareValues(first!!.provision, second!!.provision)
        }
    }

    /**
     * Same as ProvisionComparator but by waterDrop; it is also reversed before use.
     */
    class WaterDropComparator : Comparator<Member?> {
        override fun compare(first: Member?, second: Member?): Int {
            return compareValues(first!!.waterDrop, second!!.waterDrop)
        }
    }

    /**
     * Rebuilds categories from scratch with two fixed entries, typeId -2 at index 0 and -1 at
     * FAMILY_TAB_ALL, followed by the server's categories in order. For example, three server
     * categories give five pages, with the category pages at positions 2 to 4. All entries are new
     * objects, so every page's isInit starts out false.
     */
    class FamilyFragmentLoadCategoriesCallback(private val fragment: FamilyFragment) : BaseResultObserver<PageResult<FamilyCategory>>() {
        override fun onResult2(result: PageResult<FamilyCategory>) {
            fragment.dismissLoading()
            fragment.categories.clear()
            val mine = FamilyCategory()
            mine.typeId = -2
            mine.typeName = "我的"
            fragment.categories.add(mine)

            val all = FamilyCategory()
            all.typeId = -1
            all.typeName = "全部"
            fragment.categories.add(all)

            if (result.hasContent) {
                fragment.categories.addAll(result.data!!.results!!)
            }
            fragment.setupViewPager()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Must match the index at which the callback adds the typeId -1 entry.
         */
        private const val FAMILY_TAB_ALL = 1
    }
}
