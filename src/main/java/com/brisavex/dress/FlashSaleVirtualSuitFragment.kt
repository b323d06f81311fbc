/*
 * Shows one flash-sale virtual dress suit: its effect photo, a horizontal strip of the suit's
 * pieces, and a price button that drives purchasing. Arguments are read in onCreateView; without
 * the ones newInstance sets, dressEntity stays null and onViewCreated does nothing. A press either
 * sends VIP suits to the VIP screen or starts PurchaseFlow. On success the suit is marked bought,
 * shop events are broadcast and the button is locked. The host hears about presses and outcomes
 * through PurchaseListener.
 */
package com.brisavex.dress

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gcssloop.widget.RCImageView
import com.brisavex.base.library.ResultCallback
import com.brisavex.library.ResourceHelper
import app.ui.BaseActivity
import com.brisavex.base.app.BaseFragment
import com.brisavex.base.components.NotificationCenter as ComponentsHub
import com.brisavex.base.dialog.ConfirmDialog
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.user.VirtualDressEntity
import com.brisavex.base.view.recyclerview.adapter.BaseListAdapter
import com.brisavex.base.view.recyclerview.SpaceItemDecoration
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.dress.model.VirtualDressManager
import com.brisavex.fund.R
import com.brisavex.shop.purchase.PurchaseFlow
import com.brisavex.shop.order.PurchaseRequest
import com.brisavex.shop.VipActivity
import com.brisavex.shop.model.entity.ShopEvents

/**
 * 限时特惠虚拟装扮套装Fragment
 */
class FlashSaleVirtualSuitFragment : BaseFragment() {
    private var dressEntity: VirtualDressEntity? = null
    /**
     * Type 1 always shows and charges the discount price. Any other value does so only for
     * flash-sale suits, and type 2 also makes the purchase request's last argument 3 instead of 1.
     */
    private var type = 1
    /**
     * Picked by payType 1, 2 and 3 in that order, so new entries must keep this order.
     */
    private val payIcons = intArrayOf(
        R.drawable.ic_shop_diamond_min,
        R.drawable.ic_shop_jinbi_min,
        R.drawable.ic_shop_limit_jinbi_min)

    var listener: PurchaseListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val bundle = arguments
        // A missing or non-matching serializable leaves dressEntity null, which makes
        // onViewCreated return before any view setup.
        dressEntity = bundle?.getSerializable("product_key") as? VirtualDressEntity
        type = arguments?.getInt("type_key", 1) ?: 1

        return inflater.inflate(R.layout.dress_fragment_flash_sale_suit, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (baseActivity == null || dressEntity == null) {
            return
        }

        // VIP suits never purchase here: they open VipActivity and report onConfirm straight away.
        requireView().findViewById<LinearLayout>(R.id.priceArea).setOnClickListener {
            if (dressEntity!!.isVipSuit()) {
                if (baseActivity != null) {
                    VipActivity.launch(baseActivity!!)
                }
                listener?.onConfirm(dressEntity!!)
                return@setOnClickListener
            }

            UmengEvent.DressSuitePayButton.click()
            listener?.onPurchase()
            // A sex of -1 marks a suit any user can wear, so only other mismatching values raise
            // the dialog. In it, cancel goes on to purchase() while confirm only reports
            // onConfirm.
            if (dressEntity!!.sex != UserManager.currentUser().sex && dressEntity!!.sex != -1) {
                ConfirmDialog(baseActivity, "当前性别与套装性别不符无法穿戴，是否继续购买",
                    object : ConfirmDialog.Callback {
                        override fun onConfirm() {
                            listener?.onConfirm(dressEntity!!)
                        }

                        override fun onCancel() {
                            purchase()
                        }

                    }).show()
            } else {
                purchase()
            }
        }
        updatePriceArea()
        setupSuitList()
    }

    private fun setupSuitList() {
        if (dressEntity?.dressList == null || baseActivity == null) return
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.singleRecyclerView)
        recyclerView.layoutManager =
            LinearLayoutManager(baseActivity!!, LinearLayoutManager.HORIZONTAL, false)
        // 10dp spacing between horizontal items, converted to pixels once and used for both gaps.
        val space = ResourceHelper.dpToPx(10F)
        requireView().findViewById<RecyclerView>(R.id.singleRecyclerView)
            .addItemDecoration(SpaceItemDecoration(space, space, false))

