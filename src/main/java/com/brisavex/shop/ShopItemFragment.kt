/*
 * Shows one shop page whose content depends on a Box passed in the fragment arguments.
 * onCreateView unpacks the box's type and products, then onViewCreated builds exactly one
 * controller for the shared RecyclerView according to that type, so the two callbacks must run in
 * this order. Purchases go through tryBuy, which blocks teen mode, checks the pay limit for type
 * 1, and then opens a pay dialog that is created once and reused. onDestroy tells whichever
 * controller exists to close its dialogs.
 */
package com.brisavex.shop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IntRange
import app.ui.binding.ShopFragmentBinding
import com.brisavex.base.app.BaseFragment
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.model.entity.shop.ShopProductEntity
import com.brisavex.fund.R
import app.shop.controller.ShopGridController
import app.shop.controller.ShopItemController
import app.shop.controller.ShopItemController2
import app.shop.controller.ShopOfferController
import app.dialog.PayChannelDialog
import shop.api.ExchangeManager

class ShopItemFragment : BaseFragment() {
    companion object {
        /**
         * The box is stored as a Serializable under "keyBox", which is the key onCreateView reads
         * back.
         */
        fun newInstance(box: Box): ShopItemFragment {
            val fragment = ShopItemFragment()
            val args = Bundle()
            args.putSerializable("keyBox", box)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var binding: ShopFragmentBinding

    /**
     * The renamed JVM getter keeps this property from clashing with the explicit getBoxType()
     * method below; highlightColor and textSizePx do the same.
     */
    @get:JvmName("boxTypeValue")
    var boxType = -1

    private var products: MutableList<ShopProductEntity>? = null
    private var offerController: ShopOfferController? = null
    private var gridController: ShopGridController? = null

    // 兑换
    private var exchangeController: ShopItemController? = null
    private var helper: PayChannelDialog? = null
    private var type: Int? = null
    @get:JvmName("highlightColorValue")
    var highlightColor = 0
    @get:JvmName("textSizePxValue")
    var textSizePx = 0

    // 3, 4, 5, 6, 7, 8
    private var itemController: ShopItemController2? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        var entity: Box? = null
        // The instance check guards the cast, so missing or wrongly typed arguments leave entity
        // null instead of throwing.
        if (arguments != null && arguments!!.getSerializable("keyBox") is Box) {
            entity = arguments!!.getSerializable("keyBox") as Box?
        }
        if (entity != null) {
            boxType = entity.type
            products = entity.products
        }
        // Both values are computed before the view is inflated, so getTextSizePx and
        // getHighlightColor are ready once the controllers exist.
        textSizePx = AppHelper.dp2px(15f)
        highlightColor = AppHelper.getColor(R.color.yellow_fddb01)

        binding = ShopFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        if (offerController != null) {
            offerController!!.dismissDialogs()
        }
        if (gridController != null) {
            gridController!!.onStart()
        }
        if (exchangeController != null) {
            exchangeController!!.dismissDialog()
        }
        if (itemController != null) {
            itemController!!.dismissDialogs()
        }
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the controller that matches boxType is created, and every other controller field
        // stays null.
        when (boxType) {
            0 -> offerController = ShopOfferController(this, binding.rvShopDetail)
            1 -> gridController = ShopGridController(this, binding.rvShopDetail)
            2 -> {
                exchangeController = ShopItemController(this, binding.rvShopDetail)
                binding.exchangeArea.visibility = View.VISIBLE
                binding.btnExchange.setOnClickListener { exchangeController?.purchaseSelected() }
            }

            // A Box without products gives this controller an empty list.
            3, 4, 5, 6, 7, 8 -> itemController =
                ShopItemController2(this, products ?: listOf(), binding.rvShopDetail)
        }
    }

    fun tryBuy(price: Long, type: Int) {
        if (!isFragmentActive()) {
            return
        }
        // Teen mode blocks every purchase type before any pay flow starts.
        if (UserManager.hasTeenagerPassword()) {
            showTip("当前青少年模式，不能充值")
            return
        }
        if (type != 1) {
            buyProduct(price, type)
        } else {
            // type 1 first checks the pay limit
            ExchangeManager.fetchPayLimit { isBuy -> if (isBuy) buyProduct(price, type) }
        }
    }

    fun confirmInsufficient(message: String?, isMoney: Boolean) {
        if (baseActivity == null) {
            return
        }
        if (isActivityInvalid()) {
            return
        }
        // The message is placed into the prompt. On confirm, the host is asked to switch page only
        // if it is a ShopRechargeActivity, and any other activity ignores the answer.
        baseActivity!!.showDefaultConfirmDialog(
            String.format("你的%s不够了，是否现在购买?", message)
        ) { isSure ->
            if (isSure) {
                val activity = baseActivity as? ShopRechargeActivity
                activity?.selectPage(isMoney)
            }
        }
    }

    private fun buyProduct(price: Long, type2: Int) {
        type = type2
        // The dialog is built once per fragment and reused, and it needs baseActivity to be
        // non-null at the first purchase.
        if (helper == null) {
            helper = PayChannelDialog(baseActivity!!)
        }
        helper!!.showPay(price, type2)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun getBoxType(): Int {
        return boxType
    }

    class Box : IEntity {
        /**
         * The annotation allows 0 to 6, while onViewCreated handles types 0 to 8.
         */
        @IntRange(from = 0, to = 6)
        var type = 0
        var products: MutableList<ShopProductEntity>? = null
    }

    fun showErrorState() {
        // Index 2 is the error child of the flipper, and setDisplayState can select any child by
        // index.
        binding.viewFlipper.displayedChild = 2
    }

    fun refreshProducts() {
        // This only refreshes when the box type was 1, and refreshDetail below only acts when it
        // was 0.
        if (gridController != null) {
            gridController!!.refresh()
        }
    }

    fun setDisplayState(state: Int) {
        binding.viewFlipper.displayedChild = state
    }

    fun refreshDetail() {
        if (offerController != null) {
            offerController!!.checkCoinOffer()
        }
    }

    fun getHighlightColor(): Int {
        return highlightColor
    }

    fun getTextSizePx(): Int {
        return textSizePx
    }
}
