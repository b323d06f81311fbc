/*
 * Shows two tabs, each holding a notice-list fragment, in a ViewPager linked to a TabLayout. The
 * titles array sets both the page count and the tab labels, so each added title adds a page. The
 * adapter is built once in onCreate.
 */
package com.brisavex.main

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import com.google.android.material.tabs.TabLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import android.widget.ImageButton
import app.ui.BaseActivity
import com.brisavex.loveparty.R
import com.brisavex.trend.TrendNoticeListFragment as FamilyTrendNoticeFragment

/**
 * @Description 我发出的评论和赞
 */
class MySendCommentActivity : BaseActivity() {

    /**
     * The order of these titles matches the page positions 0 and 1 used in getItem.
     */
    private val titles = arrayOf("我评论的", "我赞的")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_my_send_comment)
        setStatusBarLightMode(Color.WHITE)
        findViewById<ImageButton>(R.id.btnBack).setOnClickListener {
            finish()
        }
        initViewPager()
    }

    private fun initViewPager() {
        if (findViewById<ViewPager>(R.id.viewPager).adapter != null) {
            // An adapter that is already set means the pager is built, so a repeat call leaves the
            // existing pages in place.
            return
        }
        findViewById<ViewPager>(R.id.viewPager).adapter =
            object : FragmentPagerAdapter(supportFragmentManager) {

                override fun getCount(): Int {
                    return titles.count()
                }

                override fun getItem(position: Int): Fragment {
                    // The page index is offset by 4 for the fragment argument: tab 0 passes 4 and
                    // tab 1 passes 5.
                    return FamilyTrendNoticeFragment.newInstance(position + 4)
                }

                override fun getPageTitle(position: Int): CharSequence? {
                    return titles[position]
                }
            }
        // The tabs take their labels from getPageTitle, which reads the titles array.
        findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(findViewById(R.id.viewPager))
    }

    companion object Launcher {
        fun start(context: Context) {
            context.startActivity(Intent(context, MySendCommentActivity::class.java))
        }
    }
}
