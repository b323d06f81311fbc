/*
 * Shows a tabbed feed. Tags are fetched through MainApi, a fixed first tag with id 1 is put in
 * front of them, and a ViewPager is built with one TrendListFragment per tag, linked to a
 * TabLayout. The trendFragments cache is keyed by tab position, and this fragment forwards lazy
 * init, resume and visibility to the fragment at the selected position. Tags are loaded when the
 * view is created and again on resume while titles is still empty. The load callback rebuilds the
 * pager and then calls onResumeVisible.
 */
package com.brisavex.main

import android.os.Bundle
import android.util.SparseArray
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.brisavex.base.app.BaseFragment
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.TrendCallback
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.PageResult
import com.brisavex.main.model.entity.TitleEntity
import com.brisavex.trend.TrendListFragment
import app.api.MainApi
import app.home.binding.TrendRecommendBinding

class RecommendFragment : BaseFragment() {

    private lateinit var binding: TrendRecommendBinding
    /**
     * Filled both by getTabFragment with forceNew and by the adapter's instantiateItem, and
     * cleared on every reload. A lookup for a position not yet created returns null.
     */
    private val trendFragments = SparseArray<TrendListFragment>()
    /**
     * Index i matches tab i and page i. After a load, index 0 always holds the fixed tag.
     */
    private val titles = ArrayList<TitleEntity>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TrendRecommendBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadTitles()
    }

    /**
     * Returns true only when the fragment is active, the selected page exists and
     * isScrolledPastThreshold returns false. A missing page or an inactive fragment gives false.
     */
    fun isCurrentPageAtTop(): Boolean {
        if (isFragmentActive()) {
            val selectedPage = trendFragments[binding.trendTabLayout.selectedTabPosition]
            return selectedPage?.isScrolledPastThreshold()?.not() ?: false
        }
        return false
    }

    override fun onLazyInit() {
        if (isFragmentActive()) {
            trendFragments[binding.trendTabLayout.selectedTabPosition]?.onLazyInit()
        }
    }

    /**
     * Empty titles means no load result has arrived yet, so the load is retried. The load callback
     * calls back here with at least one title, so it forwards instead of reloading again.
     */
    override fun onResumeVisible() {
        if (isFragmentActive()) {
            if (titles.isEmpty()) {
                loadTitles()
            } else {
                trendFragments[binding.trendTabLayout.selectedTabPosition]?.onResumeVisible()
            }
        }
    }

    private fun loadTitles() {
        MainApi.fetchSystemTags(object : BaseResultObserver<PageResult<TitleEntity>>() {
            override fun onResult2(result: PageResult<TitleEntity>) {
                titles.clear()
                trendFragments.clear()

                val allTag = TitleEntity(1, "全部")
                titles.add(allTag)
                // content is dereferenced only when hasContent is true. Otherwise only the fixed
                // tag remains, which gives a single tab.
                if (result.hasContent) {
                    titles.addAll(result.content!!)
                }

                // The pager must be rebuilt first, so that the selected position read in
                // onResumeVisible refers to the new tabs.
                initPager()
                onResumeVisible()
            }
        })
    }

    private fun initPager() {
        binding.trendViewPager.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getCount(): Int = titles.size
            // forceNew makes getTabFragment create a missing fragment, so the result is non-null.
            // Calls made from here log no analytics event.
            override fun getItem(position: Int): Fragment = getTabFragment(position, true)!!
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val item = super.instantiateItem(container, position)
                // The superclass can return a fragment that childFragmentManager restored rather
                // than one built by getItem. An instance that differs from the cached one is
                // re-cached and gets the callback bound again.
                if (item is TrendListFragment && trendFragments[position] !== item) {
                    trendFragments.put(position, item)
                    bindFragmentListener(item)
                }
                return item
            }
            override fun getPageTitle(position: Int): CharSequence? = titles[position].tagName
        }
        binding.trendTabLayout.setupWithViewPager(binding.trendViewPager)
        binding.trendTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTabView(tab, true)
                // Tab selection goes through getTabFragment without forceNew, which logs the tag's
                // event. The cast is needed because the method returns BaseFragment.
                val fragment = getTabFragment(tab.position) as? TrendListFragment
                fragment?.onResumeVisible()
                (baseActivity as? MainActivity)?.resetTrendList()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabView(tab, false)
                trendFragments[tab.position]?.onLazyInit()
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })

        // Every page is kept alive. For example, 6 fetched tags plus the fixed one give a limit of
        // 7.
        binding.trendViewPager.offscreenPageLimit = titles.size
        binding.trendViewPager.currentItem = 0

        for (i in 0 until titles.size) {
            // setupWithViewPager has already created titles.size tabs, so getTabAt cannot return
            // null here. Tab 0 is styled as selected to match currentItem 0.
            val tab = binding.trendTabLayout.getTabAt(i)!!
            updateTabView(tab, i == 0, titles[i].tagName)
        }
    }

    /**
     * The custom view is inflated on first use. Text is replaced only for a non-blank title, so
     * selection changes, which pass no title, keep the existing text. Selected tabs use white at
     * 16sp; others use white_trans_99 at 14sp.
     */
    private fun updateTabView(tab: TabLayout.Tab, selected: Boolean = false, title: String? = null) {
        if (tab.customView == null) {
            tab.setCustomView(R.layout.view_custom_tab_info_3)
            tab.customView!!.findViewById<TextView>(R.id.tvTabTitle)
        }

        val tab5TitleView = tab.customView!!.findViewById<TextView>(R.id.tvTabTitle)
        if (title != null && !title.isBlank()) {
            tab5TitleView.text = title
        }

        if (selected) {
            tab5TitleView.setTextColor(AppHelper.getColor(R.color.white))
            tab5TitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        } else {
            tab5TitleView.setTextColor(AppHelper.getColor(R.color.white_trans_99))
            tab5TitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        }
    }

    /**
     * Returns the cached fragment, creates one only when forceNew is set, and otherwise may return
     * null.
     */
    private fun getTabFragment(position: Int, forceNew: Boolean = false): BaseFragment? {
        var trendFragment = trendFragments[position]
        if (trendFragment == null && forceNew) {
            trendFragment = TrendListFragment.newInstance(
                TrendListFragment.Params(
                    titles[position].identify
                )
            )
            trendFragments.put(position, trendFragment)
            bindFragmentListener(trendFragment)
        }
        // This runs on lookups by tab selection; page creation by the adapter logs nothing.
        // Tag names without a case here log nothing.
        if (!forceNew) {
            when(titles[position].tagName) {
                "全部" -> UmengEvent.TrendRecommend.click()
                "感情" -> UmengEvent.TrendEmotionPage.click()
                "次元" -> UmengEvent.TrendDimensionPage.click()
                "日常" -> UmengEvent.TrendDailyPage.click()
                "音乐" -> UmengEvent.TrendMusicPage.click()
                "扩列" -> UmengEvent.TrendExtendPage.click()
            }
        }

        return trendFragment
    }

    /**
     * When a list finishes loading, resetTrendList is called on the host if it is a MainActivity.
     * Empty-state changes are ignored.
     */
    private fun bindFragmentListener(trendListFragment: TrendListFragment) {
        trendListFragment.setCallback(object : TrendCallback() {
            override fun onLoadFinished(isEmpty: Boolean) {
                (baseActivity as? MainActivity)?.resetTrendList()
            }

            override fun onEmptyChanged(isEmpty: Boolean) {
                // 空界面变化时可不做处理
            }
        })
    }

    override fun onVisibilityChanged(visible: Boolean) {
        if (isFragmentActive()) {
            // Visibility is forwarded as received.
            trendFragments[binding.trendTabLayout.selectedTabPosition]?.onVisibilityChanged(visible)
        }
    }


}
