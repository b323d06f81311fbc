/*
 * Runs a bottom-sheet gift sender that keeps the chosen recipients in selectedAccounts and sends
 * gifts to them over a WebSocket. setBoxAndShow stores the GiftSendBox, registers wallet
 * observers, builds the recipient area and calls reloadGifts. reloadGifts loads pool gifts on tab
 * 0 or magic balls on tab 1, and both results pass through updateGiftList into one lazily created
 * GiftListAdapter. A send runs either sendSelectedGift → sendPoolGift (asset check) →
 * sendGiftWithCount, or goes straight to sendGiftWithCount for bag items; the "buyGrab" reply then
 * reaches onGiftSent, which updates balances, bag counts and the GiftHandler. The dismiss listener
 * removes the observers and disconnects the socket, so each show and dismiss form a pair.
 */
package com.brisavex.base.dialog

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.BaseActivity
import com.gcssloop.widget.RCImageView
import com.google.android.material.tabs.TabLayout
import com.google.gson.reflect.TypeToken
import com.brisavex.base.R
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.library.websocket.WebSocketManager
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.UserPreferences
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.UserInfo
import com.brisavex.base.model.entity.user.GiftAwardEntity
import com.brisavex.base.model.entity.user.GiftEntity
import com.brisavex.base.model.entity.user.GiftCategory
import com.brisavex.base.model.entity.user.GiftSendRequest
import com.brisavex.base.model.entity.user.BridaRexEntity
import com.brisavex.base.model.entity.user.PoolGiftEntity
import com.brisavex.base.module.AppRouter
import com.brisavex.base.module.FamilyManager
import com.brisavex.base.module.DataModule
import com.brisavex.base.module.ServiceGateway
import com.brisavex.base.util.ViewStyleUtils
import com.brisavex.base.util.fromJsonWithType
import com.brisavex.base.util.setForegroundColor
import com.brisavex.base.view.ComboClickEffectView
import app.ui.binding2.GiftAvatarBinding
import app.ui.binding2.SendGiftDialogBinding
import app.gift.GiftAnimationManager
import app.gift.ui.GiftListAdapter

/**
 * The activity supplies the inflater, toasts, confirm dialogs and result callbacks; giftHandler
 * may be null, in which case members come only from the choose page and no one is told about
 * sends.
 */
