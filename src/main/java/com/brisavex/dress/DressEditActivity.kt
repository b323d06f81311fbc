/*
 * Runs the virtual dress editor. The avatar in binding.displayView holds the outfit being edited,
 * a tab row and a non-swipeable pager show a custom suit page followed by one page per dress type,
 * and a bottom area offers buying, saving, gifting and sharing. All state lives in a
 * VirtualDressViewModel that DressCustomSuitFragment reaches through activity scope, and whenever
 * the avatar changes, the dress list is read back from the view into viewModel.dresses. Edits are
 * stored as DressOperateRecord entries for undo and redo, and most of them end with
 * refreshFragments and refreshPurchaseState so the pages and buttons follow the new outfit.
 * Loading runs in order: dresses first, then tab types and pray suits.
 */
package com.brisavex.dress

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.util.SparseArray
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.google.android.material.tabs.TabLayout
import com.brisavex.base.app.BaseFragment
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.dialog.MoreDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.ClickThrottle
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.UserPreferences
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.user.VirtualDressEntity
import com.brisavex.base.module.AppRouter
import com.brisavex.base.util.CommUtil
import com.brisavex.base.view.pager.FixedViewPager
import com.brisavex.dress.dialog.DressSuitDialog
import com.brisavex.dress.dialog.VirtualImagePreviewDialog
import com.brisavex.dress.model.DressManager
import com.brisavex.dress.model.entity.DressType
import com.brisavex.dress.model.entity.VirtualDressPrayEntity
import com.brisavex.fund.R
import com.brisavex.shop.ShopAllActivity
import com.brisavex.shop.ShopRechargeActivity
import com.brisavex.shop.VipActivity
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import app.ui.binding.DressEditBinding
import app.monitor.ClickEvent
import fund.state.FundRedDots
import dress.suite.model.DressOperateRecord
import dress.suite.model.SuiteDressItem
import app.ui.BaseActivity
import dress.virtual.VirtualDressViewModel
import kotlin.math.min
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * 虚拟装扮页面
 */
class DressEditActivity : BaseActivity() {

    private lateinit var binding: DressEditBinding
    private val viewModel by viewModels<VirtualDressViewModel>()
    /**
     * Maps each pager page position to its fragment and is filled by DressPagerAdapter.getItem.
     * Page 0 is the custom suit page, and page n belongs to tab n - 1.
     */
    private val pagerFragments = SparseArray<BaseFragment>()

    /**
     * Set when the pager creates the suit category page. It is null until then, so calls made
     * through it are skipped.
     */
    private var suiteFragment: MyDressSuiteFragment? = null
    /**
     * Non-null only while a pray-banner page turn is pending, which stops startPrayAutoScroll from
     * queuing a second one.
     */
    private var autoScrollRunnable: Runnable? = null
    /**
     * Created on first use and then kept, so its listener is set only once.
     */
    private var buyDialog: DressSuitDialog? = null

    /**
     * Handles the three notification ids registered in onCreate.
     */
    private val eventCallback = NotificationCenter.Observer2 { type, args ->
        if (type == FundRedDots.instance.secondId && !args.isNullOrEmpty()) {
            // args[1] carries the newly purchased dresses
            var hasNewDress = false
            (args.getOrNull(1) as? List<*>)?.forEach { item ->
                val newDressData = item as? VirtualDressEntity
                // Only entries with a positive dressLevel and a suit whose groupId equals their
                // parentId change local state. For example, an entity with parentId 7 marks the
                // suit with groupId 7 as owned, marks its matching dress as owned and raises
                // purchasedSize by one.
                if (newDressData != null && newDressData.dressLevel > 0) {
                    val dressSuit =
                        viewModel.suits.firstOrNull { it.groupId == newDressData.parentId }

                    if (dressSuit?.dress != null) {
                        dressSuit.dress!!.isOwned = true
                        val dressEffect = dressSuit.dress!!.dressList?.firstOrNull {
                            it.dressId == newDressData.dressId
                        }

                        dressEffect?.isOwned = true
                        dressSuit.dress!!.purchasedSize++
                        hasNewDress = true
                    }
                }
            }

            // A true hasNewDress makes refreshFragments run with reset, so parts pages are hidden
            // and shown again and the suit page observes its data again.
            refreshTabs(hasNewDress)
        } else if (type == NotificationCenter.KEY_30) {
            binding.assetsOverView.refreshBalance()
        } else if (type == FundRedDots.instance.firstId) {
            // Tab 0 maps to pager page 1 through the tab listener's position + 1.
            binding.tabCategory.getTabAt(0)?.select()
        }
    }

