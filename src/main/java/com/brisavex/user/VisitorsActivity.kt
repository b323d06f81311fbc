/*
 * Shows two tabs of visitor lists in a ViewPager, backed by VisitorsFragment instances of type 1
 * and type 2. The pager is built on the first onResume and rebuilt whenever the current user's
 * vipStatus differs from the value stored at the last build. lastVipStatus is shared by onResume
 * and the adapter's getItemId, so a rebuild gives the pages new ids and new fragments. Each tab
 * uses a custom view, and the tab listener restyles that view and calls animBanner on the matching
 * fragment.
 */
package com.brisavex.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.UserManager
import app.ui.BaseActivity
import user.binding.VisitorsBinding

class VisitorsActivity : BaseActivity() {
    /**
     * The index order sets the pages: position 0 shows VisitorsFragment type 1 and position 1
     * shows type 2.
     */
    private val tabTitles = arrayOf("谁看过我", "我看过谁")
    private lateinit var binding: VisitorsBinding
    private var viewedMeFragment: VisitorsFragment? = null
    private var viewedByMeFragment: VisitorsFragment? = null
    /**
     * -1 marks that the pager has not been built yet; otherwise it holds the vipStatus used for
     * the current pages.
     */
    private var lastVipStatus = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VisitorsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyStatusBarColor(AppHelper.getColor(R.color.bg_main))
        binding.ivBackBlack.setOnClickListener { finish() }
    }

    override fun onResume() {
        super.onResume()
        if (lastVipStatus == -1) {
            lastVipStatus = UserManager.getUserInfo().vipStatus
            setupViewPager()
        } else if (lastVipStatus != UserManager.getUserInfo().vipStatus)  {
            // refresh fragments when vip status changed
            lastVipStatus = UserManager.getUserInfo().vipStatus
            // The cached fragments and the adapter are cleared so that setupViewPager's
            // null-adapter guard passes and getItem creates fresh instances.
            viewedMeFragment = null
            viewedByMeFragment = null
            binding.viewPager.adapter = null
            setupViewPager()
        }
    }

    private fun setupViewPager() {
        // prevent duplicate setup
        if (binding.viewPager.adapter != null) return

        binding.viewPager.adapter = object : FragmentPagerAdapter(
            supportFragmentManager
        ) {
            // Fragments are created on first request and kept in the fields so the tab listener
            // can reach them later.
            override fun getItem(position: Int): Fragment {
                return if (position == 0) {
                    if (viewedMeFragment == null) viewedMeFragment =
                        VisitorsFragment.newInstance(1)
                    viewedMeFragment!!
                } else {
                    if (viewedByMeFragment == null) viewedByMeFragment =
                        VisitorsFragment.newInstance(2)
                    viewedByMeFragment!!
                }
            }

            override fun getCount(): Int {
                return tabTitles.size
            }

            // FragmentPagerAdapter uses this id to tag its fragments, so folding the vip status
            // into it forces new fragments after a change. For example, with vipStatus 1 and a
            // count of 2, the ids are 2 and 3; with vipStatus 0, they are 0 and 1.
            override fun getItemId(position: Int): Long {
                return lastVipStatus.toLong() * count + position
            }

            override fun getPageTitle(position: Int): CharSequence {
                return tabTitles[position]
            }
        }

        setupTabLayout()
    }

    private fun setupTabLayout() {
        // Removes the styling listener from an earlier build so a rebuild does not stack a second
        // one; setupWithViewPager then attaches its own listener.
        binding.tabLayout.clearOnTabSelectedListeners()
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        // Tab 0 is styled as selected at first, matching the pager's starting page.
        for (i in 0 until binding.viewPager.adapter!!.count) {
            styleTab(binding.tabLayout.getTabAt(i), tabTitles[i], i == 0)
        }

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val position = tab?.position
                // A tab outside the title range, or a null tab, is ignored before tabTitles is
                // indexed.
                if (position == null || position < 0 || position >= tabTitles.size) return
                styleTab(tab, tabTitles[position], true)
                val target = if (position == 0) viewedMeFragment else viewedByMeFragment
                if (target == null) return
                // animBanner is called on both select and unselect, and it is skipped when the
                // pager has not yet created that page's fragment.
                target.animBanner()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val position = tab?.position
                if (position == null || position < 0 || position >= tabTitles.size) return
                styleTab(tab, tabTitles[position], false)
                val target = if (position == 0) viewedMeFragment else viewedByMeFragment
                if (target == null) return
                target.animBanner()
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    /**
     * Each tab use the same custom view, but control the ui color depending on select state
     */
    private fun styleTab(tab: TabLayout.Tab?, s: String, isSelected: Boolean) {
        // The custom view is inflated only on the first styling of a tab and reused afterwards, so
        // only its text and colors change.
        if (tab == null) return
        if (tab.customView == null) {
            tab.setCustomView(R.layout.user_tablayout_item_categroy)
        }
        val view = tab.customView!!
        val tabView = view.findViewById<TextView>(R.id.tvCategoryTitle)
        tabView.text = s
        // A selected tab gets black text on the round white drawable; an unselected tab gets the
        // 4D transparent text color on a transparent background.
        if (isSelected) {
            tabView.setTextColor(AppHelper.getColor(R.color.black))
            tabView.background = AppHelper.getDrawable(R.drawable.round_white)
        } else {
            tabView.setTextColor(AppHelper.getColor(R.color.transparent_4D))
            tabView.background = AppHelper.getDrawable(R.color.transparent)
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, VisitorsActivity::class.java))
        }
    }
}
