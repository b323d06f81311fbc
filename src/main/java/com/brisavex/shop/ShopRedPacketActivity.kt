/*
 * Shows a two-column grid of offers, keeping only those flagged isCoinOfRedPacket, and a count of
 * unused red packets in sah_buyed. Tapping an offer stores it in selectedOffer. Unless a teenager
 * password is set, a ConfirmDialog then opens, and its OK button shows the payment dialog for that
 * offer. When NotificationCenter posts KEY_32, the unused packets are reloaded after a delay. The
 * first packet whose coin equals selectedOffer's coin is posted as KEY_26, and the activity stack
 * is popped to HongbaoActivity. selectedOffer, adapter and rechargeHelper are the state that these
 * callbacks share.
 */
package com.brisavex.shop

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.decoration.SpacingItemDecoration
import app.dialog.PayChannelDialog
import app.fund.ShopOfferAdapter2
import app.provider.ItemClickProvider
import app.ui.AppGlobals
import app.ui.BaseActivity
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.dialog.ConfirmDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.util.CommUtil
import com.brisavex.fund.R
import com.brisavex.nim.hongbao.HongbaoActivity
import com.brisavex.shop.model.entity.ShopOfferDetailEntity
import com.brisavex.shop.model.entity.UnusedRedPacketEntity
import kotlinx.android.synthetic.main.shop_activity_hongbao.*
import shop.api.ProductApi
import shop.api.ShopApi

class ShopRedPacketActivity : BaseActivity() {

    private var adapter: ShopOfferAdapter2? = null
    /**
     * Created on the first OK click and reused for later purchases in this activity.
     */
    private var rechargeHelper: PayChannelDialog? = null
    /**
     * Assigned on every tap, before the teenager check. Later reloads match packets against its
     * coin, and while it is null they only refresh the count.
     */
    private var selectedOffer: ShopOfferDetailEntity? = null

    /**
     * Kept in a field so that registerEventListener registers one stable instance, which forwards
     * every event to onEvent.
     */
    private val eventListener = object : NotificationCenter.Observer2 {
        override fun onNotify(event: Int, vararg args: Any?) {
            this@ShopRedPacketActivity.onEvent(event, *args)
        }
    }

    private fun onEvent(event: Int, vararg args: Any?) {
        if (event == NotificationCenter.KEY_32) {
            // Only KEY_32 is handled. After 1000 ms on the main thread the packets are reloaded
            // with a handler, so a matching packet is reported this time.
            CommUtil.runOnMainThreadDelayed(1000) {
                loadUnusedRedPackets(UnusedPacketSelectedHandler())
            }
        }
    }

    /**
     * A null result is ignored. Otherwise it posts KEY_26 with the packet's id and coin, then asks
     * the activity stack to pop to HongbaoActivity.
     */
    private class UnusedPacketSelectedHandler : ResultCallback<UnusedRedPacketEntity?> {

        override fun onResult(result: UnusedRedPacketEntity?) {
            if (result == null) {
                return
            }

            val center = NotificationCenter.getInstance()
            center.postNotification(NotificationCenter.KEY_26, result.id, result.coin)
            AppGlobals.getActivityStack().popTo(HongbaoActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.shop_activity_hongbao)
        applyStatusBarColor(AppHelper.getColor(R.color.white))

        btnBack.setOnClickListener { finish() }
        sah_buyed.setOnClickListener { BackPackForRedPacketActivity.start(this) }

        registerEventListener()
        setupRecyclerView()

        loadOffers()
        // A null callback means this first load only updates the unused-packet count.
        loadUnusedRedPackets(null)
    }

    private fun registerEventListener() {
        registerEventDelegate(NotificationCenter.KEY_32, eventListener)
    }

