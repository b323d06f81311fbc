/*
 * Shows the store's products by category in tabbed pages. onCreate wires the back button and the
 * backpack entry, which clears the red dot and opens the backpack. It sets the dot's first state
 * from BackPackProxy, hooks up the VIP banner, then calls loadProducts. loadProducts fetches the
 * products once and calls setupPages on both success and error. setupPages groups the products
 * into one Box per category name and builds the pager from them. updateBoxType is the public hook
 * that shows the dot again after a purchase.
 */
package com.brisavex.shop

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import app.ui.BaseActivity
import app.ui.binding.ShopAllActivityBinding
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.shop.ShopProductEntity
import com.brisavex.base.module.BackPackProxy
import com.brisavex.fund.R
import shop.api.ProductApi

/**
 * 商店：按类别（头像框、气泡条、漂浮物、道具、告白信物）分页展示可购买的商品；
 * 每页是一个 ShopItemFragment（类型 3..7，商品网格）。右上角进入背包，购买成功后背包显示红点。
 */
class ShopAllActivity : BaseActivity() {

    private lateinit var binding: ShopAllActivityBinding

    /**
     * Shared with the pager adapter; setupPages clears and refills it.
     */
    private val boxes = mutableListOf<ShopItemFragment.Box>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ShopAllActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyStatusBarColor(AppHelper.getColor(R.color.bg_main))
        setPageName("商店")

        binding.btnBack.setOnClickListener { finish() }
        binding.llBackpack.setOnClickListener {
            // Entering the backpack clears the dot.
            binding.tvBackpackUnread.visibility = View.GONE
            BackPackActivity.start(this)
        }
        binding.tvBackpackUnread.visibility = if (BackPackProxy.hasUsedIdentifiers()) View.VISIBLE else View.GONE
        binding.ivBanner.setImageResource(R.drawable.ic_shop_banner_vip)
        binding.ivBanner.setOnClickListener { VipActivity.start(this) }
        loadProducts()
    }

    override fun onResume() {
        super.onResume()
        // The balance is refreshed on every resume, so changes made on other screens show on
        // return.
        binding.aovAssets.refreshBalance()
    }

    private fun loadProducts() {
        showLoading()
        ProductApi.retrieveStoreProducts(object : BaseResultObserver<PageResult<ShopProductEntity>>() {
            override fun onResult2(result: PageResult<ShopProductEntity>) {
                dismissLoading()
                setupPages(result.content ?: emptyList())
            }

            // On error, pages are still built with empty lists, so the tabs appear.
            override fun handleError(code: Int, e: Throwable) {
                super.handleError(code, e)
                dismissLoading()
                setupPages(emptyList())
            }
        })
    }

    /** Box type of a product: 3 头像框, 4 气泡条, 5 漂浮物, 6 道具, 7 告白信物 (as BackPackProxy's categories). */
    private fun boxTypeOf(product: ShopProductEntity): Int = when {
        product.isAvatarDecorate() -> 3
        product.isChatBubble() -> 4
        product.isHoverDecorate() -> 5
        product.isRing() -> 7
        else -> 6
    }

    private fun setupPages(products: List<ShopProductEntity>) {
        if (!isActivityAlive) return
        val names = BackPackProxy.getCategoryNames()
        boxes.clear()
        names.forEachIndexed { index, _ ->
            boxes.add(ShopItemFragment.Box().apply {
                // Page i gets box type i + 3, e.g. the first name gets 3 and the fifth gets 7;
                // only products whose box type equals that number go on the page.
                type = index + 3
                this.products = products.filter { boxTypeOf(it) == index + 3 }.toMutableList()
            })
        }
        binding.vpShopProducts.adapter = object : FragmentPagerAdapter(
            supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {
            override fun getCount(): Int = boxes.size
            override fun getItem(position: Int): Fragment = ShopItemFragment.newInstance(boxes[position])
            override fun getPageTitle(position: Int): CharSequence = names[position]
        }
        // The limit covers every page, so their fragments are kept while switching tabs.
        binding.vpShopProducts.offscreenPageLimit = boxes.size
        binding.tlShopCategory.setupWithViewPager(binding.vpShopProducts)
    }

    /** A product of this box type was bought: the backpack entry shows its red dot. */
    fun updateBoxType(boxType: Int) {
        // Types below 3 leave the dot unchanged.
        if (boxType >= 3) {
            binding.tvBackpackUnread.visibility = View.VISIBLE
        }
    }

    companion object {
        fun start(context: Context, from: Int = 1) {
            val intent = Intent(context, ShopAllActivity::class.java)
            // Without an argument, the "from" extra is 1.
            intent.putExtra("from", from)
            context.startActivity(intent)
        }
    }
}