class SendGiftDialog(private val activity: BaseActivity, private val giftHandler: GiftHandler?) :
    BaseBottomSheetDialog(activity, 2) {

    /**
     * The recipients of the next send. mutableSetOf keeps insertion order, so first() is the
     * earliest account still selected, which the single-recipient rules depend on.
     */
    private val selectedAccounts = mutableSetOf<String>()
    private lateinit var binding: SendGiftDialogBinding
    /**
     * The last list of accounts from the choose flow; setBoxAndShow resolves it again when the box
     * has neither members nor an account.
     */
    private var chooseMembers: List<String>? = null
    /**
     * Set only by setBoxAndShow; several paths dereference it with !!, so they assume
     * setBoxAndShow has run first.
     */
    private var selectBox: GiftSendBox? = null
    /**
     * Passed to DataModule.fetchPoolGifts and set to false after the first pool list arrives.
     */
    private var isFirstLoad = true
    /**
     * Created on the first non-empty list and reused afterwards through replaceData.
     */
    private var giftAdapter: GiftListAdapter? = null

    /**
     * Held in a field so the same instance registered in setBoxAndShow can be removed in the
     * dismiss listener.
     */
    private val notifyListener = NotificationCenter.Observer2 { id, args -> onWalletUpdated(id, args) }

    override fun createViewFromContext(context: Context): View {
        // The context must be an Activity, or the cast throws.
        binding = SendGiftDialogBinding.inflate((context as Activity).layoutInflater)
        return binding.root
    }

    /**
     * Fills the dialog for one sending context and shows it; calling it again on the same dialog
     * re-filters the previous selection against the new members.
     */
    fun setBoxAndShow(box: GiftSendBox) {
        selectBox = box
        // Bag mode (types 11 and 12) clears the dim and hides the gold balance even when the
        // activity is not resumed and nothing is shown.
        if (isBagMode) {
            clearDimAmount()
            binding.tvGoldAmount.visibility = View.GONE
        }
        // Nothing is shown, loaded or observed when the activity is not resumed.
        if (activity.isResumedAndAlive) {
            // Registered on every show and removed in the dismiss listener, so each show needs a
            // matching dismiss.
            NotificationCenter.getInstance().addObserver(NotificationCenter.KEY_27, notifyListener)
            NotificationCenter.getInstance().addObserver(NotificationCenter.KEY_49, notifyListener)
            super.show()
            // The rotation keyframes swing the arrow ±30 degrees three times within 1200 ms and
            // end back at 0.
            ObjectAnimator.ofFloat(
                binding.ivClickArrow, "rotation",
                0f, -30f, 30f, -30f, 30f, -30f, 30f, 0f
            ).setDuration(1200)
                .start()
            binding.tvChooseTip.visibility = View.VISIBLE

            binding.tvGoldAmount.text = AccountFormatter.formatAmount(UserManager.getCoin2())
            binding.tvDiamondAmount.text = AccountFormatter.formatAmount(UserManager.getDiamond2())

            // 构建群发成员列表
            box.members?.takeIf { it.isNotEmpty() }?.run {
                // With room members, the member strip replaces the chosen-members row, and the
                // strip is rebuilt from scratch each time.
                binding.roomMemberArea.visibility = View.VISIBLE
                binding.chooseMemberArea.visibility = View.GONE

                binding.llMemberForRoom.removeAllViews()
                // 只保留仍在成员列表中的已选对象，没有已选对象时默认选择第一个
                if (selectedAccounts.isNotEmpty()) {
                    // Keeps only accounts still in the room, e.g. selection {a, c} with members
                    // [a, b] becomes {a}.
                    val memberAccounts = this.map { it.getAccount() }
                    selectedAccounts.retainAll { it in memberAccounts }
                }
                // When nothing survives, the first member is preselected: with members [a, b] and
                // an empty selection, a is added and its view is drawn checked.
                forEachIndexed { index, userInfo ->
                    if (index == 0 && selectedAccounts.isEmpty()) selectedAccounts.add(userInfo.getAccount())
                    addMemberView(userInfo, selectedAccounts.contains(userInfo.getAccount()))
                }
                binding.tvShowAll.visibility = if (isBagMode) View.VISIBLE else View.GONE

                // Select-all is lit only when every member is selected; with a single member, the
                // default pick alone turns it on.
                val selected = selectedAccounts.size == box.members!!.size
                binding.tvShowAll.isSelected = selected
            } ?: run {
                // Without members, the selection restarts: a blank account shows the chooser row,
                // and a fixed account becomes the only recipient.
                selectedAccounts.clear()
                binding.roomMemberArea.visibility = View.GONE
                binding.llMemberForChoose.removeAllViews()
                if (box.account.isNullOrBlank()) {
                    binding.chooseMemberArea.visibility = View.VISIBLE
                    chooseMembers?.forEach {
                        // Names load asynchronously, and a view is added only if the dialog is
                        // still showing; addChosenMemberView also puts each account back into
                        // selectedAccounts.
                        ServiceGateway.getNimUserInfoAsync(it) { userInfo ->
                            if (userInfo != null && isShowing)
                                addChosenMemberView(it, userInfo.name, userInfo.avatar)
                        }
                    }
                } else {
                    binding.chooseMemberArea.visibility = View.GONE
                    selectedAccounts.add(box.account!!)
                }
            }

            val giftTip = when (box.type) {
                // Only types 1 and 3 get a tip; for other types the tip view is left as it was.
                1, 3 -> AppHelper.getString(R.string.tip_personal_info_send_gift)

                else -> null
            }
            giftTip?.run {
                binding.tvGiftTip.visibility = View.VISIBLE
                binding.tvGiftTip.text = giftTip
            }
            // The lucky-gift guide appears only when consumeDayOnce returns true for its key;
            // requestLayout lets the root measure the newly visible area.
            if (UserPreferences.consumeDayOnce("lucky_gift_guide")) {
                binding.luckyGiftGuideArea.visibility = View.VISIBLE
                binding.root.requestLayout()
            }
            // 加载当前tab的礼物列表
            reloadGifts()
        }
    }

    override fun onContentViewCreated(contentView: View) {
        // Runs once for the content view and wires every listener, the two tabs and the dismiss
        // cleanup.
        setHideable2(false)
        // Undoes what setBoxAndShow set up: it hides the guide and combo views, removes both
        // observers and disconnects the WebSocket.
        setOnDismissListener {
            binding.luckyGiftGuideArea.visibility = View.GONE
            binding.comboClickView.visibility = View.GONE
            NotificationCenter.getInstance().removeObserver(NotificationCenter.KEY_27, notifyListener)
            NotificationCenter.getInstance().removeObserver(NotificationCenter.KEY_49, notifyListener)
            WebSocketManager.disconnect()
        }
        binding.tvSendAll.setOnClickListener {
            // One-tap send-all needs exactly one recipient; an empty selection or more than one
            // recipient only shows a toast.
            if (selectedAccounts.isEmpty()) {
                activity.showToast("请选择一个赠送对象")
            } else if (selectedAccounts.size > 1) {
                activity.showToast("一键赠送只能选择单个赠送对象")
            } else {
                // True when any loaded item is diamond-priced; in that case verifyFace must pass
                // (callback value true) before the confirmation appears.
                val type = giftAdapter?.items?.firstOrNull { it.gift.isPriceDiamond } != null
                if (type) ServiceGateway.verifyFace(true, 5) {
                    if (it == true) confirmSendAll()
                } else confirmSendAll()
            }
        }
        binding.chooseMemberArea.setOnClickListener {
            // A handler that allows send-all supplies the member accounts itself, and a null list
            // is ignored.
            if (giftHandler != null && giftHandler.canSendAll()) {
                giftHandler.loadMembers { members ->
                    if (members != null) {
                        showChosenMembers(members)
                    }
                }
            } else {
                // Otherwise the choose page opens only for a non-blank roomId; its mode is 3 when
                // the selected gift is single-recipient (isRoomGift) and 2 otherwise, and it gets
                // the members and the current selection as copies.
                selectBox?.roomId?.takeIf { it.isNotBlank() }?.run {
                    AppRouter.openChooseMemberPage(
                        activity, if (isRoomGift) 3 else 2,
                        selectBox!!.roomId!!, selectBox!!.type != 2,
                        selectBox!!.members?.toMutableList(), selectedAccounts.toMutableList())
                    activity.setActivityResultCallback {
                        val resultCode = it.second
                        val data = it.third
                        // Only a result code equal to AccountFormatter.ID_CHOOSE is read; a
                        // single-choice reply (chooseFor 3) carries one account under
                        // "chooseMember", while other replies carry a list under "chooseMembers".
                        if (resultCode == AccountFormatter.ID_CHOOSE) {
                            val chooseMembers = data?.run {
                                // 单选时只返回一个成员
                                when (getIntExtra("chooseFor", 2)) {
                                    3 -> listOf(getStringExtra("chooseMember") ?: "")
                                    else -> getStringArrayListExtra("chooseMembers")
                                }
                            }
                            if (!chooseMembers.isNullOrEmpty()) {
                                showChosenMembers(chooseMembers)
                            }
                        }
                    }
                }
            }
        }
        binding.tvShowAll.setOnClickListener {
            // Toggles from the current select-all state, so a second tap clears the whole
            // selection.
            setSelectAll(!binding.tvShowAll.isSelected)
        }
        binding.ivMagicEntry.setOnClickListener {
            // Opens the BridaRex dialog with an argument chosen by box type (11 or 12 → 3, 1 or 2
            // → 1, else the default) and then dismisses; without a current activity nothing
            // happens.
            AppHelper.getCurrentActivity()?.let { topActivity ->
                when (selectBox?.type) {
                    12, 11 -> AppRouter.showBridaRexDialog(topActivity, 3)
                    2, 1 -> AppRouter.showBridaRexDialog(topActivity, 1)
                    else -> AppRouter.showBridaRexDialog(topActivity)
                }
                dismiss()
            }
        }

        // Tab position 0 is the gift tab and 1 is the bag tab, as read by isGiftTab and isBagTab;
        // only the first tab starts styled as selected.
        val items = arrayOf("礼物", "礼物背包")
        items.forEachIndexed { pos, title ->
            val tab = binding.tabMain.newTab()
            binding.tabMain.addTab(tab)
            styleTab(tab, pos == 0, title)
        }
        binding.tabMain.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Switching tabs restyles the tab, hides the combo view and reloads that tab's list.
            override fun onTabSelected(tab: TabLayout.Tab) {
                styleTab(tab, true)
                binding.comboClickView.visibility = View.GONE
                reloadGifts()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                styleTab(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        binding.ivClickCountArrow.setOnClickListener {
            AppRouter.showDiamondBuyDialog()
        }
        // 直接点击发送礼物
        binding.llGiftRoot.setOnClickListener {
            // Tapping the gift area sends the selected gift, and a diamond-priced gift must pass
            // verifyFace first.
            if (giftAdapter?.getSelectedGift()?.gift?.isPriceDiamond == true) {
                ServiceGateway.verifyFace(true, 5) {
                    if (it == true) sendSelectedGift()
                }
            } else sendSelectedGift()
        }
        binding.comboClickView.setOnComboClickListener(object : ComboClickEffectView.OnComboClickListener {
            // Every combo tap resends the selected gift through sendPoolGift, which checks assets
            // again before each send.
            override fun onComboClick(view: View) {
                giftAdapter?.getSelectedGift()?.apply {
                    sendPoolGift(this)
                }
            }
        })

        binding.tvRecharge.setOnClickListener {
            AppRouter.openShopRechargePage(context)
        }

        binding.luckyGiftGuideArea.setOnClickListener {
            binding.luckyGiftGuideArea.visibility = View.GONE
        }

        // Tapping the root (outside the content) dismisses.
        binding.root.setOnClickListener {
            dismiss()
        }
    }

    private fun confirmSendAll() {
        // On confirmation, every item whose isDisplayed is false gets its click count reset and is
        // sent in its own request; batchedSend keeps the combo view hidden.
        val sendAllMessage =
            if (isBagMode) "是否送出背包所有钻石礼物"
            else "是否送出当前背包所有礼物"
        activity.showDefaultConfirmDialog(sendAllMessage) { ensure ->
            if (ensure) {
                giftAdapter?.items?.forEach {
                    if (!it.isDisplayed) {
                        it.resetClickCount()
                        sendGiftWithCount(it, batchedSend = true)
                    }
                }
            }
        }
    }

    /**
     * No selected gift only shows a toast. With no recipients, the code asks the user to pick from
     * the room strip when one exists, and otherwise opens the chooser by clicking its row.
     */
    private fun sendSelectedGift() {
        giftAdapter?.getSelectedGift()?.apply {
            if (selectedAccounts.isEmpty()) {
                // 有成员列表时提示选择，否则打开成员选择
                if (!selectBox?.members.isNullOrEmpty()) {
                    activity.showToast("请选择赠送对象~")
                } else binding.chooseMemberArea.performClick()
            } else if (hasBridaRex()) {
                // Bag items need recipients × count in stock, e.g. 3 recipients × 2 = 6 pieces;
                // they skip the asset check and go straight to sendGiftWithCount.
                val value = selectedAccounts.size * this.count
                if (hasEnoughCount(value)) {
                    sendGiftWithCount(this)
                } else activity.showToast("背包礼物数量不足，请重新选择～")
            } else {
                sendPoolGift(this)
            }
        } ?: activity.showToast("请选择礼物~")
    }

    /**
     * Replaces the selection and the chip row with the given accounts. Room members supply names
     * and avatars directly, and others are looked up asynchronously. Each chip adds its account to
     * selectedAccounts, so async lookups can fill the selection after this method returns.
     * selectBox must be set.
     */
    private fun showChosenMembers(chooseMembers: List<String>) {
        this.chooseMembers = chooseMembers
        selectedAccounts.clear()
        binding.llMemberForChoose.removeAllViews()
        chooseMembers.forEach {
            val chosenInfo = selectBox!!.members?.find { info ->
                info.getAccount() == it
            }
            if (chosenInfo != null) {
                addChosenMemberView(chosenInfo.getAccount(), chosenInfo.nickname, chosenInfo.photo)
            } else {
                ServiceGateway.getNimUserInfoAsync(it) { userInfo ->
                    if (userInfo != null) {
                        addChosenMemberView(it, userInfo.name, userInfo.avatar)
                    }
                }
            }
        }
    }

    /**
     * Builds one GiftSendRequest and sends it. The method does nothing without a box, item or
     * recipient. inDance is the exchange amount from sendPoolGift, or 0.
     */
    private fun sendGiftWithCount(data: GiftCategory?, inDance: Int = 0, batchedSend: Boolean = false) {
        if (selectBox != null && data != null && selectedAccounts.isNotEmpty()) {
            // Only single sends show the combo button; a batched send-all leaves it hidden.
            if (!batchedSend) binding.comboClickView.visibility = View.VISIBLE
            val gift = data.gift
            val param = GiftSendRequest().apply {
                giftId = gift.giftId
                // A poolId of zero or below is left out of the request.
                data.poolId?.takeIf { it > 0 }?.run {
                    poolId = this
                }
                giftNum = data.count
                uid = UserManager.getUid2()
                // isAll holds only when more than one account is selected, the count equals the
                // room member count, the member strip is visible and select-all is on.
                isAll = selectedAccounts.size > 1 &&
                        selectBox!!.members?.size == selectedAccounts.size &&
                        binding.roomMemberArea.visibility == View.VISIBLE &&
                        binding.tvShowAll.isSelected
                // Several recipients go into targetUidList and a single one into targetUid, each
                // converted from account to uid.
                if (selectedAccounts.size > 1) {
                    this.targetUidList = selectedAccounts.map { AccountFormatter.toUid(it) }.toMutableList()
                } else {
                    this.targetUid = AccountFormatter.toUid(selectedAccounts.first())
                }
                this.exchangeDiamond = inDance
                useMagic = data.hasBridaRex()
                // Types 1 and 2 mark the request as IM; type 2 also sets coupleId when price
                // equals the current group id.
                isIm = selectBox!!.type == 1 || selectBox!!.type == 2
                if (selectBox!!.type == 2 &&
                    selectBox!!.price == FamilyManager.currentGroupId()
                ) {
                    this.coupleId = selectBox!!.price
                }
                this.inDance = this@SendGiftDialog.isBagMode
                // Bag mode uses source 6, danceId = price and sourceModule 2. Otherwise
                // sourceModule follows type (2 → 1, 1 → 3) and type 7 sends price as targetId.
                if (isBagMode) {
                    source = 6
                    danceId = selectBox!!.price
                    sourceModule = 2
                } else {
                    when (selectBox!!.type) {
                        2 -> sourceModule = 1
                        1 -> sourceModule = 3
                        7 -> targetId = selectBox!!.price
                    }
                }
                selectBox!!.roomId?.takeIf { it.isNotBlank() }?.run {
                    roomId = this
                }
                // Outside bag mode, the box's quantity overrides source.
                if (!isBagMode) source = selectBox!!.quantity
            }
            val targets = selectedAccounts.toList()
            // A reply that cannot be parsed is dropped without notice. A failed reply shows its
            // message only when it is non-blank, and any positive inDance marks the send as an
            // exchange.
            WebSocketManager.send("buyGrab", param.toParams()) child@{
                val parsed = it.fromJsonWithType<Result<GiftAwardEntity>>(
                    object : TypeToken<Result<GiftAwardEntity>>() {}.type
                ) ?: return@child
                if (parsed.isSuccess) {
                    // The selection is copied as a list at send time so later changes to
                    // selectedAccounts do not affect this result.
                    onGiftSent(inDance > 0, data, targets, parsed)
                } else if (!parsed.message.isNullOrBlank()) {
                    activity.showToast(parsed.message)
                }
            }
        }
    }

    private fun sendPoolGift(data: GiftCategory) {
        // The cost is recipients × count × unit price, e.g. 2 × 10 × 5 = 100.
        val value = selectedAccounts.size * data.count * data.gift.giftPrice
        ServiceGateway.validateAsset(data.gift.priceType, value) {
            // The send goes ahead when either flag in the returned pair is true. When the second
            // flag is set, rechargeCoinDiamond(value) is sent as the exchange amount; a null pair
            // sends nothing.
            if (it?.first == true || it?.second == true) {
                val pool = it?.second == true
                sendGiftWithCount(data, if (pool) ServiceGateway.rechargeCoinDiamond(value) else 0)
            }
        }
    }

    private fun onPoolGiftsLoaded(list: List<PoolGiftEntity>?) {
        // Each pool entry is wrapped as a GiftCategory with no BridaRex, and later fetches get
        // false for isFirstLoad.
        isFirstLoad = false
        val items = list?.map { GiftCategory(null, it) }
        updateGiftList(items)
    }

    private fun onWalletUpdated(id: Int, args: Array<out Any>?) {
        if (!AppHelper.isActivityAlive(activity)) return
        // Only KEY_27 refreshes both balances, and only while showing; KEY_49 reaches here but
        // changes nothing.
        when {
            this.isShowing && when (id) {
                NotificationCenter.KEY_27 -> true
                else -> false
            } -> {
                binding.tvGoldAmount.text = AccountFormatter.formatAmount(UserManager.getCoin2())
                binding.tvDiamondAmount.text = AccountFormatter.formatAmount(UserManager.getDiamond2())
            }
        }
    }

    private fun onMagicBallsLoaded(list: List<BridaRexEntity>?) {
        // The send-all button shows whenever the fetched list is non-empty, even if filtering
        // later removes every item.
        binding.tvSendAll.visibility = if (!list.isNullOrEmpty()) View.VISIBLE else View.GONE
        var items: ArrayList<GiftCategory>? = null
        if (!list.isNullOrEmpty()) {
            list.forEach {
                // Keeps available items, and in bag mode only diamond-priced ones; if none pass,
                // items stays null and the empty page is shown.
                if (it.isAvailable() && (!isBagMode || it.data.isPriceDiamond)) {
                    if (items == null) items = ArrayList()
                    items!!.add(GiftCategory(it, null))
                }
            }
        }
        updateGiftList(items)
    }

    /**
     * Flipper children: 0 while fetching (set in reloadGifts), 1 the list, 2 an empty gift tab and
     * 3 an empty bag tab.
     */
    private fun updateGiftList(list: List<GiftCategory>?) {
        val isEmpty = list.isNullOrEmpty()
        if (!isEmpty) {
            val items = list!!.toMutableList()
            if (this.isBagTab) {
                // The bag tab appends two placeholder items with no gift source, one flagged
                // isShown and one flagged isSelected.
                items.add(GiftCategory(null, null).apply { isShown = true })
                items.add(GiftCategory(null, null).apply { isSelected = true })
            }
            var adapter = this.giftAdapter
            if (adapter == null) {
                binding.rvGift.layoutManager = GridLayoutManager(activity, 4)
                // The adapter is built once with a four-column grid; the tab and box type it
                // starts with come from the first load, and later loads only update the in-room
                // flag and the data.
                adapter = GiftListAdapter(binding.rvGift, items, selectBox?.type, isGiftTab, object : GiftListAdapter.GiftSelectListener {
                    override fun onGiftSelected(item: GiftCategory) {
                        // Select-all is offered only in bag mode and only for gifts that are not
                        // isLucky3.
                        binding.tvShowAll.visibility = if (isBagMode && !item.isLucky3) View.VISIBLE else View.GONE
                        // 单人礼物只保留一个赠送对象
                        if (item.isLucky3 && selectedAccounts.size > 1) {
                            // A single-recipient gift trims the selection to one. On the member
                            // strip, everything is cleared and the first member is clicked. On the
                            // chosen row, the earliest selected account stays and the chips after
                            // the first are removed, e.g. {a, b, c} → {a}.
                            if (binding.roomMemberArea.visibility == View.VISIBLE) {
                                setSelectAll(false)
                                if (binding.llMemberForRoom.childCount > 0) {
                                    binding.llMemberForRoom.getChildAt(0).performClick()
                                }
                            } else if (binding.chooseMemberArea.visibility == View.VISIBLE) {
                                val firstSelected = selectedAccounts.first()
                                selectedAccounts.retainAll { it == firstSelected }
                                chooseMembers = listOf(firstSelected)
                                if (binding.llMemberForChoose.childCount > 1) {
                                    binding.llMemberForChoose.removeViews(1, binding.llMemberForChoose.childCount - 1)
                                }
                            }
                        }
                        // 显示礼物说明
                        item.gift.also {
                            val noticeInfo = it.desc
                            // The notice is hidden for a blank description. Otherwise the
                            // colorDesc substring is tinted at its first position in the text, and
                            // the gift image loads beside it.
                            binding.noticeArea.visibility = if (noticeInfo.isBlank()) View.GONE else View.VISIBLE
                            if (!noticeInfo.isBlank()) {
                                val colorText = it.colorDesc
                                val content = SpannableString(noticeInfo)
                                if (!colorText.isBlank()) {
                                    val foregroundColor = ViewStyleUtils.parseColorSafe("#8860FE")
                                    content.setForegroundColor(foregroundColor, content.indexOf(colorText), colorText.length)
                                }
                                binding.tvGiftNotice.text = content
                                activity.glide
                                    ?.load(it.getGiftImgUrl())
                                    ?.into(binding.ivGiftNotice)
                            }
                        }
                    }

                    override fun onEntryClicked() {
                        dismiss()
                    }

                })
                this.giftAdapter = adapter
                binding.rvGift.adapter = adapter

                val spaceLayout = Space(activity)
                // A 50dp Space is added as the list header.
                spaceLayout.minimumHeight = AppHelper.dp2px(50F)
                this.giftAdapter!!.addHeader(spaceLayout)
            } else {
                adapter.setIsInRoom(isGiftTab)
                adapter.replaceData(items)
            }
            binding.giftViewFlipper.displayedChild = 1
        } else {
            binding.giftViewFlipper.displayedChild = if (isBagTab) 3 else 2
        }
    }

    private fun styleTab(tab: TabLayout.Tab, selected: Boolean, title: String? = null) {
        // The custom view is inflated once per tab. The title is set only when given, so restyling
        // on selection keeps it.
        if (tab.customView == null) tab.setCustomView(R.layout.view_custom_tab_info_3)
        val view = tab.customView!!
        val textView = view.findViewById<TextView>(R.id.tvTabTitle)
        if (!title.isNullOrBlank()) {
            textView.text = title
        }
        if (selected) {
            textView.setTextColor(AppHelper.getColor(R.color.black))
            textView.setTypeface(AppHelper.getFutureFont(), Typeface.BOLD)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
        } else {
            textView.setTextColor(AppHelper.getColor(R.color.transparent_99))
            textView.setTypeface(AppHelper.getFutureFont(), Typeface.NORMAL)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
        }
    }

    private fun setSelectAll(selected: Boolean) {
        // Selecting adds every room member and deselecting clears the whole selection, including
        // accounts from other paths; then every strip child's check state is redrawn to match.
        binding.tvShowAll.isSelected = selected
        if (selected) {
            selectBox?.members?.forEach {
                selectedAccounts.add(it.getAccount())
            }
        } else {
            selectedAccounts.clear()
        }
        for (i in 0 until binding.llMemberForRoom.childCount) {
            binding.llMemberForRoom.getChildAt(i).apply {
                this.findViewById<View>(R.id.vCheckShadow).visibility = if (selected) View.VISIBLE else View.GONE
                this.findViewById<View>(R.id.tvOrder).isSelected = selected
            }
        }
    }

    private val isGiftTab: Boolean
        get() {
            return binding.tabMain.selectedTabPosition == 0
        }

    private val isBagTab: Boolean
        get() {
            return binding.tabMain.selectedTabPosition == 1
        }

    // 选中的礼物是否只能送给单个对象
    private val isRoomGift: Boolean
        get() {
            // True when the selected gift is isLucky3, which limits it to one recipient.
            return giftAdapter?.getSelectedGift()?.isLucky3 == true
        }

    private val isBagMode: Boolean
        get() {
            // False when no box has been set.
            return (selectBox?.type == 12 ||
                    selectBox?.type == 11)
        }

    private fun reloadGifts() {
        // Shows the fetching child first; the callbacks then switch to the list or an empty page.
        binding.giftViewFlipper.displayedChild = 0
        if (this.isGiftTab) {
            binding.tvSendAll.visibility = View.GONE
            DataModule.fetchPoolGifts(isFirstLoad, isBagMode) { onPoolGiftsLoaded(it) }
        } else {
            binding.tvShowAll.visibility = if (isBagMode) View.VISIBLE else View.GONE
            DataModule.fetchMagicBalls { onMagicBallsLoaded(it) }
        }
    }

    /**
     * selectedAccounts here is the copy taken at send time and shadows the field.
     */
    private fun onGiftSent(isInDance: Boolean,
                           data: GiftCategory, selectedAccounts: List<String>,
                           r: Result<GiftAwardEntity>) {
        val result = r.data ?: return
        val gift = data.gift
        if (data.hasBridaRex()) {
            // Bag usage grows by sent count × recipients, e.g. use 3 + 2 × 2 = 7.
            data.bridaRex!!.apply {
                this.use = this.use + result.giftNum * selectedAccounts.size
            }
            if (data.bridaRex!!.getAvailableCount() > 0) {
                giftAdapter?.refreshItem(data)
            } else {
                // 用完后移除并选中下一个可用礼物
                giftAdapter?.removeItem(data)
                val next = giftAdapter?.items?.firstOrNull { !it.isDisplayed }
                giftAdapter?.setSelectedGift(next)
                if (next != null) {
                    giftAdapter?.refreshItem(next)
                }
            }
        } else if (!gift.isPriceDiamond && !isInDance) {
            // Coin gifts without an exchange store remain as coins. Diamond gifts or exchanges
            // store remain as diamonds, and an exchange also stores coinRemain as coins.
            UserManager.getUserInfo().coin = result.remain
            binding.tvGoldAmount.text = AccountFormatter.formatAmount(UserManager.getCoin2())
        } else {
            UserManager.getUserInfo().diamond = result.remain
            binding.tvDiamondAmount.text = AccountFormatter.formatAmount(UserManager.getDiamond2())
            if (isInDance) {
                UserManager.getUserInfo().coin = result.coinRemain
                binding.tvGoldAmount.text = AccountFormatter.formatAmount(UserManager.getCoin2())
            }
        }
        // The award dialog's big flag needs an award of at least 500 × unit price, e.g. 5000 for a
        // price of 10.
        result.totalAward.takeIf { it > 0 }?.run {
            // 中奖展示
            RewardResultDialog(activity).showResult(
                result.totalAward, gift.isPriceDiamond,
                result.totalAward >= gift.giftPrice * 500
            )
        }
        gift.giftNum = result.giftNum
        giftHandler?.apply { onSendGift(selectedAccounts, gift) }

        // The gift animation plays only for box types 3 and 7.
        if (selectBox?.type == 3 || selectBox?.type == 7) {
            GiftAnimationManager.sendGift(selectedAccounts, gift, true)
        }
    }

    /**
     * 底部成员选择
     */
    private fun addMemberView(userInfo: UserInfo, selected: Boolean) {
        // Builds one strip avatar. The master gets a fixed label. A member with a negative order
        // shows the nickname, hidden when null; otherwise the label is order + 1 with a suffix, so
        // order 0 shows 1. Only non-masters get a background level (3 if isBoy, else 2).
        val memberBinding = GiftAvatarBinding.inflate(activity.layoutInflater)
        binding.llMemberForRoom.addView(memberBinding.root)
        AppHelper.loadAvatar(userInfo.photo, memberBinding.avatar)
        if (userInfo.isMaster) {
            memberBinding.order.text = "房主"
        } else {
            if (userInfo.order < 0) {
                memberBinding.order.visibility = if (userInfo.nickname != null) View.VISIBLE else View.GONE
                memberBinding.order.text = userInfo.nickname
            } else {
                memberBinding.order.text = String.format("%d麦", userInfo.order + 1)
            }
            memberBinding.avatar.setBgLevel(if (userInfo.isBoy) 3 else 2)
        }

        // The view's tag holds the account while selected and "" otherwise; single-recipient mode
        // uses it to find and uncheck the previous pick before clearing the selection.
        memberBinding.root.setOnClickListener {
            var isSelected = memberBinding.order.isSelected
            isSelected = !isSelected
            memberBinding.checkShadow.visibility = if (isSelected) View.VISIBLE else View.GONE
            memberBinding.order.isSelected = isSelected
            if (isSelected) {
                if (isRoomGift) {
                    // 单人礼物只能选择一个对象
                    if (selectedAccounts.isNotEmpty()) {
                        val account = selectedAccounts.first()
                        binding.llMemberForRoom.children.find {
                            it.tag == account
                        }?.run {
                            this.findViewById<View>(R.id.vCheckShadow).visibility = View.GONE
                            this.findViewById<View>(R.id.tvOrder).isSelected = false
                            this.tag = ""
                        }
                        selectedAccounts.clear()
                    }
                }
                memberBinding.root.tag = userInfo.getAccount()
                selectedAccounts.add(userInfo.getAccount())
                // Select-all lights once the selection count equals the strip child count; any
                // deselect turns it off.
                if (selectedAccounts.size == binding.llMemberForRoom.childCount) {
                    binding.tvShowAll.isSelected = true
                }
            } else {
                selectedAccounts.remove(userInfo.getAccount())
                memberBinding.root.tag = ""
                binding.tvShowAll.isSelected = false
            }
        }
        // Initial state drawn after the click listener is set; a preselected view gets its account
        // tag so single-recipient mode can find it.
        memberBinding.checkShadow.visibility = if (selected) View.VISIBLE else View.GONE
        memberBinding.order.isSelected = selected
        if (selected) memberBinding.root.tag = userInfo.getAccount()
    }

    /**
     * 已选赠送对象
     */
    private fun addChosenMemberView(account: String, memberName: String?, memberAvatar: String?) {
        // Returns early once the activity is no longer alive. Otherwise it hides the hint, adds
        // the account to the selection and appends a chip with a 35dp round avatar and a name.
        if (!activity.isAlive) return
        if (binding.tvChooseTip.visibility == View.VISIBLE) {
            binding.tvChooseTip.visibility = View.GONE
        }
        selectedAccounts.add(account)
        LinearLayout(activity).apply LinearLayout@{
            this.setBackgroundResource(R.drawable.round_grayef)
            this.gravity = Gravity.CENTER_VERTICAL
            RCImageView(activity).apply {
                this.setRoundAsCircle(true)
                val roundSize = AppHelper.dp2px(35F)
                AppHelper.loadAvatarSized(memberAvatar, this, size = roundSize)
                this@LinearLayout.addView(this, LinearLayout.LayoutParams(roundSize, roundSize))
            }
            TextView(activity).apply {
                var nameText = memberName.takeUnless { it.isNullOrBlank() }
                    ?: ServiceGateway.getUserName(account)
                // 名字过长时截断
                if (nameText.length > 4) {
                    nameText = nameText.substring(0, 3) + "..."
                }
                text = nameText
                this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
                this.setTextColor(AppHelper.getColor(R.color.gray_22))
                this@LinearLayout.addView(this, LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    this.leftMargin = AppHelper.dp2px(5F)
                    this.rightMargin = AppHelper.dp2px(8F)
                })
            }
            binding.llMemberForChoose.addView(this, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                this.rightMargin = AppHelper.dp2px(8F)
            })
        }
    }

    /**
     * Hooks the host can override: canSendAll defaults to false, which routes member picking to
     * the choose page; loadMembers defaults to doing nothing; onSendGift is called after each
     * successful send with the recipients and the gift.
     */
    abstract class GiftHandler {

        open fun canSendAll(): Boolean {
            return false
        }

        open fun loadMembers(listener: ResultCallback<List<String>>) {}

        abstract fun onSendGift(account2Set: List<String>, gift: GiftEntity)

    }

    /**
     * Describes the sending context. type can be set only through the constructor and defaults to
     * 1. price serves as danceId, coupleId or targetId depending on type and mode, and quantity
     * becomes source outside bag mode.
     */
    class GiftSendBox {

        var roomId: String? = null
        var members: List<UserInfo>? = null
        var allSelected = false
        var type = 1
            private set
        var price = -1L
        var account: String? = null
        var quantity = 0

        constructor()
        constructor(type: Int, price: Long = -1L, account: String? = null, quantity: Int = 0) {
            this.type = type
            this.price = price
            this.account = account
            this.quantity = quantity
        }
    }

    companion object

}