    private fun setupRecyclerView() {
        val recyclerView = sah_recyclerview

        // With two columns and 15 dp passed for both spacing arguments of SpacingItemDecoration.
        recyclerView.layoutManager = GridLayoutManager(this, 2)
        val interval = AppHelper.dp2px(15F)
        recyclerView.addItemDecoration(SpacingItemDecoration(interval, interval, true))

        adapter = ShopOfferAdapter2(this, recyclerView)
        sah_recyclerview.adapter = adapter
        sah_recyclerview.addOnItemTouchListener(object : ItemClickProvider<ShopOfferAdapter2>() {
            override fun onItemClick(provider: ShopOfferAdapter2?, view: View?, position: Int) {
                if (provider == null) return
                val selected = provider.getItem(position)
                selectedOffer = selected

                // The selection above has already been recorded, so a blocked tap still replaces
                // selectedOffer.
                if (UserManager.hasTeenagerPassword()) {
                    showToast("当前青少年模式，不能充值")
                    return
                }

                // The listener gets the tapped entity directly, so the purchase uses this offer
                // even if selectedOffer changes before OK.
                val confirmDialog = ConfirmDialog(this@ShopRedPacketActivity, "本商品仅限于给好友发送红包", RechargeConfirmListener(this@ShopRedPacketActivity, selected))
                confirmDialog.show()
            }
        })
    }

    /**
     * Holds the activity explicitly and writes its rechargeHelper field, so each later OK reuses
     * the same PayChannelDialog.
     */
    private class RechargeConfirmListener(private val activity: ShopRedPacketActivity, private val entity: ShopOfferDetailEntity) : ConfirmDialog.ConfirmListenerAdapter() {
        override fun onOkClick() {
            val rechargeHelper = activity.rechargeHelper
            if (rechargeHelper == null) {
                activity.rechargeHelper = PayChannelDialog(activity)
            }
            // Passes the offer's rechargeId and type to the payment dialog.
            activity.rechargeHelper?.showPay(entity.rechargeId, entity.type)
        }
    }

    private fun loadOffers() {
        showLoading()

        ProductApi.retrieveBankOffers(object : BaseResultObserver<PageResult<ShopOfferDetailEntity>>() {
            override fun onResult2(result: PageResult<ShopOfferDetailEntity>) {
                dismissLoading()

                val adapter = this@ShopRedPacketActivity.adapter
                // A missing adapter or empty content shows the empty view (child 1) without
                // clearing the current items.
                if (adapter == null || result.content == null || result.content!!.isEmpty()) {
                    sah_viewflipper.displayedChild = 1
                    return
                }

                // Clears first, so an all-filtered result leaves an empty list under the empty
                // view.
                adapter.clear()
                updateOffers(result.content!!)
            }
        })
    }

    private fun updateOffers(list: List<ShopOfferDetailEntity>) {
        val productOfferList = ArrayList<ShopOfferDetailEntity>()
        for (entity in list) {
            if (entity.isCoinOfRedPacket()) {
                productOfferList.add(entity)
            }
        }

        // Only offers flagged isCoinOfRedPacket are shown. If none pass the filter, the flipper
        // is switched to the empty view (child 1) after the clear.
        if (productOfferList.isNotEmpty()) {
            adapter?.replaceData(productOfferList)
            sah_viewflipper.displayedChild = 0
        } else {
            sah_viewflipper.displayedChild = 1
        }
        // Runs in both branches, so a clear followed by an empty filter result is also redrawn.
        adapter?.notifyDataSetChanged()
    }

    private fun loadUnusedRedPackets(callback: ResultCallback<UnusedRedPacketEntity?>?) {
        showLoading()

        ShopApi.retrieveUnusedRedPackets(object : BaseResultObserver<PageResult<UnusedRedPacketEntity>>() {
            override fun onResult2(result: PageResult<UnusedRedPacketEntity>) {
                dismissLoading()

                // An empty result sets the sah_buyed count to zero and does not call the
                // callback.
                if (result.content == null || result.content!!.isEmpty()) {
                    sah_buyed.text = "0"
                    return
                }

                // The count is the size of the returned page, not a sum of coins.
                sah_buyed.text = result.content!!.size.toString()
                // With no offer selected, only the count is refreshed.
                val selected = selectedOffer ?: return

                if (callback != null) {
                    // Only the first packet matching the selected offer's coin is reported
                    for (entity in result.content!!) {
                        // For example, with a selected coin of 100 and packet coins [50, 100,
                        // 100], only the second packet is passed to the callback, and only once.
                        if (entity.coin == selected.coin) {
                            callback.onResult(entity)
                            return
                        }
                    }

                }
            }
        })
    }

    companion object {
        /**
         * Opens this activity from any Context with a plain intent that carries no extras.
         */
        fun start(context: Context) {
            val intent = Intent(context, ShopRedPacketActivity::class.java)
            context.startActivity(intent)
        }
    }
}
