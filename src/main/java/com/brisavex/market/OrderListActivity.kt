/*
 * Shows the user's orders as a grid of lists: a group chosen with tabBuy or tabSell, times four
 * status tabs in a ViewPager linked to a TabLayout. As each tab page is bound, its
 * ContentFlipperBinding and a two-column OrderAdapter are added to refreshBindings and adapters,
 * which are then read by tab position. Fetched items are cached per group and tab in orderLists,
 * and each list's next-page token is kept in nextPages. Switching group or tab refills an empty
 * adapter from that cache, or calls loadOrders when the cache is empty. loadOrders fetches one
 * page from MarketApi.listUserMarkets, appends it to both the cache and the adapter, and drops
 * results for a group that is no longer shown.
 */
package com.brisavex.market

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import app.decoration.SpacingItemDecoration
import app.market.MarketApi
import app.ui.BaseActivity
import base.adapter.SimpleAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.shop.MarketInfo
import com.brisavex.base.module.AppRouter
import com.brisavex.base.util.StringUtil
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import market.binding.ContentFlipperBinding
import market.binding.OrderListBinding
import market.binding.ProductItemBinding
import recycler.BaseRecyclerAdapter

/**
 * 下单列表界面（全部/待接单/待结单/已结单）
 */
class OrderListActivity : BaseActivity() {
    private lateinit var binding: OrderListBinding

    /**
     * Runs parallel to statusCodes: tab i sends statusCodes[i] to the API. For example, tab
     * position 2 ("待结单") sends status 3.
     */
    private val tabTitles = listOf("全部", "待接单", "待结单", "已结单")
    private val statusCodes = intArrayOf(0, 2, 3, 4)

    /**
     * 0 tabBuy
     * 1 tabSell
     */
    private var groupIndex = 0

    /**
     * Filled in the order pages are bound, and loadOrders reads it by tab position, so binding
     * order has to match tab order.
     */
    private val refreshBindings = mutableListOf<ContentFlipperBinding>()
    private val adapters = mutableListOf<OrderAdapter>()
    /**
     * Indexed as [groupIndex][tab position]; for example, orderLists[1][3] holds the sell group's
     * last tab.
     */
    private val orderLists = Array(2) { Array(4) { mutableListOf<MarketInfo>() } }
    /**
     * An empty token starts from the first page. loadOrders clears the token on an initial load
     * and stores result.nextPage after each non-empty page.
     */
    private val nextPages = Array(2) { Array(4) { "" } }

    private inner class OrderAdapter(recyclerView: androidx.recyclerview.widget.RecyclerView) :
        BaseRecyclerAdapter<MarketInfo, BaseViewHolder>(recyclerView, R.layout.market_item_order, null) {
        @SuppressLint("SetTextI18n")
        override fun convert(
            holder: BaseViewHolder?,
            item: MarketInfo?,
            position: Int,
            isScrolling: Boolean
        ) {
            holder?.run {
                item?.run {
                    val itemBinding = ProductItemBinding.bind(itemView)
                    // The cover URL goes through StringUtil.resizeImageUrl first, and with a null
                    // requestManager the safe calls skip the image load.
                    requestManager?.load(StringUtil.resizeImageUrl(coverUrl))
                        ?.into(itemBinding.ivTopImg)
                    AppHelper.loadAvatar(photo, itemBinding.ivUserAvatar)
                    itemBinding.tvUserName.text = nickname
                    itemBinding.tvSexAndAge.text = age.toString()
                    // The selected state of the age label encodes sex == 1.
                    itemBinding.tvSexAndAge.setSelected(sex == 1)
                    itemBinding.tvFlag.setSuperSelected(isSelfSeller())
                    requestManager?.load(tag.icon)?.into(itemBinding.ivType)
                    itemBinding.tvTypeName.text = tag.name
                    // Game-type tags show a per-round price and a count; other tags hide the
                    // count. For example, price 30 with gameNumber 2 shows "30/局" and "x2".
                    if (tag.isGameType()) {
                        itemBinding.tvPrice.text = "%d/局".format(price)
                        itemBinding.tvOrderCount.visibility = View.VISIBLE
                        itemBinding.tvOrderCount.text = "x%d".format(gameNumber)
                    } else {
                        itemBinding.tvPrice.text = price.toString()
                        itemBinding.tvOrderCount.visibility = View.GONE
                    }
                    // Any status outside 1 to 4 leaves the label blank. Status 1 has a label but
                    // no tab of its own.
                    itemBinding.tvStatus.text = when (marketStatus) {
                        1 -> "已发布"
                        2 -> "待接单"
                        3 -> "待结单"
                        4 -> "已结单"
                        else -> ""
                    }
                    // Clicking a card opens the detail screen with this item's marketId and
                    // itemId.
                    itemBinding.root.setOnClickListener {
                        OrderDetailActivity.start(this@OrderListActivity, marketId, itemId)
                    }
                }
            }
        }
    }

