/*
 * Shows a picker for love rings in up to three sections: an optional free ring, store rings bought
 * with diamonds, and rings already in the backpack. loadRings saves the result callback, starts
 * the store request and shows the dialog at once. RingListCallback then filters store and backpack
 * items to type 9, optionally waits for the free ring, and calls bindRings to fill or hide each
 * section. Using an owned or free ring reports it through the callback. Buying a store ring goes
 * from the confirm dialog through an asset check to ShopApi.purchaseStore, whose result is also
 * reported through the callback.
 */
package app.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.text.Spanned
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.provider.ItemClickProvider
import app.ui.binding.SelectLoveRingDialogBinding
import chat.dialog.RingDetailDialog
import com.brisavex.base.dialog.BaseDialog
import com.brisavex.base.dialog.BuyFundDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.shop.ShopProductEntity
import com.brisavex.base.model.entity.user.ProductEntity
import com.brisavex.base.module.BackPackProxy
import com.brisavex.base.module.ServiceGateway
import com.brisavex.base.view.image.CircleImageView
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.fund.R
import com.brisavex.user.love.LoveRingQuestionActivity
import com.brisavex.view.ss.SuperTextView
import recycler.BaseRecyclerAdapter
import shop.api.ProductApi
import shop.api.ShopApi

/**
 * 选择戒指对话框
 */
class RingConfessionDialog(context: Context) : BaseDialog(context) {

    /**
     * Set in createContentView; bindRings and bindView read it, so touching it before
     * createContentView has run throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: SelectLoveRingDialogBinding

    /**
     * Built on the first purchase tap and reused afterwards; only its content text and callback
     * change per product.
     */
    private var confirmDialog: BuyFundDialog? = null
    /**
     * Every selection path, whether free ring, owned ring or new purchase, reports through this;
     * it stays null until loadRings sets it, and then selections are silently dropped.
     */
    private var callback: ResultCallback<ProductEntity>? = null

