/*
 * Shows a bottom sheet where the user buys or gifts a dress suit and, when buying, can also buy
 * loose items that the suit does not contain. showSuits loads the state (gift mode, suit, grid
 * items) and shows the sheet. Taps on the suit row or on grid cells flip a selection and call
 * updateSummary, which recounts the items and the totals for each currency. The purchase button
 * sends the choice to giftSuit, purchaseSuit or a batch request through ExchangeManager, and
 * successful purchases are reported through Listener. showSuits needs the content view to exist
 * first, because it reads binding and activity.
 */
package com.brisavex.dress.dialog

import android.content.Context
import android.text.SpannableString
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import dress.adapter.VirtualProductAdapter
import app.ui.BaseActivity
import com.brisavex.base.dialog.BaseBottomSheetDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.user.VirtualDressEntity
import com.brisavex.base.util.setImageResource
import com.brisavex.fund.R
import com.brisavex.nim.FriendListActivity
import app.ui.binding.ProductsBalanceBinding
import app.decoration.SpacingItemDecoration
import dress.suite.model.SuiteDressItem
import app.provider.ChildClickProvider
import shop.purchase.BatchDressExchangeRequest
import shop.purchase.DressPurchaseRequest
import shop.api.ExchangeManager

/**
 * The constructor's activity argument is not kept; the activity field is filled later from the
 * content view's context.
 */
class DressSuitDialog(activity: BaseActivity) : BaseBottomSheetDialog(activity, 2) {
    /**
     * onSuitConfirmed fires after a suit purchase succeeds, and onScatterConfirmed receives the
     * loose items that were selected when a batch purchase succeeds.
     */
    interface Listener {
        fun onSuitConfirmed()
        fun onScatterConfirmed(items: List<VirtualDressEntity>)
    }

    private var listener: Listener? = null

    /**
     * In gift mode the grid is left empty and only the suit can be sent.
     */
    private var isGift = false
    private var adapter: VirtualProductAdapter? = null
    /**
     * A null suiteData hides the suit rows and keeps the suit out of every count and total.
     */
    private var suiteData: VirtualDressEntity? = null

    private lateinit var activity: BaseActivity

    /**
     * Holds the totals in the order coin, gold, diamond, as written by updateSummary.
     */
    private var totalPrices = Triple(0, 0, 0)

