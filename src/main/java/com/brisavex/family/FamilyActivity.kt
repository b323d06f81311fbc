/*
 * The two pages are created lazily by the pager adapter, and the title tabs mirror whichever page
 * is current. Both tab clicks and swipes end in onPageSelected, so selectTab is the one place that
 * styles the tabs.
 */
package com.brisavex.family

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.ui.BaseActivity
import com.brisavex.base.library.ResultCallback
import family.binding.FamilyBinding

/**
 * The family square opened from home: a "recommend" page (FamilyFragment: mine, all families and
 * the categories) and a "new" page (FamilyNewFragment: newly founded families), switched by the
 * two title tabs or by swiping.
 */
class FamilyActivity : BaseActivity() {

    companion object {
        private const val PAGE_RECOMMEND = 0
        private const val PAGE_NEW = 1

        fun start(context: Context) {
            val intent = Intent(context, FamilyActivity::class.java)
            // A context that is not an activity has no task to start into, so Android requires
            // NEW_TASK there.
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private lateinit var binding: FamilyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FamilyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setStatusBarColor(Color.WHITE)

        binding.titleView.title = "家族"
        binding.titleView.leftClick = ResultCallback { finish() }
        binding.tvRecommend.text = "推荐"
        binding.tvNew.text = "新家族"

        binding.vpFamily.adapter = FamilyPagerAdapter(supportFragmentManager)
        // Tab clicks only change currentItem; the resulting page change restyles the tabs here.
        binding.vpFamily.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                selectTab(position)
            }
        })
        binding.tvRecommend.setOnClickListener { binding.vpFamily.currentItem = PAGE_RECOMMEND }
        binding.tvNew.setOnClickListener { binding.vpFamily.currentItem = PAGE_NEW }
        // The listener does not fire for the page shown first, so the initial tab is styled by
        // hand.
        selectTab(PAGE_RECOMMEND)
    }

    private fun selectTab(position: Int) {
        styleTab(binding.tvRecommend, position == PAGE_RECOMMEND)
        styleTab(binding.tvNew, position == PAGE_NEW)
    }

    private fun styleTab(tab: TextView, selected: Boolean) {
        tab.isSelected = selected
        tab.setTextColor(if (selected) Color.BLACK else Color.GRAY)
    }

    private class FamilyPagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount(): Int = 2

        override fun getItem(position: Int): Fragment {
            // Any position other than PAGE_NEW gives the recommend page; getCount keeps positions
            // to 0 and 1.
            return if (position == PAGE_NEW) FamilyNewFragment() else FamilyFragment()
        }
    }
}
