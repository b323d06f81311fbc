/*
 * Builds a two-column product grid from a fixed product list and routes taps on tagged child views
 * to a product preview, a gifting flow or a purchase flow. The constructor sets up the list and
 * fills it at once, and an empty list shows the fragment's error state instead. Dialogs are
 * created the first time they are needed and then reused, so their listeners and content are bound
 * again on every use. A purchase is confirmed through ExchangeManager. On success the backpack is
 * refreshed, matching products are flagged as used in place, and the whole grid is redrawn.
 */
package app.shop.controller

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.decoration.SpacingItemDecoration
import app.dialog.ShopProductDialog
import app.exchange.dialog.CoinPayDialog
import app.fund.ShopProductAdapter
import app.provider.ItemClickProvider
import com.brisavex.base.dialog.ConfirmDialog2
import com.brisavex.base.dialog.BuyFundDialog
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.shop.ShopProductEntity
import com.brisavex.base.module.BackPackProxy
import com.brisavex.fund.R
import com.brisavex.nim.FriendListActivity
import com.brisavex.shop.ShopAllActivity
import com.brisavex.shop.ShopItemFragment
import shop.api.ExchangeManager
import shop.purchase.ProductPurchaseRequest

/**
 * Sets up the product grid and handles its item clicks and purchase dialogs.
 */
