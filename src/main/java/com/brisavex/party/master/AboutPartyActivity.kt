/*
 * Shows the party rules as tabbed pages of a ViewPager linked to a TabLayout, opening on the tab
 * index passed to start. Each page change re-evaluates the title bar's right icon, which is
 * offered only on the page at index 2 and only once the adapter reports isRecruitReady. Tapping
 * that icon requests storage permission, and when it is granted the adapter is asked to refresh
 * that page.
 */
package com.brisavex.party.master

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import app.ui.BaseActivity
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.party.R
import kotlinx.android.synthetic.main.party_activity_about.*
import party.adapter.PartyPagerAdapter

/**
 * 假面舞会规则页
 */
class AboutPartyActivity : BaseActivity() {

    /**
     * Created in onCreate and kept so the right-button logic can query and refresh the page at
     * index 2; it is null until then.
     */
    private var pagerAdapter: PartyPagerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(AppHelper.getColor(R.color.blackTitle))
        setContentView(R.layout.party_activity_about)
        setPageName("假面舞会规则页")

        pagerAdapter = PartyPagerAdapter(supportFragmentManager)
        viewPager.adapter = pagerAdapter
        tabLayout.setupWithViewPager(viewPager)

        // Registered before the initial tab is selected, so jumping to a non-zero tab, which moves
        // the pager, also runs updateRightAction through this listener.
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updateRightAction()
            }
        })

        // An index outside the tab range makes getTabAt return null, so nothing is selected and
        // the pager keeps its first page.
        val initialTab = intent.getIntExtra("intValue", 0)
        tabLayout.getTabAt(initialTab)?.select()
    }

    fun updateRightAction() {
        val isRecruitTab = viewPager.currentItem == 2
        if (isRecruitTab && pagerAdapter != null && pagerAdapter!!.isRecruitReady) {
            titleView.rightIconRes = R.mipmap.party_ic_save_score
            titleView.setRightClick(this::onRightClick)
        } else {
            titleView.rightHidden = true
            titleView.setRightClick(null)
        }
    }

    private fun onRightClick(
        @Suppress("UNUSED_PARAMETER") aVoid: Void?
    ) {
        // The callback receives whether permission was granted, and only true leads to the refresh
        // in onSaveConfirmed.
        requestStoragePermissions(false, callback = ResultCallback { onSaveConfirmed(this, it) })
    }

    private fun onSaveConfirmed(activity: AboutPartyActivity, result: Boolean) {
        if (result) {
            activity.pagerAdapter?.refreshRecruit()
        }
    }

    companion object Launcher {
        /**
         * @param intValue 默认选中的 tab 下标
         */
        fun start(context: Context, intValue: Int) {
            val intent = Intent(context, AboutPartyActivity::class.java)
            intent.putExtra("intValue", intValue)
            context.startActivity(intent)
        }
    }
}