    private fun initTabs() {
        binding.tabBuy.setSuperSelected(true)
        // tabBuy/tabSell 切换
        binding.tabBuy.setOnClickListener {
            // Clicking the group that is already selected does nothing. A switch clears every
            // tab's adapter and refills only the selected tab; the other tabs refill through
            // onTabSelected, because their adapters are now empty.
            if (!binding.tabBuy.isSuperSelected()) {
                groupIndex = 0
                adapters.forEach { it.clear() }
                binding.tabBuy.setSuperSelected(true)
                binding.tabSell.setSuperSelected(false)
                val position = binding.tabLayout.selectedTabPosition
                if (orderLists[groupIndex][position].isEmpty()) {
                    loadOrders(true, groupIndex, position)
                } else {
                    // Child 1 of the flipper shows the list, and loadOrders uses child 2 for the
                    // empty state.
                    refreshBindings[position].flipper.displayedChild = 1
                    adapters[position].addData(orderLists[groupIndex][position])
                }
            }
        }
        // Mirrors the tabBuy handler for group 1.
        binding.tabSell.setOnClickListener {
            if (!binding.tabSell.isSuperSelected()) {
                groupIndex = 1
                adapters.forEach { it.clear() }
                binding.tabSell.setSuperSelected(true)
                binding.tabBuy.setSuperSelected(false)
                val position = binding.tabLayout.selectedTabPosition
                if (orderLists[groupIndex][position].isEmpty()) {
                    loadOrders(true, groupIndex, position)
                } else {
                    refreshBindings[position].flipper.displayedChild = 1
                    adapters[position].addData(orderLists[groupIndex][position])
                }
            }
        }
        // ViewPager
        val pagerAdapter = object : SimpleAdapter<String>() {
            override fun getLayoutId(viewType: Int): Int {
                return R.layout.market_item_refresh_layout
            }

            override fun convert(
                holder: BaseViewHolder,
                item: String,
                position: Int,
                viewType: Int
            ) {
                holder.run {
                    val binding = ContentFlipperBinding.bind(itemView)
                    // setupRecycler, called next, adds this page's adapter, so refreshBindings and
                    // adapters grow together.
                    refreshBindings.add(binding)
                    setupRecycler(binding, position)
                    // Only the first page starts a load, for the buy group; the other tabs load
                    // when they are first selected.
                    if (position == 0) {
                        loadOrders(true, 0, 0)
                    }
                }
            }
        }
        binding.viewPager.adapter = pagerAdapter
        pagerAdapter.setData(tabTitles)

        // Sets each tab's title and style; tab 0 starts in the selected style.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            styleTab(tab, position == 0, tabTitles[position])
        }.attach()

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                styleTab(tab, true)
                val index = tab.position
                // Acts only when the adapter is empty, so going back to a tab that already shows
                // rows does not reload it.
                if (adapters[index].data.isNullOrEmpty()) {
                    if (orderLists[groupIndex][index].isEmpty()) {
                        loadOrders(true, groupIndex, index)
                    } else {
                        adapters[index].clear()
                        refreshBindings[index].flipper.displayedChild = 1
                        adapters[index].addData(orderLists[groupIndex][index])
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                styleTab(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // Asks the pager to keep as many pages beside the current one as there are tabs, so every
        // page gets bound and registered.
        binding.viewPager.offscreenPageLimit = tabTitles.size
    }

    /**
     * Inflates the custom tab view only once. Listener calls pass no title, so the title set by
     * the mediator is kept.
     */
    private fun styleTab(tab: TabLayout.Tab, selected: Boolean, title: String? = null) {
        if (tab.customView == null) {
            tab.setCustomView(R.layout.market_view_custom_tab)
        }
        val custom = tab.customView!!
        val tvTabTitle = custom.findViewById<TextView>(R.id.tvTabTitle)
        val ivFlag = custom.findViewById<View>(R.id.ivFlag)
        title?.let {
            tvTabTitle.text = it
        }
        if (selected) {
            tvTabTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            tvTabTitle.setTextColor(AppHelper.getColor(R.color.white))
        } else {
            tvTabTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            tvTabTitle.setTextColor(AppHelper.getColor(R.color.white_trans_80))
        }
        // The flag view shows only on the selected tab.
        ivFlag.visibility = if (selected) View.VISIBLE else View.GONE
    }

    private fun setupRecycler(refreshBinding: ContentFlipperBinding, tabIndex: Int) {
        // The adapter check keeps a page that is bound again from getting a second decoration and
        // adapter.
        if (refreshBinding.rvContent.adapter == null) {
            val spacing = AppHelper.dp2px(16f)
            refreshBinding.rvContent.addItemDecoration(
                SpacingItemDecoration(spacing, spacing, false)
            )
            refreshBinding.rvContent.layoutManager = androidx.recyclerview.widget.GridLayoutManager(this, 2)
            val adapter = OrderAdapter(refreshBinding.rvContent)
            adapters.add(adapter)
            // Retry continues paging (initial = false) for this tab, using whichever group is
            // selected at the time of the retry.
            adapter.setOnRetryListener {
                loadOrders(false, groupIndex, tabIndex)
            }
            refreshBinding.rvContent.adapter = adapter
        }
    }

    /**
     * An initial load clears the adapter, token and cache before fetching; otherwise it continues
     * from the stored token.
     */
    private fun loadOrders(initial: Boolean, groupIndex: Int, pageIndex: Int) {
        val binding = refreshBindings[pageIndex]
        val adapter = adapters[pageIndex]
        if (initial) {
            adapter.clear()
            nextPages[groupIndex][pageIndex] = ""
            orderLists[groupIndex][pageIndex].clear()
        }
        // The first argument is true only for the buy group.
        MarketApi.listUserMarkets(
            groupIndex == 0,
            statusCodes[pageIndex],
            nextPages[groupIndex][pageIndex],
            object : BaseResultObserver<PageResult<MarketInfo>>() {
                override fun onResult2(result: PageResult<MarketInfo>) {
                    // stopRefresh is called only for non-initial loads.
                    if (!initial) {
                        adapter.stopRefresh()
                    }
                    // If the group changed while the request was running, the page is thrown away
                    // uncached, so that list stays empty and loads again when its group is chosen.
                    if (groupIndex != this@OrderListActivity.groupIndex) {
                        return
                    }
                    // A non-empty page shows the list, saves the token and appends the items to
                    // both the cache and the adapter.
                    if (result.hasContent) {
                        binding.flipper.displayedChild = 1
                        nextPages[groupIndex][pageIndex] = result.nextPage
                        orderLists[groupIndex][pageIndex].addAll(result.content!!)
                        adapter.addData(result.content!!)
                    } else {
                        // An empty page shows the empty view (child 2) if nothing is listed;
                        // otherwise it ends load-more.
                        if (adapter.data.isNullOrEmpty()) {
                            binding.flipper.displayedChild = 2
                        } else {
                            adapter.loadMoreEnd()
                        }
                    }
                }
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must exist before initTabs, which reads it throughout.
        binding = OrderListBinding.inflate(layoutInflater)
        val rlTitle = binding.rlTitle
        setContentView(binding.root)
        applyTitleBarInset(rlTitle)
        initTabs()
        binding.ivBack.setOnClickListener { finish() }
        binding.ivUser.setOnClickListener {
            AppRouter.openPersonInfoPage(this, UserManager.getUid2())
        }
    }

    companion object {
        /**
         * Launches this screen; it needs no extras.
         */
        fun start(context: Context) {
            val intent = Intent(context, OrderListActivity::class.java)
            context.startActivity(intent)
        }
    }
}