    /**
     * Takes the current suit's pieces off the avatar and puts back the owned dress for each layer
     * the suit used, matching by floatSort. Example: a suit with pieces on floatSort 3 and 5,
     * where the user owns only a floatSort 3 dress, has both pieces removed, and the owned dress
     * is passed to applyDresses, which also clears currentSuit. Nothing happens without a current
     * suit that has a dress list.
     */
    private fun syncDressesToSuite() {
        if (viewModel.currentSuit == null || viewModel.currentSuit?.hasDressList() == false)
            return

        val suiteDressList = viewModel.currentSuit!!.dress!!.dressList!!
        val dressArr: MutableMap<Any?, VirtualDressEntity> = mutableMapOf()
        // The map is keyed by floatSort, so when two owned dresses share a layer, the later one
        // wins.
        viewModel.ownedDresses.forEach { dressInfo -> dressArr[dressInfo.floatSort] = dressInfo }

        val waitDisplayDresses = ArrayList<VirtualDressEntity>()

        suiteDressList.forEach { virtualDressEntity ->
            binding.displayView.removeDress(virtualDressEntity)

            if (dressArr.containsKey(virtualDressEntity.floatSort))
                waitDisplayDresses.add(dressArr[virtualDressEntity.floatSort]!!)
        }

        applyDresses(waitDisplayDresses, null)
    }

    private fun bindClickListeners() {
        binding.apply {
            // Child 2 is the state refreshPurchaseState uses when there is nothing to buy.
            purchaseArea.displayedChild = 2

            // The view model calls back through this listener. onDressesChanged is also reached
            // from DressCustomSuitFragment when a saved suite is worn.
            viewModel.listener = (object : VirtualDressViewModel.DressStateListener {
                override fun onUndoRedoStateChanged(atFirst: Boolean, atLast: Boolean) {
                    btnPrevious.isEnabled = !atFirst
                    btnNext.isEnabled = !atLast
                }

                override fun onSuitChanged(reset: Boolean, suite: SuiteDressItem) {
                    onSuiteChanged(reset, suite)
                }

                override fun onDressesChanged(data: List<VirtualDressEntity>) =
                    refreshSuites(data)

                override fun onDressOwnedChanged(item: VirtualDressEntity, isOwned: Boolean) =
                    updateDressItem(item, isOwned)

                override fun requestThumbnail(callback: ResultCallback<String>) {
                    displayView.saveSuitePhoto(callback)
                }
            })

            assetsOverView.canRecharge = true

            llOpenVip.setOnClickListener(::onOpenVipClick)
            ivShare.setOnClickListener(::onShareClick)
            ivClean.setOnClickListener(::onClearClick)
            btnPray.setOnClickListener(::onPrayClick)
            btnBuyDress.setOnClickListener(::onBuyClick)
            btnPresent.setOnClickListener(::onShopGiveClick)
            btnSave.setOnClickListener(::onSaveClick)
            btnBuy.setOnClickListener(::onBuyClick)
            tvAllDress.setOnClickListener(::selectLeftTab)
            tvMyDress.setOnClickListener(::selectRightTab)
            ivShop.setOnClickListener(::onShopClick)
            llTitle.setOnClickListener(::onTopTabClick)
            btnRecharge.setOnClickListener(::onRechargeClick)
            displayView.setOnClickListener(::onPreviewClick)
            ivRecommend.setOnClickListener(::onRandomClick)
            rlScaleGuide.setOnClickListener(::onHideRecommendClick)
            btnPrevious.setOnClickListener(::onPrevClick)
            // Undo and redo stay off until the view model reports history through
            // onUndoRedoStateChanged.
            btnPrevious.isEnabled = false
            btnNext.setOnClickListener(::onNextClick)
            btnNext.isEnabled = false
        }
    }

