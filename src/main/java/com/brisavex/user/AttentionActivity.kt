/*
 * Builds a three-tab screen that shows a pager of AttentionFragment pages linked to a TabLayout.
 * The start() method launches the screen from any Context.
 */
package com.brisavex.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentPagerAdapter
import kotlinx.android.synthetic.main.user_activity_attention.*
import app.ui.BaseActivity

/**
 * 我的关注
 */
class AttentionActivity : BaseActivity() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AttentionActivity::class.java))
        }
    }

    /**
     * The array size sets the page count and the off-screen limit. The order of the titles also
     * sets the state value that each page receives.
     */
    private val titles = arrayOf("人", "话题", "标签")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.user_activity_attention)
        applyStatusBarColor(-1)

        viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getCount() = titles.size
            // Pager positions start at 0, but fragment states start at 1, so position 0 gives
            // state 1 and position 2 gives state 3.
            override fun getItem(position: Int) = AttentionFragment.newInstance(position + 1)
            override fun getPageTitle(position: Int) = titles[position]
        }

        // With the limit equal to the page count, the pager keeps every page alive. Switching tabs
        // therefore does not rebuild a page or repeat its first load.
        viewPager.offscreenPageLimit = titles.size
        tabLayout.setupWithViewPager(viewPager)
    }
}
