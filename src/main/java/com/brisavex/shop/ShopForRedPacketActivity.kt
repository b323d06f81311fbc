/*
 * Shows a two-column grid of red-packet offers and runs a purchase through RechargeDialog after
 * the user confirms. A click stores the offer in selectedOffer, which links that click to the
 * later EVENT_RECHARGE_SUCCESS. One second after that event, the unused red packets are fetched
 * again. The first packet whose coin matches the stored offer is posted as EVENT_SEND_RED_PACKET,
 * and the stack is popped back to HongbaoActivity. The same unused-packet query also refreshes the
 * bought-count label, both at startup and after a recharge.
 */
package com.brisavex.shop

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.brisavex.library.ResourceHelper
import com.brisavex.base.library.ResultCallback
import app.ui.ActivityStack
import app.ui.BaseActivity
import com.brisavex.base.components.NotificationCenter as ComponentsHub
import com.brisavex.base.dialog.ConfirmDialog
import com.brisavex.base.model.ApiCallback
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.util.CommUtil
import com.brisavex.base.view.recyclerview.SpaceItemDecoration
import com.brisavex.base.view.recyclerview.listener.OnItemClickListener
import com.brisavex.fund.R
import com.brisavex.nim.hongbao.HongbaoActivity
import com.brisavex.shop.api.BackpackApi
import com.brisavex.shop.api.ShopApi
import com.brisavex.shop.adapter.ShopOfferAdapter
import com.brisavex.shop.dialog.RechargeDialog
import com.brisavex.shop.model.entity.ShopOfferDetailEntity
import com.brisavex.shop.model.entity.UnusedRedPacketEntity
import kotlinx.android.synthetic.main.shop_activity_hongbao.*

class ShopForRedPacketActivity : BaseActivity() {
    // Null until initRecyclerView creates it; loadOffers treats a null adapter like an empty
    // result.
    private var adapter: ShopOfferAdapter? = null
    // Created on the first confirmed purchase and reused for later ones.
    private var dialog: RechargeDialog? = null
    // Set on every item click, even when teen mode then refuses the recharge. After a recharge it
    // decides which unused packet is sent.
    private var selectedOffer: ShopOfferDetailEntity? = null
    private val messageListener = object : ComponentsHub.ComponentListener {
        override fun onEvent(action: Int, args: Array<Any>) {
            if (action == ComponentsHub.EVENT_RECHARGE_SUCCESS) {
                // The follow-up query runs one second after the success event.
                CommUtil.postDelayed(1000) {
                    queryUnusedRedPacketsWithCallback(object : ResultCallback<UnusedRedPacketEntity> {
                        override fun onResult(item: UnusedRedPacketEntity?) {
                            // If no unused packet matches the selected offer's coin, the callback
                            // is never called, so nothing is posted and no screen is popped.
                            item ?: return
                            ComponentsHub.getInstance()
                                    .post(ComponentsHub.EVENT_SEND_RED_PACKET,
                                            item.id,
                                            item.coin)
                            // Pops the stack back to HongbaoActivity once the packet's id and coin
                            // have been posted.
                            ActivityStack.getInstance().popTo(HongbaoActivity::class.java)
                        }
                    })
                }

            }
        }
    }

