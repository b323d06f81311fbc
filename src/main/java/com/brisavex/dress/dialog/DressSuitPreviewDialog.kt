/*
 * Shows a full-screen preview of a dressing suit that can switch between a male and a female
 * variant, and lets the user buy, wear or claim it depending on the mode. show copies the suits
 * and options into fields, and initViews reads them to wire the buttons, adjust margins and pick
 * the controls each mode shows. refreshUi redraws the sex toggle, the avatar preview and the
 * horizontal item list whenever the selected suit changes. Buying and wearing are passed to a
 * SuitActionListener. Claiming calls DressManager.api directly and, on success, marks the suit and
 * its items owned and shows a result overlay.
 */
package com.brisavex.dress.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gcssloop.widget.RCImageView
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.dialog.BaseDialogFragment
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.user.VirtualDressEntity
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.ScreenUtil
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.dress.model.DressManager
import com.brisavex.fund.R
import com.brisavex.shop.VipActivity
import app.decoration.SpacingItemDecoration
import app.ui.binding.SuitPreviewBinding
import recycler.BaseRecyclerAdapter

class DressSuitPreviewDialog : BaseDialogFragment() {
    
    /**
     * A private copy of the list passed to show; the sex toggles search it for the variant of the
     * other sex.
     */
    private val suits = mutableListOf<VirtualDressEntity>()
    private var suit: VirtualDressEntity? = null
    private var actionListener: SuitActionListener? = null
    /**
     * Selects the behaviour in initViews and on the buy button: 1 is purchase, 2 is claim, and any
     * other value only displays the suit.
     */
    private var mode = 1
    private var suitDesc: String? = null
    /**
     * Chooses the claim request parameters in submitClaim and, in display mode, whether the sex
     * segment and the limited-suit tip appear.
     */
    private var suitType: Int = 0
    private lateinit var binding: SuitPreviewBinding
    
    /**
     * onSuitChanged has an empty default and is called only after a successful claim.
     */
    abstract class SuitActionListener {
        abstract fun onBuySuit(suit: VirtualDressEntity)
        abstract fun onWearSuit(suit: VirtualDressEntity)

        open fun onSuitChanged(suit: VirtualDressEntity) {}
    }

    fun show(
        manager: FragmentManager,
        suits: List<VirtualDressEntity>,
        suitType: Int = 0,
        mode: Int = 1,
        suitDesc: String? = null,
        listener: SuitActionListener? = null
    ) {
        // With no suits the dialog is not shown and no fields are set.
        if (suits.isEmpty()) {
            return
        }
        // The fields below are assigned after the show request, and initViews reads them. If
        // initViews ran before they were set, suit would be null, and it would return early after
        // wiring only the listeners.
        showAllowingStateLoss(manager)
        this.suits.clear()
        this.suits.addAll(suits)
        // The first suit decides which sex is selected when the dialog opens.
        this.suit = suits.first()
        this.suitDesc = suitDesc
        this.actionListener = listener
        this.mode = mode
        this.suitType = suitType
    }
    
    override fun createContentView(): View {
        binding = SuitPreviewBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }
    
