/*
 * Dialog that previews a suit: an avatar wearing it, its name, a horizontal list of its single
 * items and either a price with buy and send buttons or VIP controls. show() stores the suit and
 * the caller's listener. initViews then wires the buttons, sets up the list and margins, and fills
 * every view from the stored suit. Because the fill step reads suit, a suit that is still null
 * when the view is built leaves the content views at their layout defaults.
 */
package com.brisavex.shop.dialog

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gcssloop.widget.RCImageView
import com.brisavex.library.ResourceHelper
import com.brisavex.base.dialog.BaseDialogFragment
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.user.VirtualDressEntity
import com.brisavex.base.util.ScreenUtil
import com.brisavex.base.view.recyclerview.adapter.BaseListAdapter
import com.brisavex.base.view.recyclerview.SpaceItemDecoration
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.base.view.ETextView
import com.brisavex.base.view.user.VirtualImageDisplayView
import com.brisavex.fund.R
import com.brisavex.shop.VipActivity

/**
 * 套装预览
 */
class ShopSuitPreviewDialog : BaseDialogFragment() {
    /**
     * Null until show() sets it. The buy and send buttons do nothing while it is null.
     */
    private var suit:VirtualDressEntity? = null
    private var listener: SuitActionListener? = null
    /**
     * Callbacks that hand the currently previewed suit back to the caller when buy or send is
     * tapped.
     */
    interface SuitActionListener{
        fun onBuy(virtualDressEntity: VirtualDressEntity)
        fun onSend(virtualDressEntity: VirtualDressEntity)
    }

    /**
     * Each row shows the item's activityPhoto in an image with 5dp rounded corners.
     */
    class DressListAdapter(
        recyclerView: RecyclerView,
        data: MutableList<VirtualDressEntity>
    ):BaseListAdapter<VirtualDressEntity,BaseViewHolder>(recyclerView,R.layout.dress_item_dress_list,data) {
        override fun convert(
            holder: BaseViewHolder?,
            entity: VirtualDressEntity?,
            position: Int,
            isSelected: Boolean
        ) {
            if(holder == null || entity == null) return
            holder.getView<RCImageView>(R.id.singleImageView)?.let{ view ->
                view.radius  = ResourceHelper.instance.dp(5F)
                view.setBackgroundResource(R.drawable.round_white_trans_1a_corner_5)
                ResourceHelper.imageLoader?.load(entity.activityPhoto)?.into(view)
            }
        }
    }

    /**
     * The list is horizontal with 10dp spacing and starts with an empty adapter. The suit's items
     * are pushed into it near the end of initViews.
     */
    private fun initRecyclerViews(){
        requireView().findViewById<RecyclerView>(R.id.singleRecyclerView).layoutManager = LinearLayoutManager(context,RecyclerView.HORIZONTAL,false)
        val space = ResourceHelper.instance.dp(10F)
        requireView().findViewById<RecyclerView>(R.id.singleRecyclerView).addItemDecoration(SpaceItemDecoration(space,space,false))
        requireView().findViewById<RecyclerView>(R.id.singleRecyclerView).adapter = DressListAdapter(requireView().findViewById<RecyclerView>(R.id.singleRecyclerView),ArrayList())
    }
    /**
     * Null whenever no suit has been given.
     */
    val dressId:Long?
    get() = suit?.dressId
    /**
     * The display is requested first, and the suit and listener are stored right after it. The
     * code relies on these fields being set before initViews runs.
     */
    fun show(manager: FragmentManager,suit:VirtualDressEntity,listener: SuitActionListener) {
        showAllowingStateLoss(manager)
        this.suit = suit
        this.listener = listener
    }

    override fun getLayoutId(): Int  = R.layout.shop_dialog_suit_preview

