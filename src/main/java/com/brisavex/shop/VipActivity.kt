/*
 * Shows the VIP membership screen: a header with the user's avatar, nickname and membership level,
 * a row of purchase plans, and a tabbed pager of privileges whose first page is a grid of dress
 * presents redeemable with year or month vouchers. onCreate reads the "from" extra and calls
 * initViews before loadData, so the pager, tabs and price container exist before the asynchronous
 * VipApi results arrive. The chosen plan is held in selectedItem and used by the open button. The
 * gift grid lives in the lazily built giftBinding, and its present lists are cached on tabs[0]. A
 * KEY_32 notification runs refreshAfterExchange, which logs events and redraws the VIP header and
 * gift header.
 */
package com.brisavex.shop

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue.COMPLEX_UNIT_SP
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.viewpager.widget.PagerAdapter
import com.gcssloop.widget.RCImageView
import com.google.android.material.tabs.TabLayout
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.module.AppRouter
import com.brisavex.fund.R
import com.brisavex.shop.model.entity.VipDressPresent
import com.brisavex.shop.model.entity.VipPurchaseItem
import com.brisavex.view.ss.SuperRelativeLayout
import com.brisavex.view.ss.SuperTextView
import shop.api.VipApi
import app.ui.binding.GiftPackageCardBinding
import app.ui.binding.GiftPackageItemBinding
import app.ui.binding.VipActivityBinding
import app.ui.binding.VipCardInfoBinding
import app.dialog.VipPurchaseHelper
import kotlin.math.max
import app.ui.BaseActivity

class VipActivity : BaseActivity() {

    /**
     * Entry-source code read from the "from" intent extra, defaulting to 0; refreshAfterExchange
     * only acts on the value 1.
     */
    private var from = 0
    /**
     * Set by bindPriceItems to the default plan and by each plan click. It stays null until plan
     * data arrives, and while it is null the open button does nothing.
     */
    private var selectedItem: VipPurchaseItem? = null

    private lateinit var binding: VipActivityBinding

    /**
     * Order sets the pager pages. Index 0 must stay the gift-package entry because loadData and
     * showPresentGrid read and write tabs[0] directly. Non-gift pages show imgRes when it is
     * positive and otherwise imgUrl, while tabIcon feeds the tab strip.
     */
    private val tabs = listOf(
        TabItem("礼包", R.mipmap.vip_ic_privilege_present, isGiftPackage = true),
        TabItem("尊贵标识", R.mipmap.vip_ic_privilege_tag, R.mipmap.fund_vip_flag_respected),
        TabItem("偶遇换人无限次", R.mipmap.vip_ic_privilege_power, R.mipmap.fund_vip_flag_match),
        TabItem("查看访客", R.mipmap.vip_ic_privilege_visitor, R.mipmap.fund_vip_flag_view),
        TabItem("访问隐身", R.mipmap.vip_ic_privilege_invisible, R.mipmap.fund_vip_flag_mask),
        TabItem("自定义身价", R.mipmap.vip_ic_privilege_price, R.mipmap.fund_vip_flag_price),
        TabItem("专属“红”字", R.mipmap.vip_ic_privilege_redcolor, R.mipmap.fund_vip_flag_red),
        TabItem("私密云图", R.mipmap.vip_ic_privilege_cloud_map, R.mipmap.fund_vip_flag_relation_cloud),
        TabItem(
            "免费补签",
            R.mipmap.vip_ic_privilege_sign,
            imgUrl = "http://images.example/250aaac281b84f01b6503eb8b67079bd.png"
        ),
        TabItem("修改认证关系", R.mipmap.vip_ic_privilege_modify_relation, R.mipmap.fund_vip_flag_edit_relation),
        TabItem("动态头像", R.mipmap.vip_ic_privilege_dynamic_avatar, R.mipmap.fund_vip_flag_avatar),
        TabItem("会员装扮畅玩", R.mipmap.vip_ic_privilege_dress_free, R.mipmap.fund_vip_flag_dress),
        TabItem("临时聊天次数提升", R.mipmap.vip_ic_privilege_temp_chat, R.mipmap.fund_vip_flag_temp_chat),
        TabItem("求助僚机无限次", R.mipmap.vip_ic_chat_plan, R.mipmap.fund_vip_flag_wingman),
        TabItem("纸飞机次数增加至10次", R.mipmap.vip_ic_paper_plane, R.mipmap.fund_vip_flag_paper_plane)
    )

