/*
 * Shows one dress suit passed in through the fragment arguments, with its effect image, a price
 * button and a horizontal strip of the suit's items, and lets the user buy it. newInstance packs
 * the entity and a type into the arguments, onCreateView reads them back, and onViewCreated wires
 * the price area before filling the price block and the strip. A tap opens VipActivity for VIP
 * suits; otherwise it runs purchase, first asking for confirmation when the suit's sex differs
 * from the user's. A successful purchase marks the suit and its items owned, posts red-dot
 * notifications and switches the button to its bought state.
 */
package com.brisavex.dress

import recycler.BaseRecyclerAdapter
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brisavex.base.app.BaseFragment
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.dialog.ConfirmDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.user.VirtualDressEntity
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.dress.model.DressManager
import com.brisavex.fund.R
import com.brisavex.shop.VipActivity
import app.decoration.SpacingItemDecoration
import shop.api.ExchangeManager
import kotlinx.android.synthetic.main.dress_fragment_flash_sale_suit.*
import shop.purchase.DressPurchaseRequest
import fund.state.FundRedDots
import app.ui.BaseActivity

class FlashSaleSuitFragment : BaseFragment() {

    private var suitEntity: VirtualDressEntity? = null
    /**
     * Stays 1 when the argument is missing. Type 1 always shows and charges discountPrice. Other
     * types use discountPrice only for flash-sale suits and dressPrice for the rest. Type 2 also
     * sends 3 instead of 1 as the request's last argument.
     */
    private var fragmentType: Int = 1
    /**
     * Set by the host. onSuitRequested fires after the VIP start, after a dialog cancel and in
     * every purchase callback, whether or not it succeeded. onPriceClicked fires only on non-VIP
     * taps.
     */
    var listener: OnSuitActionListener? = null