    override fun initViews(view: View) {
        // 初始化性别切换按钮
        binding.tvFemale.setOnClickListener {
            // Acts only when the male variant (sex 1) is selected. For example, with suits [male,
            // female], tapping here moves the selection to the female entry and rebuilds the
            // title. If there are several female entries, find takes the first one.
            if (suit?.sex == 1) {
                // If no suit of the other sex exists, the current selection is kept.
                val targetSuit = suits.find { it.sex == 2 } ?: return@setOnClickListener
                suit = targetSuit
                suit?.let {
                    binding.tvSuitName.text = "${it.dressDesc}${if (suitDesc.isNullOrEmpty()) "" else "（$suitDesc）"}"
                    refreshUi()
                }
            }
        }
        
        binding.tvMale.setOnClickListener {
            if (suit?.sex == 2) {
                val targetSuit = suits.find { it.sex == 1 } ?: return@setOnClickListener
                suit = targetSuit
                suit?.let {
                    binding.tvSuitName.text = "${it.dressDesc}${if (suitDesc.isNullOrEmpty()) "" else "（$suitDesc）"}"
                    refreshUi()
                }
            }
        }
        
        // 购买按钮
        binding.btnBuy.setOnClickListener {
            val currentSuit = suit ?: return@setOnClickListener
            when (mode) {
                // In mode 2 the claim goes straight to the server, and no listener is involved.
                // Other modes ignore the tap.
                1 -> actionListener?.onBuySuit(currentSuit)
                2 -> submitClaim()
            }
        }
        
        binding.btnSend.setOnClickListener {
            val currentSuit = suit ?: return@setOnClickListener
            actionListener?.onWearSuit(currentSuit)
        }
        
        // 跳转VIP
        binding.btnVip.setOnClickListener {
            VipActivity.start(AppHelper.getCurrentActivity()!!)
        }
        
        // 关闭按钮
        binding.btnClose.setOnClickListener {
            dismiss()
        }
        
        binding.clFetchArea.setOnClickListener {
            // Hides the overlay that submitClaim shows after a successful claim.
            binding.clFetchArea.isVisible = false
        }
        // This must run before refreshUi. refreshUi reaches the adapter through a safe cast, so
        // without an adapter the item list would silently stay empty.
        setupRecyclerView()
        if (AppHelper.getScreenHeight() < 1800) { // 屏幕太小调整上边距
            binding.flTitleContainer.apply {
                layoutParams = (layoutParams as? LinearLayout.LayoutParams)?.apply {
                    topMargin = AppHelper.dp2px(25f)
                }
            }
            binding.btnVip.apply {
                layoutParams = (layoutParams as? LinearLayout.LayoutParams)?.apply {
                    topMargin = AppHelper.dp2px(10f)
                }
            }
            binding.llOperate.apply {
                layoutParams = (layoutParams as? LinearLayout.LayoutParams)?.apply {
                    topMargin = AppHelper.dp2px(10f)
                }
            }
        }

        binding.tvSexTips.apply {
            layoutParams = (layoutParams as? LinearLayout.LayoutParams)?.apply {
                // This applies on every screen size. Adding the navigation bar height keeps the
                // tip above the system navigation bar.
                bottomMargin = AppHelper.dp2px(25f) + ScreenUtil.getNavigationBarHeight(activity)
            }
        }
        if (suit == null) {
            return
        }
        val nn = suit!!
        // The title is dressDesc, followed by suitDesc in full-width brackets when suitDesc is not
        // empty. For example, "A" and "B" give "A（B）".
        binding.tvSuitName.text = "${nn.dressDesc}${if (suitDesc.isNullOrEmpty()) "" else "（$suitDesc）"}"
        refreshUi()
        // These mode-specific settings are applied only once, here. Switching sex later calls
        // refreshUi only, so price, VIP and tip visibility keep the values set for the first suit.
        when (mode) {
            1 -> {
                // A VIP suit shows the VIP tip and the VIP button instead of the price and the
                // buy/wear row.
                binding.tvVipTip.isVisible = suit!!.isVipSuit()
                binding.tvSuitPrice.isVisible = !suit!!.isVipSuit()
                if (!suit!!.isVipSuit()) {
                    binding.tvSuitPrice.text = suit!!.discountPrice.toString()
                    binding.tvSuitPrice.setSuperSelected(suit!!.payType == 2)
                }

                binding.btnVip.isVisible = suit!!.isVipSuit()
                binding.llOperate.isVisible = !suit!!.isVipSuit()

                binding.btnVip.text = if (UserManager.instance.getUserInfo().isYearVip) "兑换套装" else "成为年VIP"
                // The tip appears only when the suit's sex differs from the user's and is not -1.
                // INVISIBLE keeps its space in the layout.
                binding.tvSexTips.visibility =
                    if (suit!!.sex != UserManager.instance.getUserInfo().sex && suit!!.sex != -1) View.VISIBLE else View.INVISIBLE
                binding.btnBuy.text = "购买"
                binding.tvSexTips.text = "性别不同，该套装可购买但无法使用"
            }
            2 -> {
                binding.llPriceContainer.isVisible = false
                binding.llSexSegment.isVisible = true
                binding.btnVip.isVisible = false
                binding.llOperate.isVisible = true
                // In claim mode only the buy button is used, and it is relabelled to claim.
                binding.btnSend.isVisible = false
                binding.btnBuy.text = "领取"
                binding.tvSexTips.isVisible = true
                binding.tvSexTips.text = "可领取异性装扮，只能装扮当前性别装扮"
            }
            else -> {
                binding.llPriceContainer.isVisible = false
                // The sex segment is hidden for suitType 0 and 1. INVISIBLE on the operate row
                // below keeps the layout height unchanged.
                binding.llSexSegment.isVisible = suitType != 0 && suitType != 1
                binding.llOperate.visibility = View.INVISIBLE
                binding.btnVip.isVisible = false
                binding.tvSexTips.isVisible = false
                if (suitType in 2..5) {
                    binding.tvSexTips.isVisible = true
                    binding.tvSexTips.text = "榜一可领取的限定套装"
                }
            }
        }
    }