    /**
     * Redeems one dress present with a year or month voucher. It stops with a toast when the
     * matching voucher count in the cached user info is below 1, then asks for confirmation. Only
     * on confirm does it call exchangeVipDress, passing 1 for year and 2 for month. On success the
     * present is flagged exchanged and its button is disabled in place, and the flag persists on
     * the cached present object across later grid rebuilds.
     */
    private fun exchangeDress(present: VipDressPresent, isYear: Boolean, view: SuperTextView) {
        if (isYear && UserManager.getUserInfo().vipYearCard < 1) {
            showToast("您还没有兑换券，请购买年VIP会员获得")
            return
        }
        if (!isYear && UserManager.getUserInfo().vipMonthCard < 1) {
            showToast("您还没有兑换券，请购买月VIP会员获得")
            return
        }
        showDefaultConfirmDialog("是否确定兑换此装扮？") {
            if (it) {
                showLoading()
                VipApi.getInstance().exchangeVipDress(
                    if (isYear) 1 else 2, present.dressId,
                    object : BaseResultObserver<BaseResult>() {
                        override fun onResult2(result: BaseResult) {
                            // A result that is not a success leaves the present and its button
                            // unchanged, so the user can try again.
                            dismissLoading()
                            if (result.isSuccess) {
                                showToast("兑换成功", Gravity.CENTER)
                                present.isExchanged = true
                                view.setSuperDisable(true)
                            }
                        }
                    })
            }
        }
    }

    /**
     * Starts three independent requests whose callbacks may arrive in any order. Dress type 2 is
     * stored as yearPresents and type 1 as monthPresents. Only the year callback redraws the grid,
     * since the grid opens in year mode; month presents appear when the switch is flipped and
     * showPresentGrid runs again.
     */
    private fun loadData() {
        VipApi.getInstance().retrieveVipRecharge(object : BaseResultObserver<PageResult<VipPurchaseItem>>() {
            override fun onResult2(result: PageResult<VipPurchaseItem>) {
                // An empty page leaves the price cards untouched and selectedItem null.
                if (result.hasContent) {
                    bindPriceItems(result.content!!)
                }
            }
        })
        VipApi.getInstance().retrieveVipDress(2, object : BaseResultObserver<PageResult<VipDressPresent>>() {
            override fun onResult2(result: PageResult<VipDressPresent>) {
                if (result.hasContent) {
                    tabs[0].yearPresents = result.content!!
                    showPresentGrid()
                }
            }
        })
        VipApi.getInstance().retrieveVipDress(1, object : BaseResultObserver<PageResult<VipDressPresent>>() {
            override fun onResult2(result: PageResult<VipDressPresent>) {
                if (result.hasContent) {
                    tabs[0].monthPresents = result.content!!
                }
            }
        })
    }

