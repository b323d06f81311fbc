/*
 * Shows a bottom sheet with a party room user's profile card and the actions the viewer's room
 * role allows. bindUser fills the views from the given user and from the room state read through
 * PartyRoomManage. It then decides which operate buttons and separators stay visible, and only
 * after that shows the sheet. Each click handler calls a room API, opens a confirm dialog, or
 * hands off to the UserActionListener. The gift strip is built once the content view exists, and a
 * tapped gift goes through face verification, an asset check, an optional recharge and finally
 * sendGift.
 */
package com.brisavex.interact.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import app.monitor.ClickEvent
import app.ui.BaseActivity
import com.brisavex.base.dialog.BaseBottomSheetDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.AppApi
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.PublicPreferences
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.user.GiftEntity
import com.brisavex.base.module.AppRouter
import com.brisavex.base.module.DataModule
import com.brisavex.base.module.ServiceGateway
import com.brisavex.base.util.CommUtil
import com.brisavex.nim.proxy.UserInfoProxy
import com.brisavex.party.R
import com.brisavex.party.model.DanceApi
import com.brisavex.party.model.DanceRoomApi
import com.brisavex.mask.proxy.MaskProxy as PartyRoomManage
import party.binding.PersonDialogBinding

/**
 * The constructor's activity is only passed to the base dialog and is not stored, so the activity
 * property below is filled separately.
 */