    private fun setupRecyclerView() {
        binding.singleRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val spacing = AppHelper.dp2px(10f)
        binding.singleRecyclerView.addItemDecoration(SpacingItemDecoration( spacing, spacing, false))
        // The adapter starts empty. refreshUi fills it with the selected suit's items.
        binding.singleRecyclerView.adapter = SuitAdapter(binding.singleRecyclerView, mutableListOf())
    }

    /**
     * This requires a non-null suit because of the !! uses, so every caller checks suit first. The
     * list shows the suit's dressList, or nothing when that list is null.
     */
    private fun refreshUi() {
        // 更新选中状态
        binding.tvMale.isSelected = suit!!.sex == 1
        binding.tvFemale.isSelected = suit!!.sex == 2

        // 更新装扮预览
        binding.virtualImagePreview.setDressData(suit?.sex == 1, suit?.dressList)
        
        // 更新装扮列表
        (binding.singleRecyclerView.adapter as? SuitAdapter)?.replaceData(suit!!.dressList ?: emptyList())
    }

    class SuitAdapter(recyclerView: RecyclerView, data: MutableList<VirtualDressEntity>) :
        BaseRecyclerAdapter<VirtualDressEntity, BaseViewHolder>(recyclerView, R.layout.dress_item_dress_list, data) {
        /**
         * Each item is a rounded 5dp image of dressPhoto. If no image loader is available, only
         * the background is drawn.
         */
        override fun convert(holder: BaseViewHolder?, entity: VirtualDressEntity?, position: Int, isScrolling: Boolean) {
            if (holder == null || entity == null) return
            val imageView = holder.getView<RCImageView>(R.id.singleImageView) ?: return
            imageView.apply {
                setRadius(AppHelper.dp2px(5f))
                setBackgroundResource(R.drawable.round_white1a_5dp)
            }
            AppHelper.getCurrentLoader()?.apply {
                load(entity.dressPhoto)?.into(imageView)
            }
        }
    }
    
    /**
     * These three overrides configure the base dialog: fill gravity, full screen, and no
     * background of its own.
     */
    override fun getGravity(): Int {
        return Gravity.FILL
    }
    
    override fun isFullScreen(): Boolean {
        return true
    }
    
    override fun hasBackground(): Boolean {
        return false
    }
    
    /**
     * 提交领取套装的请求
     */
    private fun submitClaim() {
        // 按套装类型确定请求参数
        val (type, sex) = when (suitType) {
            // The mapping is suitType to the pair (type, sex). 2 gives (1,1), 3 gives (1,2), 4
            // gives (2,0), and 5 gives (3,0). Any other suitType sends (0,0).
            2 -> 1 to 1
            3 -> 1 to 2
            4 -> 2 to 0
            5 -> 3 to 0
            else -> 0 to 0
        }
        
        // The third argument is the selected suit's sex, or the user's sex from getSex2 when no
        // suit is selected. For example, suitType 3 with a female suit sends (1, 2, 2).
        DressManager.api.receiveMagicReward(type, sex, suit?.sex ?: UserManager.instance.getSex2(), object : BaseResultObserver<BaseResult>() {
            override fun onResult2(t: BaseResult) {
                if (t.isSuccess) {
                    // The listener, the notification and the ownership marks run even when the
                    // dialog has already been closed. Only the view updates below depend on it
                    // still being attached.
                    actionListener?.onSuitChanged(suit!!)
                    NotificationCenter.getInstance().postNotification(NotificationCenter.KEY_47)
                    suit?.apply {
                        isOwned = true
                        dressList?.forEach { dress ->
                            DressManager.markDressOwned(dress.dressType, dress.dressId)
                        }
                    }

                    // The overlay needs the dialog's views, so it is skipped once the fragment is
                    // being removed or is detached.
                    if (isRemoving || isDetached) return

                    // The buy row is hidden and the fetch overlay shows the claimed suit's name
                    // and photo. Tapping the overlay hides it again.
                    binding.llOperate.visibility = View.INVISIBLE
                    binding.clFetchArea.visibility = View.VISIBLE
                    binding.tvFetchSuitName.text = suit!!.dressDesc
                    AppHelper.getCurrentLoader()?.load(suit!!.dressPhoto)?.into(binding.ivSuit)
                } else {
                    CommUtil.showToast("领取失败")
                }
            }
        })
    }

    /**
     * Returns the dressId of the suit selected now, which changes with the sex toggle, or null
     * when no suit was set.
     */
    fun getDressId() = suit?.dressId
}
