/*
 * Hosts two ranking pages: a ViewPager fed by RankingPagerAdapter, with a TabLayout bound to it so
 * the tab labels come from getPageTitle. Each page is a FamilyRankingFragment created from its
 * position. The help button opens the rule page.
 */
package com.brisavex.family

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.brisavex.base.activity.RuleActivity
import app.ui.BaseActivity

class FamilyRankingActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, FamilyRankingActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Built from supportFragmentManager when the activity is constructed, and attached to the
     * pager only in setupViewPager, after setContentView.
     */
    private val pagerAdapter = RankingPagerAdapter(supportFragmentManager)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.family_activity_family_ranking)
        setStatusBarColor(Color.WHITE)

        findViewById<ImageButton>(R.id.btnBack).setOnClickListener {
            finish()
        }

        findViewById<ImageButton>(R.id.btnHelp).setOnClickListener {
            RuleActivity.start(this, 8)
        }

        setupViewPager()
    }

    private fun setupViewPager() {
        findViewById<ViewPager>(R.id.afr_viewpager).adapter = pagerAdapter
        // Called after the adapter is set, so the tabs are created from the adapter's titles.
        findViewById<TabLayout>(R.id.afr_tablayout)
            .setupWithViewPager(findViewById(R.id.afr_viewpager))
    }

    class RankingPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        /**
         * The title array also fixes the page count, so adding a page means adding a title.
         * getItem passes the position, 0 or 1, to the fragment.
         */
        private val titles = arrayOf("活跃排行", "等级排行")
        override fun getItem(position: Int): Fragment = FamilyRankingFragment.newInstance(position)

        override fun getPageTitle(position: Int): CharSequence = titles[position]

        override fun getCount() = titles.size
    }
}