    override fun initViews(view: View) {
        view.findViewById<ETextView>(R.id.btnBuy).setOnClickListener {
            if(suit == null) return@setOnClickListener
            listener?.onBuy(suit!!)
        }
        view.findViewById<ETextView>(R.id.btnSend).setOnClickListener {
            if(suit == null) return@setOnClickListener
            listener?.onSend(suit!!)
        }
        view.findViewById<ETextView>(R.id.btnVip).setOnClickListener {
            VipActivity.start(ResourceHelper.activity!!)
        }
        view.findViewById<ImageButton>(R.id.btnClose).setOnClickListener {
            dismiss()
        }
        // This has to run before the adapter lookup below. Without it the adapter is null, the
        // DressListAdapter check fails and the item list stays empty.
        initRecyclerViews()
        val resourceHelper = ResourceHelper.instance
        val screenHeight = resourceHelper.getScreenHeight()
        // When getScreenHeight() is below 1800, the title's top margin shrinks to 25dp and the VIP
        // button and operate row get 10dp. This only happens when their parent params are
        // LinearLayout params.
        if(screenHeight<1800) {
            var layoutParams:LinearLayout.LayoutParams? =view.findViewById<FrameLayout>(R.id.flTitleContainer).layoutParams as? LinearLayout.LayoutParams
            layoutParams?.let {
                it.topMargin = resourceHelper.dp(25F)
            }
            view.findViewById<FrameLayout>(R.id.flTitleContainer).layoutParams = layoutParams

            layoutParams = view.findViewById<ETextView>(R.id.btnVip).layoutParams as? LinearLayout.LayoutParams
            layoutParams?.let {
                it.topMargin = resourceHelper.dp(10F)
            }
            view.findViewById<ETextView>(R.id.btnVip).layoutParams = layoutParams

            layoutParams = view.findViewById<LinearLayout>(R.id.llOperate).layoutParams as? LinearLayout.LayoutParams
            layoutParams?.let {
                it.topMargin = resourceHelper.dp(10F)
            }
            view.findViewById<LinearLayout>(R.id.llOperate).layoutParams = layoutParams
        }
        // This applies on every screen: the navigation bar height plus 25dp keeps the sex tip
        // clear of the system bar.
        var layoutParams:LinearLayout.LayoutParams? = view.findViewById<TextView>(R.id.tvSexTips).layoutParams as? LinearLayout.LayoutParams
        layoutParams?.let {
            it.bottomMargin =ScreenUtil.getNavigationBarHeight(requireContext())+resourceHelper.dp(25F)
        }
        view.findViewById<TextView>(R.id.tvSexTips).layoutParams = layoutParams
        // Everything above is wiring, and everything below needs a suit.
        val suit = this.suit?:return
        // The preview hides its background and uses 1 for header and bottom height. It falls back
        // to an empty list when dressList is null.
        requireView().findViewById<VirtualImageDisplayView>(R.id.virtualImagePreview).apply {
            setBgImageHidden(true)
            setHeaderHeight(1)
            setBottomHeight(1)
        }.showDresses(suit.dressList?: listOf(),suit.sex)
        requireView().findViewById<TextView>(R.id.tvSuitName).let {
            it.setText(suit.dressDesc)
        }
        // The data is only set when the adapter installed by initRecyclerViews is still in place.
        requireView().findViewById<RecyclerView>(R.id.singleRecyclerView).adapter.let{ adapter ->
            if(adapter is DressListAdapter) adapter.setData(suit.dressList?: listOf())
        }
        // VIP suits show the VIP tip and VIP button and hide the price and the buy/send row. Other
        // suits get the opposite. The price text is filled in either way.
        requireView().findViewById<TextView>(R.id.tvVipTip).apply {
            isVisible = suit.isVipSuit()
        }
        requireView().findViewById<TextView>(R.id.tvSuitPrice).apply {
            isVisible = !suit.isVipSuit()
        }.setText(suit.discountPrice.toString())
        requireView().findViewById<TextView>(R.id.btnVip).apply {
            isVisible = suit.isVipSuit()
        }
        requireView().findViewById<LinearLayout>(R.id.llOperate).apply {
            isVisible = !suit.isVipSuit()
        }
        requireView().findViewById<TextView>(R.id.btnVip).apply{
            // Yearly VIP users see the exchange-suit label, and all other users see the
            // become-yearly-VIP label.
            text = if(UserManager.instance.getUserInfo().isYearVip) "兑换套装" else "成为年VIP"
        }

        // Hidden when the suit matches the user's sex or has no sex (-1)
        requireView().findViewById<TextView>(R.id.tvSexTips).isInvisible = suit.sex == UserManager.instance.getUserInfo().sex || suit.sex == -1
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Touches outside the dialog do not dismiss it.
     */
    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    /**
     * Gravity.FILL stretches both horizontally and vertically.
     */
    override fun getGravity(): Int {
        return Gravity.FILL
    }

    override fun hasBackground(): Boolean {
        return true
    }
}
