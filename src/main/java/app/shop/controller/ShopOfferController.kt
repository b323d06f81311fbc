/*
 * Shows shop offers in a two-column grid with section headers, and starts their purchase when one
 * is tapped. The constructor sets up the grid and adapter, then requests offers from ProductApi.
 * showOffers groups the result into sections and fills the adapter. A tap on an offer calls
 * fragment.tryBuy and remembers the offer in pendingOffer, which checkCoinOffer later reads to
 * show a diamond card dialog or to re-check whether a limited offer can still be bought.
 */
package app.shop.controller

import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.decoration.SpacingItemDecoration
import app.fortune.SignAwardDialog
import app.fund.ShopOfferAdapter
import app.provider.ItemClickProvider
import com.brisavex.base.dialog.ConfirmDialog
import com.brisavex.base.dialog.BuyFundDialog
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.PageResult
import com.brisavex.shop.ShopItemFragment
import com.brisavex.shop.VipActivity
import com.brisavex.shop.model.entity.ShopOfferDetailEntity
import com.brisavex.shop.model.entity.ShopOfferEntity
import shop.api.ExchangeManager
import shop.api.ProductApi

class ShopOfferController(
        val fragment: ShopItemFragment,
        private val mRecyclerView: RecyclerView
) {

    private var adapter: ShopOfferAdapter? = null

    /**
     * Set by every purchase path in the click handler and by the red packet dialog's OK button;
     * checkCoinOffer acts on the last one set.
     */
    private var pendingOffer: ShopOfferDetailEntity? = null
    private var buyFundDialog: BuyFundDialog? = null
    private var redPacketDialog: ConfirmDialog? = null

    /**
     * The adapter must exist before loading, since the load callback returns early while adapter
     * is null.
     */
    init {
        setupRecyclerView()
        loadOffers()
    }

    /**
     * Only the first item whose detail type matches is updated and redrawn; with no match nothing
     * happens.
     */
    private fun onBuyAbleChanged(type: Int, buyAble: Boolean) {
        val adapter = this.adapter ?: return
        val shopOfferEntity = adapter.items?.firstOrNull { it.offerDetailEntity?.type == type }
        shopOfferEntity?.let {
            it.offerDetailEntity?.setBuyAble(buyAble)
            adapter.refreshItem(it)
        }
    }

    private fun showOffers(items: List<ShopOfferDetailEntity>) {
        val adapter = this.adapter ?: return
        // Index is section number minus one, e.g. section 4 uses prefix[3], "VIP", the title the
        // header click checks.
        val prefix = listOf("钻石特惠", "分期特惠", "钻石特惠", "VIP", "红包", "特惠基金")
        val itemsMap = SparseArray<MutableList<ShopOfferEntity>>()

        for (item in items) {
            // section type for the offer; 1024 marks offers that are not shown
            val newType = when (item.type) {
                // Example: an offer of type 7 goes to section 4; types 9 and 11 share section 6.
                5, 6 -> 3
                7 -> 4
                8 -> 5
                9, 11 -> 6
                else -> 1024
            }

            if (newType != 1024) {
                val list = itemsMap.get(newType) ?: ArrayList()
                list.add(ShopOfferEntity(item, newType))
                itemsMap.put(newType, list)
            }
        }

        // the fund section is always listed first
        if (itemsMap.get(6) != null) {
            adapter.add(ShopOfferEntity(prefix[5]))
            adapter.addAll(itemsMap.get(6))
            itemsMap.remove(6)
        }

        // SparseArray keeps keys sorted, so the remaining sections follow in ascending order, e.g.
        // 3, 4, 5.
        var pos = 0
        val len = itemsMap.size()
        while (pos < len) {
            val type = itemsMap.keyAt(pos)
            val title = prefix[type - 1]
            adapter.add(ShopOfferEntity(title))
            adapter.addAll(itemsMap.get(type))
            pos++
        }

        // If every offer mapped to 1024 the adapter stays empty and the error state is shown.
        if (adapter.items.size > 0) {
            fragment.setDisplayState(1)
        } else {
            fragment.showErrorState()
        }
        adapter.notifyDataChanged()
    }

    private fun setupRecyclerView() {
        val layoutManager = GridLayoutManager(fragment.activity, 2)
        mRecyclerView.layoutManager = layoutManager
        mRecyclerView.addItemDecoration(SpacingItemDecoration(fragment.getTextSizePx(), fragment.getTextSizePx(), true))

        val adapter = ShopOfferAdapter(fragment, mRecyclerView)
        this.adapter = adapter
        mRecyclerView.adapter = adapter

        val gridLayoutManager = mRecyclerView.layoutManager as? GridLayoutManager
        // With 2 spans, header rows fill the width and two offers share each row; while adapter is
        // null every position takes a full row.
        gridLayoutManager?.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // headers (view type 1000) take the full row
                val current = this@ShopOfferController.adapter
                return if (current != null && current.getItemViewType(position) != 1000) 1 else 2
            }
        }
        mRecyclerView.addOnItemTouchListener(object : ItemClickProvider<ShopOfferAdapter>() {
            override fun onItemClick(adp: ShopOfferAdapter?, view: View, position: Int) {
                val entity = adp?.getItem(position) ?: return
                val offerDetailEntity = entity.offerDetailEntity
                // The when compares entity.type with the section numbers that showOffers assigns
                // and with 1000 for headers; any other value does nothing.
                if (offerDetailEntity != null || entity.headerTitle != null) {
                    when (entity.type) {
                        1000 -> {
                            val title = entity.headerTitle
                            title ?: return
                            val activity = fragment.baseActivity
                            if (title == "VIP" && activity != null) {
                                VipActivity.start(activity)
                            }
                        }

                        // Fund offers are bought only while getBuyAble is true, which
                        // onBuyAbleChanged can set to false after a purchase.
                        6 -> {
                            UmengEvent.DressBuyFund.click()
                            offerDetailEntity ?: return
                            if (offerDetailEntity.getBuyAble()) {
                                fragment.tryBuy(offerDetailEntity.rechargeId, offerDetailEntity.type)
                                pendingOffer = offerDetailEntity
                            } else {
                                fragment.showTip("当前可购买次数已用完~")
                            }
                        }

                        // Section 5 offers need confirmation in a dialog before tryBuy is called.
                        5 -> {
                            offerDetailEntity ?: return
                            showRedPacketDialog(offerDetailEntity)
                        }

                        3, 4 -> {
                            offerDetailEntity ?: return
                            fragment.tryBuy(offerDetailEntity.rechargeId, offerDetailEntity.type)
                            pendingOffer = offerDetailEntity
                        }
                    }
                }
            }
        })
    }

    private fun showRedPacketDialog(offer: ShopOfferDetailEntity) {
        redPacketDialog = ConfirmDialog(fragment.requireActivity(), "本商品仅限于给好友发送红包！", null)
        redPacketDialog?.showWithListener(object : ConfirmDialog.ConfirmListenerAdapter() {
            override fun onOkClick() {
                fragment.tryBuy(offer.rechargeId, offer.type)
                pendingOffer = offer
            }
        })
    }

    /**
     * Closes whichever dialogs were created; a null dialog is skipped.
     */
    fun dismissDialogs() {
        buyFundDialog?.dismiss()
        redPacketDialog?.dismiss()
    }

    fun checkCoinOffer() {
        if (!fragment.isFragmentActive()) return
        // Offers that are neither weekly nor monthly coin offers get no dialog; limited ones have
        // their buyable flag re-checked instead.
        pendingOffer?.let { offer ->
            if (!offer.isCoinOfMonth() && !offer.isCoinOfWeek()) {
                if (offer.isLimitOffer()) {
                    checkBuyAble(offer.type)
                }
                return
            }
            val activity = fragment.baseActivity
            val dialog = SignAwardDialog(activity!!)
            // A weekly coin offer shows the card with 50, a monthly one with 100.
            val limitDays = if (offer.isCoinOfWeek()) 50 else 100
            dialog.showDiamondCard(offer.isCoinOfWeek(), limitDays)
        }
    }

    /**
     * The result of ExchangeManager.checkDressOwned is passed as the new buyable flag of the
     * matching offer, which is then redrawn.
     */
    private fun checkBuyAble(type: Int) {
        ExchangeManager.checkDressOwned(type) {
            onBuyAbleChanged(type, it)
        }
    }

    private fun loadOffers() {
        ProductApi.retrieveBankOffers(object : BaseResultObserver<PageResult<ShopOfferDetailEntity>>() {
            override fun onResult2(result: PageResult<ShopOfferDetailEntity>) {
                val items = result.content
                // A result without content leaves the current list and display state as they are.
                if (adapter == null || !result.hasContent) return
                // Clearing first keeps a repeated load from adding the same sections twice.
                adapter!!.clear()
                showOffers(items!!)
            }
        })
    }
}
