/*
 * Shows a bottom-sheet leaderboard with a today tab and a yesterday tab, listing the top three
 * users in a header and the rest of the ranking below them. onContentViewCreated builds the tabs,
 * the list adapter and the header; show() and each tab selection then call refreshRank for the
 * current dayType. refreshRank serves a cached page from pages when one exists, or asks ShopApi
 * and fills the cache when the answer has results. binding, rankAdapter and rankHeadBinding are
 * lateinit, so they must be assigned before refreshRank runs.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.brisavex.base.dialog.BaseBottomSheetDialog
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.module.AppRouter
import com.brisavex.fund.R
import com.brisavex.shop.model.entity.MagicRank
import com.brisavex.shop.model.entity.MagicRankResult
import app.fund.MagicRankAdapter
import app.ui.BaseActivity
import app.ui.binding.MagicRankDialogBinding
import app.ui.binding.MagicRankHeaderBinding
import shop.api.ShopApi

class MagicRankDialog(private val activity: BaseActivity) : BaseBottomSheetDialog(activity, 2) {
    private lateinit var binding: MagicRankDialogBinding
    private lateinit var rankHeadBinding: MagicRankHeaderBinding
    private lateinit var rankAdapter: MagicRankAdapter

    private val TYPE_TODAY = 1
    private val TYPE_YESTERDAY = 2
    /**
     * Cache of loaded pages keyed by TYPE_TODAY or TYPE_YESTERDAY; an entry is stored only when a
     * response has at least one result, and it is removed only when refreshRank gets clearCache =
     * true.
     */
    private val pages = mutableMapOf<Int, MagicRankResult.Page>()
    private var dayType = TYPE_TODAY

    /**
     * The flipper shows child 0 while a request is pending, child 1 when there are rows and child
     * 2 when the response has no results.
     */
    private fun refreshRank(clearCache: Boolean) {
        // Cleared first so rows from the other day never stay on screen while the new day is
        // loading.
        rankAdapter.clearData()
        if (clearCache) {
            pages.remove(dayType)
        }
        val queuePage = pages[dayType]
        if (queuePage?.results?.isNotEmpty() == true) {
            binding.viewFlipper.displayedChild = 1

            // Cached results already carry the randIndex values given when they were first
            // fetched, so they are not numbered again here.
            val dataArray = queuePage.results!!
            MagicRankAdapter.bindRank(binding.myRankArea, pages[dayType]!!.ownMagicRank, true)
            // With 5 results, entries 0 to 2 go to the header and the other 2 go to the adapter;
            // with only 2 results, min(3, 2) = 2 and the third header slot is left blank.
            val topRank = dataArray.subList(0, Math.min(3, dataArray.size))
            bindTopRanks(topRank)
            val bottomRank = dataArray.filter { v -> !topRank.contains(v) }
            rankAdapter.setNewData(bottomRank)
        } else {
            // 没有缓存的数据时 才加载
            binding.viewFlipper.displayedChild = 0
            val isToday = dayType == TYPE_TODAY
            // Captured so that a response arriving after the user has switched tabs is dropped by
            // the check on the next lines instead of overwriting the other day's view.
            val requestDayType = dayType
            ShopApi.retrieveMagicRank(isToday, object : BaseResultObserver<MagicRankResult>() {
                override fun onResult2(result: MagicRankResult) {
                    if (requestDayType != dayType) return
                    val dataArray = result.data?.results
                    val ownMagicRank = result.data?.ownMagicRank
                    if (ownMagicRank != null) {
                        // Own position is 1-based: a matching uid at index 4 gives randIndex 5,
                        // and no match (or a null list) gives 1000.
                        val selfIndex = dataArray?.indexOfFirst {
                            it.uid == ownMagicRank.uid
                        } ?: -1
                        if (selfIndex >= 0) {
                            ownMagicRank.randIndex = selfIndex + 1
                        } else {
                            ownMagicRank.randIndex = 1000
                        }
                    }
                    MagicRankAdapter.bindRank(binding.myRankArea, ownMagicRank, true)
                    if (dataArray.isNullOrEmpty()) {
                        binding.viewFlipper.displayedChild = 2
                    } else {
                        // 成功展示界面
                        pages[dayType] = result.data!!
                        binding.viewFlipper.displayedChild = 1

                        // 主要是第一、第二、第三名的展示排名序号
                        var index = (rankAdapter.getData()?.size ?: 0) + 1
                        dataArray.forEach {
                            it.randIndex = index++
                        }
                        val topRank = dataArray.subList(0, Math.min(3, dataArray.size))
                        bindTopRanks(topRank)
                        val bottomRank = dataArray.filter { v -> !topRank.contains(v) }
                        rankAdapter.setNewData(bottomRank)
                    }
                }
            })
        }
    }

    /**
     * The custom view is inflated only once per tab, and its image depends on position (0 is
     * today). INVISIBLE hides the indicator while keeping its space.
     */
    private fun updateTabView(tab: TabLayout.Tab, selected: Boolean) {
        if (tab.customView == null) {
            tab.setCustomView(R.layout.fund_view_magic_tab)
            tab.customView!!.findViewById<ImageView>(R.id.ivTab).setImageResource(
                    if (tab.position == 0) R.mipmap.fund_txt_magic_today else R.mipmap.fund_txt_magic_yesterday)
        }
        tab.customView!!.findViewById<View>(R.id.ivIndicator).visibility = if (selected) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Each of the three places is optional: a missing entry leaves the name and value empty and
     * the level at 0, and loads a null photo so that only the placeholder avatar appears.
     */
    private fun bindTopRanks(list: List<MagicRank>?) {
        // 第一名 第二名 第三名
        val first = list?.getOrNull(0)
        val second = list?.getOrNull(1)
        val third = list?.getOrNull(2)

        // 第一名
        activity.requestManager?.load(first?.userPhoto)?.placeholder(R.mipmap.ic_default_avatar)?.into(rankHeadBinding.ivFirstAvatar)
        rankHeadBinding.tvFirstName.text = first?.userNickname ?: ""
        rankHeadBinding.tvFirstValue.text = if (first != null) AccountFormatter.formatNumber(first.diamond) else ""
        rankHeadBinding.tvFirstLevel.setLevel(first?.userLevel ?: 0)

        // 第二名
        activity.requestManager?.load(second?.userPhoto)?.placeholder(R.mipmap.ic_default_avatar)?.into(rankHeadBinding.ivSecondAvatar)
        rankHeadBinding.tvSecondName.text = second?.userNickname ?: ""
        rankHeadBinding.tvSecondValue.text = if (second != null) AccountFormatter.formatNumber(second.diamond) else ""
        rankHeadBinding.tvSecondLevel.setLevel(second?.userLevel ?: 0)

        // 第三名
        activity.requestManager?.load(third?.userPhoto)?.placeholder(R.mipmap.ic_default_avatar)?.into(rankHeadBinding.ivThirdAvatar)
        rankHeadBinding.tvThirdName.text = third?.userNickname ?: ""
        rankHeadBinding.tvThirdValue.text = if (third != null) AccountFormatter.formatNumber(third.diamond) else ""
        rankHeadBinding.tvThirdLevel.setLevel(third?.userLevel ?: 0)

        // A listener is only attached when that place exists. Earlier listeners are cleared first.
        rankHeadBinding.ivFirstAvatar.setOnClickListener(null)
        rankHeadBinding.ivSecondAvatar.setOnClickListener(null)
        rankHeadBinding.ivThirdAvatar.setOnClickListener(null)
        first?.let {
            rankHeadBinding.ivFirstAvatar.setOnClickListener { v ->
                AppRouter.openPersonInfoPage(activity, it.uid)
            }
        }

        second?.let {
            rankHeadBinding.ivSecondAvatar.setOnClickListener { v ->
                AppRouter.openPersonInfoPage(activity, it.uid)
            }
        }

        third?.let {
            rankHeadBinding.ivThirdAvatar.setOnClickListener { v ->
                AppRouter.openPersonInfoPage(activity, it.uid)
            }
        }
    }

    /**
     * Passing false reuses any cached page, so reopening the dialog shows earlier data without a
     * new request.
     */
    override fun show() {
        super.show()
        refreshRank(false)
    }

    override fun createViewFromContext(context: Context): View {
        binding = MagicRankDialogBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onContentViewCreated(view: View) {
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        // 添加两个Tab到TabLayout
        val todayTab = binding.tabMain.newTab()
        binding.tabMain.addTab(todayTab)
        val yesterdayTab = binding.tabMain.newTab()
        binding.tabMain.addTab(yesterdayTab)
        // The selection listener is only registered below, so the starting indicator state of both
        // tabs is set here by hand.
        updateTabView(todayTab, true)
        updateTabView(yesterdayTab, false)
        binding.tabMain.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTabView(tab, true)
                // Position 0 maps to today and any other position maps to yesterday; dayType must
                // change before refreshRank reads it.
                dayType = if (tab.position == 0) TYPE_TODAY else TYPE_YESTERDAY
                refreshRank(false)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabView(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        // 排行列表
        binding.rvRank.layoutManager = LinearLayoutManager(context)
        rankAdapter = MagicRankAdapter(binding.rvRank)
        binding.rvRank.adapter = rankAdapter

        // 第一行 前三名
        rankHeadBinding = MagicRankHeaderBinding.inflate(LayoutInflater.from(context))
        rankAdapter.addHeaderView(rankHeadBinding.root)
    }
}
