/*
 * Serves four notice pages in a pager and styles the matching TabLayout tabs. Each position gets a
 * TrendNoticeListFragment built from its index, and the title for that index comes from the shared
 * tabTitles list. bindTabLayout must run after the TabLayout already holds its tabs, because it
 * looks them up by index and skips any that are missing. It gives each tab a custom view and
 * renders index 0 as selected. updateTabView then sets the title, colour, size, weight and an
 * unread dot for one tab, and callers can call it again whenever selection or unread counts
 * change.
 */
package com.brisavex.trend.adapter

import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.brisavex.base.library.AppHelper
import com.brisavex.trend.R
import com.brisavex.trend.TrendNoticeListFragment
import app.api2.NimChatCache

/**
 * Description: 动态通知Tab适配器
 */
class TrendTabAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private var selectedColor: Int = AppHelper.getColor(R.color.black) //选中颜色
    private var unselectedColor: Int = AppHelper.getColor(R.color.transparent_4D) //未选中颜色

    companion object {
        // The list order fixes what each position means: page count, page titles, fragment index
        // and the unread counter chosen in updateTabView all follow it, so reordering it also
        // means changing the when branches there.
        private val tabTitles = listOf("评论", "点赞", "@我", "投票") //标题集合
    }

    /**
     * 绑定Tab布局
     *
     * @param tabLayout Tab布局
     */
    fun bindTabLayout(tabLayout: TabLayout) {
        //绑定Tab布局
        for (i in 0 until tabTitles.size) {
            bindTab(tabLayout.getTabAt(i), i)
        }
    }

    /**
     * 绑定Tab布局
     *
     * @param tab Tab
     * @param index 索引
     */
    private fun bindTab(tab: TabLayout.Tab?, index: Int) {
        // A null tab, such as an index the TabLayout does not have yet, is skipped silently.
        tab ?: return

        //不存在？则新建
        if (tab.customView == null) {
            // The view is only inflated when the tab has none, so binding the same tab twice keeps
            // its existing view.
            tab.setCustomView(R.layout.trend_view_tab_unread)
        }

        // Only index 0 is drawn as selected here, whatever tab the TabLayout actually has
        // selected.
        updateTabView(tab, index == 0)
    }

    /**
     * 更新Tab布局
     *
     * @param tab Tab
     * @param isSelected 是否选中
     */
    fun updateTabView(tab: TabLayout.Tab?, isSelected: Boolean) {
        // Tabs that have not been through bindTab have no custom view and are left unchanged.
        if (tab == null || tab.customView == null) return

        //标题
        val titleTv = tab.customView!!.findViewById<TextView>(R.id.view_name)
        titleTv.text = tabTitles[tab.position]
        titleTv.setTextColor(if (isSelected) selectedColor else unselectedColor)
        //选中大字体
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, (if (isSelected) 18 else 14).toFloat())
        //选中加粗
        titleTv.setTypeface(AppHelper.getFutureFont(), if (isSelected) Typeface.BOLD else Typeface.NORMAL)

        //红点
        val unreadIv = tab.customView!!.findViewById<ImageView>(R.id.view_unread)
        // Each position shows its dot only when its own counter is above zero; for example, a
        // comment unread count of 3 shows the dot on position 0. Any position beyond 3 hides it.
        unreadIv.visibility = when (tab.position) {
            0 -> if (NimChatCache.getTrendCommentUnread() > 0) View.VISIBLE else View.GONE
            1 -> if (NimChatCache.getTrendLikeUnread() > 0) View.VISIBLE else View.GONE
            2 -> if (NimChatCache.getTrendAtUnread() > 0) View.VISIBLE else View.GONE
            3 -> if (NimChatCache.getTrendVoteUnread() > 0) View.VISIBLE else View.GONE
            else -> View.GONE
        }
    }

    override fun getCount(): Int {
        return tabTitles.size
    }

    override fun getItem(position: Int): Fragment {
        // The page index is passed as is, so fragment 0 pairs with the first title and the first
        // unread counter.
        return TrendNoticeListFragment.newInstance(position)
    }

    override fun getPageTitle(position: Int): CharSequence {
        return tabTitles[position]
    }
}
