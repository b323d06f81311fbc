/*
 * Shows one shop list whose layout depends on a type number: onCreateView reads a serialized Box
 * from the arguments set by newInstance, and onViewCreated then builds the one list helper that
 * matches that type on the rvShopDetail view. Each helper receives the fragment itself, so it can
 * call back into the refresh, state, purchase and recharge methods and read radiusPx and
 * highlightColor. Helpers live until onDestroy releases them. A ViewFlipper switches between the
 * list states. Purchases confirmed in the dialog are handed to ShopActivity.buy.
 */
package com.brisavex.shop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ViewFlipper
import androidx.annotation.IntRange
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.util.UiUtils
import com.brisavex.base.app.BaseFragment
import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.model.entity.shop.ShopProductEntity
import com.brisavex.fund.R
import com.brisavex.shop.helper.ProductListHelper
import com.brisavex.shop.helper.TypeOneListHelper
import com.brisavex.shop.helper.TypeTwoListHelper
import com.brisavex.shop.helper.TypeZeroListHelper

/**
 * 商城 - 列表
 */
class ShopListFragment : BaseFragment() {

    /**
     * Only the grid helper for types 3 to 8 uses this list; null is passed on as an empty list.
     */
    private var products: List<ShopProductEntity>? = null
    /**
     * Stays -1 when the arguments hold no Box, and resetLayout then matches no branch, so no
     * helper is created.
     */
    var type: Int = -1
        private set

    private var typeZeroHelper: TypeZeroListHelper? = null
    private var typeOneHelper: TypeOneListHelper? = null
    private var typeTwoHelper: TypeTwoListHelper? = null
    private var productGridHelper: ProductListHelper? = null
    /**
     * Public getter, private setter; set in onCreateView, so the value is ready before
     * onViewCreated constructs any helper.
     */
    var radiusPx: Int = 0
        private set
    var highlightColor: Int = 0
        private set

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        // The safe cast yields null for a missing or non-Box argument, and the defaults are kept.
        arguments?.getSerializable(KEY_BOX)?.let { it as? Box }?.run {
            this@ShopListFragment.type = this.type
            this@ShopListFragment.products = this.products
        }

        // Converts 15 dp to pixels for the current screen density.
        radiusPx = UiUtils.dp2px(15F)
        highlightColor = UiUtils.getColor(R.color.yellow_fddb01)
        return inflater.inflate(R.layout.shop_fragment_list, parent, false)
    }

    /**
     * Only helpers that were created are released; the others are null and skipped.
     */
    override fun onDestroy() {
        typeZeroHelper?.release()
        typeOneHelper?.release()
        typeTwoHelper?.release()
        productGridHelper?.release()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // resetLayout calls requireView, so it must run here, once the view exists, and not in
        // onCreateView.
        resetLayout(type)
    }

    /**
     * Child index 2 of the flipper is the empty state; this does the same as showState(2).
     */
    fun showEmpty() {
        requireView().findViewById<ViewFlipper>(R.id.sfl_viewflipper)
            .displayedChild = 2
    }

    /**
     * Does nothing unless the fragment was built with type 0.
     */
    fun refreshTypeZero() {
        typeZeroHelper?.refresh()
    }

    fun refreshTypeOne() {
        typeOneHelper?.refresh()
    }

    /**
     * Each branch releases any earlier helper of the same kind before replacing it, so a second
     * call does not leave two helpers bound to one view. Types 3 to 8 share the grid helper. Any
     * other value creates nothing.
     */
    private fun resetLayout(position: Int) {
        when (position) {
            0 -> {
                typeZeroHelper?.release()
                typeZeroHelper = TypeZeroListHelper(this, requireView().findViewById(R.id.rvShopDetail))
            }

            1 -> {
                typeOneHelper?.release()
                typeOneHelper = TypeOneListHelper(this, requireView().findViewById(R.id.rvShopDetail))
            }

            2 -> {
                typeTwoHelper?.release()
                typeTwoHelper = TypeTwoListHelper(this, requireView().findViewById(R.id.rvShopDetail))
            }

            3, 4, 5, 6, 7, 8 -> {
                productGridHelper?.release()
                productGridHelper = ProductListHelper(this, products ?: emptyList(),
                    requireView().findViewById(R.id.rvShopDetail))
            }
        }
    }

    /**
     * Returns silently without a valid host activity. Only a true result calls buy, and only when
     * the host is a ShopActivity. A false or null result does nothing.
     */
    fun showPurchaseDialog(purchaseName: String, isCoin: Boolean) {
        if (baseActivity == null || isActivityInvalid()) return
        baseActivity?.showConfirmDialog(String.format("你的%s不够了，是否现在购买?", purchaseName), object :
            ResultCallback<Boolean> {
            override fun onResult(result: Boolean?) {
                if (result == true) {
                    (baseActivity as? ShopActivity)?.buy(isCoin)
                }
            }
        })
    }

    /**
     * 设置布局状态
     * @param state ViewFlipper 要显示的子视图序号
     */
    fun showState(state: Int) {
        // requireView throws if this is called before the view is created or after it is
        // destroyed.
        requireView().findViewById<ViewFlipper>(R.id.sfl_viewflipper)
            .displayedChild = state
    }

    /**
     * Created on the first showRechargeDialog call and reused afterwards, so later calls show the
     * same dialog with new values.
     */
    private var rechargeDialog: com.brisavex.shop.dialog.RechargeDialog? = null

    /**
     * 显示充值框
     *
     * @param totalPrice 总价
     * @param rechargeType 充值类型
     */
    fun showRechargeDialog(totalPrice: Long, rechargeType: Int) {
        // In teenager mode a toast is shown and no dialog is created.
        if (com.brisavex.base.model.UserManager.isTeenagerMode()) {
            showToast("当前青少年模式，不能充值")
            return
        }

        if (baseActivity == null || isActivityInvalid()) return
        if (rechargeDialog == null) {
            rechargeDialog = com.brisavex.shop.dialog.RechargeDialog(baseActivity!!)
        }
        rechargeDialog?.show(totalPrice, rechargeType)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Key under which newInstance stores the Box and onCreateView reads it back.
         */
        private const val KEY_BOX = "keyBox"
        fun newInstance(box: Box) = ShopListFragment().apply {
            arguments = Bundle().apply {
                putSerializable(KEY_BOX, box)
            }
        }
    }

    /**
     * putSerializable only accepts Serializable values, so IEntity must make Box serializable.
     */
    class Box : IEntity {
        @IntRange(from = 0, to = 6)
        var type: Int = 0

        var products: List<ShopProductEntity>? = null
    }
}