    /**
     * Offers the unowned dresses and, when the current suit is incomplete, the suit itself. With
     * neither, it returns without showing a dialog.
     */
    private fun showBuyDialog(isGift: Boolean) {
        val waitDisplayDresses = viewModel.availableDresses
        if (waitDisplayDresses.isEmpty() && viewModel.currentSuit == null) return

        UmengEvent.DressupBuy.click()
        ClickEvent.DressBuyClick.click()

        if (buyDialog == null) {
            buyDialog = DressSuitDialog(this)

            buyDialog!!.setListener(object : DressSuitDialog.Listener {
                override fun onSuitConfirmed() {
                    viewModel.currentSuit?.dress?.let {
                        it.isOwned = true
                        it.buyStatus = 1
                        // A null dressList counts the package as 100 pieces, and purchasedSize is
                        // set to the same value so the suit reads as fully bought.
                        it.packageSize = it.dressList?.size ?: 100
                        it.purchasedSize = it.packageSize

                        suiteFragment?.addSuite(viewModel.currentSuit!!)
                        refreshPurchaseState()
                    }
                }

                override fun onScatterConfirmed(products: List<VirtualDressEntity>) {
                    markOwnedDresses(products)
                }
            })
        }

        // A completed suit is passed as null, so the dialog offers only the loose dresses.
        if (viewModel.currentSuit?.isCompleted() == true)
            buyDialog!!.showSuits(isGift, waitDisplayDresses, null)
        else
            buyDialog!!.showSuits(isGift, waitDisplayDresses, viewModel.currentSuit)
    }

    private fun onClearClick(view: View) {
        UmengEvent.DressClean.click()
        showDefaultConfirmDialog("清除当前所有装扮") { isConfirm ->
            if (isConfirm) {
                showLoading()
                // Saving null clears the stored outfit. Only on success is the avatar reset to the
                // owned dresses and the suit selection cleared.
                viewModel.saveDresses(null) { success ->
                    dismissLoading()
                    if (success) {
                        applyDresses(viewModel.ownedDresses, null)
                        suiteFragment?.clearSelection()
                        refreshFragments()
                        refreshPurchaseState()
                        scheduleAutoSave()
                    } else {
                        showToast("清除失败")
                    }
                }
            }
        }
    }

    private fun onBuyClick(view: View) {
        showBuyDialog(false)
    }

    private fun onOpenVipClick(view: View) {
        AppRouter.openVipPage(this)
    }

    private fun onPrayClick(view: View) {
        if (viewModel.currentSuit?.groupId == null) return

        // DressPrayActivity opens at the index of the prayDressList entry whose blessId equals the
        // suit's groupId. When no entry matches, nothing happens.
        val index = viewModel.prayDressList?.indexOfFirst {
            it.blessId == viewModel.currentSuit!!.groupId
        }

        if (index != null && index >= 0) {
            DressPrayActivity.start(this, index)
        }
    }

    private fun onShopGiveClick(view: View) {
        // Nothing happens without a current suit that has dress data. VIP suits go to the VIP page
        // instead of the gift dialog.
        viewModel.currentSuit?.dress?.let {
            when {
                it.isVipSuit() -> {
                    // 为VIP专属装扮
                    VipActivity.start(this)
                }

                else -> {
                    UmengEvent.DressShopGive.click()
                    showBuyDialog(true)
                }
            }
        }
    }

    private fun onSaveClick(view: View) {
        // With no unsaved changes, the success toast is shown without saving.
        if (!viewModel.hasChanges()) {
            showToast("保存成功")
            return
        }

        UmengEvent.DressupSave.click()
        ClickEvent.DressSaveClick.click()

        // A non-empty list of names from DressManager blocks the save and is shown, joined, in the
        // message. Only an empty list lets the outfit be saved.
        val titles = DressManager.getDressTypeNames(
            viewModel.dresses.map { it.dressType }
        )

        if (titles.isEmpty()) {
            showLoading()
            viewModel.saveDresses(viewModel.dresses, ::onSaveResult)
        } else {
            showMessage("保存的装扮必须包含" + titles.joinToString("、"), Gravity.CENTER)
        }
    }

    private fun onSaveResult(result: Boolean) {
        dismissLoading()
        if (result) {
            refreshPurchaseState()
        } else {
            showToast("保存失败")
        }
    }

    private fun selectLeftTab(view: View) {
        // A true viewModel.enabled marks the all-dresses filter as active, and the early return
        // skips restyling and reloading when it already is.
        if (viewModel.enabled) return

        viewModel.enabled = true
        binding.tvAllDress.setTypeface(AppHelper.getFutureFont(), Typeface.BOLD)
        binding.tvAllDress.setTextColor(AppHelper.getColor(R.color.black))
        binding.tvMyDress.setTypeface(AppHelper.getFutureFont(), Typeface.NORMAL)
        binding.tvMyDress.setTextColor(AppHelper.getColor(R.color.transparent_4D))
        refreshFragments(true)
    }