        recyclerView.adapter = DressAdapter(baseActivity!!, recyclerView, dressEntity!!.dressList!!)
    }

    private fun purchase() {
        if (dressEntity == null || baseActivity == null) {
            return
        }
        // The price follows the same rule as the discount text in updatePriceArea, so the charge
        // matches what the button shows; e.g. type 2 with a non-flash-sale suit charges
        // dressPrice.
        val purchaseRequest = PurchaseRequest(
            baseActivity!!,
            dressEntity!!.dressId,
            dressEntity!!.payType,
            when (type) {
                1 -> dressEntity!!.discountPrice
                else -> if (dressEntity!!.isFlashSaleSuit()) {
                    dressEntity!!.discountPrice
                } else {
                    dressEntity!!.dressPrice
                }
            },
            null,
            1,
            null,
            if (type == 2) 3 else 1
        )
        // onConfirm fires for every result, successful or not, before the success check.
        PurchaseFlow.start(purchaseRequest, object : ResultCallback<Triple<Long, Boolean, Any>> {
            @SuppressLint("SetTextI18n")
            override fun onResult(result: Triple<Long, Boolean, Any>) {
                listener?.onConfirm(dressEntity!!)
                if (result.second) {
                    baseActivity?.showToast("购买成功", Gravity.CENTER)
                    // The toast only needs the activity, which may outlive this fragment's view.
                    // Everything after it touches views, so it stops when isAttachedAndReady is
                    // false.
                    if (dressEntity == null || !isAttachedAndReady) return
                    dressEntity!!.buyFlag = 1
                    ComponentsHub.instance().send(ShopEvents.PURCHASE_SUCCESS)

                    // The broadcast list holds the suit itself first, then each piece; a suit with
                    // 3 pieces sends 4 entries.
                    val suitList = mutableListOf<VirtualDressEntity>()
                    suitList.add(dressEntity!!)
                    val list = dressEntity?.dressList ?: mutableListOf()
                    suitList.addAll(list)
                    // Each piece, but not the suit entity, is registered as unread under its own
                    // dressType.
                    dressEntity?.dressList?.forEach {
                        VirtualDressManager.addUnreadDresses(it.dressType, setOf(it.dressId))
                    }

                    ComponentsHub.instance().send(ShopEvents.SUIT_LIST_UPDATED, suitList)

                    // Puts the button into the same owned state updatePriceArea renders, without
                    // re-running it.
                    requireView().findViewById<LinearLayout>(R.id.priceArea).isEnabled = false
                    requireView().findViewById<ImageView>(R.id.priceIcon)
                        .setImageDrawable(null)
                    requireView().findViewById<TextView>(R.id.discountPriceTv).text = "已购买"

                }
            }

        })
    }


    @SuppressLint("SetTextI18n")
    private fun updatePriceArea() {
        if (dressEntity == null) return

        baseActivity?.imageLoader?.load(dressEntity?.dressEffectPhoto)
            ?.into(requireView().findViewById<RCImageView>(R.id.suitImageView))

        // INVISIBLE rather than GONE keeps the original price's space, so the layout doesn't shift
        // between types.
        requireView().findViewById<FrameLayout>(R.id.flOriginalPriceArea).visibility =
            if (type == 1 || dressEntity!!.isFlashSaleSuit()) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }

        // VIP suits skip the ownership check and price display. The label depends only on whether
        // the current user is a yearly VIP.
        if (dressEntity!!.isVipSuit()) {
            requireView().findViewById<LinearLayout>(R.id.priceArea).isEnabled = true
            requireView().findViewById<ImageView>(R.id.priceIcon).setImageDrawable(null)
            requireView().findViewById<TextView>(R.id.discountPriceTv).text =
                if (UserManager.currentUser().isYearVip()) "兑换套装" else "成为年VIP"
            return
        }

        if (VirtualDressManager.isDressOwned(dressEntity!!)) {
            requireView().findViewById<LinearLayout>(R.id.priceArea).isEnabled = false
            requireView().findViewById<ImageView>(R.id.priceIcon).setImageDrawable(null)
            requireView().findViewById<TextView>(R.id.discountPriceTv).text = "已购买"
        } else {
            requireView().findViewById<LinearLayout>(R.id.priceArea).isEnabled = true
            // Unknown pay types fall back to the first icon.
            val payResId = when (dressEntity!!.payType) {
                1 -> payIcons[0]
                2 -> payIcons[1]
                3 -> payIcons[2]
                else -> payIcons[0]
            }
            requireView().findViewById<ImageView>(R.id.priceIcon).setImageResource(payResId)
            requireView().findViewById<TextView>(R.id.originalPriceTv)
                .setCompoundDrawablesWithIntrinsicBounds(ResourceHelper.getDrawable(payResId),null,null,null)
            requireView().findViewById<TextView>(R.id.originalPriceTv).text =
                dressEntity?.dressPrice?.toString() ?: ""
            // Same price rule as purchase(): type 1 always uses the discount price; otherwise the
            // discount price is used only for flash-sale suits.
            requireView().findViewById<TextView>(R.id.discountPriceTv).text = when (type) {
                1 -> dressEntity!!.discountPrice
                else -> if (dressEntity!!.isFlashSaleSuit()) {
                    dressEntity!!.discountPrice
                } else {
                    dressEntity!!.dressPrice
                }
            }.toString()
        }
    }

    /**
     * Binds each suit piece's activityPhoto into the item image over a light grey background shown
     * while it loads.
     */
    class DressAdapter(
        private val activity: BaseActivity,
        recyclerView: RecyclerView,
        data: MutableList<VirtualDressEntity>,
    ) :
        BaseListAdapter<VirtualDressEntity, BaseViewHolder>(
            recyclerView,
            R.layout.dress_item_dress_list,
            data
        ) {

        override fun convert(
            holder: BaseViewHolder?,
            item: VirtualDressEntity?,
            position: Int,
            isLastItem: Boolean
        ) {
            if (holder == null || item == null) return
            (holder.getView(R.id.singleImageView) as ImageView?)
                ?.run {
                    setBackgroundColor(ResourceHelper.getColor(R.color.gray_f7))
                    activity.imageLoader?.load(item.activityPhoto)?.into(this)
                }
        }

    }

    /**
     * These argument keys must match the ones read in onCreateView.
     */
    companion object FragmentFactory {
        fun newInstance(dressEntity: VirtualDressEntity, type: Int):  FlashSaleVirtualSuitFragment {
            val bundle = Bundle()
            bundle.putSerializable("product_key", dressEntity)
            bundle.putInt("type_key", type)
            val fragment =  FlashSaleVirtualSuitFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * onPurchase fires when a non-VIP purchase starts, before any dialog. onConfirm fires after
     * VIP routing, after the mismatch dialog's confirm and after every PurchaseFlow result.
     */
    interface PurchaseListener {
        fun onPurchase()

        fun onConfirm(entity: VirtualDressEntity)
    }
}