    companion object Launcher {
        fun start(ac: Context) {
            ac.startActivity(Intent(ac, ShopForRedPacketActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.shop_activity_hongbao)
        setStatusBarColor(ResourceHelper.instance.getColor(R.color.white))
        btnBack.setOnClickListener { finish() }
        // Opens BackPackForRedPacketActivity, the screen for packets already bought.
        sah_buyed.setOnClickListener { BackPackForRedPacketActivity.start(this) }
        // The listener is registered before any purchase can happen, so a success event from this
        // screen's dialog is always received.
        registerMessageListener()
        initRecyclerView()
        loadOffers()
        // Passes a null callback, so this first query only updates the bought-count label.
        queryUnusedRedPacketsWithCallback(null)
    }

    private fun initRecyclerView() {
        val layoutManager = GridLayoutManager(this, 2)
        sah_recyclerview.layoutManager = layoutManager
        // Uses the same 15 dp gap for both the horizontal and the vertical spacing.
        val space = ResourceHelper.instance.dp2px(15f)
        sah_recyclerview.addItemDecoration(SpaceItemDecoration(space, space, true))
        adapter = ShopOfferAdapter(this, sah_recyclerview)
        sah_recyclerview.adapter = adapter
        // Clicks are detected through a touch listener on the RecyclerView, which passes the
        // adapter in as a nullable argument.
        sah_recyclerview.addOnItemTouchListener(object : OnItemClickListener<ShopOfferAdapter>() {
            override fun onItemClick(adapter: ShopOfferAdapter?, view: View, position: Int) {
                adapter ?: return
                val offer = adapter.getItem(position)
                selectedOffer = offer
                if (UserManager.instance.isTeenMode()) {
                    showToast("当前青少年模式，不能充值")
                    return
                }
                ConfirmDialog(this@ShopForRedPacketActivity, "本商品仅限于给好友发送红包",
                        object : ConfirmDialog.OnConfirmListener {
                            override fun onConfirm() {
                                if (dialog == null) {
                                    dialog = RechargeDialog(this@ShopForRedPacketActivity)
                                }
                                // The recharge is started from the offer's rechargeId and type.
                                // The coin match made after success comes from selectedOffer.
                                dialog?.showRecharge(offer.rechargeId, offer.type)
                            }

                        }).showDialog()
            }
        })
    }

    private fun registerMessageListener() {
        registerComponentListener(ComponentsHub.EVENT_RECHARGE_SUCCESS, messageListener)
    }

    private fun loadOffers() {
        // hideLoading is only called in onSuccess.
        showLoading()
        ShopApi.getRedPacketOffers(object : ApiCallback<PageResult<ShopOfferDetailEntity>>() {
            override fun onSuccess(pageResult: PageResult<ShopOfferDetailEntity>) {
                hideLoading()
                val entities = pageResult.content
                // A null or empty page shows the empty view (child 1) and leaves the items already
                // in the adapter untouched.
                if (adapter == null || entities == null || entities.isEmpty()) {
                    sah_viewflipper.displayedChild = 1
                    return
                }
                // Clears the adapter first, so reloading replaces the offers instead of adding to
                // them.
                adapter?.clear()
                renderOffers(entities)
            }
        })
    }

    // Keeps only offers for which isCoinOfRedPacket is true. For example, if 2 of 5 entities pass,
    // the grid gets 2 items and child 0 is shown.
    private fun renderOffers(entities: List<ShopOfferDetailEntity>) {
        val offers = ArrayList<ShopOfferDetailEntity>()
        for (offer in entities) {
            if (offer.isCoinOfRedPacket()) {
                offers.add(offer)
            }
        }
        // If filtering leaves nothing, the flipper shows the empty view (child 1).
        if (offers.isNotEmpty()) {
            adapter?.addData(offers)
            sah_viewflipper.displayedChild = 0
        } else {
            sah_viewflipper.displayedChild = 1
        }
        adapter?.notifyDataSetChanged()
    }

    // Shares the loading indicator with loadOffers; each call shows it and hides it on success.
    private fun queryUnusedRedPacketsWithCallback(callback: ResultCallback<UnusedRedPacketEntity>?) {
        showLoading()
        BackpackApi.instance.getUnusedRedPackets(object : ApiCallback<PageResult<UnusedRedPacketEntity>>() {
            override fun onSuccess(pageResult: PageResult<UnusedRedPacketEntity>) {
                hideLoading()
                val entity = pageResult.content
                if (entity != null && entity.isNotEmpty()) {
                    // The count is shown here; an empty result shows zero below.
                    sah_buyed.text = entity.size.toString()
                    // Matching only happens when an offer has been clicked and a callback was
                    // given, which is the case for the query that follows a recharge.
                    if (selectedOffer != null && callback != null) {
                        for (packetEntity in entity) {
                            // The first packet with an equal coin wins: with packets of 10, 50 and
                            // 50 coins and an offer of 50, the first 50-coin packet is passed on
                            // and the loop stops.
                            if (packetEntity.coin == selectedOffer?.coin) {
                                callback.onResult(packetEntity)
                                break
                            }
                        }
                    }
                } else {
                    sah_buyed.text = "0"
                }
            }
        })
    }
}
