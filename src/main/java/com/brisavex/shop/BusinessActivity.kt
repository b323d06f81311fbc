package com.brisavex.shop

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.decoration.SpacingItemDecoration
import app.ui.BaseActivity
import app.ui.binding.BusinessActivityBinding
import app.ui.binding.TopImageTitleBinding
import com.brisavex.base.activity.WebViewActivity
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.AppUrlConfig
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserPreferences
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.module.AppRouter
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.fund.R
import com.brisavex.shop.model.entity.BusinessItem
import com.brisavex.task.TaskMainActivity
import fund.state.FundRedDots
import recycler.BaseRecyclerAdapter
import shop.api.ShopApi

class BusinessActivity : BaseActivity() {

    private lateinit var binding: BusinessActivityBinding

    private fun showItems(items: List<BusinessItem>?) {
        // A null or empty list leaves the RecyclerView without an adapter, so nothing is drawn and
        // no empty state is shown.
        if (items == null || items.isEmpty()) {
            return
        }
        binding.rvContent.layoutManager = LinearLayoutManager(this)
        // Each call adds another decoration and the spacing stacks, so this must run only once per
        // screen. Here it runs once, from the single request in onCreate.
        binding.rvContent.addItemDecoration(
            SpacingItemDecoration(0, AppHelper.dp2px(16f))
        )
        binding.rvContent.adapter = BusinessItemAdapter(items, this, binding.rvContent, R.layout.fund_item_business_action)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BusinessActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        addStatusBarPadding(binding.ivBack)

        binding.ivBack.setOnClickListener { finish() }
        binding.flDressPray.setOnClickListener {
            UmengEvent.BusinessDress.click()
            if (binding.ivPrayUnread.visibility == View.VISIBLE) {
                FundRedDots.isDressPrayUnread = false
                binding.ivPrayUnread.visibility = View.GONE
            }
            AppRouter.openDressPrayPage(this)
        }
        binding.flBridaRex.setOnClickListener {
            UmengEvent.BusinessMagic.click()
            if (binding.ivMagicUnread.visibility == View.VISIBLE) {
                FundRedDots.isBridaRexUnread = false
                binding.ivMagicUnread.visibility = View.GONE
            }
            AppRouter.showBridaRexDialog(this)
        }
        // Unlike the first two entries, this click sends no UmengEvent.
        binding.flGiftPackage.setOnClickListener {
            if (binding.ivGiftUnread.visibility == View.VISIBLE) {
                FundRedDots.isGiftPackageUnread = false
                binding.ivGiftUnread.visibility = View.GONE
            }
            WebViewActivity.open(this, AppUrlConfig.getExtraValuePackageUrl())
        }
        binding.flGiftExchange.setOnClickListener {
            UmengEvent.BusinessGiftExchange.click()
            if (binding.ivExChangeUnread.visibility == View.VISIBLE) {
                binding.ivExChangeUnread.visibility = View.GONE
                FundRedDots.isGiftExchangeUnread = false
            }
            WebViewActivity.open(this, AppUrlConfig.getConvertGiftUrl())
        }
        binding.flEra.setOnClickListener {
            if (binding.ivEraUnread.visibility == View.VISIBLE) {
                binding.ivEraUnread.visibility = View.GONE
                FundRedDots.isEraUnread = false
            }
            TaskMainActivity.start(this)
        }
        binding.flDiscount.setOnClickListener {
            if (binding.ivDiscountUnread.visibility == View.VISIBLE) {
                binding.ivDiscountUnread.visibility = View.GONE
                FundRedDots.isDiscountUnread = false
            }
            ShopRechargeActivity.start(this)
        }


        // Dots start from the stored FundRedDots state. Each click handler clears its own flag
        // only if its dot is visible, so a second tap does not write the flag again.
        binding.ivPrayUnread.visibility = if (FundRedDots.isDressPrayUnread) View.VISIBLE else View.GONE
        binding.ivMagicUnread.visibility = if (FundRedDots.isBridaRexUnread) View.VISIBLE else View.GONE
        binding.ivGiftUnread.visibility = if (FundRedDots.isGiftPackageUnread) View.VISIBLE else View.GONE
        binding.ivExChangeUnread.visibility = if (FundRedDots.isGiftExchangeUnread) View.VISIBLE else View.GONE
        binding.ivEraUnread.visibility = if (FundRedDots.isEraUnread) View.VISIBLE else View.GONE
        binding.ivDiscountUnread.visibility = if (FundRedDots.isDiscountUnread) View.VISIBLE else View.GONE

        // Only onSuccess dismisses the loading indicator. Any failure path depends on
        // BaseResultObserver's own handling.
        showLoading()
        ShopApi.retrieveActivityList(object : BaseResultObserver<PageResult<BusinessItem>>() {
            public override fun onResult2(result: PageResult<BusinessItem>) {
                dismissLoading()
                showItems(result.content)
            }
        })
    }

    /**
     * Holds the activity so it can reach requestManager and open pages. The adapter must not
     * outlive the screen.
     */
    class BusinessItemAdapter(data: List<BusinessItem>, private val activity: BusinessActivity, view: RecyclerView, layoutResId: Int) : BaseRecyclerAdapter<BusinessItem, BaseViewHolder>(view, layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: BusinessItem, position: Int, isScrolling: Boolean) {
            val topImageTitleBinding = TopImageTitleBinding.bind(helper.itemView)

            // When requestManager is null the banner is silently not loaded, and the view keeps
            // whatever image it last showed.
            activity.requestManager?.load(item.banner)?.into(topImageTitleBinding.ivTopImg)

            // Rows are recycled, so the tag is reset before the status logic decides whether to
            // show it.
            topImageTitleBinding.tvNewTag.visibility = View.GONE
            topImageTitleBinding.tvTitle.text = item.title
            topImageTitleBinding.tvSubTitle.text = item.subtitle
            topImageTitleBinding.tvHot.text = "${item.hotNumber}热度"

            // The three branches cover every instant, so each row gets exactly one status. A time
            // equal to startTime or endTime counts as running, because the range is inclusive at
            // both ends.
            val now = System.currentTimeMillis()
            if (now < item.startTime) {
                topImageTitleBinding.tvStatus.setSuperDisable(true)
                topImageTitleBinding.tvStatus.text = "未开始"
            } else if (now in item.startTime..item.endTime) {
                // Running activities show the new tag until they have been opened once
                if (!UserPreferences.hasFlag("BusinessItem_${item.activityId}_clicked")) {
                    topImageTitleBinding.tvNewTag.visibility = View.VISIBLE
                }
                topImageTitleBinding.tvStatus.setSuperDisable(false)
                topImageTitleBinding.tvStatus.text = "进行中"
            } else if (now > item.endTime) {
                topImageTitleBinding.tvStatus.setSuperDisable(true)
                topImageTitleBinding.tvStatus.text = "已结束"
            }

            topImageTitleBinding.root.setOnClickListener {
                // Hiding the tag here gives immediate feedback; the stored flag keeps it hidden
                // when the row is bound again.
                if (topImageTitleBinding.tvNewTag.visibility == View.VISIBLE) {
                    topImageTitleBinding.tvNewTag.visibility = View.GONE
                }
                ShopApi.recordActivityTimes(item.activityId)
                UserPreferences.setFlag("BusinessItem_${item.activityId}_clicked", true)
                // A null content still opens the web page, with an empty string as the address.
                WebViewActivity.open(activity, item.content ?: "")
            }
        }
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, BusinessActivity::class.java)
            context.startActivity(intent)
        }
    }
}