class PartyUserDialog(
    activity: BaseActivity,
    private val listener: UserActionListener
) : BaseBottomSheetDialog(activity, 2) {
    /**
     * Set in createViewFromContext by casting the context, so a context that is not a BaseActivity
     * throws a ClassCastException there.
     */
    private lateinit var activity: BaseActivity
    private lateinit var binding: PersonDialogBinding
    /**
     * Assigned only in bindUser, and every click handler reads it, so no handler may run before
     * bindUser has been called.
     */
    private lateinit var user: UserInfoEntity
    override fun createViewFromContext(context: Context): View {
        activity = context as BaseActivity
        binding = PersonDialogBinding.inflate(activity.layoutInflater)
        return binding.root
    }

    override fun onContentViewCreated(view: View) {
        binding.apply {
            vTop.setOnClickListener(this@PartyUserDialog::onCloseClick)
            ivAvatar.setOnClickListener(this@PartyUserDialog::onAvatarClick)
            tvAddFriend.setOnClickListener(this@PartyUserDialog::onAddFriendClick)
            tvChat.setOnClickListener(this@PartyUserDialog::onChatClick)
            tvSendGift.setOnClickListener(this@PartyUserDialog::onGiftClick)
            tvInviteSeat.setOnClickListener(this@PartyUserDialog::onInviteSeatClick)
            tvDownSeat.setOnClickListener(this@PartyUserDialog::onDownSeatClick)
            tvKickOut.setOnClickListener(this@PartyUserDialog::onKickClick)
            tvSetManager.setOnClickListener(this@PartyUserDialog::onSetManagerClick)
            tvMuteMike.setOnClickListener(this@PartyUserDialog::onMuteMikeClick)
            tvLockMike.setOnClickListener(this@PartyUserDialog::onLockMikeClick)
        }
        // renderGiftList appends views to llEmojiArea without clearing it first, so a second fetch
        // on the same view would add the items again.
        DataModule.fetchGiftList { renderGiftList(it) }
    }

    /**
     * Recomputes the role flags from the current room state on each call, then shows the dialog at
     * the end. binding and activity must already be set by createViewFromContext, because both are
     * used before super.show().
     */
    fun bindUser(user: UserInfoEntity) {
        this.user = user
        val isMySelf = user.isMySelf()
        val roomManage = PartyRoomManage
        val isSelfVisitor = roomManage.isSelfVisitor
        val isSelfOwner = roomManage.isSelfOwner
        val isSelfManager = roomManage.roomEntity.isSelfManager
        val isRoomOwner = user.uid == roomManage.roomEntity.ownUid
        val isManager = roomManage.roomEntity.isManager(user.uid)
        val partyMember = roomManage.roomEntity.getMember(user.uid)
        // A decorated avatar keeps its own frame, so the gender-colored border is applied only
        // when there is no decoration.
        if (!user.hasAvatarDecorate) {
            val colorRes = if (user.isMale) R.color.sex_boy else R.color.sex_girl
            binding.ivAvatar.borderColor = (AppHelper.getColor(colorRes))
        }

        // A known pretty number replaces the plain ID at once. Otherwise the plain ID shows first
        // and onPrettyNoLoaded may swap it in after the request returns.
        if (user.prettyNo > 0) {
            binding.tvNumber.visibility = View.GONE
            binding.tvNiceNo.visibility = View.VISIBLE
            binding.tvNiceNo.text = "${user.prettyNo}"
        } else {
            binding.tvNumber.text = "ID:${user.uid}"
            AppApi.getPrettyNum(user.uid, ::onPrettyNoLoaded)
        }
        binding.ivAvatar.setUserInfo(activity.requestManager, user)
        binding.tvNickname.text = user.aliasName
        binding.ivSex.isSelected = user.isMale
        binding.tvAge.text = String.format("%d岁", user.age)
        binding.llEmojiArea.visibility =
            if (isRoomOwner || partyMember != null) View.VISIBLE else View.GONE
        if (partyMember != null && !isRoomOwner) {
            binding.tvSeatIndex.visibility = View.VISIBLE
            // order is zero-based while the label is not: a member with order 2 is shown as "3麦".
            // The room owner never gets this label.
            binding.tvSeatIndex.text = String.format("%d麦", partyMember.order + 1)
        }
        binding.ivMaster.visibility = if (isRoomOwner) View.VISIBLE else View.GONE
        binding.ivManager.visibility = if (isManager) View.VISIBLE else View.GONE
        // The holder badge marks only the member in seat order 0.
        binding.ivHolder.visibility =
            if (partyMember != null && partyMember.order == 0) View.VISIBLE else View.GONE
        binding.tvAddFriend.visibility =
            if (!isMySelf && !UserInfoProxy.isFriendUid(user.uid)) View.VISIBLE else View.GONE

        // Operate buttons never appear on the room owner's card. A visitor sees them only as a
        // manager. For example, a visitor who is a manager viewing a seated guest gets the row.
        val showOperate = !isRoomOwner && (!isSelfVisitor || isSelfManager)
        binding.llOperateArea.visibility = if (showOperate) View.VISIBLE else View.GONE
        if (showOperate) {
            // Worked case: the viewer is a manager and the target is another seated user. Then
            // invite is false, down-seat, kick, mute and lock are true, and set-manager is false
            // because that one needs the owner.
            val inviteSeat = partyMember == null && !isMySelf && (isSelfOwner || isSelfManager)
            val downSeat = partyMember != null && (isMySelf || isSelfOwner || isSelfManager)
            val kickOut = !isMySelf && (isSelfOwner || isSelfManager)
            val setManager = !isMySelf && isSelfOwner
            val muteMike = partyMember != null && (isSelfOwner || isSelfManager)
            val lockMike = partyMember != null && (isSelfOwner || isSelfManager)
            binding.tvInviteSeat.visibility = if (inviteSeat) View.VISIBLE else View.GONE
            binding.tvDownSeat.visibility = if (downSeat) View.VISIBLE else View.GONE
            binding.tvKickOut.visibility = if (kickOut) View.VISIBLE else View.GONE
            binding.tvSetManager.visibility = if (setManager) View.VISIBLE else View.GONE
            // The label names the toggle that will happen, so a current manager sees the option to
            // remove the role.
            binding.tvSetManager.text = if (isManager) "取消房管" else "设为房管"
            binding.tvMuteMike.visibility = if (muteMike) View.VISIBLE else View.GONE
            binding.tvLockMike.visibility = if (lockMike) View.VISIBLE else View.GONE
            if (muteMike) {
                // The label is the opposite of the current host mute state: a member already muted
                // by the host sees the unmute label.
                binding.tvMuteMike.text = if (
                    partyMember != null && partyMember.isVoiceMuteByMaster
                ) "开麦" else "禁麦"
            }
            // When a button is hidden, its separator is hidden with it. The manager and mute
            // checks follow the same rule as the kick check.
            if (!kickOut) {
                binding.vSplitKick.visibility = View.GONE
            }
            if (!setManager) {
                binding.vSplitManger.visibility = View.GONE
            }
            if (!muteMike) {
                binding.vSplitMute.visibility = View.GONE
            }
            // A trailing separator (any non-TextView child) must not end the row
            val lastChild = binding.llOperateArea.children.lastOrNull { it.isVisible }
            if (lastChild != null && lastChild !is TextView) {
                lastChild.visibility = View.GONE
            }
        }
        // Chat shows when the preference is true (its default) or when the target is a friend by
        // netease account. It is never shown on your own card.
        val enableChat = PublicPreferences.getBoolean(
            "public_sp_enablePartyPrivateChat", true
        ) || ServiceGateway.isFriend(user.neteaseAccid)
        binding.tvChat.visibility = if (!isMySelf && enableChat) View.VISIBLE else View.GONE

        // Shown last so the sheet first appears with every visibility already decided.
        super.show()
    }

    private fun onCloseClick(v: View) {
        dismiss()
    }

    /**
     * The toggle direction comes from the room's manager list at click time, not from the button
     * text. After a successful change the views are updated only if the sheet is still showing,
     * and then it is dismissed.
     */
    private fun onSetManagerClick(v: View) {
        if (!CommUtil.checkClickInterval()) {
            return
        }
        val isManager = PartyRoomManage.roomEntity.isManager(user.uid)
        val setManager = !isManager
        activity.showDefaultConfirmDialog(String.format("是否将该用户%s房管？", (if (setManager) "设为" else "取消"))) {
            if (it) {
                val danceId = PartyRoomManage.danceId
                DanceRoomApi
                    .setDanceManager(danceId, user.uid, setManager, object : BaseResultObserver<BaseResult>() {
                        override fun onResult2(result: BaseResult) {
                            if (result.isSuccess) {
                                CommUtil.showToast(if (setManager) "设置成功" else "取消成功")
                                if (isShowing) {
                                    binding.tvSetManager.text = if (setManager) "取消房管" else "设为房管"
                                    binding.ivManager.visibility = if (setManager) View.VISIBLE else View.GONE
                                    dismiss()
                                }
                            }
                        }
                    })
            }
        }
    }

    /**
     * Opens the target's profile page and closes the sheet, the same as the add-friend button.
     */
    private fun onAvatarClick(v: View) {
        AppRouter.openPersonInfoPage(activity, user.uid, 1)
        dismiss()
    }

    /**
     * Does nothing if the target is no longer seated. The requested state is the opposite of
     * isVoiceMuteByMaster, and on success only the toast and button text change here, not the
     * member entry.
     */
    private fun onMuteMikeClick(v: View) {
        if (!CommUtil.checkClickInterval(500)) {
            return
        }
        val roomManage = PartyRoomManage
        val roomEntity = roomManage.roomEntity
        val member = roomEntity.getMember(user.uid) ?: return
        val muted = !member.isVoiceMuteByMaster
        DanceRoomApi.setMemberMute(
            roomManage.danceId, user.uid, muted, object : BaseResultObserver<BaseResult>() {
                override fun onResult2(result: BaseResult) {
                    if (result.isSuccess) {
                        activity.showToast(if (muted) "已禁麦" else "已开麦")
                        binding.tvMuteMike.text = if (muted) "开麦" else "禁麦"
                    }
                }
            })
    }

    /**
     * Skipped when the activity is gone or the list is null or empty. Each item gets an 8dp start
     * margin, except the first. The total width is 45dp per item, plus the margins, plus 32dp, and
     * any space left on the screen is split as equal side padding. Example at 2px per dp with 4
     * gifts: 360+48+64=472px, so on a 1080px screen each side gets 304px.
     */
    private fun renderGiftList(giftList: List<GiftEntity>?) {
        if (AppHelper.isActivityAlive(context) && !giftList.isNullOrEmpty()) {
            val margin = AppHelper.dp2px(8f)
            giftList.forEachIndexed { i, gift ->
                val view = LayoutInflater.from(context).inflate(
                    R.layout.union_item_emoji, binding.llEmojiArea, false
                )
                val layoutParams = view.layoutParams as LinearLayout.LayoutParams
                layoutParams.marginStart = if (i == 0) 0 else margin
                binding.llEmojiArea.addView(view, layoutParams)

                val tvPrice = view.findViewById<TextView>(R.id.tvPrice)
                val ivIcon = view.findViewById<ImageView>(R.id.ivIcon)
                tvPrice.text = "${gift.giftPrice}"
                // Items with priceType 1 get a diamond icon after the price. Other types show the
                // number alone.
                if (gift.priceType == 1) {
                    val icon = AppHelper.getDrawable(R.mipmap.ic_diamond_mini)
                    tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null)
                }
                // If the activity has no request manager, the icon is simply not loaded.
                activity.requestManager?.load(gift.giftPhoto)?.into(ivIcon)

                view.setOnClickListener { onGiftItemClick(gift, it) }
            }
            val width = giftList.size * AppHelper.dp2px(45f) +
                    margin * (giftList.size - 1) + AppHelper.dp2px(32f)
            if (AppHelper.getScreenWidth() - width > 0) {
                val padding = (AppHelper.getScreenWidth() - width) / 2
                binding.llEmojiArea.setPadding(padding, 0, padding, 0)
            }
        }
    }

    /**
     * A null verification result is treated as failed, and a failed verification stops the gift
     * flow silently.
     */
    private fun onGiftItemClick(item: GiftEntity, view: View) {
        ServiceGateway.verifyFace(true, 5) {
            onGiftPassed(item, it == true)
        }
    }

    /**
     * A null asset result becomes (false, false), which leads to no send and no recharge.
     */
    private fun onGiftPassed(item: GiftEntity, verified: Boolean) {
        if (verified) {
            ServiceGateway.validateAsset(item.priceType, item.giftPrice) {
                onGiftPayChoice(item, Pair(it?.first == true, it?.second == true))
            }
        }
    }

    /**
     * If the first flag is true, the gift is sent with the default priceType 0. Otherwise, if the
     * second flag is true, a recharge runs and its returned pay type goes to sendGift. If neither
     * flag is true, nothing happens.
     */
    private fun onGiftPayChoice(item: GiftEntity, chosen: Pair<Boolean, Boolean>) {
        if (chosen.first) {
            sendGift(item)
        } else if (chosen.second) {
            val payType = ServiceGateway.rechargeCoinDiamond(item.giftPrice)
            sendGift(item, payType)
        }
    }

    /**
     * The gift button hands the user to the host and closes the sheet, unlike the inline gift
     * items, which send from here.
     */
    private fun onGiftClick(v: View) {
        listener.onGift(user)
        dismiss()
    }

    /**
     * The sheet is dismissed before the host is told, so the listener runs with the sheet already
     * closing.
     */
    private fun onChatClick(v: View) {
        dismiss()
        listener.onChat(user.uid)
    }

    private fun onAddFriendClick(v: View) {
        AppRouter.openPersonInfoPage(activity, user.uid, 1)
        dismiss()
    }

    /**
     * The seat check uses local room state only. The success toast appears right after
     * inviteToSeat, without waiting for any result.
     */
    private fun onInviteSeatClick(v: View) {
        if (!CommUtil.checkClickInterval(500)) {
            return
        }
        ClickEvent.InterroomInviteClick.click()
        val roomManage = PartyRoomManage
        val emptySeat = roomManage.roomEntity.getEmptySeat()
        if (emptySeat == null) {
            CommUtil.showToast("座位已满")
            return
        }
        roomManage.inviteToSeat(3125, uid = user.uid)
        CommUtil.showToast("邀请成功")
    }

    /**
     * Your own card steps down through stepDownFromSeat. Another user is removed only if you are
     * owner or manager. Either way, a confirmed dialog closes the sheet.
     */
    private fun onDownSeatClick(v: View) {
        if (!CommUtil.checkClickInterval(500)) {
            return
        }
        val title = if (user.isMySelf()) "确定下麦？" else "确定将其下麦？"
        activity.showDefaultConfirmDialog(title) {
            if (it) {
                val roomManage = PartyRoomManage
                if (user.isMySelf()) {
                    DanceRoomApi.stepDownFromSeat(roomManage.danceId)
                } else if (roomManage.isSelfOwner || roomManage.roomEntity.isSelfManager) {
                    DanceApi.dismissMember(roomManage.danceId, user.uid, true, null)
                }
                dismiss()
            }
        }
    }

    /**
     * The member is first removed from the seat, and only on success is that seat's index,
     * captured before the request, locked. The lock call passes no observer, so its result is not
     * checked.
     */
    private fun onLockMikeClick(v: View) {
        if (!CommUtil.checkClickInterval(500)) {
            return
        }
        val roomManage = PartyRoomManage
        val roomEntity = roomManage.roomEntity
        val member = roomEntity.getMember(user.uid) ?: return
        DanceApi.dismissMember(roomManage.danceId, user.uid, true, object : BaseResultObserver<BaseResult>() {
            override fun onResult2(result: BaseResult) {
                if (result.isSuccess) {
                    DanceRoomApi.lockSeat(
                        PartyRoomManage.danceId, member.index, true, null
                    )
                    activity.showToast("已锁麦")
                    dismiss()
                }
            }
        })
    }

    /**
     * Unlike the other seat actions, there is no click-interval check here. It is the same
     * dismissMember call as down-seat but with false as the flag, and the sheet closes without
     * waiting for the result.
     */
    private fun onKickClick(v: View) {
        activity.showDefaultConfirmDialog("确定将其踢出房间？") {
            if (it) {
                val danceId = PartyRoomManage.danceId
                DanceApi.dismissMember(danceId, user.uid, false, null)
                dismiss()
            }
        }
    }

    /**
     * Ignored once the sheet is closed. A value of zero or less leaves the plain ID showing.
     */
    private fun onPrettyNoLoaded(niceNo: Long) {
        if (!isShowing) {
            return
        }
        if (niceNo > 0) {
            binding.tvNumber.visibility = View.GONE
            binding.tvNiceNo.visibility = View.VISIBLE
            binding.tvNiceNo.text = "$niceNo"
        }
    }

    /**
     * Fills the builder from the gift, the target user and the room's danceId. priceType is 0 on
     * the direct path and the recharge result otherwise. The callback does not check isSuccess, so
     * the sheet always closes and the balance is refreshed.
     */
    private fun sendGift(item: GiftEntity, priceType: Int = 0) {
        val builder = GiftEntity.GiftEntityBuilder().apply {
            allMember = false
            toUid = item.giftId
            type = 1
            identify = item.priceType
            layered = item.giftPrice
            fromUid = this@PartyUserDialog.user.uid
            giftId = PartyRoomManage.roomEntity.danceId
            setUser(false)
            awardAmount = 4
            this.priceType = priceType
        }
        DataModule.sendGift(builder, object : BaseResultObserver<BaseResult>() {
            override fun onResult2(result: BaseResult) {
                UmengEvent.MaskSendEmoji.click()
                dismiss()
                UserManager.refreshBalance()
            }
        })
    }

    /**
     * Implemented by the host screen, which receives the gift and chat actions that this dialog
     * does not handle itself.
     */
    abstract class UserActionListener {
        abstract fun onGift(user: UserInfoEntity)

        abstract fun onChat(uid: Long)
    }
}
