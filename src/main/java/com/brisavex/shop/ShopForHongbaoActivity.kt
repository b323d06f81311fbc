/*
 * Lets the user pick a red-packet offer and pay for it, then hands back a bought packet of the
 * matching value. onCreate registers for recharge-success events, loads the offers into a grid,
 * and queries unused packets so their count can be shown on sah_buyed. Tapping an offer stores it
 * in selectedOffer and, after a confirm dialog, starts payment through a RechargeDialog that is
 * reused across taps. When a recharge succeeds, the packets are queried again one second later.
 * The first packet whose coin equals selectedOffer's coin then goes to HongbaoSelectCallback.
 * selectedOffer is the state that links the tap to that later query.
 */
package com.brisavex.shop

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.BaseActivity
import com.brisavex.base.common.UiUtil
import com.brisavex.base.common.ValueCallback
import com.brisavex.base.components.NotificationCenter as EventCenter
import com.brisavex.base.dialog.ConfirmDialog
import com.brisavex.base.model.ApiCallback as ResultCallback
import com.brisavex.base.model.UserModel
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.util.CommUtil
import com.brisavex.fund.R
import com.brisavex.shop.adapter.OfferAdapter
import com.brisavex.shop.api.HongbaoApi
import com.brisavex.shop.api.OfferApi
import com.brisavex.shop.dialog.RechargeDialog
import com.brisavex.shop.model.entity.ShopOfferDetailEntity
import com.brisavex.shop.model.entity.UnusedHongbaoEntity
import kotlinx.android.synthetic.main.shop_activity_hongbao.*

/** 红包商店（选取红包金额并购买） */
class ShopForHongbaoActivity : BaseActivity() {

    private var offerAdapter: OfferAdapter? = null
    // Written on every offer tap and read only by loadHongbaoForSelection for coin matching. It
    // stays null until the first tap, and while it is null no packet is handed on.
    private var selectedOffer: ShopOfferDetailEntity? = null
    /** 充值弹窗实例（首次使用时创建） */
    private var rechargeDialog: RechargeDialog? = null

    private val eventListener = object : EventCenter.EventListener {
        override fun onEvent(event: Int, vararg args: Any?) {
            if (event == EventCenter.EVENT_RECHARGE_SUCCESS) {
                // The re-query runs 1000 ms after the event. Unlike the first load in onCreate, it
                // passes a real callback, so a matching packet is selected.
                CommUtil.runDelayed(1000, Runnable { loadHongbaoForSelection(HongbaoSelectCallback()) })
            }
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ShopForHongbaoActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.shop_activity_hongbao)
        applyStatusBarColor(UiUtil.getColor(R.color.white))
        btnBack.setOnClickListener { finish() }
        sah_buyed.setOnClickListener { BackPackForHongbaoActivity.start(this) }
        registerEventListener()
        initOfferList()
        loadOffers()
        // 初始检查一次持有红包
        loadHongbaoForSelection(null)
    }

    private fun registerEventListener() {
        addEventListener(EventCenter.EVENT_RECHARGE_SUCCESS, eventListener)
    }

    private fun initOfferList() {
        sah_recyclerview.layoutManager = GridLayoutManager(this, 2)
        val spacing = UiUtil.dp2px(15f)
        sah_recyclerview.addItemDecoration(
            com.brisavex.base.view.recyclerview.GridSpaceDecoration(spacing, spacing, true)
        )
        offerAdapter = OfferAdapter(this, sah_recyclerview)
        sah_recyclerview.adapter = offerAdapter
        sah_recyclerview.addOnItemTouchListener(object : com.brisavex.base.view.recyclerview.listener.OnItemClickListener<OfferAdapter>() {
            override fun onItemClick(adapter: OfferAdapter?, view: View, position: Int) {
                if (adapter == null) return
                val offer = adapter.getItem(position)
                // This is set before the teen-mode check, so an offer tapped while payment is
                // refused still becomes the one that later queries match against.
                selectedOffer = offer
                if (UserModel.isTeenMode()) {
                    showToast("当前青少年模式，不能充值")
                    return
                }
                ConfirmDialog(
                    this@ShopForHongbaoActivity,
                    "本商品仅限于给好友发送红包",
                    object : ConfirmDialog.OnConfirmListener {
                        override fun onConfirm() {
                            // The dialog is created on the first confirm and reused for every
                            // later offer.
                            if (rechargeDialog == null) {
                                rechargeDialog = RechargeDialog(this@ShopForHongbaoActivity)
                            }
                            // Payment uses the offer captured at tap time, not the current value
                            // of selectedOffer.
                            rechargeDialog?.pay(offer.rechargeId, offer.type)
                        }
                    }
                ).showDialog()
            }
        })
    }

    private fun loadOffers() {
        showLoading()
        OfferApi.getOffers(object : ResultCallback<PageResult<ShopOfferDetailEntity>>() {
            override fun onSuccess(pageResult: PageResult<ShopOfferDetailEntity>) {
                hideLoading()
                // A null adapter, a null list, or an empty list all show the empty view. Old
                // offers are cleared before showOffers adds the new ones.
                if (offerAdapter != null && pageResult.content != null && pageResult.content!!.isNotEmpty()) {
                    offerAdapter!!.clearData()
                    showOffers(pageResult.content!!)
                } else {
                    sah_viewflipper.displayedChild = 1
                }
            }
        })
    }

    // If every offer is filtered out, the flipper is switched to the empty view (child 1) after
    // the clear.
    private fun showOffers(list: List<ShopOfferDetailEntity>) {
        // 只保留 type 为 8 的商品
        val offers = list.filter { it.type == 8 }
        if (offers.isNotEmpty()) {
            offerAdapter?.addData(offers)
            sah_viewflipper.displayedChild = 0
        } else {
            sah_viewflipper.displayedChild = 1
        }
        // This runs in both branches, so the cleared adapter is redrawn even when the empty view
        // is shown. For example, offers with types 8, 3 and 8 leave two rows.
        offerAdapter?.notifyDataSetChanged()
    }

    /** 查询未使用的红包，更新数量，并把与所选商品面额相同的第一个交给回调 */
    private fun loadHongbaoForSelection(callback: ValueCallback<UnusedHongbaoEntity>?) {
        showLoading()
        HongbaoApi.getUnusedHongbao(object : ResultCallback<PageResult<UnusedHongbaoEntity>>() {
            override fun onSuccess(pageResult: PageResult<UnusedHongbaoEntity>) {
                hideLoading()
                // An empty or null result shows zero and returns early.
                if (pageResult.content == null || pageResult.content!!.isEmpty()) {
                    sah_buyed.text = "0"
                    return
                }
                // The count is the size of the returned page. For example, three entries set the
                // text to "3".
                sah_buyed.text = pageResult.content!!.size.toString()
                // The count is always updated first. Matching only happens when both an offer has
                // been tapped and a callback was given.
                if (selectedOffer == null || callback == null) return
                for (entity in pageResult.content!!) {
                    // The first match wins. For example, with a selected coin of 100 and packets
                    // worth 50, 100 and 100, the second packet is passed on. If no packet matches,
                    // the callback is never called.
                    if (entity.coin == selectedOffer!!.coin) {
                        callback.onResult(entity)
                        return
                    }
                }
            }
        })
    }
}