    private fun selectRightTab(view: View) {
        // Mirrors selectLeftTab. Setting false marks the my-dresses filter, and
        // refreshFragments(true) reloads every parts page and the suit page for it.
        if (!viewModel.enabled) return

        viewModel.enabled = false
        binding.tvMyDress.setTypeface(AppHelper.getFutureFont(), Typeface.BOLD)
        binding.tvMyDress.setTextColor(AppHelper.getColor(R.color.black))
        binding.tvAllDress.setTypeface(AppHelper.getFutureFont(), Typeface.NORMAL)
        binding.tvAllDress.setTextColor(AppHelper.getColor(R.color.transparent_4D))
        refreshFragments(true)
    }

    private fun onShopClick(view: View) {
        // 装扮商店
        UmengEvent.DressShop.click()
        ClickEvent.DressStoreClick.click()
        ShopAllActivity.start(this)
    }

    private fun onRechargeClick(view: View) {
        // 充值
        ClickEvent.DressFundClick.click()
        ShopRechargeActivity.start(this)
    }

    private fun onPreviewClick(view: View) {
        VirtualImagePreviewDialog().showWithList(supportFragmentManager, viewModel.dresses)
        UserPreferences.consumeAllOnce("virtual_image_preview", false)
    }

    private fun onRandomClick(view: View) {
        // Clicks less than 1000 ms apart are ignored.
        if (!CommUtil.checkClickInterval(1000)) return

        // 随机动画
        val animation = RotateAnimation(
            0f, 7200f,
            binding.ivRecommend.width / 2f,
            binding.ivRecommend.width / 2f
        )
        // The animation turns 7200 degrees in 10000 ms, which is 20 turns at two per second, and
        // both pivot coordinates use half the icon width. ClearAnimationTask stops it 500 ms after
        // the random result arrives, whether or not any dresses came back.
        animation.interpolator = LinearInterpolator()
        animation.duration = 10000
        binding.ivRecommend.startAnimation(animation)

        UmengEvent.DressRandom.click()
        DressManager.getRandomDressPerFloat { data ->
            if (!data.isNullOrEmpty())
                applyRandomDresses(data)

            binding.ivRecommend.postDelayed(ClearAnimationTask(this), 500)
        }
    }

    private fun onHideRecommendClick(view: View) {
        binding.rlScaleGuide.visibility = View.GONE
        binding.ivScaleTip.stopAnimation()
    }

    private fun onTopTabClick(view: View) {
        selectTabAt(0, true)
    }

    private fun onPrevClick(view: View) {
        viewModel.undo()?.let {
            applySuite(it)
        }
    }

    private fun onNextClick(view: View) {
        viewModel.redo()?.let {
            applySuite(it)
        }
    }

    private fun onBackClick(view: View) {
        if (viewModel.hasChanges()) {
            showConfirmDialog("退出", content = "有装扮尚未保存是否退出？") { onExitConfirmed(it) }
        } else {
            finish()
        }
    }

    private fun onShareClick(view: View) {
        UmengEvent.DressShare.click()
        ClickEvent.DressShareClick.click()

        // Children 1, 3 and 4 mean refreshPurchaseState found something still to buy, so sharing
        // needs an outfit with nothing to buy and no unsaved changes.
        val displayedChild = binding.purchaseArea.displayedChild
        when {
            displayedChild != 0 && displayedChild != 2 -> {
                showMessage("未拥有当前装扮，购买后可分享", Gravity.CENTER)
            }

            viewModel.hasChanges() -> {
                showMessage("未保存当前装扮，保存后可分享", Gravity.CENTER)
            }

            else -> {
                showShareDialog()
            }
        }
    }

