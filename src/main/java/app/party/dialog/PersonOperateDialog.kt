/*
 * Bottom sheet of actions on one user in a party room. `showForUser` records the target user, seat
 * index, mute flag and role, and fills the header right away. It then fetches fresh user data and,
 * in that callback, shows the action rows allowed by whether the local user is the room owner, a
 * manager or neither. Row clicks go to confirmation dialogs (the private confirm classes) or
 * straight to room API calls; all of them read `mTargetUser` and the shared room state in
 * `PartyRoomManage`. The horizontal gift list is built once in `init` and filled by
 * `observeCardList` after the fetch, and tapping a gift runs exchange and balance checks before
 * `sendGift`. Most handlers do nothing until `showForUser` has set `mTargetUser`.
 */
package app.party.dialog

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.decoration.SpacingItemDecoration
import app.monitor.ClickEvent
import app.party.adapter.GiftAdapter
import app.provider.ItemClickProvider
import app.ui.BaseActivity
import com.brisavex.base.dialog.BaseBottomSheetDialog
import com.brisavex.base.dialog.ConfirmDialog2
import com.brisavex.base.dialog.SendGiftDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.collection.ExtensionModel
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.user.GiftEntity
import com.brisavex.base.module.AppRouter
import com.brisavex.base.module.DataModule
import shop.api.ExchangeManager
import com.brisavex.base.util.CommUtil
import com.brisavex.nim.proxy.UserInfoProxy
import com.brisavex.party.R
import com.brisavex.party.master.MasterActivity
import com.brisavex.party.model.DanceApi
import com.brisavex.party.model.DanceRoomApi
import com.brisavex.party.model.entity.PartyRoomEntity
import com.brisavex.mask.proxy.MaskProxy as PartyRoomManage
import kotlinx.android.synthetic.main.mask_dialog_person_operate.view.*

/**
 * 房间内用户操作弹窗
 */
