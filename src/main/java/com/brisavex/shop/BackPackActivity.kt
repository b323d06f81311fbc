/*
 * Shows the items the user owns, in tabbed pages. onCreate shows a loading state and asks
 * BackPackProxy to load everything; its callback builds the pages. There is one pager page per
 * category name, each a fragment made from the products the proxy holds for that page index, and
 * the tab strip is bound to the pager.
 */
package com.brisavex.shop

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.ui.BaseActivity
import com.brisavex.base.library.AppHelper
import com.brisavex.base.module.BackPackProxy
import com.brisavex.fund.R
import com.google.android.material.tabs.TabLayout

/**
 * 背包：按类别（头像框、气泡条、漂浮物、道具、告白信物）分页列出已拥有的物品，
 * 每页是一个 BackPackDetailFragment。
 */
class BackPackActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.backpack_activity_main)
        applyStatusBarColor(AppHelper.getColor(R.color.white))
        setPageName("背包")
        findViewById<ImageButton>(R.id.btnBack).setOnClickListener { finish() }
        showLoading()
        BackPackProxy.loadAllBackPack { setupPages() }
    }

    private fun setupPages() {
        // The loading state is cleared before the liveness check, so it is dismissed even when no
        // pages are built.
        dismissLoading()
        if (!isActivityAlive) return
        val names = BackPackProxy.getCategoryNames()
        val viewPager = findViewById<ViewPager>(R.id.vpBackpack)
        viewPager.adapter = object : FragmentPagerAdapter(
            supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {
            override fun getCount(): Int = names.size
            // A null product list for an index gives an empty page; the list is copied into an
            // ArrayList for the fragment.
            override fun getItem(position: Int): Fragment = BackPackDetailFragment.newInstance(
                ArrayList(BackPackProxy.getProductsByType(position) ?: emptyList())
            )
            override fun getPageTitle(position: Int): CharSequence = names[position]
        }
        // The limit covers every page, so switching tabs does not rebuild the fragments.
        viewPager.offscreenPageLimit = names.size
        findViewById<TabLayout>(R.id.tlBackpackCategory).setupWithViewPager(viewPager)
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, BackPackActivity::class.java))
        }
    }
}