    /**
     * Indexed by payType in updatePriceView: 2 maps to index 1, 3 to index 2, and 1 or any other
     * value to index 0.
     */
    private val payIcons = intArrayOf(
        R.drawable.ic_shop_diamond_min,
        R.drawable.ic_shop_jinbi_min,
        R.drawable.ic_shop_limit_jinbi_min
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        suitEntity = arguments?.getSerializable("product_key") as? VirtualDressEntity
        fragmentType = arguments?.getInt("type_key", 1) ?: 1
        return inflater.inflate(R.layout.dress_fragment_flash_sale_suit, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returning here leaves the view without a click handler, price text or item strip.
        if (baseActivity == null || suitEntity == null) {
            return
        }

        priceArea.setOnClickListener {
            if (suitEntity!!.isVipSuit()) {
                baseActivity?.let {
                    VipActivity.start(it)
                }
                listener?.onSuitRequested(suitEntity!!)
            } else {
                UmengEvent.DressSuitePayButton.click()
                listener?.onPriceClicked()
                // 套装性别与当前用户不符时先确认
                if (suitEntity!!.sex == -1 || suitEntity!!.sex == UserManager.getUserInfo().sex) {
                    purchase()
                } else {
                    ConfirmDialog(requireContext(), "当前性别与套装性别不符无法穿戴，是否继续购买", object : ConfirmDialog.ConfirmListener() {
                        override fun onOkClick() {
                            purchase()
                        }

                        override fun onCancelClick() {
                            // Cancelling notifies the host without buying anything.
                            listener?.onSuitRequested(suitEntity!!)
                        }
                    }).show()
                }

            }

        }
        updatePriceView()
        setupRecyclerView()
    }

    private fun updatePriceView() {
        if (suitEntity == null) {
            return
        }
        baseActivity?.requestManager?.load(suitEntity?.dressEffectPhoto)?.into(suitImageView)
        // 非默认类型下，非限时套装不显示原价
        flOriginalPriceArea.visibility =
            if (fragmentType != 1 && !suitEntity!!.isFlashSaleSuit()) View.INVISIBLE else View.VISIBLE
        // The VIP check comes before the ownership check, so a VIP suit keeps its enabled button
        // even when it is owned.
        if (suitEntity!!.isVipSuit()) {
            priceArea.isEnabled = true
            priceIcon.setImageDrawable(null)
            val buyButtonText = if (UserManager.getUserInfo().isYearVip) "兑换套装" else "成为年VIP"
            discountPriceTv.text = buyButtonText
        } else if (DressManager.isEntityOwned(suitEntity!!)) {
            priceArea.isEnabled = false
            priceIcon.setImageDrawable(null)
            discountPriceTv.text = "已购买"
        } else {
            priceArea.isEnabled = true
            val payType = suitEntity!!.payType
            val iconId = when (payType) {
                2 -> payIcons[1]
                3 -> payIcons[2]
                1 -> payIcons[0]
                else -> payIcons[0]
            }
            priceIcon.setImageResource(iconId)
            // The original price carries the same currency icon as the button.
            originalPriceTv.setCompoundDrawablesWithIntrinsicBounds(AppHelper.getDrawable(iconId), null, null, null)
            originalPriceTv.text = suitEntity?.dressPrice?.toString() ?: ""
            // Example: with type 2, a suit that is not a flash sale and has dressPrice 300 and
            // discountPrice 200 shows 300. With type 1 it shows 200. purchase repeats the same
            // choice for the amount it charges.
            discountPriceTv.text = (if (fragmentType != 1) {
                if (suitEntity!!.isFlashSaleSuit()) suitEntity!!.discountPrice else suitEntity!!.dressPrice
            } else {
                suitEntity!!.discountPrice
            }).toString()
        }
    }

    private fun setupRecyclerView() {
        // Without a dressList the strip stays empty.
        if (suitEntity?.dressList != null && baseActivity != null) {
            singleRecyclerView.layoutManager = LinearLayoutManager(baseActivity, RecyclerView.HORIZONTAL, false)
            val spacing: Int = AppHelper.dp2px(10f)
            singleRecyclerView.addItemDecoration(SpacingItemDecoration(spacing, spacing, false))
            singleRecyclerView.adapter = FlashSaleSuitAdapter(baseActivity!!, singleRecyclerView, suitEntity!!.dressList!!)
        }
    }

    private fun purchase() {
        if (suitEntity == null || baseActivity == null) {
            return
        }
        val request = DressPurchaseRequest(
            baseActivity!!, suitEntity!!.dressId, suitEntity!!.payType,
            if (fragmentType != 1) {
                if (suitEntity!!.isFlashSaleSuit()) suitEntity!!.discountPrice else suitEntity!!.dressPrice
            } else {
                suitEntity!!.discountPrice
            },
            null, 1, null, if (fragmentType == 2) 3 else 1
        )
        // The callback receives a pair whose second value is the success flag.
        ExchangeManager.checkExchangeMethod(request) {
            listener?.onSuitRequested(suitEntity!!)
            if (it.second) {
                baseActivity?.showToast("购买成功", Gravity.CENTER)
                suitEntity?.apply {
                    // All ownership updates are skipped when the fragment is no longer active,
                    // although the toast still shows.
                    if (isFragmentActive()) {
                        isOwned = true
                        NotificationCenter.getInstance().postNotification(FundRedDots.getThirdId())
                        // The list holds the suit first and then its items. Each item is also
                        // recorded in DressManager by type and id before the list is posted.
                        val list = mutableListOf(suitEntity!!).also { list ->
                            list.addAll(suitEntity?.dressList ?: emptyList())
                            suitEntity?.dressList?.forEach {
                                DressManager.markDressOwned(it.dressType, it.dressId)
                            }
                        }
                        NotificationCenter.getInstance().postNotification(FundRedDots.getSecondId(), list)
                        // Puts the button in the same bought state as the owned branch of
                        // updatePriceView.
                        priceArea.isEnabled = false
                        priceIcon.setImageDrawable(null)
                        discountPriceTv.text = "已购买"
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * The keys must match the ones onCreateView reads.
         */
        fun newInstance(entity: VirtualDressEntity, type: Int): FlashSaleSuitFragment {
            return FlashSaleSuitFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("product_key", entity)
                    putInt("type_key", type)
                }
            }
        }
    }

    /**
     * Binds each suit item's activityPhoto into singleImageView over a gray background. Null
     * items, and rows without that view, are left unbound.
     */
    class FlashSaleSuitAdapter : BaseRecyclerAdapter<VirtualDressEntity?, BaseViewHolder> {

        private val activity: BaseActivity

        constructor(activity: BaseActivity, recyclerView: RecyclerView, data: List<VirtualDressEntity>) : super(
            recyclerView, R.layout.dress_item_dress_list, data
        ) {
            this.activity = activity
        }

        override fun convert(holder: BaseViewHolder?, data: VirtualDressEntity?, position: Int, isScrolling: Boolean) {
            if (holder == null || data == null) {
                return
            }
            val imageView = holder.getView<ImageView>(R.id.singleImageView) ?: return
            imageView.setBackgroundColor(AppHelper.getColor(R.color.gray_f7))
            activity.requestManager?.load(data.activityPhoto)?.into(imageView)
        }
    }

    /**
     * Implemented by the host to hear about taps and the end of each purchase attempt.
     */
    interface OnSuitActionListener {
        fun onSuitRequested(entity: VirtualDressEntity)
        fun onPriceClicked()
    }
}
