/*
 * Shows coin-recharge commodities in a vertical list with a header view that opens
 * TaskMainActivity, and redeems the row the user selected for diamonds. A tap only stores the row
 * as the adapter's selectedItem, and a later purchaseSelected call reads that selection back. A
 * purchase first checks the diamond balance. It then either redeems at once when auto-exchange is
 * enabled or goes through ExchangeConfirmDialog, whose positive answer redeems. After a redeem
 * succeeds, the user info is refreshed, and a hosting ShopRechargeActivity reloads its data once
 * that refresh reports back.
 */
package app.shop.controller

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.exchange.dialog.ExchangeConfirmDialog
import app.fund.DiamondExchangeAdapter
import app.provider.ItemClickProvider
import app.ui.binding.ExchangeFooterBinding
import com.brisavex.base.dialog.BuyFundDialog
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.util.CommUtil
import com.brisavex.base.view.recyclerview.FixedLinearLayoutManager
import com.brisavex.shop.ShopItemFragment
import com.brisavex.shop.ShopRechargeActivity
import com.brisavex.shop.model.entity.CommodityEntity
import com.brisavex.task.TaskMainActivity
import shop.api.ExchangeManager
import shop.api.ProductApi

class ShopItemController(val fragment: ShopItemFragment, mRecyclerView: RecyclerView) {

    private var dialog: BuyFundDialog? = null

    private val recyclerView: RecyclerView = mRecyclerView

    private var adapter: DiamondExchangeAdapter? = null

    private val items: MutableList<CommodityEntity> = ArrayList()

    init {
        initList()
        loadCommodities()
    }

    private fun initList() {
        // Without an activity the list stays unset and the adapter stays null, so loadCommodities
        // then ends in the error state.
        val activity = fragment.baseActivity ?: return
        recyclerView.setLayoutManager(FixedLinearLayoutManager(activity))
        adapter = DiamondExchangeAdapter(recyclerView, items)
        recyclerView.setAdapter(adapter)
        val binding = ExchangeFooterBinding.inflate(activity.layoutInflater)
        binding.root.setOnClickListener { TaskMainActivity.start(activity) }
        // The inflated ExchangeFooterBinding view is added as the adapter's header, and tapping it
        // starts TaskMainActivity.
        adapter!!.addHeader(binding.root)
        recyclerView.addOnItemTouchListener(object : ItemClickProvider<DiamondExchangeAdapter>() {
            override fun onItemClick(simpleAdapter: DiamondExchangeAdapter?, view: View, position: Int) {
                if (simpleAdapter == null) return
                val entity = simpleAdapter!!.getItem(position)
                // The adapter is refreshed so it can redraw with the new selection.
                adapter?.selectedItem = entity
                adapter?.refresh()
            }
        })
    }

    private fun redeem(rechargeId: Long) {
        fragment.dismissProgress()
        // The request sends only the rechargeId, and the success path below runs in onResult2.
        ProductApi.exchangeCoin(rechargeId, object : BaseResultObserver<BaseResult>() {
            override fun onResult2(result: BaseResult) {
                UserManager.refreshUserInfo { entity: UserInfoEntity? ->
                    val activity = fragment.baseActivity
                    if (activity is ShopRechargeActivity) {
                        activity.refreshData()
                    }
                }
                // The loading indicator is dismissed and the toast shown right after the user-info
                // refresh is started, not inside its callback.
                fragment.dismissLoading()
                CommUtil.showToast("兑换成功")
            }
        })
    }

    private fun purchase(entity: CommodityEntity?) {
        // The entity is force-unwrapped here, and purchaseSelected only passes a non-null
        // selection. When the balance is short of the item's diamond price, the fragment is told
        // and nothing is redeemed.
        if (!UserManager.hasEnoughDiamond(entity!!.diamond)) {
            fragment.confirmInsufficient("钻石", true)
            return
        }
        // With auto-exchange on, no confirmation step is used.
        if (ExchangeManager.isAutoExchangeEnabled()) {
            redeem(entity.rechargeId)
            return
        }
        // The callback redeems only on true, so a false answer leaves the balance untouched.
        val confirmDialog = ExchangeConfirmDialog(fragment.baseActivity!!,
                ResultCallback<Boolean> { aBoolean -> if (aBoolean) redeem(entity.rechargeId) })
        confirmDialog.setCounts(entity.diamond, entity.coin)
    }

    fun purchaseSelected() {
        // Does nothing when no row has been selected or the adapter is null.
        adapter?.selectedItem?.let { purchase(it) }
    }

    private fun loadCommodities() {
        ProductApi.retrieveCoinRecharge(object : BaseResultObserver<PageResult<CommodityEntity>>() {
            override fun onResult2(result: PageResult<CommodityEntity>) {
                // A missing adapter or a result without content sends the fragment to its error
                // state. Otherwise the old rows are cleared and replaced.
                if (adapter == null || !result.hasContent) {
                    fragment.showErrorState()
                    return
                }
                adapter?.clear()
                adapter?.setData(result.content)
                fragment.setDisplayState(1)
            }
        })
    }

    fun dismissDialog() {
        // Safe-call, so nothing happens while no dialog is held.
        dialog?.dismiss()
    }

}