class ShopItemController2(
        private val fragment: ShopItemFragment,
        private val products: List<ShopProductEntity>,
        private val recyclerView: RecyclerView
) {
    /**
     * Assigned by setupList, which must run before anything reads it; it stays nullable, so the
     * init block checks it before filling the grid.
     */
    private var adapter: ShopProductAdapter? = null

    /**
     * All four dialogs stay null until first use and are then kept for the controller's lifetime.
     */
    private var purchaseDialog: BuyFundDialog? = null
    private var levelDialog: ConfirmDialog2? = null
    private var paymentPopup: CoinPayDialog? = null
    private var confirmHelper: ShopProductDialog? = null

    /**
     * Runs during construction, so the grid is populated before any caller can use the controller.
     */
    init {
        setupList()
        val currentAdapter = adapter
        if (currentAdapter != null && products.isNotEmpty()) {
            // Clearing before addAll makes the adapter hold exactly the given list, even if the
            // adapter already had items.
            currentAdapter.clear()
            currentAdapter.addAll(products)
            fragment.setDisplayState(1)
        } else {
            fragment.showErrorState()
        }
    }

    private fun setupList() {
        // Two columns, using the fragment's activity as context.
        recyclerView.layoutManager = GridLayoutManager(fragment.baseActivity, 2)
        // The same pixel value is used for both spacing arguments.
        recyclerView.addItemDecoration(SpacingItemDecoration(fragment.textSizePx, fragment.textSizePx, false))
        val adapter = ShopProductAdapter(fragment, recyclerView)
        this.adapter = adapter
        recyclerView.adapter = adapter
        recyclerView.addOnItemTouchListener(object : ItemClickProvider<ShopProductAdapter>() {

            override fun onItemClick(adapter: ShopProductAdapter?, view: View?, position: Int) {
                if (adapter == null || view == null) {
                    return
                }
                // A position with no item is ignored. For example, at position 2 the tags are 3001
                // to preview, 3002 to gift and 3003 to buy.
                val item = adapter.getItem(position) ?: return
                // Child views are tagged (position + 1) * 1000 + n: 1 opens the product dialog, 2 gifts, 3 buys.
                if (view.tag == (position + 1) * 1000 + 1) {
                    // Only avatar decorations, chat bubbles and hover decorations open the
                    // preview; for any other item this tap does nothing.
                    val isAvatarRelated = item.isAvatarDecorate() || item.isChatBubble() || item.isHoverDecorate()
                    if (isAvatarRelated) {
                        if (confirmHelper == null) {
                            confirmHelper = ShopProductDialog(fragment.baseActivity!!)
                        }
                        // The listener is rebound on every tap. The level check runs before the
                        // payment choice, and x values 1 and 2 pass through unchanged while any
                        // other value becomes 3.
                        confirmHelper?.bindProduct(item, object : ShopProductDialog.OnPurchaseListener {
                            override fun onPurchase(product: ShopProductEntity?, x: Int) {
                                if (item.sellExperience > UserManager.getUserInfo().experience) {
                                    showLevelDialog()
                                    return
                                }
                                when (x) {
                                    1 -> showPurchaseDialog(item, 1)
                                    2 -> showPurchaseDialog(item, 2)
                                    else -> showPurchaseDialog(item, 3)
                                }
                            }
                        })
                    }
                } else if (view.tag == (position + 1) * 1000 + 2) {
                    // Top-level avatar decorations cannot be gifted, so a centered toast is shown
                    // and the flow stops.
                    if (item.isTopLevelAvatarDecorate()) {
                        fragment.baseActivity?.showToast("限定头像框不能赠送", Gravity.CENTER)
                        return
                    }
                    // Gifting goes through a diamond balance check before the friend list opens.
                    handleDiamondBuy(item)
                } else if (view.tag == (position + 1) * 1000 + 3) {
                    // The level gate comes before any price handling, so an under-level user never
                    // sees a price dialog.
                    if (item.sellExperience > UserManager.getUserInfo().experience) {
                        showLevelDialog()
                        return
                    }
                    // Diamond price takes priority. If both coin prices are set, the user chooses
                    // between them. If only one is set, that one is used. An item with no positive
                    // price does nothing.
                    if (item.diamond > 0) {
                        showPurchaseDialog(item, 1)
                    } else if (item.coin > 0 && item.bindCoin > 0) {
                        showPaymentOptions(item)
                    } else if (item.coin > 0 || item.bindCoin > 0) {
                        val payment = if (item.coin > 0) 2 else 3
                        showPurchaseDialog(item, payment)
                    }
                }
            }
        })
    }

    // payType: 1 = diamond, 2 = coin, 3 = bind coin
    private fun showPurchaseDialog(entity: ShopProductEntity, payType: Int) {
        // The title and button texts are set only when the dialog is created; the content and
        // callback are replaced on each call.
        if (purchaseDialog == null) {
            purchaseDialog = BuyFundDialog(fragment.baseActivity)
            purchaseDialog?.apply {
                setTitleText("是否购买")
                setTitleColor(R.color.yellow_fddb01)
                setCancelText("取消")
                setOkText("购买")
            }
        }
        // Holds the same value that is formatted into the text, so the span lengths match the
        // digits actually shown, including a minus sign if the value is negative.
        val amount: Int
        val spanText = when (payType) {
            1 -> {
                amount = entity.diamond
                SpannableString(String.format("用%d钻石购买%s", entity.diamond, entity.name))
            }
            2 -> {
                amount = entity.coin
                SpannableString(String.format("用%d金币购买%s", entity.coin, entity.name))
            }
            3 -> {
                amount = entity.bindCoin
                SpannableString(String.format("用%d银币购买%s", entity.bindCoin, entity.name))
            }
            else -> return
        }
        // The text is one leading character, the amount digits, four currency and verb characters,
        // then the name. With diamond 50 and a three-letter name, the spans cover 1 to 3 and 7 to
        // 10.
        var start = 1
        var end = start + amount.toString().length
        spanText.setSpan(ForegroundColorSpan(fragment.highlightColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanText.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        start = end + 4
        end = start + entity.name.length
        spanText.setSpan(ForegroundColorSpan(fragment.highlightColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanText.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        purchaseDialog?.setContentText(spanText)
        // Replacing the callback on every call means confirming always uses the latest entity and
        // payType.
        purchaseDialog?.setCallback {
            val activity = fragment.baseActivity ?: return@setCallback
            val consume = when (payType) {
                1 -> entity.diamond
                2 -> entity.coin
                3 -> entity.bindCoin
                else -> -1
            }
            val request = ProductPurchaseRequest(activity, entity.productId, payType, consume, null, entity.productId)
            ExchangeManager.checkExchangeMethod(request) {
                // second is the success flag. A failed result leaves the list and dialogs
                // unchanged.
                val validResult = it.second
                if (validResult) {
                    BackPackProxy.refreshBackPack()
                    BackPackProxy.setIdentifierUsed(if (entity.isToolCategory()) 4 else entity.type, true)

                    // Every product sharing the bought item's identify is flagged, unless the
                    // bought item is a tool or a ring. The entities are mutated directly, so the
                    // whole adapter is then refreshed.
                    for (product in products) {
                        if (product.identify == entity.identify && !entity.isToolCategory() && !entity.isRing()) {
                            product.isUsed = true
                        }
                    }
                    adapter?.notifyDataSetChanged()
                    val activity = fragment.baseActivity
                    // Only a ShopAllActivity host is told to update its box type.
                    if (activity is ShopAllActivity) {
                        activity.updateBoxType(fragment.boxType)
                    }
                    fragment.baseActivity?.showToast("购买成功, 请去背包查看", Gravity.CENTER)

                    // Closes the preview dialog when the purchase was started from it.
                    if (confirmHelper != null && confirmHelper!!.isShowing) {
                        confirmHelper?.dismiss()
                    }
                }
            }
        }
    }

    /**
     * Does nothing if the fragment has no activity.
     */
    private fun showPaymentOptions(entity: ShopProductEntity) {
        val activity = fragment.baseActivity ?: return
        if (paymentPopup == null) {
            paymentPopup = CoinPayDialog(activity)
        }
        paymentPopup?.bindEntity(fragment, entity, object : CoinPayDialog.PayTypeListener {

            override fun onTypeSelected(chargeType: Int) {
                // A chargeType of 0 selects coin (2); any other value selects bind coin (3).
                if (chargeType == 0) {
                    showPurchaseDialog(entity, 2)
                } else {
                    showPurchaseDialog(entity, 3)
                }
            }
        })
    }

    private fun showLevelDialog() {
        if (levelDialog == null) {
            // The message is fixed when the dialog is first created.
            levelDialog = ConfirmDialog2(fragment.baseActivity, "你的等级不够,请继续升级努力",null)
        }
        levelDialog?.show2()
    }

    /**
     * Dismisses only the purchase and level dialogs; the preview and payment dialogs are not
     * touched here.
     */
    fun dismissDialogs() {
        purchaseDialog?.dismiss()
        levelDialog?.dismiss()
    }

    private fun handleDiamondBuy(entity: ShopProductEntity) {
        // Checks the diamond balance (payType 1) against the item's diamond price. The friend list
        // opens only when first reports enough and the activity still exists.
        ExchangeManager.checkAmountEnough(1, entity.diamond) {
            val activity = fragment.baseActivity
            if (it.first && activity != null) {
                FriendListActivity.startWithProduct(activity, entity)
            }
        }
    }
}
