/*
 * Hosts a ViewPager with a single tab whose page is a TrendNoticeListFragment, and the TabLayout
 * takes its labels from tabTitles. onCreate inflates the layout and calls setupViewPager, which
 * installs the adapter once.
 */
package com.brisavex.trend

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import app.ui.BaseActivity

class MyCommentActivity : BaseActivity() {
    private val tabTitles = arrayOf("我评论的")

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MyCommentActivity::class.java))
        }
    }

    private fun setupViewPager() {
        // An existing adapter causes an early return, so a second call neither replaces it nor
        // attaches the tabs again.
        if (findViewById<ViewPager>(R.id.viewPager).getAdapter() != null) {
            return
        }
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed
        // state.
        findViewById<ViewPager>(R.id.viewPager).adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int): Fragment {
                // Pages are numbered from 4 upward. With one title, the only page gets 4.
                return TrendNoticeListFragment.newInstance(position+4)
            }

            override fun getCount(): Int {
                // The tab count follows tabTitles, so adding a title adds a page.
                return tabTitles.size
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return tabTitles[position]
            }
        }
        findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(findViewById(R.id.viewPager))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.trend_activity_my_comment)
        applyStatusBarColor(Color.WHITE)
        findViewById<ImageButton>(R.id.btnBack).setOnClickListener { finish() }
        setupViewPager()
    }
}