    /**
     * Shows the loaded outfit for the first time. The body is pushed down by the status bar height
     * plus 45 dp and given a 5 dp second margin.
     */
    private fun onDressesLoaded(list: List<VirtualDressEntity>) {
        binding.displayView.scaleEnable = true
        binding.displayView.setBodyMargins(
            AppHelper.getStatusBarHeight() + AppHelper.dp2px(45f),
            AppHelper.dp2px(5f)
        )
        applyDresses(list, null)

        // The scale guide appears once for this consumeAllOnce key. If the SVGA file fails to
        // parse, the guide is hidden again.
        if (UserPreferences.consumeAllOnce("DressEditActivity_scaleGuide")) {
            binding.rlScaleGuide.visibility = View.VISIBLE
            SVGAParser.shareParser().decodeFromAssets(
                "svga/dress_image_scale_guide.svga",
                object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        binding.ivScaleTip.setVideoItem(videoItem)
                        binding.ivScaleTip.startAnimation()
                    }

                    override fun onError() {
                        binding.rlScaleGuide.visibility = View.GONE
                    }
                })
        }

        // Records the loaded outfit as the first undo entry, subject to the throttle in
        // scheduleAutoSave.
        scheduleAutoSave()
    }

    /**
     * Runs after a scattered purchase. Bought pieces that are worn are marked owned in the view
     * model and in DressManager, then each piece still unowned is swapped for the owned dress on
     * the same floatSort layer, or removed if there is none. Example: a bought coat on layer 5
     * stays, and an unbought hat on layer 3 becomes the owned layer 3 hat, or disappears if none
     * is owned.
     */
    private fun markOwnedDresses(list: List<VirtualDressEntity>) {
        val productsId = list.map(VirtualDressEntity::dressId)
        viewModel.dresses.forEach { seat ->
            if (productsId.contains(seat.dressId)) {
                seat.isOwned = true
                DressManager.markDressOwned(seat.dressType, seat.dressId)
            }
        }

        val waitDisplayDresses = viewModel.availableDresses
        if (waitDisplayDresses.isNotEmpty()) {
            val ownedDresses: MutableMap<Any?, VirtualDressEntity> = mutableMapOf()
            viewModel.ownedDresses.forEach { dress -> ownedDresses[dress.floatSort] = dress }

            waitDisplayDresses.forEach { dress ->
                when (val ownedDress = ownedDresses[dress.floatSort]) {
                    null -> binding.displayView.removeDress(dress)
                    else -> binding.displayView.putDress(ownedDress)
                }
            }

            viewModel.dresses = binding.displayView.getAllDresses()
            scheduleAutoSave()
        }

        refreshTabs()
        refreshFragments()
        refreshPurchaseState()
    }

    /**
     * Adds a history entry with the current suit and dresses only when ClickThrottle.allow returns
     * true for this key and 1500 ms. A refused call leaves the change out of the undo history.
     */
    private fun scheduleAutoSave() {
        if (ClickThrottle.allow("DressEditActivity_toggleDressPartSelected", 1500L)) {
            viewModel.addHistory(
                DressOperateRecord(
                    viewModel.currentSuit,
                    viewModel.dresses
                )
            )
        }
    }

    /**
     * The loading indicator shown here is dismissed at the end of setupTabs, once dress types
     * arrive. Tabs and pray suits are requested only after the dresses have loaded.
     */
    private fun loadData() {
        showLoading()
        viewModel.loadDresses(true) { data ->
            onDressesLoaded(data)
            viewModel.loadDressTypes { setupTabs(it) }
            viewModel.loadPraySuits { showPrayEntrance(it) }
        }
    }

    private fun onExitConfirmed(isConfirm: Boolean) {
        if (isConfirm) {
            finish()
        }
    }

    /**
     * Tab i shows page i + 1, because page 0 is the custom suit page reached through llTitle.
     */
    private fun setupTabs(sortArr: List<DressType>) {
        binding.detailViewPager.direction = FixedViewPager.SwipeDirection.None

        binding.detailViewPager.adapter = DressPagerAdapter(sortArr, this, supportFragmentManager)
        // Setting the limit to the page count keeps every page alive instead of destroying distant
        // ones.
        binding.detailViewPager.offscreenPageLimit = sortArr.size + 1

        sortArr.forEach {
            val tab = binding.tabCategory.newTab()
            binding.tabCategory.addTab(tab)
            updateTabIcon(tab, it, false)
        }

        // The listener is attached before tab 1 is selected, so that selection goes through
        // selectTabAt and shows page 2.
        binding.tabCategory.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
                selectTabAt(tab.position + 1, true)
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                selectTabAt(tab.position + 1, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                selectTabAt(tab.position + 1, false)
            }
        })

        // Select the tab at index 1
        binding.tabCategory.getTabAt(1)?.select()
        dismissLoading()
    }

    /**
     * The layout is inflated and the type stored as the tag only the first time. Later calls pass
     * null and reuse that tag. Drawing a selected icon also clears llTitle's super selection.
     */
    private fun updateTabIcon(tab: TabLayout.Tab, type: DressType?, selected: Boolean) {
        if (tab.customView == null) {
            tab.setCustomView(R.layout.dress_tablayout_virtual_image)
            tab.tag = type
        }

        val iconView = tab.customView!!.findViewById<ImageView>(R.id.tabIconImageView)
        val unreadView = tab.customView!!.findViewById<ImageView>(R.id.tabUnreadImageView)
        val dressType = tab.tag as? DressType
        if (dressType != null) {
            val iconUrl = if (selected) dressType.selectedIconUrl else dressType.iconUrl
            glideRequests?.load(iconUrl)?.placeholder(R.drawable.round_grayf7_5dp)?.into(iconView)
            unreadView.visibility = if (dressType.hasUnread) View.VISIBLE else View.GONE
        }

        if (selected && binding.llTitle.isSuperSelected()) {
            binding.llTitle.setSuperSelected(false)
        }
    }

    /**
     * Runs when a custom suite is worn. It restores owned dresses over the old suit, then loads
     * suits and makes current the first one whose positive groupId is a parentId of the new
     * dresses. Example: parentIds 0, 12 and null give [12], so a suit with groupId 12 becomes
     * current, and when nothing matches, currentSuit is null.
     */
    private fun refreshSuites(data: List<VirtualDressEntity>) {
        syncDressesToSuite()
        viewModel.loadSuits { suites ->
            val dressGid = ArrayList<Long>()
            data.forEach {
                if (it.parentId != null && it.parentId!! > 0L) {
                    dressGid.add(it.parentId!!)
                }
            }

            applyDresses(
                data,
                suites.firstOrNull { (it.groupId ?: 0L) > 0L && dressGid.contains(it.groupId) })

            refreshFragments()
            refreshPurchaseState()
        }
    }

    /**
     * syncDressesToSuite clears currentSuit whenever the previous suit had dresses, so
     * toggleSelection receives the value left after that step. The record then restores both the
     * dresses and the suit.
     */
    private fun applySuite(record: DressOperateRecord) {
        syncDressesToSuite()
        suiteFragment?.toggleSelection(viewModel.currentSuit)
        applyDresses(record.allPartData, record.suiteContainer)
        refreshFragments()
        refreshPurchaseState()
    }

    private fun applyRandomDresses(dresses: List<VirtualDressEntity>) {
        syncDressesToSuite()
        applyDresses(dresses, null)
        refreshFragments()
        refreshPurchaseState()
    }

    /**
     * The display view holds the outfit. viewModel.dresses is always reread from the view rather
     * than copied from the argument, and currentSuit is replaced even when the new value is null.
     */
    private fun applyDresses(dresses: List<VirtualDressEntity>, suite: SuiteDressItem?) {
        binding.displayView.setDresses(dresses, false)
        viewModel.currentSuit = suite
        viewModel.dresses = binding.displayView.getAllDresses()
    }

    /**
     * Builds at most six banner pages, each opening DressPrayActivity at its index, and does so
     * only while the animator is empty. Any call that does not build pages hides the entrance.
     */
    private fun showPrayEntrance(prayData: List<VirtualDressPrayEntity>?) {
        if (!prayData.isNullOrEmpty() && binding.viewAnimator.childCount == 0) {
            prayData.subList(0, min(prayData.size, 6)).forEachIndexed { index, data ->
                val imageView = ImageView(this)
                binding.viewAnimator.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                glideRequests?.load(data.buttonUsePhoto)?.placeholder(R.mipmap.ic_transparency)?.into(imageView)
                imageView.setOnClickListener {
                    DressPrayActivity.start(this, index)
                }
            }

            // The indicator and auto-scroll are used only when there is more than one page.
            if (binding.viewAnimator.childCount > 1) {
                binding.indicatorView.isVisible = true
                binding.vPrayShadow.isVisible = true
                binding.indicatorView.count = binding.viewAnimator.childCount
                binding.indicatorView.selection = 0
                startPrayAutoScroll()
            }
            return
        }

        binding.flPrayEntrance.visibility = View.GONE
    }

    /**
     * Queues one page turn 3000 ms later. Nothing is queued while a turn is pending or when the
     * activity is not resumed and alive.
     */
    private fun startPrayAutoScroll() {
        if (autoScrollRunnable != null || !isPrayScrollable()) return

        autoScrollRunnable = Runnable { autoScrollPrayPage() }
        CommUtil.runOnMainThreadDelayed(3000, autoScrollRunnable!!)
    }

    private fun isPrayScrollable(): Boolean = isResumedAndAlive

    /**
     * The field is cleared first so the next turn can be queued. showNext wraps from the last page
     * to the first, and the chain stops once the activity leaves the resumed state, until onResume
     * starts it again.
     */
    private fun autoScrollPrayPage() {
        autoScrollRunnable = null
        if (!isPrayScrollable()) return

        if (binding.viewAnimator.childCount > 1) {
            binding.viewAnimator.showNext()

            binding.indicatorView.selection = binding.viewAnimator.displayedChild
            startPrayAutoScroll()
        }
    }

    /**
     * The first action builds a thumbnail and opens the publish page with its path, but only when
     * the path is not blank.
     */
    private fun showShareDialog() {
        MoreDialog(this)
            .addCustomOperate("发布动态", R.mipmap.dress_ic_publish_trend)
            .addCustomOperate2("分享装扮", R.mipmap.ic_share_circle)
            .show(object : MoreDialog.MoreListener() {
                override fun onCustomOperate() {
                    viewModel.buildThumbnail { path ->
                        if (!path.isNullOrBlank()) {
                            AppRouter.openPublishPhotoPage(this@DressEditActivity, arrayListOf(path))
                        }
                    }
                }

                override fun onCustomOperate2() {
                    AppRouter.openMatchSessionPage(this@DressEditActivity)
                }
            })
    }

    /**
     * Suits for the other sex, or suits without dresses, are ignored. Only reset puts the suit's
     * dresses on the avatar and makes it current. Without reset, the old suit's dresses are still
     * swapped back to owned ones.
     */
    fun onSuiteChanged(reset: Boolean, container: SuiteDressItem) {
        if (!container.isMySex() || !container.hasDressList()) return

        val dressList = container.dress!!.dressList!!
        syncDressesToSuite()
        if (reset) {
            applyDresses(dressList, container)
        }
        refreshFragments()
        refreshPurchaseState()
        scheduleAutoSave()
    }

    /**
     * Puts on or removes one dress, then refreshes the unread dot of the selected tab only.
     */
    fun updateDressItem(item: VirtualDressEntity, isOwned: Boolean) {
        applyDressItem(item, isOwned)

        val tab = binding.tabCategory.getTabAt(binding.tabCategory.selectedTabPosition) ?: return
        val type = tab.tag as? DressType ?: return

        val ivUnread = tab.customView!!.findViewById<ImageView>(R.id.tabUnreadImageView)
        ivUnread.visibility = if (type.hasUnread) View.VISIBLE else View.GONE
        refreshPurchaseState()
        scheduleAutoSave()
    }

    /**
     * position is a pager page: 0 is the custom suit page under llTitle, and n is tab n - 1. Page
     * 0 acts only on a selection made while llTitle is not yet super-selected. For other pages, an
     * unselect only redraws the tab icon.
     */
    private fun selectTabAt(position: Int, selected: Boolean) {
        if (position == 0 && selected && !binding.llTitle.isSuperSelected()) {
            binding.llTitle.setSuperSelected(true)
            binding.vTabLine.visibility = View.INVISIBLE
            binding.tabCategory.getTabAt(binding.tabCategory.selectedTabPosition)?.let {
                updateTabIcon(it, null, false)
            }
            binding.detailViewPager.currentItem = 0
            return
        }

        if (position >= 1) {
            binding.vTabLine.visibility = View.VISIBLE
            val tab = binding.tabCategory.getTabAt(position - 1)

            if (selected) {
                if (binding.llTitle.isSuperSelected()) {
                    binding.llTitle.setSuperSelected(false)
                }
                binding.detailViewPager.currentItem = position
            }

            if (tab != null) {
                updateTabIcon(tab, null, selected)
            }
        }
    }

    /**
     * Only DressPartsFragment pages are refreshed. With reset, they get onInvisible before
     * onResumeVisible and the suit page observes its data again, and the current page always gets
     * onLazyInit.
     */
    private fun refreshFragments(reset: Boolean = false) {
        for (i in 0 until pagerFragments.size()) {
            pagerFragments.keyAt(i)
            pagerFragments.valueAt(i).let { fragment ->
                if (fragment is DressPartsFragment) {
                    if (reset) fragment.onInvisible()
                    fragment.onResumeVisible()
                }
            }
        }

        if (reset) {
            suiteFragment?.observeData()
        }

        currentFragment?.onLazyInit()
    }

    // -- TAB
    private fun refreshTabs(reset: Boolean = false) {
        // A tab is drawn as selected only when it is the selected one and llTitle is not
        // super-selected.
        val position = binding.tabCategory.selectedTabPosition
        val isSuperSelected = binding.llTitle.isSuperSelected()

        // Update category tabs
        for (i in 0 until binding.tabCategory.tabCount) {
            val tab = binding.tabCategory.getTabAt(i)!!
            updateTabIcon(tab, null, position == i && !isSuperSelected)
        }

        refreshFragments(reset)
    }

    private fun applyDressItem(entity: VirtualDressEntity, isOwned: Boolean) {
        if (isOwned) {
            binding.displayView.putDress(entity)
        } else {
            binding.displayView.removeDress(entity)
        }

        viewModel.dresses = binding.displayView.getAllDresses()
    }

    // --购买
    private fun refreshPurchaseState() {
        // Picks the purchase-area child. Incomplete suits come first: state 3 for one with a
        // groupId, 4 for one with only a packageId. Otherwise the state is 1 when loose dresses
        // are unowned, else 2. Example: an incomplete suit with groupId 7 plus two loose dresses
        // shows 3 with a count of 1 + 2 = 3, and no suit with two loose dresses shows 1 with a
        // count of 2.
        if (!isActivityAlive) return

        val waitDisplayDresses = viewModel.availableDresses
        val isCompleted = viewModel.currentSuit?.isCompleted() == true

        val state = when {
            !isCompleted && viewModel.currentSuit?.groupId != null -> 3
            !isCompleted && viewModel.currentSuit?.packageId != null -> 4
            waitDisplayDresses.isNotEmpty() -> 1
            else -> 2
        }

        binding.purchaseArea.displayedChild = state
        binding.tvPurchaseNum.isVisible = state == 3 || state == 4 || state == 1

        // Update secondary purchase view
        if (binding.tvPurchaseNum.isVisible) {
            val hasValidOp = viewModel.currentSuit != null
            val buyCount = (if (!isCompleted && hasValidOp) 1 else 0) + waitDisplayDresses.size

            binding.tvPurchaseNum.text = "$buyCount"
        }
    }

    /**
     * Null when the pager has not created the current page.
     */
    private val currentFragment: BaseFragment?
        get() = pagerFragments[binding.detailViewPager.currentItem]

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DressEditBinding.inflate(layoutInflater)
        setContentView(binding.root)

        adjustForStatusBar(binding.vEmpty)
        binding.btnBack.setOnClickListener { onBackClick(it) }
        // Clears view model state left from an earlier instance before the listener is set and
        // loading starts.
        viewModel.clear()
        bindClickListeners()
        loadData()

        registerEventDelegates(intArrayOf(
            FundRedDots.instance.secondId,
            FundRedDots.instance.firstId,
            NotificationCenter.KEY_30
        ), eventCallback)
    }

    override fun onResume() {
        super.onResume()

        binding.assetsOverView.refreshBalance()
        // The VIP entry is hidden when UserManager.isMatchOpen returns true.
        binding.llOpenVip.isVisible = !UserManager.isMatchOpen()

        // Restarts the banner scroll, which stops while the activity is not resumed.
        if (binding.viewAnimator.childCount > 1) {
            startPrayAutoScroll()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        viewModel.clear()
    }

    companion object {
        fun start(context: Context, isAnim: Boolean = false) {
            context.startActivity(Intent(context, DressEditActivity::class.java))

            // With isAnim set, the context must be a BaseActivity, or the cast fails.
            if (isAnim) {
                (context as BaseActivity).overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out)
            }
        }
    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen is resumed. getItem also
     * stores each created fragment in the activity's pagerFragments and sets suiteFragment for the
     * suit category, so those fields depend on pages being created here.
     */
    class DressPagerAdapter(
        private val dressTypes: List<DressType>,
        private val activity: DressEditActivity,
        manager: FragmentManager
    ) : FragmentPagerAdapter(manager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getItem(position: Int): Fragment {
            val fragment: BaseFragment
            if (position == 0) {
                fragment = DressCustomSuitFragment()
            } else {
                val dressType = dressTypes[position - 1]
                if (dressType.isSuitCategory) {
                    activity.suiteFragment = MyDressSuiteFragment.create()
                    fragment = activity.suiteFragment!!
                } else {
                    fragment = DressPartsFragment.newInstance(dressType.dressType)
                }
            }
            activity.pagerFragments.put(position, fragment)
            return fragment
        }

        override fun getCount(): Int {
            // Adds one extra page for the custom suit page at position 0.
            return dressTypes.size + 1
        }
    }

    /**
     * Holds the activity and checks isActivityAlive before clearing the random icon's animation,
     * because it runs 500 ms after a request returns.
     */
    class ClearAnimationTask(val activity: DressEditActivity) : Runnable {
        override fun run() {
            if (activity.isActivityAlive) activity.binding.ivRecommend.clearAnimation()
        }

    }
}