    override fun createContentView(context: Context): View {
        binding = SelectLoveRingDialogBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    /**
     * The request is asynchronous, so show() runs before any list is bound; the sections fill in
     * when RingListCallback receives the response.
     */
    fun loadRings(needFreeRing : Boolean, callback: ResultCallback<ProductEntity>) {
        this.callback = callback
        ProductApi.retrieveStoreProducts(RingListCallback(needFreeRing, this))
        show()
    }

    override fun bindView(view: View) {
        binding.closeButton.setOnClickListener {
            dismiss()
        }
        binding.ivRule.setOnClickListener {
            LoveRingQuestionActivity.start(context)
        }
    }

    /**
     * The lint suppression covers the blessing-value labels built by string concatenation.
     */
    @SuppressLint("SetTextI18n")
    private fun bindRings(needFreeRing: ProductEntity?, shopList: List<ShopProductEntity>?,
                          buyList: List<ProductEntity>?) {
        // A null free ring hides both the section title and its card.
        if (null == needFreeRing) {
            binding.freeText.visibility = View.GONE
            binding.freeRing.root.visibility = View.GONE
        } else {
            // The free card reuses the ring item layout: its divider is hidden, and the use button
            // and a count badge filled from cardNum are shown.
            binding.freeRing.vLine.visibility = View.GONE
            binding.freeRing.sbUse.visibility = View.VISIBLE
            binding.freeRing.sbNumber.visibility = View.VISIBLE
            binding.freeRing.sbNumber.text = needFreeRing.cardNum.toString()
            binding.freeRing.name.text = needFreeRing.name
            binding.freeRing.energy.text = "祝福值：" + needFreeRing.energy
            binding.freeRing.desc.text = needFreeRing.desc
            val imageLoader = AppHelper.getCurrentLoader()
            imageLoader?.load(needFreeRing.icon)?.into(binding.freeRing.ivRing)
            // Using the free ring hands the same entity to the callback and closes the picker.
            binding.freeRing.sbUse.setOnClickListener {
                callback?.onResult(needFreeRing)
                dismiss()
            }
            binding.freeRing.ivRing.setOnClickListener {
                RingDetailDialog(context).setRing(
                    needFreeRing.icon,
                    needFreeRing.name,
                    needFreeRing.desc
                )
            }
        }

        // A null or empty store list hides both the heading and the list container.
        if (shopList == null || shopList.isEmpty()) {
            binding.productText.visibility = View.GONE
            binding.productLayout.visibility = View.GONE
        } else {
            binding.productList.layoutManager = LinearLayoutManager(context)
            binding.productList.adapter = ShopRingAdapter(shopList, binding.productList,
                R.layout.fund_item_confession_ring)
            // Clicks are routed by child view id; llRingPrice and ivRing are the ids
            // ShopRingAdapter.convert registers with addOnClickListener, so a tap elsewhere in the
            // row does nothing.
            binding.productList.addOnItemTouchListener(object : ItemClickProvider<BaseRecyclerAdapter<ShopProductEntity, BaseViewHolder>>() {
                public override fun onItemClick(
                    adapter: BaseRecyclerAdapter<ShopProductEntity, BaseViewHolder>,
                    view: View?, position: Int
                ) {
                    val product = adapter.getItem(position)
                    if (view?.id == R.id.llRingPrice) {
                        showConfirmPurchase(product)
                    }
                    if (view?.id == R.id.ivRing) {
                        RingDetailDialog(context).setRing(
                            product.icon,
                            product.name,
                            product.desc
                        )
                    }
                }
            })
        }

        // A null or empty backpack list hides the purchased heading and container.
        if (buyList == null || buyList.isEmpty()) {
            binding.purchasedText.visibility = View.GONE
            binding.purchasedLayout.visibility = View.GONE
        } else {
            binding.purchasedList.layoutManager = LinearLayoutManager(context)
            binding.purchasedList.adapter = BuyRingAdapter(buyList, binding.purchasedList,
                R.layout.fund_item_confession_ring)
            // The ids checked here, sbUse and ivRing, match those BuyRingAdapter.convert
            // registers; sbUse selects the owned ring and closes the picker.
            binding.purchasedList.addOnItemTouchListener(object : ItemClickProvider<BaseRecyclerAdapter<ProductEntity, BaseViewHolder>>() {
                public override fun onItemClick(
                    adapter: BaseRecyclerAdapter<ProductEntity, BaseViewHolder>,
                    view: View?, position: Int
                ) {
                    val product = adapter.getItem(position)
                    if (view?.id ==R.id.sbUse) {
                        callback?.onResult(product)
                        dismiss()
                    }
                    if (view?.id == R.id.ivRing) {
                        RingDetailDialog(context).setRing(
                            product.icon,
                            product.name,
                            product.desc
                        )
                    }
                }
            })
        }
    }

    /**
     * 确认购买
     * @param productEntities ShopProductEntity
     */
    private fun showConfirmPurchase(productEntities: ShopProductEntity) {
        if (confirmDialog == null) {
            confirmDialog = BuyFundDialog(context)
            confirmDialog?.let {
                it.setTitleText("是否购买")
                it.setTitleColor(R.color.yellow_fddb01)
                it.setCancelText("取消")
                it.setOkText("购买")
            }
        }
        // The message is 用, the diamond count, 钻石购买, then the name; the span offsets below depend
        // on this exact layout.
        val yourText = String.format("用%d钻石购买%s", productEntities.diamond, productEntities.name)
        val spannableString = SpannableString(yourText)
        // Example: diamond 520 and name 银戒 give 用520钻石购买银戒. ceilIndex is 3 + 1 = 4, so the span
        // [1, 4) covers 520, skipping the leading 用.
        val ceilIndex = productEntities.diamond.toString().length + 1
        spannableString.setSpan(
            ForegroundColorSpan(AppHelper.getColor(R.color.yellow_fddb01)),
            1, ceilIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD), 1, ceilIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The four characters 钻石购买 take indices 4 to 7, so the name starts at ceilIndex + 4 = 8
        // and runs for name.length characters.
        spannableString.setSpan(
            ForegroundColorSpan(AppHelper.getColor(R.color.yellow_fddb01)),
            ceilIndex + 4, ceilIndex + 4 + productEntities.name.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD), ceilIndex + 4,
            ceilIndex + 4 + productEntities.name.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        confirmDialog?.setContentText(spannableString)
        // The callback is replaced on every tap so it always buys the product now shown; the
        // purchase runs only when the asset check returns a pair whose first is true, and any
        // other answer, including null, does nothing.
        confirmDialog?.setCallback{
            ServiceGateway.validateAsset(
                1, productEntities.diamond
            ) { pair ->
                if (pair?.first == true) {
                    buyRing(productEntities)
                }
            }

        }
    }

    /**
     * 实际购买
     * @param productEntity ShopProductEntity
     */
    private fun buyRing(productEntity: ShopProductEntity) {
        // The purchase is sent with the store productId and the value 1; the observer below
        // handles the outcome.
        ShopApi.purchaseStore(
            productEntity.productId, 1,
            object : BaseResultObserver<Result<ProductEntity>>() {
                public override fun onResult2(result: Result<ProductEntity>) {
                    // dismiss runs before the content check, so the picker closes even when the
                    // result carries no content and no callback is made.
                    dismiss()
                    if (result.hasContent) {
                        // User info and backpack are reloaded so balances and owned rings reflect
                        // the purchase.
                        UserManager.instance.refreshUserInfo()
                        BackPackProxy.refreshBackPack()
                        // A new entity is built from six fields of the response; missing values
                        // become 0 or an empty string, and fields not copied, such as energy or
                        // cardNum, keep whatever ProductEntity() gives them.
                        val productEntity = ProductEntity()
                        productEntity.giftId = result.data?.giftId?: 0L
                        productEntity.name = result.data?.name?: ""
                        productEntity.subName = result.data?.subName?: ""
                        productEntity.icon = result.data?.icon?: ""
                        productEntity.identify = result.data?.identify?: 0
                        productEntity.desc = result.data?.desc?: ""
                        callback?.onResult(productEntity)
                    }
                }
            })
    }

    /**
     * The observer keeps the dialog and the free-ring flag so it can bind all three sections once
     * the store response arrives.
     */
    class RingListCallback(
        private val needFreeRing: Boolean,
        private val dialog : RingConfessionDialog) : BaseResultObserver<PageResult<ShopProductEntity>>() {
        override fun onResult2(result: PageResult<ShopProductEntity>) {
            // Only type 9 store products are kept; with no content the list stays empty and
            // bindRings hides the store section. The !! depends on hasContent meaning content is
            // non-null.
            val shopList = ArrayList<ShopProductEntity>()
            if (result.hasContent) {
                for (product in result.content!!) {
                    if (product.type == 9) {
                        shopList.add(product)
                    }
                }
            }
            val buyList = ArrayList<ProductEntity>()
            // The backpack is read synchronously when the response arrives; type 9 rings are kept
            // except the free ring, which has its own section.
            for (product in BackPackProxy.productList()) {
                if (product.type == 9 && !product.isFreeRing()) {
                    buyList.add(product)
                }
            }
            // When a free ring is wanted, binding waits for getFreeRing to answer; otherwise it
            // happens at once with no free ring.
            if(needFreeRing) {
                BackPackProxy.getFreeRing { productEntity ->
                    dialog.bindRings(productEntity, shopList, buyList)
                }
            } else {
                dialog.bindRings(null, shopList, buyList)
            }
        }
    }

    /**
     * Store rows show the price block with the diamond count and register llRingPrice and ivRing
     * as click targets for the listener in bindRings.
     */
    class ShopRingAdapter(list: List<ShopProductEntity>?, view: RecyclerView, layoutId: Int) :
        BaseRecyclerAdapter<ShopProductEntity, BaseViewHolder>(view, layoutId, list) {
        override fun convert(
            helper: BaseViewHolder?, item: ShopProductEntity?, position: Int,
            isScrolling: Boolean
        ) {
            // A null holder or item skips binding, leaving the row's views as they were.
            if (helper != null && item != null) {
                helper.setVisible(R.id.llRingPrice, true)
                val tvPrice = helper.getView<TextView>(R.id.etvPrice)
                helper.setText(R.id.tvValue, "祝福值：" + item.energy)
                tvPrice.text = item.diamond.toString()
                helper.setText(R.id.tvName, item.name)
                helper.setText(R.id.tvDescribe, item.desc)
                val ivRing = helper.getView<CircleImageView>(R.id.ivRing)
                val imageLoader = AppHelper.getCurrentLoader()
                imageLoader?.load(item.icon)?.into(ivRing)
                helper.addOnClickListener(R.id.llRingPrice)
                helper.addOnClickListener(R.id.ivRing)
            }
        }

    }

    /**
     * Owned rows show the use button and a count badge from cardNum instead of a price, and
     * register sbUse and ivRing as click targets.
     */
    class BuyRingAdapter(list: List<ProductEntity>?, view: RecyclerView, layoutId: Int) :
        BaseRecyclerAdapter<ProductEntity, BaseViewHolder>(view, layoutId, list) {
        override fun convert(
            helper: BaseViewHolder?, item: ProductEntity?,
            position: Int, isScrolling: Boolean
        ) {
            // A null holder or item skips binding, leaving the row's views as they were.
            if (helper != null && item != null) {
                helper.setVisible(R.id.sbUse, true)
                val sbNumber = helper.getView<SuperTextView>(R.id.sbNumber)
                sbNumber.visibility = View.VISIBLE
                sbNumber.text = item.cardNum.toString()

                helper.setText(R.id.tvName, item.name)
                helper.setText(R.id.tvValue, "祝福值：" + item.energy)
                helper.setText(R.id.tvDescribe, item.desc)
                val ivRing = helper.getView<CircleImageView>(R.id.ivRing)
                val imageLoader = AppHelper.getCurrentLoader()
                imageLoader?.load(item.icon)?.into(ivRing)
                helper.addOnClickListener(R.id.sbUse)
                helper.addOnClickListener(R.id.ivRing)
            }
        }
    }
}