class PersonOperateDialog (
    baseActivity: BaseActivity,
) : BaseBottomSheetDialog(baseActivity, 2) {

    private val mActivity = baseActivity
    // Null until the first `showForUser`; afterwards replaced by the fetched profile when the
    // fetch returns a non-null user.
    private var mTargetUser: UserInfoEntity? = null
    private var mAdapter: GiftAdapter? = null
    // True when `showForUser` received a seat index, even index 0.
    private var mIsOnSeat: Boolean = false
    // Local copy of the mute state, flipped in `onSilenceClick` right after the request is sent
    // rather than on a server reply.
    private var mIsSilence = false
    // Role of the target user as passed to `showForUser`: 2 is labelled owner, 1 manager, and 0
    // gets the "set manager" offer. `SetManagerCallback` rewrites it after a successful change.
    private var mRole = 0
    // Created lazily on the first gift-button tap and reused on later taps.
    private var sendGiftDialog: SendGiftDialog? = null

    // Runs during construction and already touches `contentView.rvEfficiencyList`, so the content
    // view must be usable at this point.
    init {
        initEfficiencyList()
    }

    // Centres short lists and lets long ones scroll. Each item is 40dp wide with 10dp gaps, so 5
    // gifts need 5*40 + 4*10 = 240dp. If that is less than the content width minus 30dp, the list
    // wraps its content with no margins; otherwise it fills the parent with 15dp margins. An empty
    // list would give -10dp, which is why `observeCardList` only calls this for non-empty lists.
    private fun adjustListLayout(list: List<GiftEntity>) {
        val maxWidth = contentView.width - 2 * AppHelper.dp2px(15f)
        val listWidth =
            AppHelper.dp2px(40f) * list.size + AppHelper.dp2px(10f) * (list.size - 1)
        val params = contentView.rvEfficiencyList.layoutParams as LinearLayout.LayoutParams
        if (maxWidth > listWidth) {
            params.marginStart = AppHelper.dp2px(0f)
            params.marginEnd = AppHelper.dp2px(0f)
            params.width = LinearLayout.LayoutParams.WRAP_CONTENT
        } else {
            params.marginStart = AppHelper.dp2px(15f)
            params.marginEnd = AppHelper.dp2px(15f)
            params.width = LinearLayout.LayoutParams.MATCH_PARENT
        }
        contentView.rvEfficiencyList.layoutParams = params
    }

    // Horizontal list with 10dp spacing that starts with an empty adapter; items arrive later
    // through `observeCardList`.
    private fun initEfficiencyList() {
        contentView.rvEfficiencyList.layoutManager = LinearLayoutManager(
            mActivity,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        contentView.rvEfficiencyList.addItemDecoration(
            SpacingItemDecoration(
                AppHelper.dp2px(10f),
                0,
                false
            )
        )
        mAdapter = GiftAdapter(contentView.rvEfficiencyList, ArrayList())
        contentView.rvEfficiencyList.adapter = mAdapter
        contentView.rvEfficiencyList.addOnItemTouchListener(object :
            ItemClickProvider<GiftAdapter>() {
            override fun onItemClick(adapter: GiftAdapter?, view: View?, position: Int) {
                if (mTargetUser != null) {
                    // The position is checked against the current items because `setData` can
                    // replace the list between layout and the tap.
                    if (adapter != null && position < adapter.items.size) {
                        val giftEntity = adapter.getItem(position) ?: return
                        // Two async checks in sequence. A failed exchange verification ends the
                        // tap silently. After that, `it.first` sends with 0 as the last argument,
                        // `it.second` sends with the diamond amount computed from the gift price,
                        // and when both are false nothing is sent.
                        ExchangeManager.verifyExchangeType(true, 5) { isPass ->
                            if (isPass) {
                                ExchangeManager.checkAmountEnough(giftEntity.priceType, giftEntity.giftPrice) {
                                    if (it.first) {
                                        sendGift(giftEntity, 0)
                                    } else if (it.second) {
                                        sendGift(
                                            giftEntity,
                                            ExchangeManager.calcDiamondForCoins(giftEntity.giftPrice)
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    private fun onDismissClick(t: View) {
        dismiss()
    }

    // Opens the profile of whichever user is current, so after the fetch this is the refreshed
    // entity.
    private fun openUserProfile(v: View) {
        if (mTargetUser != null) {
            AppRouter.openPersonInfoPage(
                mActivity,
                mTargetUser!!.uid
            )
        }
    }

    // Only builds the prompt; the role change itself happens in `SetManagerConfirm` once the user
    // confirms.
    private fun onSetManagerClick(v: View) {
        if (mTargetUser == null) {
            return
        }
        // The confirmation text follows mRole, which is captured in showForUser and updated after
        // a successful change. A role of 0
        // offers "set"; any other role offers "cancel".
        val content = "是否将该用户" + (if (mRole == 0) "设为" else "取消") + "房管？"
        ConfirmDialog2(mActivity, content, SetManagerConfirm(this)).show2()
    }

    private fun onOffSeatClick(v: View) {
        if (mTargetUser == null) {
            return
        }
        val roomManage = PartyRoomManage
        // In advance-type rooms the request is refused with a toast once the room status reaches
        // 40; other room types always reach the confirmation.
        if (roomManage.roomEntity.status >= 40 && roomManage.roomEntity.isTypeAdvance) {
            CommUtil.showToast("音波已开始，无法将其下麦")
            return
        }
        ConfirmDialog2(
            mActivity, "确定将其下麦吗？",
            OffSeatConfirm(this)
        ).show2()
    }

    private fun onSilenceClick(v: View?) {
        if (mTargetUser == null) {
            return
        }
        // Sends the inverted mute flag with no result callback, updates the label and closes the
        // sheet, so the new label is only seen if the sheet is shown again without a new
        // `showForUser`.
        DanceRoomApi.setMemberMute(
            PartyRoomManage.roomEntity.danceId, mTargetUser!!.uid,
            !mIsSilence
        )
        mIsSilence = !mIsSilence
        contentView.tvSilence.text = if (mIsSilence) "开麦" else "禁麦"
        dismiss()
    }

    // Closing the sheet and the analytics click both happen before the null check, so they run
    // even with no target user.
    private fun onSendGiftClick(v: View?) {
        dismiss()
        UmengEvent.MaskSendGiftByAvatar.click()
        if (mTargetUser == null) {
            return
        }
        if (sendGiftDialog == null) {
            // Built on the current foreground activity, not on `mActivity`, and kept for reuse.
            sendGiftDialog = SendGiftDialog(AppHelper.getCurrentActivity()!!, null)
        }

        val roomManage = PartyRoomManage
        // The business type depends only on whether the room is advance-type; the box is addressed
        // by dance id, the target's chat account and the chat room id.
        val bizType = if (roomManage.roomEntity.isTypeAdvance) 12 else 11
        val contextId = roomManage.roomEntity.danceId
        val neteaseAccid = mTargetUser!!.neteaseAccid
        val giftBox = SendGiftDialog.GiftSendBox(bizType, contextId, neteaseAccid)
        giftBox.roomId = roomManage.roomEntity.chatRoom
        sendGiftDialog!!.setBoxAndShow(giftBox)
    }

    // Interact rooms log a browse click with the owner uid. A target with an extend card gets the
    // card dialog, whose callback invites that user to a seat; otherwise a toast says there is no
    // card.
    private fun onExpandCardClick(v: View?) {
        if (mTargetUser == null) {
            return
        }
        val roomManage = PartyRoomManage
        if (roomManage.roomEntity.isTypeInteract) {
            ClickEvent.InterroomBrowseCardClick.click(
                model = ExtensionModel(0, 0, "", roomManage.roomEntity.ownUid)
            )
        }

        if (mTargetUser!!.hasExtendCard) {
            AppRouter.showExtendCardDialog(mActivity, 1, mTargetUser, roomManage.isSelfOwner) {
                inviteToSeat(mTargetUser)
            }
        } else {
            CommUtil.showToast("此人很懒，没有扩列卡")
        }
    }

    // Checks run per room type. Advance rooms need status 10, a user accepted by `canUserEnter`
    // and an empty seat for the user's sex. Interact rooms only need any empty seat. Other types
    // skip all checks. Every failed check shows a toast and sends nothing.
    private fun inviteToSeat(userInfo: UserInfoEntity?) {
        if (userInfo == null) {
            return
        }
        val roomManage = PartyRoomManage
        if (roomManage.roomEntity.isTypeAdvance) {
            ClickEvent.HighDanceInviteClick.click()
            if (roomManage.roomEntity.status != 10) {
                CommUtil.showToast("舞会已开始，不能邀请旁观上座")
                return
            }
            if (!roomManage.canUserEnter(userInfo)) {
                CommUtil.showToast("该用户不满足上座条件")
                return
            }
            if (roomManage.roomEntity.getEmptySeat(userInfo.sex) == null) {
                CommUtil.showToast("座位已满")
                return
            }
        } else if (roomManage.roomEntity.isTypeInteract) {
            ClickEvent.InterroomInviteClick.click()
            if (roomManage.roomEntity.getEmptySeat() == null) {
                CommUtil.showToast("座位已满")
                return
            }
        }
        // The success toast follows the send call directly and does not wait for any reply.
        roomManage.sendSeatInvite(
            3125, null, 0,
            userInfo.uid, false
        )
        CommUtil.showToast("邀请成功")
    }

    // Invites and closes the sheet. The invite row is only visible for the room owner viewing an
    // off-seat, non-owner target.
    private fun onInviteToSeatClick(v: View) {
        if (mTargetUser != null) {
            inviteToSeat(mTargetUser)
            dismiss()
        }
    }

    private fun onKickOutClick(v: View) {
        if (mTargetUser == null) {
            return
        }
        ConfirmDialog2(
            mActivity, "确定将其踢出房间吗？",
            KickOutConfirm(this)
        ).show2()
    }

    // Opens the master page for the target uid. The row is only shown for the owner of an advance
    // room.
    private fun onMasterCardClick(v: View) {
        if (mTargetUser == null) {
            return
        }
        MasterActivity.Launcher.start(mActivity, mTargetUser!!.uid)
    }

    // Acts on the local user, not `mTargetUser`, and uses the room id rather than the dance id.
    // `DownSeatCallback` hides the button and closes the sheet on success.
    private fun onDownSeatClick(v: View) {
        DanceRoomApi.stepDownFromSeat(PartyRoomManage.roomId, DownSeatCallback(this))
    }

    override fun getLayoutRes(): Int = R.layout.mask_dialog_person_operate

    // Wires every row once per content view. `tvDownSeat` is wired separately in `showForUser`
    // because it only applies when the target is the local user.
    override fun onContentViewCreated(view: View?) {
        contentView.operateContainer.setOnClickListener { onDismissClick(it) }
        contentView.tvSetManager.setOnClickListener { onSetManagerClick(it) }
        contentView.tvSilence.setOnClickListener { onSilenceClick(it) }
        contentView.tvOffSeat.setOnClickListener { onOffSeatClick(it) }
        contentView.tvKickOut.setOnClickListener { onKickOutClick(it) }
        contentView.tvCheckExpandCard.setOnClickListener { onExpandCardClick(it) }
        contentView.tvCheckMasterCard.setOnClickListener { onMasterCardClick(it) }
        contentView.tvInviteToSeat.setOnClickListener { onInviteToSeatClick(it) }
        contentView.tvSendGift.setOnClickListener { onSendGiftClick(it) }
        contentView.avatarView.setOnClickListener { openUserProfile(it) }
    }

    /**
     * 显示操作菜单
     * @param index             麦位索引，为null说明不在麦上
     * @param userInfo          目标用户信息
     * @param role              用户在房间的身份
     * @param mute              是否禁麦，默认为false
     */
    fun showForUser(index: Int?, userInfo: UserInfoEntity, role: Int, mute: Boolean?) {
        // `show` is called first; the header fields below are filled immediately from the passed
        // user. The action area stays invisible until the fetch callback decides which rows apply.
        super.show()
        mTargetUser = userInfo
        mIsOnSeat = index != null
        mIsSilence = mute ?: false
        mRole = role
        contentView.tvSexAndAge.isSelected = userInfo.isMale
        contentView.tvSexAndAge.text = "${userInfo.age}"
        contentView.tvSeatIndex.isSelected = userInfo.isMale
        // The index is zero-based, so index 0 is labelled "1麦".
        contentView.tvSeatIndex.text = if (mIsOnSeat) "${index?.plus(1)}麦" else ""

        contentView.tvSeatIndex.visibility = if (mIsOnSeat) View.VISIBLE else View.GONE
        // The role badge shows for any non-zero role, except an owner (role 2) in an interact
        // room.
        contentView.tvMemberType.visibility =
            if (role != 0 && !(PartyRoomManage.roomEntity.isTypeInteract
                        && role == 2)
            ) View.VISIBLE else View.GONE
        if (contentView.tvMemberType.visibility == View.VISIBLE) {
            contentView.tvMemberType.text = if (role == 2) "房主" else "房管"
            contentView.tvMemberType.isSelected = if (role == 2) false else true
        }
        contentView.llOperateContainer.visibility = View.INVISIBLE

        // The callback returns early if the sheet was closed meanwhile. If the fetch yields null,
        // the user passed in stays the target.
        UserInfoProxy.fetchUserInfo(userInfo.uid, false) {
            if (!isShowing) {
                return@fetchUserInfo
            }
            it?.let {
                mTargetUser = it
            }
            contentView.llCardContainer.visibility = View.VISIBLE
            contentView.rvEfficiencyList.visibility = View.VISIBLE
            contentView.llOperateContainer.visibility = View.VISIBLE
            // The gift row is hidden only for a target that is off seat and not the owner.
            contentView.rvEfficiencyList.visibility = if (!mIsOnSeat && role != 2) View.GONE else View.VISIBLE
            contentView.tvCheckMasterCard.visibility =
                if (role == 2 && PartyRoomManage.roomEntity.isTypeAdvance) View.VISIBLE else View.GONE
            contentView.tvCheckExpandCard.visibility =
                if (contentView.tvCheckMasterCard.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            // Invite is offered only when the local user is owner, the target is off seat and not
            // owner, and the room topic is not single.
            contentView.tvInviteToSeat.visibility =
                if (mIsOnSeat || !PartyRoomManage.isSelfOwner || role == 2 || PartyRoomManage.roomEntity.isTopicSingle
                ) View.GONE else View.VISIBLE

            val roomManage = PartyRoomManage
            // Three cases. An owner sees every row (seat-dependent ones only for seated targets)
            // unless the target is the owner. A manager looking at someone else loses set-manager
            // and off-seat and sees nothing for other managers or the owner. Anyone else sees no
            // actions.
            if (roomManage.isSelfOwner) {
                contentView.tvSilence.text = if (mIsSilence) "开麦" else "禁麦"
                contentView.tvSetManager.text = if (role == 1) "取消房管" else "设为房管"
                contentView.llOperateContainer.visibility = if (role == 2) View.INVISIBLE else View.VISIBLE
                contentView.tvSilence.visibility = if (mIsOnSeat) View.VISIBLE else View.GONE
                contentView.ivSecondSplitLine.visibility = if (mIsOnSeat) View.VISIBLE else View.GONE
                contentView.tvOffSeat.visibility = if (mIsOnSeat) View.VISIBLE else View.GONE
                contentView.ivThirdSplitLine.visibility = if (!mIsOnSeat) View.GONE else View.VISIBLE
            } else if (roomManage.roomEntity.isSelfManager && UserManager.getUid2() != mTargetUser!!.uid) {
                contentView.tvSilence.text = if (mIsSilence) "开麦" else "禁麦"
                contentView.llOperateContainer.visibility = if (role == 1 || role == 2) View.INVISIBLE else View.VISIBLE
                contentView.tvSetManager.visibility = View.GONE
                contentView.ivFirstSplitLine.visibility = View.GONE
                contentView.tvSilence.visibility = if (mIsOnSeat) View.VISIBLE else View.GONE
                contentView.ivSecondSplitLine.visibility = if (!mIsOnSeat) View.GONE else View.VISIBLE
                contentView.tvOffSeat.visibility = View.GONE
                contentView.ivThirdSplitLine.visibility = View.GONE
            } else {
                contentView.llOperateContainer.visibility = View.INVISIBLE
            }

            // The avatar is drawn from `mTargetUser`, which may now be the refreshed entity, with
            // the photo chosen by the room.
            val params = contentView.avatarView.getDefaultParams()
            params.bindUser(mTargetUser)
            params.photo = roomManage.getUserPhoto(mTargetUser)
            contentView.avatarView.render(mActivity.imageLoader(), params)

            contentView.tvNickName.text = mTargetUser!!.nickName

            // Gifts are requested only after the user fetch, so the list cannot fill before the
            // action rows are laid out.
            observeCardList()
        }

        // The step-down button is offered only when viewing yourself on a seat, when you are not
        // the room owner, and when the room still lists you as a member.
        if (userInfo.isMySelf() && index != null) {
            if (userInfo.uid != PartyRoomManage.roomEntity.ownUid) {
                if (PartyRoomManage.roomEntity.getMember(UserManager.getUid2()) != null) {
                    // 下麦，房主不能下麦
                    contentView.tvDownSeat.visibility = View.VISIBLE
                    contentView.tvDownSeat.setOnClickListener { onDownSeatClick(it) }
                }
            }
        }
    }

    /**
     * 监听送礼效率卡列表
     */
    private fun observeCardList() {
        // The result is dropped if the sheet has been closed. Resizing is posted so that
        // `contentView.width` is measured before `adjustListLayout` reads it.
        DataModule.fetchGiftList { gifts ->
            if (!isShowing) {
                return@fetchGiftList
            }
            gifts?.let {
                if (mAdapter != null) {
                    if (it.isNotEmpty()) {
                        contentView.rvEfficiencyList.post {
                            adjustListLayout(it)
                        }
                    }
                    mAdapter?.setData(it.toMutableList<GiftEntity?>())
                }
            }
        }
    }

    // On a successful result it logs an event, closes the sheet and refreshes the balance; the
    // override only handles `onResult2`.
    private fun sendGift(gift: GiftEntity, priceType: Int) {
        val roomEntity: PartyRoomEntity = PartyRoomManage.roomEntity
        val giftEntity = GiftEntity.GiftEntityBuilder().setAllMember2(false).setToUid2(
            gift.giftId
        ).setType2(1).setIdentify(gift.priceType).setLayered(
            gift.giftPrice
        ).setFromUid2(mTargetUser!!.uid).setGiftId2(
            roomEntity.danceId
        ).setEnabled(false).setAwardAmount2(4).setPriceType2(priceType)
        DataModule.sendGift(giftEntity, object : BaseResultObserver<BaseResult>() {
            override fun onResult2(baseResult: BaseResult) {
                UmengEvent.MaskSendEmoji.click()
                dismiss()
                UserManager.refreshBalance()
            }
        })
    }

    companion object

    /**
     * 踢出房间确认
     */
    private class KickOutConfirm(val dialog: PersonOperateDialog) : ConfirmDialog2.ConfirmListenerAdapter() {
        /**
         * Calls `dismissMember` with `false` to remove the user from the room, unlike
         * `OffSeatConfirm`, which passes `true`. The sheet closes without waiting for a result.
         */
        override fun onConfirm() {
            DanceApi.dismissMember(
                PartyRoomManage.roomEntity.danceId,
                dialog.mTargetUser!!.uid, false, null
            )
            dialog.dismiss()
        }
    }

    /**
     * 将用户下麦确认
     */
    private class OffSeatConfirm(val dialog: PersonOperateDialog) : ConfirmDialog2.ConfirmListenerAdapter() {
        /**
         * Same call as `KickOutConfirm` but with `true`, which this dialog uses to take the target
         * off their seat.
         */
        override fun onConfirm() {
            DanceApi.dismissMember(
                PartyRoomManage.roomEntity.danceId,
                dialog.mTargetUser!!.uid, true, null
            )
            dialog.dismiss()
        }
    }

    /**
     * 自己下麦结果回调
     */
    private class DownSeatCallback(val dialog: PersonOperateDialog) : BaseResultObserver<BaseResult>() {
        /**
         * On failure the sheet stays open and the button stays visible.
         */
        override fun onResult2(result: BaseResult) {
            if (result.isSuccess) {
                dialog.contentView.tvDownSeat.visibility = View.GONE
                dialog.dismiss()
            }
        }
    }

    /**
     * 设置或取消房管确认
     */
    private class SetManagerConfirm(val dialog: PersonOperateDialog) : ConfirmDialog2.ConfirmListenerAdapter() {
        override fun onConfirm() {
            // true means grant manager, taken from the current role of the target user. The
            // same flag drives the result toast and the button label.
            val role = dialog.mRole == 0
            DanceRoomApi.setDanceManager(
                PartyRoomManage.roomEntity.danceId, dialog.mTargetUser!!.uid,
                role, SetManagerCallback(role, dialog)
            )
        }

        private class SetManagerCallback(val role: Boolean, val dialog: PersonOperateDialog) : BaseResultObserver<BaseResult>() {
            /**
             * The result toast appears even if the sheet has closed, but state is only updated
             * while it is showing. Example: `mRole` 0 makes `role` true; on success `mRole`
             * becomes 1 and the button reads "取消房管", so the next tap offers removal.
             */
            override fun onResult2(result: BaseResult) {
                if (result.isSuccess) {
                    CommUtil.showToast(if (role) "设置成功" else "取消成功")
                    if (!dialog.isShowing) {
                        return
                    }
                    dialog.mRole = if (role) 1 else 0
                    dialog.contentView.tvSetManager.text = if (!role) "设为房管" else "取消房管"
                } else {
                    CommUtil.showToast(if (role) "设置失败" else "取消失败")
                }
            }
        }
    }

}
