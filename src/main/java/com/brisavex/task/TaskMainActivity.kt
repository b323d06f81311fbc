/*
 * Hosts two task tabs over a pager and keeps each tab's custom header in step with its selection
 * and badge state. Category data lives in the categories list, the adapter builds one fragment per
 * category, and the tab listener restyles headers as the selection changes. The list and the pager
 * must both exist before the tabs are wired. Other screens call refreshTab to re-read the
 * unclaimed count after it changes.
 */
package com.brisavex.task

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.util.SparseArray
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import app.fortune.ScrollTextDialog
import app.ui.BaseActivity
import app.ui.binding.TaskActivityBinding
import com.google.android.material.tabs.TabLayout
import com.brisavex.base.app.BaseFragment
import com.brisavex.base.library.AppHelper
import com.brisavex.base.module.DataModule
import com.brisavex.fund.R

class TaskMainActivity : BaseActivity() {

    private lateinit var binding : TaskActivityBinding

    /**
     * One tab's header data; a badge shows only while unclaimedCount is above zero.
     */
    private class TaskCategory {
        var title: String = ""
        var unclaimedCount : Int = 0
    }

    private val categories = arrayListOf<TaskCategory>()

    /**
     * A null tab is ignored. The custom view is inflated on the first call only and reused
     * afterwards. Selected headers get 22sp bold text with the bottom marker visible; unselected
     * ones get 20sp normal text with the marker GONE.
     */
    private fun bindTabView(tab : TabLayout.Tab?, category : TaskCategory, isSelected : Boolean) {
        tab?: return
        if (tab.customView == null) {
            tab.setCustomView(R.layout.task_tablayout_item_categroy)
        }
        val tvTitle = tab.customView!!.findViewById<TextView>(R.id.tvCategoryTitle)
        val ivUnclaimed = tab.customView!!.findViewById<ImageView>(R.id.ivUnclaimed)
        val ivBottom = tab.customView!!.findViewById<ImageView>(R.id.ivBottom)

        ivUnclaimed.visibility = if (category.unclaimedCount > 0) View.VISIBLE else View.INVISIBLE
        tvTitle.text = category.title

        if (isSelected) {
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
            tvTitle.setTypeface(AppHelper.getFutureFont(), Typeface.BOLD)

            ivBottom.visibility = View.VISIBLE
        } else {
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            tvTitle.setTypeface(AppHelper.getFutureFont(), Typeface.NORMAL)

            ivBottom.visibility = View.GONE
        }
    }

    /**
     * setupViewPager must run first: this reads the adapter with !! and indexes categories by tab
     * position.
     */
    private fun setupTabs() {
        val tabLayout = binding.tlTaskCategory
        val viewPager = binding.vpTaskMain
        tabLayout.setupWithViewPager(viewPager)

        val adapter = viewPager.adapter!!
        // On first bind, tab 0 is drawn as selected, which matches the pager's starting page.
        for (i in 0 until adapter.count) {
            val tab = tabLayout.getTabAt(i)
            bindTabView(tab, categories[i], i == 0)
        }

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {}

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val index = tab?.position
                // The bounds check skips any tab whose position has no matching category.
                if (index != null && index >= 0 && index < categories.size) {
                    bindTabView(tab, categories[index], false)
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                val index = tab?.position
                if (index != null && index >= 0 && index < categories.size) {
                    bindTabView(tab, categories[index], true)
                }
            }
        })
    }

    /**
     * Filled by getItem only, so it holds only the fragments this adapter has created itself.
     */
    private val fragments = SparseArray<BaseFragment>()

    /**
     * The order of categories must match the positions in getItem: position 0 is the era page and
     * position 1 the grow-up page. Only the second category starts with a count from DataModule.
     */
    private fun setupViewPager() {
        categories.add(TaskCategory().apply {
            title = "星纪元"
        })
        categories.add(TaskCategory().apply {
            title = "星成就"
            unclaimedCount = DataModule.getTaskDoneNum()
        })

        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches RESUMED, and
        // the other pages stop at STARTED.
        binding.vpTaskMain.adapter = object : FragmentPagerAdapter(this@TaskMainActivity.supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = categories.size

            override fun getItem(position: Int): Fragment {
                // Any position above 1 gets a plain BaseFragment.
                val item = when (position){
                    0 -> { TaskEraFragment() }
                    1 -> { TaskGrowUpFragment() }
                    else -> BaseFragment()
                }
                fragments.put(position,item)
                return item
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setPageName("任务页面")
        this.binding = TaskActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setStatusBarAlphaForView(binding.vEmpty, 0)

        val act = this

        binding.btnBacks.setOnClickListener {
            finish()
        }

        binding.btnQuestion.setOnClickListener {
            ScrollTextDialog(act).show2()
        }
        // setupViewPager comes before setupTabs because setupTabs needs the adapter and the
        // categories.
        setupViewPager()
        setupTabs()
    }

    /**
     * Only position 1 re-reads its count, and other positions are just restyled. The current
     * selection is kept. A position outside 0..1 throws from categories[position].
     */
    fun refreshTab(position : Int) {
        val category = categories[position]
        if (position ==1) {
            category.unclaimedCount = DataModule.getTaskDoneNum()
        }
        val tab = binding.tlTaskCategory.getTabAt(position)
        bindTabView(tab,category,position == binding.tlTaskCategory.selectedTabPosition)

    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, TaskMainActivity::class.java))
        }
    }
}
