package com.brisavex.user.rank

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import app.rank.ui.RedRankPagerAdapter
import app.ui.BaseActivity
import com.brisavex.base.view.TitleView
import com.brisavex.user.R
import com.google.android.material.tabs.TabLayout

/**
 * The showcase ranking opened from the title's right button of [RankingListsActivity]: two pages,
 * popularity received and stars sent, each a [RedRankingFragment].
 */
class RedRankingActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, RedRankingActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.user_activity_red_ranking)
        val titleView = findViewById<TitleView>(R.id.titleView)
        titleView.setTitle("展柜排行")
        titleView.setLeftClick { finish() }
        val viewPager = findViewById<ViewPager>(R.id.viewPager)
        viewPager.adapter = RedRankPagerAdapter(supportFragmentManager)
        findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(viewPager)
    }
}