    private lateinit var binding: ProductsBalanceBinding
    override fun createViewFromContext(context: Context): View {
        binding = ProductsBalanceBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onContentViewCreated(contentView: View?) {
        if (contentView == null) return
        // The context must be a BaseActivity, or this cast throws.
        activity = contentView.context as BaseActivity
        initRecyclerView()
        // The visibility of vSuiteSelected serves as the suite's selected flag; taps do nothing
        // when there is no suit.
        binding.llSuite.setOnClickListener { 
            val data = suiteData
            if (data != null) {
                binding.vSuiteSelected.visibility = if (binding.vSuiteSelected.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                updateSummary()
            }
        }
        // In gift mode the button only works while the suit is selected. In buy mode the suit
        // purchase and the loose-item batch are started independently of each other.
        binding.btnPurchase.setOnClickListener { 
            if (isGift && binding.vSuiteSelected.visibility == View.VISIBLE) {
                giftSuit()
                return@setOnClickListener
            }
            if (!isGift) {
                // 购买套装
                suiteData?.let { data ->
                    if (binding.vSuiteSelected.visibility == View.VISIBLE) {
                        purchaseSuit(data)
                    }
                }
                // 购买散件
                val products = mutableListOf<Triple<Long, Int, Int>>()
                val data = adapter?.items?.filter { item ->
                    val dress = item as VirtualDressEntity
                    val isSelected = dress.isSelected
                    if (isSelected) {
                        products.add(Triple(dress.dressId, dress.payType, dress.discountPrice))
                    }
                    return@filter isSelected
                }?.toList()
                // With no loose item selected this returns, but any suit purchase started above
                // still goes ahead.
                if (data.isNullOrEmpty()) {
                    return@setOnClickListener
                }
                ExchangeManager.checkExchange(activity, BatchDressExchangeRequest(activity, products, null)) { // 是否购买成功
                    if (it.second == true) {
                        activity.showToast("购买散件成功", Gravity.CENTER)
                        listener?.onScatterConfirmed(data)
                        dismiss()
                    }
                }
            }

        }
    }

    /**
     * Example: purchasingList has ids 1, 2 and 3 and the suit contains 2, so the grid shows 1 and
     * 3, both preselected, and the summary counts 3 items including the preselected suit.
     */
    fun showSuits(gift: Boolean, purchasingList: List<VirtualDressEntity>, suite: SuiteDressItem?) {
        // 套装展示
        isGift = gift
        suiteData = suite?.dress
        binding.tvSuitTitle.visibility = if (suiteData != null) View.VISIBLE else View.GONE
        binding.llSuite.visibility = if (suiteData != null) View.VISIBLE else View.GONE

        if (suiteData != null) {
            binding.vSuiteSelected.visibility = View.VISIBLE
            activity.requestManager?.load(suiteData!!.dressPhoto)?.into(binding.ivSuitPhoto)
            binding.tvSuitTitle.text = buildPriceText(suiteData!!.payType, suiteData!!.discountPrice)
        }

        // 普通品列表
        val dressDataList = arrayListOf<VirtualDressEntity>()
        if (isGift) {
            // 赠送不需要散件
            binding.tvTitle.text = "赠送"
            binding.btnPurchase.text = "赠送"
        } else {
            binding.tvTitle.text = "购买"
            binding.btnPurchase.text = "购买"
            // 套装已包含的装扮id集合
            val selectedList = arrayListOf<Long>()
            suite?.dress?.dressList?.forEach {
                selectedList.add(it.dressId)
            }
            purchasingList.forEach {
                if (!selectedList.contains(it.dressId)) {
                    // The selection is set on the result of copyEntity, not on the entity that was
                    // passed in.
                    dressDataList.add(it.copyEntity().apply {
                        isSelected = true
                    })
                }
            }
        }

        binding.tvPartTitle.visibility = if (dressDataList.isNotEmpty()) View.VISIBLE else View.GONE
        binding.rvContent.visibility = if (dressDataList.isEmpty()) View.GONE else View.VISIBLE
        adapter?.items = dressDataList
        updateSummary()
        super.show()
    }

    private fun initRecyclerView() {
        // Five columns with 10dp spacing between cells.
        binding.rvContent.layoutManager = GridLayoutManager(activity, 5)
        val padding = AppHelper.dp2px(10f)
        binding.rvContent.addItemDecoration(SpacingItemDecoration(padding, padding, false))

        adapter = VirtualProductAdapter(activity, binding.rvContent).also {
            binding.rvContent.adapter = it
        }
        
        // A tap flips that item's selection, redraws only its cell and recomputes the totals.
        binding.rvContent.addOnItemTouchListener(object : ChildClickProvider<VirtualProductAdapter>() {
            override fun onItemClick(adapter: VirtualProductAdapter?, view: View?, position: Int) {
                adapter ?: return
                val item = adapter.getItem(position)
                item.isSelected = !item.isSelected
                adapter.refreshItem(position)
                
                updateSummary()
            }
        })
    }

    /**
     * Counts the selected items plus one for a selected suit, then adds each discountPrice to a
     * total by payType: 1 is diamond, 2 is gold, 3 is coin. Example: a suit of type 1 at 100, plus
     * selected items of type 2 at 30 and type 1 at 20, gives 3 items, diamond 120, gold 30 and the
     * coin line hidden. Other payTypes are counted but not priced.
     */
    private fun updateSummary() {
        val isSuite = suiteData != null &&
                binding.vSuiteSelected.visibility == View.VISIBLE

        // Before initRecyclerView has made the adapter, nothing is updated.
        val items = adapter?.items ?: return
        var selectedCount = items.filter {
            val virtualDress = it as VirtualDressEntity
            return@filter virtualDress.isSelected
        }.size
        if (isSuite) {
            selectedCount++
        }
        binding.tvPurchaseNum.text = "共${selectedCount}件装扮，总计"

        // The labels are cleared so that a currency whose total drops to zero shows no old text.
        binding.tvLimitCoin.text = ""
        binding.tvGoldNum.text = ""
        binding.tvDiamondNum.text = ""

        var totalCoin = 0
        var totalGold = 0
        var totalDiamond = 0

        // 计算勾选的价格
        if (isSuite) {
            when (suiteData!!.payType) {
                1 -> {
                    totalDiamond += suiteData!!.discountPrice
                }

                2 -> {
                    totalGold += suiteData!!.discountPrice
                }

                3 -> {
                    totalCoin += suiteData!!.discountPrice
                }
            }
        }
        items.filter {
            val virtualDress = it as VirtualDressEntity
            return@filter virtualDress.isSelected
        }.forEach {
            val virtualDress = it as VirtualDressEntity
            when (virtualDress.payType) {
                1 -> {
                    totalDiamond += virtualDress.discountPrice
                }

                2 -> {
                    totalGold += virtualDress.discountPrice
                }

                3 -> {
                    totalCoin += virtualDress.discountPrice
                }
            }
        }
        totalPrices = Triple(totalCoin, totalGold, totalDiamond)

        // Each currency label is shown only when its total is positive.
        binding.tvLimitCoin.visibility = if (totalCoin > 0) View.VISIBLE else View.GONE
        if (totalCoin > 0) {
            binding.tvLimitCoin.text = buildPriceText(3, totalCoin)
        }

        binding.tvGoldNum.visibility = if (totalGold > 0) View.VISIBLE else View.GONE
        if (totalGold > 0) {
            binding.tvGoldNum.text = buildPriceText(2, totalGold)
        }

        binding.tvDiamondNum.visibility = if (totalDiamond > 0) View.VISIBLE else View.GONE
        if (totalDiamond > 0) {
            binding.tvDiamondNum.text = buildPriceText(1, totalDiamond)
        }
    }

    /**
     * The "#" placeholder is then given an image by setImageResource starting at index 0, so the
     * icon sits before the number; an unknown payType gets ic_transparency.
     */
    private fun buildPriceText(payType: Int, price: Int): SpannableString {
        val spannableString = SpannableString("#$price")
        spannableString.setImageResource(
            when (payType) {
                1 -> R.mipmap.ic_diamond_48
                2 -> R.mipmap.ic_gold_48
                3 -> R.drawable.ic_shop_limit_jinbi_min
                else -> R.mipmap.ic_transparency
            }, 0
        )
        return spannableString
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /**
     * A flash-sale suit is charged its discountPrice, and any other suit its dressPrice.
     */
    private fun purchaseSuit(virtualDress: VirtualDressEntity) {
        val price = if (virtualDress.isFlashSaleSuit()) {
            virtualDress.discountPrice
        } else {
            virtualDress.dressPrice
        }

        val request = DressPurchaseRequest(
            activity,
            virtualDress.dressId,
            virtualDress.payType,
            price,
            null,
            1,
            0,
            3,
        )
        // If canUseExchange refuses the request, nothing happens and no listener is called.
        if (!ExchangeManager.canUseExchange(request)) {
            return
        }
        // 确认购买
        ExchangeManager.checkExchangeMethod(request) { compSuit ->
            // 购买成功，更新UI
            if (compSuit?.second == true) {
                activity.showToast("购买套装成功", Gravity.CENTER)
                listener?.onSuitConfirmed()
                // The sheet stays open while a loose item is still selected, because the batch
                // purchase runs separately; otherwise it closes.
                val data = adapter?.items?.find {
                    val dress = it as VirtualDressEntity
                    return@find dress.isSelected
                }
                if (data == null) {
                    dismiss()
                }
            }
        }
    }

    /**
     * Uses the same price rule as purchaseSuit, opens the friend list, and on a successful result
     * with request code 201 reads the chosen user from the "objValue" extra. After the user
     * confirms, it stores that uid in couponId and sends the request.
     */
    private fun giftSuit() {
        val suite = suiteData ?: return
        val giftMethod = DressPurchaseRequest(
            activity,
            suite.dressId,
            suite.payType,
            if (suite.isFlashSaleSuit()) suite.discountPrice else suite.dressPrice,
            null,
            1,
            0,
            3,
        ) // 赠送

        if (!ExchangeManager.canUseExchange(giftMethod)) {
            return
        }

        // 选择赠送好友
        FriendListActivity.startWithDress(activity, suite)
        // The callback is set right after the friend list is launched; the result triple is read
        // as request code, result code and data intent.
        activity.setActivityResultCallback { result ->
            val requestCode = result.first
            val resultCode = result.second
            val data = result.third

            if (resultCode == AccountFormatter.RESULT_CODE_SUCCESS && requestCode == 201) {
                val userInfo = data?.getSerializableExtra("objValue") as? UserInfoEntity
                // No user in the extra means the dialog is never shown.
                if (userInfo == null) return@setActivityResultCallback
                activity.showDefaultConfirmDialog("确定赠送套装给「${userInfo.nickName}」？") { ensure ->
                    if (ensure) {
                        giftMethod.couponId = userInfo.uid
                        // 确认转赠
                        ExchangeManager.checkExchangeMethod(giftMethod) { result ->
                            // 是否赠送成功
                            if (result?.second == true) {
                                // A successful gift only shows a toast; the listener is not called
                                // and the sheet is not dismissed.
                                activity.showToast("赠送装扮成功", Gravity.CENTER)
                            }
                        }
                    }
                }
            }
        }
    }
}
