/*
 * Bottom sheet that lists diamond recharge items, lets the user mark one and hands the marked item
 * to the pay channel dialog. Showing it starts the item fetch and subscribes the balance listener
 * to a notification. Dismissing it removes that subscription. The view, adapter and click wiring
 * are built in onContentViewCreated, and both the fetch result and the recharge click write to or
 * read the adapter set up there.
 */
package app.exchange.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import app.dialog.PayChannelDialog
import app.fund.RechargeDiamondAdapter
import app.provider.ItemClickProvider
import app.ui.binding.DiamondRechargeDialogBinding
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.dialog.BaseBottomSheetDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.util.CommUtil
import com.brisavex.base.view.recyclerview.FixedLinearLayoutManager
import com.brisavex.shop.model.entity.CommodityEntity
import shop.api.ExchangeManager
import shop.api.ProductApi

/**
 * 钻石充值弹窗：选一档钻石商品，经支付渠道弹窗付款（充值类型 1，与商城钻石列表一致）
 */
class DiamondRechargeDialog(context: Context) : BaseBottomSheetDialog(context, 2) {
    private lateinit var binding: DiamondRechargeDialogBinding
    /**
     * Holds the fetched items and the one selected item, which onRechargeClick reads.
     */
    private lateinit var mAdapter: RechargeDiamondAdapter

    override fun show() {
        super.show()
        loadCommodities()
        // Paired with the unregister in onDismiss, so each show is matched by one removal of this
        // listener when the sheet closes.
        AppHelper.findBaseActivity(context)?.registerEventDelegate(
            NotificationCenter.KEY_39,
            updateListener
        )
    }

    override fun createViewFromContext(context: Context): View {
        binding = DiamondRechargeDialogBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onContentViewCreated(view: View) {
        updateBalance()
        binding.rvDiamondList.setLayoutManager(FixedLinearLayoutManager(getContext()))
        mAdapter = RechargeDiamondAdapter(binding.rvDiamondList, mutableListOf())
        binding.rvDiamondList.setAdapter(mAdapter)
        binding.rvDiamondList.addOnItemTouchListener(object : ItemClickProvider<RechargeDiamondAdapter>() {
            override fun onItemChildClick(adapter: RechargeDiamondAdapter?, view: View?, position: Int) {
                // A position at or past the data size is ignored, so a tap on a row from stale
                // data selects nothing.
                if (adapter != null && position < adapter.getData().size) {
                    adapter.selectedItem = adapter.getItem(position)
                    // Every row is rebound, so the row that lost the selection and the one that
                    // gained it both redraw.
                    adapter.notifyDataSetChanged()
                }
            }
        })
        binding.tvRecharge.setOnClickListener(this::onRechargeClick)
        setOnDismissListener(this::onDismiss)
    }

    private fun updateBalance() {
        binding.tvAmount.text = AccountFormatter.format(UserManager.instance.getDiamond2())
    }

    /**
     * Redraws the balance from UserManager only while the sheet is visible; the two event
     * arguments are not read.
     */
    private val updateListener =
        NotificationCenter.Observer2 { _, _ -> if (isShowing) updateBalance() }

    private fun onRechargeClick(v: View) {
        // With nothing selected or no host activity, the click does nothing.
        val item: CommodityEntity = mAdapter.selectedItem ?: return
        val activity = AppHelper.findBaseActivity(context) ?: return
        // Teenager mode blocks recharging, as in the shop
        if (UserManager.instance.hasTeenagerPassword()) {
            CommUtil.showToast("当前青少年模式，不能充值")
            return
        }
        // Diamond recharges pass the pay limit check first, then the pay channel dialog opens
        ExchangeManager.fetchPayLimit { isBuy ->
            if (isBuy) {
                // Dismissing first also runs onDismiss. The activity was looked up before this, so
                // the pay dialog still gets a host after the sheet is gone.
                dismiss()
                PayChannelDialog(activity).showPay(item.rechargeId, 1)
            }
        }
    }

    private fun onDismiss(d: DialogInterface) {
        AppHelper.findBaseActivity(context)?.unregisterEventDelegate(
            NotificationCenter.KEY_39,
            updateListener
        )
    }

    private fun loadCommodities() {
        ProductApi.retrieveDiamondRecharge(object :
            BaseResultObserver<PageResult<CommodityEntity>>() {
            override fun onResult2(result: PageResult<CommodityEntity>) {
                if (result.hasContent) {
                    // A page without content leaves the current list as it is, which on the first
                    // load means an empty list.
                    mAdapter.setNewData(result.content)
                }
            }
        })
    }
}
