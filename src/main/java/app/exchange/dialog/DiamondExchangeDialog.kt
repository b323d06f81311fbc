/*
 * A bottom sheet that lists diamond-to-coin exchange items, shows the user's coin and diamond
 * balances, and exchanges the selected item. Showing it loads the item list into the adapter and
 * registers updateListener for KEY_39 so the balances refresh while it is visible; dismissing it
 * unregisters that same listener. Tapping a row makes that item the adapter's selection, which the
 * recharge and confirm buttons both read. Confirming checks the diamond balance, then exchanges at
 * once when auto-exchange is enabled, or asks ExchangeConfirmDialog first.
 */
package app.exchange.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import app.fund.DiamondExchangeAdapter
import app.provider.ItemClickProvider
import app.ui.binding.DiamondExchangeDialogBinding
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.dialog.BaseBottomSheetDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.util.CommUtil
import com.brisavex.base.view.recyclerview.FixedLinearLayoutManager
import com.brisavex.shop.model.entity.CommodityEntity
import com.brisavex.task.TaskMainActivity
import shop.api.ExchangeManager
import shop.api.ProductApi

/**
 * 钻石兑换金币弹窗
 */
class DiamondExchangeDialog(context: Context) : BaseBottomSheetDialog(context, 2) {
    private lateinit var binding: DiamondExchangeDialogBinding
    private lateinit var mAdapter: DiamondExchangeAdapter
    /**
     * Registration here is paired with unregistration in onDismiss, and both use the same
     * updateListener instance so the delegate does not outlive the sheet.
     */
    override fun show() {
        super.show()
        loadCommodities()
        AppHelper.findBaseActivity(context)?.registerEventDelegate(
            NotificationCenter.KEY_39,
            updateListener
        )
    }

    override fun createViewFromContext(context: Context): View {
        binding = DiamondExchangeDialogBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onContentViewCreated(view: View) {
        updateBalance()
        binding.rvDiamondList.setLayoutManager(FixedLinearLayoutManager(getContext()))
        mAdapter = DiamondExchangeAdapter(binding.rvDiamondList, null)
        binding.rvDiamondList.setAdapter(mAdapter)
        binding.earArea.getRoot().setOnClickListener(this::onTaskClick)
        binding.rvDiamondList.addOnItemTouchListener(object : ItemClickProvider<DiamondExchangeAdapter>() {
            override fun onItemClick(
                adapter: DiamondExchangeAdapter?,
                view: View?,
                position: Int,
            ) {
                // Skips a tap whose position is past the end of the current data, so getItem is
                // never called out of range.
                if (adapter != null && position < adapter.getData().size) {
                    val entity = adapter.getItem(position)
                    this@DiamondExchangeDialog.mAdapter.selectedItem = entity
                    this@DiamondExchangeDialog.mAdapter.refreshAll()
                }
            }
        })
        binding.tvRecharge.setOnClickListener(this::onRechargeClick)
        binding.btnEnsure.setOnClickListener(this::onExchangeClick)
        setOnDismissListener(this::onDismiss)
    }

    private fun updateBalance() {
        binding.tvGoldAmount.text = AccountFormatter.format(
            UserManager.getCoin2()
        )
        binding.tvDiamondAmount.text = AccountFormatter.format(
            UserManager.getDiamond2()
        )
    }

    /**
     * Notifications that arrive while the sheet is hidden are ignored, so the views are updated
     * only while it is showing.
     */
    private val updateListener =
        NotificationCenter.Observer2 { s, objects -> if (isShowing) updateBalance() }

    private fun onTaskClick(v: View) {
        TaskMainActivity.start(context)
    }

    private fun onRechargeClick(v: View) {
        val activity = AppHelper.findBaseActivity(context)
        // Nothing opens until an item is selected and the context resolves to a base activity.
        if (mAdapter.selectedItem == null || activity == null) return
        DiamondRechargeDialog(context).show()
    }

    private fun onExchangeClick(v: View) {
        val item: CommodityEntity = mAdapter.selectedItem ?: return
        doExchange(item)
    }

    private fun onDismiss(d: DialogInterface) {
        AppHelper.findBaseActivity(context)?.unregisterEventDelegate(
            NotificationCenter.KEY_39,
            updateListener
        )
    }

    private fun loadCommodities() {
        ProductApi.retrieveCoinRecharge(object :
            BaseResultObserver<PageResult<CommodityEntity>>() {
            override fun onResult2(result: PageResult<CommodityEntity>) {
                // An empty page leaves the current list as it is.
                if (result.hasContent) {
                    mAdapter.setNewData(result.content)
                }
            }
        })
    }

    private fun doExchange(entity: CommodityEntity) {
        // With too few diamonds the flow stops here with a toast and the tip dialog, and no
        // request is sent.
        if (!UserManager.hasEnoughDiamond(entity.diamond)) {
            CommUtil.showToast("钻石余额不足")
            ExchangeManager.showTipDialog()
            return
        }

        // 是否需要进行二次验证
        val isAutoExchange: Boolean = ExchangeManager.isAutoExchangeEnabled()
        if (isAutoExchange) {
            exchange(entity.rechargeId)
            return
        }

        // Only a true result, from the confirm button, starts the exchange; cancel ends the flow.
        val listener: ResultCallback<Boolean> = ResultCallback<Boolean> {
            if (it) {
                exchange(entity.rechargeId)
            }
        }

        val dialog = ExchangeConfirmDialog(context, listener)
        // setCounts also shows the confirmation dialog, so show() is not called separately.
        dialog.setCounts(entity.diamond, entity.coin)
    }

    private fun exchange(rechargeId: Long) {
        // Paired with notifyActivityResume in the success callback, which brackets the exchange
        // request.
        AppHelper.notifyActivityPause()
        ProductApi.exchangeCoin(
            rechargeId, object : BaseResultObserver<BaseResult>() {
                override fun onResult2(result: BaseResult) {
                    // Balances are redrawn only after the refreshed user info arrives, because
                    // updateBalance reads its values from UserManager.
                    UserManager.refreshUserInfo(ResultCallback { user -> updateBalance() })
                    CommUtil.showToast("兑换成功")
                    AppHelper.notifyActivityResume()
                }
            })
    }
}
