/*
 * Shows a three-page shop screen: a tab strip bound to a ViewPager2 of ShopItemFragment pages, a
 * circular banner that opens VipActivity, and an assets view whose balance reloads on resume and
 * on a NotificationCenter event. The adapter creates pages lazily and caches them by position, and
 * pageFragment falls back to the fragment manager after recreation. The start page comes from the
 * "indexKey" extra written by Launcher.start. onCreate must set the binding before setupBanner and
 * setupViewPager, and attach the adapter before the first setCurrentItem.
 */
package com.brisavex.shop

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import base.adapter.CircularAdapter
import app.ui.BaseActivity
import app.ui.binding.ShopActivityBinding
import app.widget.floating.GiftFloatView
import com.gcssloop.widget.RCImageView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.library.AppHelper
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.fund.R

class ShopRechargeActivity : BaseActivity() {

    private lateinit var binding: ShopActivityBinding

    /**
     * Its size is the page count and the mediator indexes it by position, so it must match the
     * pages.
     */
    private val titles = arrayOf("特惠商品", "购买钻石", "兑换金币")

    /**
     * Null until the adapter first builds a page; after recreation it starts empty.
     */
    private var pageFragments: MutableMap<Int, ShopItemFragment>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ShopActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        applyStatusBarColor(AppHelper.getColor(R.color.bg_main))
        setPageName("充值首页")

        val index = intent.getIntExtra("indexKey", 0)
        // Only values above 2 are reset, so indexKey 5 opens page 0, but a negative value is not
        // reset here.
        val selectIndex = if (index > 2) 0 else index
        binding.backButton.setOnClickListener { finish() }
        setupBanner()
        setupViewPager()

        binding.vpContent.setCurrentItem(selectIndex, true)

        GiftFloatView(this, 12).show()

        // 注册通知来刷新数据
        registerEventDelegate(NotificationCenter.KEY_32) { key, _ ->
            if (key == NotificationCenter.KEY_32) {
                if (!isActivityAlive) return@registerEventDelegate
                // Only the visible page reloads: page 0 its detail, page 1 its products, page 2
                // nothing; the balance reloads in every case.
                if (binding.vpContent.currentItem == 0) {
                    pageFragment(0)?.refreshDetail()
                } else if (binding.vpContent.currentItem == 1) {
                    pageFragment(1)?.refreshProducts()
                }
                refreshData()
            }
        }
    }

    // Pages restored by the pager after recreation are not in the cache; they carry the
    // adapter's "f" + item id tag, and the item id equals the position here.
    private fun pageFragment(position: Int): ShopItemFragment? =
        pageFragments?.get(position)
            ?: supportFragmentManager.findFragmentByTag("f$position") as? ShopItemFragment

    private fun setupBanner() {
        binding.vpBanner.bindLifecycle(lifecycle)
        binding.vpBanner.adapter = (object : CircularAdapter<Int>() {
            // 要返回具体的视图
            override fun createCustomView(viewType: Int): View {
                val imageView = RCImageView(this@ShopRechargeActivity)
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                imageView.setRadius(AppHelper.dp2px(15f))
                imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                return imageView
            }

            // item is a drawable id from setData, and every banner item opens VipActivity.
            override fun convert(holder: BaseViewHolder, item: Int, position: Int, viewType: Int) {
                (holder.itemView as ImageView).setImageResource(item)
                holder.itemView.setOnClickListener {
                    VipActivity.start(this@ShopRechargeActivity)
                }
            }

        })
        binding.vpBanner.setData(listOf(R.drawable.ic_shop_banner_vip))
    }

    private fun setupViewPager() {

        binding.vpContent.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = titles.size
            override fun createFragment(position: Int): Fragment {
                if (pageFragments == null) {
                    pageFragments = mutableMapOf()
                }
                // Reuses the cached instance for a position; positions 0 and 1 map to the same Box
                // type, and any other position gets type 2.
                if (pageFragments!![position] == null) {
                    pageFragments!![position] = ShopItemFragment.newInstance(
                        ShopItemFragment.Box().apply {
                            type = when (position) {
                                0 -> 0
                                1 -> 1
                                else -> 2
                            }
                        }
                    )
                }
                // Safe to force because the entry was filled just above.
                return pageFragments!![position]!!
            }
        }

        // Builds each tab with its title; only tab 0 starts bold, and later selection changes are
        // restyled by the listener below.
        TabLayoutMediator(binding.tabLayout, binding.vpContent) { tab, index ->
            updateTabView(tab, index == 0, titles[index])
        }.attach()

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Passes no title, so the mediator's text stays and only the style changes.
                updateTabView(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabView(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })

        // With three pages, all of them stay attached while switching tabs.
        binding.vpContent.offscreenPageLimit = 3
    }

    private fun updateTabView(tab: TabLayout.Tab?, selected: Boolean, title: String? = null) {
        val safeTab = tab ?: return
        // Inflates the custom layout once and reuses it on later calls.
        if (safeTab.customView == null) safeTab.setCustomView(R.layout.view_custom_tab_info_2)
        // If the layout has no tvTabTitle, the call returns without changes.
        val titleView = safeTab.customView?.findViewById<TextView?>(R.id.tvTabTitle) ?: return
        if (!title.isNullOrBlank()) {
            titleView.text = title
        }
        // Selected tabs get black 18sp bold text, and others get transparent_99 14sp normal text,
        // both in the same font.
        if (selected) {
            titleView.setTextColor(AppHelper.getColor(R.color.black))
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            titleView.setTypeface(AppHelper.getFutureFont(), Typeface.BOLD)
        } else {
            titleView.setTextColor(AppHelper.getColor(R.color.transparent_99))
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            titleView.setTypeface(AppHelper.getFutureFont(), Typeface.NORMAL)
        }
    }

    override fun onResume() {
        super.onResume()
        refreshData()
    }

    fun refreshData() {
        binding.assetsOverView.refreshBalance()
    }

    /**
     * true opens page 1 and false opens page 2, so page 0 can't be reached from here.
     */
    fun selectPage(isDia: Boolean) {
        binding.vpContent.setCurrentItem(if (isDia) 1 else 2, true)
    }

    companion object Launcher {
        /**
         * onCreate reads index from "indexKey" and maps values above 2 to 0.
         */
        fun start(context: Context, index: Int = 0) {
            val intent = Intent(context, ShopRechargeActivity::class.java).apply {
                putExtra("indexKey", index)
            }
            context.startActivity(intent)
        }
    }

}