    /**
     * Fills the user header, wires the open button, builds the pager and tab strip, and gives each
     * tab its circular icon. setupWithViewPager must run before the listener and the icon loop,
     * because it creates the tabs that getTabAt returns.
     */
    private fun initViews() {
        AppHelper.loadAvatar(UserManager.getPhoto2(), binding.ivAvatar)
        binding.tvNickname.text = UserManager.getNickName2()
        updateVipInfo()

        binding.tvOpenNow.setOnClickListener { v: View? ->
            if (selectedItem == null) return@setOnClickListener
            purchase(selectedItem!!)
        }

        binding.viewPager.adapter = object : PagerAdapter() {
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val tab = tabs[position]
                var view: View? = null
                // The gift page reuses the single giftBinding root. showPresentGrid creates it on
                // first call, so the !! on the next line depends on that call coming first.
                if (tab.isGiftPackage) {
                    // 礼包特殊处理
                    showPresentGrid()
                    view = giftBinding!!.root
                } else {
                    // 其他页
                    val itemBinding = VipCardInfoBinding.inflate(layoutInflater)
                    itemBinding.tvTitle.text = tab.title
                    // A positive imgRes takes precedence over imgUrl. The remote image loads only
                    // when requestManager is non-null.
                    if (tab.imgRes > 0) itemBinding.ivPhoto.setImageResource(tab.imgRes)
                    else if (tab.imgUrl != null) {
                        requestManager?.load(tab.imgUrl)?.into(itemBinding.ivPhoto)
                    }
                    view = itemBinding.root
                }

                container.addView(view)
                return view
            }

            override fun getCount(): Int = tabs.size

            // Pages are matched by identity because instantiateItem returns the page view itself
            // as its key.
            override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`
        }

        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTabIcon(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabIcon(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        // 刷新页面
        binding.viewPager.offscreenPageLimit = tabs.size
        // The loop gives every tab its custom view up front and highlights only index 0, matching
        // currentItem.
        binding.viewPager.currentItem = 0
        for (i in tabs.indices) {
            val tab = binding.tabLayout.getTabAt(i)!!
            updateTabIcon(tab, i == 0)
        }
    }

    /**
     * Reads the open button's tag before updateVipInfo rewrites it, so the logged event reflects
     * the VIP state before this refresh: true logs a renewal, anything else logs an opening. It
     * then redraws the VIP header and the gift header text.
     */
    private fun refreshAfterExchange() {
        //from 1 求助僚机权益开通
        if (from == 1) {
            UmengEvent.VipFromWingman.click()
        }
        // 打点续费、开通
        if (binding.tvOpenNow.tag == true) {
            UmengEvent.VipRenewSuccess.click()
        } else {
            UmengEvent.VipOpenSuccess.click()

        }
        updateVipInfo()
        updateGiftHeader()
    }

    /**
     * Logs a plan-length event only for 1, 6 or 12 months; other lengths are not logged. It then
     * opens the pay dialog with the plan's rechargeId and the fixed arguments 2 and -1L.
     */
    private fun purchase(item: VipPurchaseItem) {
        when (item.month) {
            1 -> UmengEvent.VipOpenMonth1.click()
            6 -> UmengEvent.VipOpenMonth6.click()
            12 -> UmengEvent.VipOpenMonth12.click()
        }
        AppRouter.showPayDialog(this, item.rechargeId, 2, -1L)
    }

    // 选中的标签显示描边并不透明
    private fun updateTabIcon(tab: TabLayout.Tab, selected: Boolean) {
        // The circular image view is built only on a tab's first call and reused afterwards, at
        // 45dp square with a black stroke.
        if (tab.customView == null) {
            val view = RCImageView(this)
            view.layoutParams = ViewGroup.LayoutParams(AppHelper.dp2px(45F), AppHelper.dp2px(45F))
            view.setRoundAsCircle(true)
            view.setStrokeColor(Color.BLACK)
            tab.customView = view
        }
        // The icon is looked up in tabs by the tab's position, so the tab strip order must match
        // the tabs list.
        val position = tab.position
        val view = tab.customView as RCImageView
        view.setImageResource(tabs[position].tabIcon)
        // Unselected tabs get no stroke and 0.6 alpha.
        view.setStrokeWidth(if (selected) AppHelper.dp2px(2F) else 0)
        view.alpha = if (selected) 1F else 0.6F
    }

    /**
     * Describes one privilege page. monthPresents and yearPresents are declared in the body, so
     * they are mutable, excluded from equals and hashCode, and filled only on tabs[0] by loadData.
     */
    private data class TabItem(
        val title: String,
        val tabIcon: Int,
        val imgRes: Int = 0,
        val imgUrl: String? = null,
        val isGiftPackage: Boolean = false
    ) {
        var monthPresents: List<VipDressPresent>? = null
        var yearPresents: List<VipDressPresent>? = null
    }

    /**
     * Built lazily by showPresentGrid and kept afterwards; while it is null, updateGiftHeader
     * returns without doing anything.
     */
    private var giftBinding: GiftPackageCardBinding? = null

    /**
     * Rebuilds the gift grid from scratch on each call. It clears the GridLayout, refreshes the
     * header, then inflates one card per cached present for the current switch state. Year mode
     * uses 2 columns, 215dp cards and a 34dp, 14sp button. Month mode uses 4 columns, 100dp cards
     * and a 28dp, 12sp button, with the sex icon hidden. When the chosen list is still null, the
     * grid stays empty.
     */
    private fun showPresentGrid() {
        if (giftBinding == null) {
            giftBinding = GiftPackageCardBinding.inflate(layoutInflater)
            // Flipping the switch and calling showPresentGrid again swaps the grid and header
            // between the year and month lists.
            giftBinding!!.tvSwitch.setOnClickListener {
                giftBinding!!.tvSwitch.setSuperSelected(!giftBinding!!.tvSwitch.isSuperSelected())
                showPresentGrid()
            }
        }
        val binding = giftBinding!!
        binding.giftPackageArea.removeAllViews()
        updateGiftHeader()
        // A selected switch means the month list; any other state means the year list. The header
        // in updateGiftHeader reads the same flag, so the title and the grid always match.
        val isYear = !(binding.tvSwitch.isSuperSelected())
        binding.giftPackageArea.columnCount = if (isYear) 2 else 4
        val presents = if (isYear) tabs[0].yearPresents else tabs[0].monthPresents
        presents?.forEachIndexed { index, present ->
            val itemBinding = GiftPackageItemBinding.inflate(layoutInflater)
            val layoutParam = GridLayout.LayoutParams().apply {
                width = 0  // 宽度由权重控制
                height = AppHelper.dp2px(if (isYear) 215F else 100F)
                columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f)  // 列权重平分
                // In year mode, index 3 sits in column 1 (3 % 2 = 1), so it gets an 8dp start
                // margin, and since 3 >= 2 it is in row two and also gets an 8dp top margin; index
                // 0 gets neither. Month mode applies the same rule with 4 columns.
                if (isYear) {
                    if (index % 2 != 0) setMarginStart(AppHelper.dp2px(8F))
                    if (index >= 2) topMargin = AppHelper.dp2px(8F)
                } else {
                    if (index % 4 != 0) setMarginStart(AppHelper.dp2px(8F))
                    if (index >= 4) topMargin = AppHelper.dp2px(8F)
                    // The safe calls skip this step when the binding has no ivSex view.
                    itemBinding.ivSex?.isVisible = false
                }
            }
            itemBinding.btnExchange.setHeight(AppHelper.dp2px(if (isYear) 34F else 28F))
            itemBinding.btnExchange.setTextSize(COMPLEX_UNIT_SP, if (isYear) 14F else 12F)
            binding.giftPackageArea.addView(itemBinding.root, layoutParam)
            itemBinding.ivSex?.isSelected = present.isSexMan
            requestManager?.load(present.dressPhoto)?.into(itemBinding.ivPhoto)

            // Exchanged presents get a selected card, a disabled button and no click listener. The
            // isYear passed to exchangeDress is the mode captured when the grid was built.
            itemBinding.root.setSuperSelected(present.isExchanged)
            itemBinding.btnExchange.setSuperDisable(present.isExchanged)
            if (!present.isExchanged) {
                itemBinding.btnExchange.setOnClickListener { v: View? ->
                    exchangeDress(present, isYear, itemBinding.btnExchange)
                }
            }
        }
    }

    /**
     * Sets the title from the switch state and the voucher line from VIP status. Non-VIP users see
     * how vouchers are earned, and VIP users see their year or month voucher count from the cached
     * user info.
     */
    private fun updateGiftHeader() {
        val binding = giftBinding ?: return
        val isYear = !(binding.tvSwitch.isSuperSelected())
        val isNormalVip: Boolean = UserManager.isNormalVip2()
        binding.tvTitle.text = if (isYear) "年费VIP礼包" else "月费VIP礼包"
        binding.tvTicket.text = if (!isNormalVip && isYear) {
            "每购买一次年费VIP，即可获赠一张「年费礼包兑换卷」"
        } else if (!isNormalVip && !isYear) {
            "每购买一次月费VIP，即可获赠一张「月费礼包兑换卷」"
        } else if (isNormalVip && isYear) {
            "当前拥有年费礼包兑换券 X" + UserManager.getUserInfo().vipYearCard
        } else if (isNormalVip && !isYear) {
            "当前拥有月费礼包兑换券 X" + UserManager.getUserInfo().vipMonthCard
        } else ""
    }

    /**
     * Maps plan i to the i-th child of vipPriceContainer, so the container needs at least as many
     * SuperRelativeLayout children as there are plans. Duration shows a year label for 12 months,
     * and the monthly price is shown to one decimal.
     */
    private fun bindPriceItems(items: List<VipPurchaseItem>) {
        items.forEachIndexed { index, item ->
            val view = (binding.vipPriceContainer.getChildAt(index) as SuperRelativeLayout)
            view.visibility = View.VISIBLE
            val tvPrice: TextView = view.findViewById(R.id.tvPrice)
            val tvDuration: TextView = view.findViewById(R.id.tvDuration)
            val tvPricePerMonth: TextView = view.findViewById(R.id.tvPricePerMonth)
            val tvDiscountTip: TextView = view.findViewById(R.id.tvDiscountTip)
            tvPrice.text = "￥" + item.price
            tvDuration.text = if (item.month == 12) "1年" else item.month.toString() + "个月"
            tvPricePerMonth.text = "￥${String.format("%.1f", item.unitPrice)} / 月"
            // The tip is visible only for a factor strictly between 0 and 1. For example, disCount
            // 0.85 is multiplied by 10 and formatted as 8.5.
            tvDiscountTip.isVisible = item.disCount > 0f && item.disCount < 1
            tvDiscountTip.text = "限时${String.format("%.1f", item.disCount * 10)}折"

            // 默认选中倒数第二个（如果只有一项则选中它）
            if (index == max(0, items.size - 2)) {
                (view as SuperRelativeLayout).setSuperSelected(true)
                // Only the default card is recolored here; the other cards keep their layout
                // colors until the first click recolors every child.
                tvDuration.setTextColor(AppHelper.getColor(R.color.transparent_99))
                tvPrice.setTextColor(AppHelper.getColor(R.color.black))
                // With 3 plans the default index is max(0, 1) = 1; with a single plan it is max(0,
                // -1) = 0. The open button therefore works before any click.
                this.selectedItem = item
            }
            // Records the plan, then walks the container's children, selecting only the clicked
            // card and applying selected or dimmed colors. The walk stops at the first child that
            // is not a SuperRelativeLayout.
            view.setOnClickListener { v: View ->
                this.selectedItem = item
                for (child in binding.vipPriceContainer.children) {
                    val isSelected = (view == child)
                    val rl: SuperRelativeLayout = child as? SuperRelativeLayout ?: return@setOnClickListener
                    val duration: TextView = child.findViewById(R.id.tvPrice)
                    val duration2: TextView = child.findViewById(R.id.tvDuration)
                    rl.setSuperSelected(isSelected)
                    duration2.setTextColor(AppHelper.getColor(if (isSelected) R.color.transparent_99 else R.color.transparent_4D))
                    duration.setTextColor(AppHelper.getColor(if (isSelected) R.color.black else R.color.transparent_4D))
                }
            }
        }
    }

    /**
     * Stores the cached VIP flag as the open button's tag for refreshAfterExchange, switches the
     * button text, and shows the level, progress bar and tip only for VIPs. getVipLv needs at
     * least two values; with fewer, the level and progress views keep their previous content. For
     * example, [3, 500] with 420 experience shows level 3 with the year or month prefix, a maximum
     * of 500 and 80 points to go.
     */
    private fun updateVipInfo() {
        val isNormalVip: Boolean = UserManager.isNormalVip2()
        binding.tvOpenNow.setTag(isNormalVip)
        binding.tvOpenNow.text = if (isNormalVip) "立即续费" else "立即开通"
        binding.tvVipLevel.isVisible = isNormalVip
        binding.vipProgress.visibility = if (isNormalVip) View.VISIBLE else View.GONE
        binding.tvProgressTip.isVisible = isNormalVip
        if (isNormalVip) {
            binding.tvTime.text = "会员到期时间：" + UserManager.getUserInfo().vipEnd
            val vipLv = UserManager.getUserInfo().getVipLv()
            if (vipLv.size < 2) return
            binding.tvVipLevel.text =
                String.format("%sVIP%d", if (UserManager.getUserInfo().isYearVip) "年" else "月", vipLv[0])
            binding.vipProgress.max = vipLv[1]
            binding.vipProgress.progress = UserManager.getUserInfo().vipExperience
            binding.tvProgressTip.text = String.format("还有%d点升级", vipLv[1] - UserManager.getUserInfo().vipExperience)
        }
    }

    /**
     * Order matters: binding is assigned before setupTitleBar and initViews use it, and the views
     * exist before loadData's callbacks bind into them. The title bar's right button opens
     * VipPurchaseHelper's VIP dialog.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UmengEvent.VipPageEnter.click()
        // view
        binding = VipActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // title
        setupTitleBar(binding.titleView)
        binding.titleView.setRightClick { VipPurchaseHelper.showVipDialog() }
        // data
        from = intent.getIntExtra("from", 0)
        initViews()
        loadData()
        // other
        registerEventDelegate(NotificationCenter.KEY_32) { code, result -> refreshAfterExchange() }
    }

    companion object {
        /**
         * Passes the from code as an Int extra. The default of 0 means refreshAfterExchange logs
         * no source-specific event.
         */
        fun start(context: Context, from: Int = 0) {
            val intent = Intent(context, VipActivity::class.java)
            with(intent) {
                putExtra("from", from)
            }
            context.startActivity(intent)
        }
    }
}
