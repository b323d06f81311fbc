/*
 * Shows a bottom-sheet card for one party-room user, chosen from the room's state. bindUser must
 * run first, since it sets the user that every click handler reads, and it calls show() itself.
 * Owners can kick or mute other seated members from the card. Tapping a gift thumbnail starts a
 * chain of callbacks: verifyFace, then validateAsset, then an optional recharge, then
 * DataModule.sendGift. A successful send dismisses the card and refreshes the balance.
 */
package com.brisavex.interact.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.brisavex.base.dialog.BaseBottomSheetDialog
import com.brisavex.base.dialog.ReportDialogHelper
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.user.GiftEntity
import com.brisavex.base.module.AppRouter
import com.brisavex.base.module.DataModule
import com.brisavex.base.module.ServiceGateway
import com.brisavex.base.util.CommUtil
import com.brisavex.party.R
import com.brisavex.party.model.DanceApi
import com.brisavex.party.model.DanceRoomApi
import com.brisavex.mask.proxy.MaskProxy as PartyRoomManage
import party.binding.PartyDialogMeetingPersonBinding
import app.ui.BaseActivity

/**
 * Text is set straight from Chinese literals and formatted strings, so the lint warning about
 * concatenated setText is suppressed for the whole class.
 */
@SuppressLint("SetTextI18n")
class PartyMemberDialog(activity: BaseActivity) : BaseBottomSheetDialog(activity, 2) {

    private lateinit var binding: PartyDialogMeetingPersonBinding
    /**
     * Taken from the Context passed to createViewFromContext and cast to BaseActivity, so this
     * view factory must receive a BaseActivity.
     */
    private lateinit var activity: BaseActivity
    /**
     * Set only in bindUser, so a click handler that ran before bindUser would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var user: UserInfoEntity

    override fun createViewFromContext(context: Context): View {
        activity = context as BaseActivity
        binding = PartyDialogMeetingPersonBinding.inflate(activity.layoutInflater)
        return binding.root
    }

    override fun onContentViewCreated(view: View) {
        binding.topView.setOnClickListener(::onCloseClick)
        binding.reportText.setOnClickListener(::onReportClick)
        binding.avatarView.setOnClickListener(::onInviteClick)
        binding.kickOutText.setOnClickListener(::onKickClick)
        binding.muteMikeText.setOnClickListener(::toggleMuteMic)

        // The gift list arrives through a callback, so the emoji row fills in after the view
        // exists and may arrive after the user is bound.
        DataModule.fetchGiftCache {
            showGiftEmojis(it)
        }
    }

    fun bindUser(userInfo: UserInfoEntity) {
        val roomManage = PartyRoomManage.instance
        val isMaster = roomManage.roomEntity.isMaster(userInfo.uid)
        // The master is never looked up as a member, so isMember stays false for the room's
        // master.
        val member = if (isMaster) null else roomManage.roomEntity.getMember(userInfo.uid)
        val isMember = member != null

        val refreshUser = member?.user
        // A member entry's user object is used in place of the passed-in userInfo, because the
        // room copy carries fresher state.
        user = refreshUser ?: userInfo

        val isMySelf = user.isMySelf()
        val isMasterSelf = roomManage.isSelfOwner()
        val isMasterRoom = user.uid == roomManage.roomEntity.ownUid
        // The gift row shows only for the room owner or a seated member; a user who is neither
        // sees no gifts.
        val isEmojiMember = isMasterRoom || isMember

        bindUserInfo(isMember, isMasterRoom)

        binding.reportText.visibility = if (isMySelf) GONE else VISIBLE
        binding.emojiArea.visibility = if (isEmojiMember) VISIBLE else GONE

        // kick and mute controls for other users, when the current user owns the room
        val masterAndOthers = isMasterSelf && !isMySelf
        binding.operateArea.visibility = if (masterAndOthers) VISIBLE else GONE
        // Example: the owner opens another seated member, so masterAndOthers and isMember are both
        // true and the divider and mute button show. For a non-member, only the rest of
        // operateArea shows.
        if (masterAndOthers) {
            binding.splitKickView.visibility = if (isMember) VISIBLE else GONE
            binding.muteMikeText.visibility = if (isMember) VISIBLE else GONE
            if (isMember) {
                // The label names the action the next tap performs, so a member the master has
                // muted sees "开麦".
                binding.muteMikeText.text = if (member?.isVoiceMuteByMaster == true) "开麦" else "禁麦"
            }
        }

        show()
    }

    private fun bindUserInfo(isMember: Boolean, isMasterRoom: Boolean) {
        binding.nicknameText.text = this.user.nickName

        // A seated non-owner gets a compact card: a plain avatar with a sex-colored border, and no
        // sex, age or ID rows.
        if (!isMasterRoom && isMember) {
            binding.avatarView.borderColor = AppHelper.getColor(if (this.user.isMale) R.color.sex_boy else R.color.sex_girl)
            binding.avatarView.setAvatar(activity.requestManager, this.user.photo)
            binding.sexIcon.visibility = GONE
            binding.ageText.visibility = GONE
            binding.idArea.visibility = GONE
            return
        }

        // The sex-colored border is applied only when the user has no avatar decoration.
        if (!this.user.hasAvatarDecorate) {
            binding.avatarView.borderColor = AppHelper.getColor(if (this.user.isMale) R.color.sex_boy else R.color.sex_girl)
        }
        binding.avatarView.setUserInfo(activity.requestManager, this.user)
        binding.sexIcon.isSelected = this.user.isMale
        binding.ageText.text = "%d岁".format(this.user.age)
        binding.masterIcon.visibility =  if (isMasterRoom) VISIBLE else GONE
        binding.observerIcon.visibility =  if (isMasterRoom) GONE else VISIBLE
        binding.numberText.text = "ID:" + this.user.uid
    }

    private fun onInviteClick(view: View) {
        val roomManage = PartyRoomManage.instance
        val isMember = roomManage.isOtherMember(this.user.uid)
        // Tapping the avatar of a user who is another member does nothing. Anyone else opens the
        // profile page, and the card closes.
        if (!isMember) {
            AppRouter.openPersonInfoPage(activity, user.uid, 1)
            dismiss()
        }
    }

    private fun onKickClick(view: View) {
        activity.showDefaultConfirmDialog("确定将其踢出房间？", ::onKickConfirmed)
    }

    private fun onKickConfirmed(ensure: Boolean) {
        // Only a confirmed kick sends the request and closes the card; cancelling leaves the card
        // open.
        if (ensure) {
            DanceApi.dismissMember(PartyRoomManage.instance.danceId, user.uid, false, null)
            dismiss()
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onReportClick(view: View) {
        ReportDialogHelper.showReportDialog(activity, 1, user.uid)
    }

    private fun showGiftEmojis(list: List<GiftEntity>?) {
        // Guards against the gift callback arriving after the activity has gone. A null or empty
        // list adds nothing.
        if (AppHelper.isActivityAlive(context)) {
            if (!list.isNullOrEmpty()) {
                val marginValue = AppHelper.dp2px(8F)
                list.forEachIndexed { index, giftEntity ->
                    val view = LayoutInflater.from(context).inflate(
                        R.layout.union_item_emoji,
                        binding.emojiArea,
                        false
                    )
                    val lp: LinearLayout.LayoutParams = view.layoutParams as LinearLayout.LayoutParams
                    // Gaps go only between items, so the first item gets no leading margin.
                    lp.marginStart = if (index == 0) 0 else marginValue
                    binding.emojiArea.addView(view, lp)

                    val tvPrice = view.findViewById<TextView>(R.id.tvPrice)
                    val ivGift = view.findViewById<ImageView>(R.id.ivIcon)
                    tvPrice.text = giftEntity.giftPrice.toString()
                    // A priceType of 1 adds a small diamond icon after the price.
                    if(giftEntity.priceType == 1) {
                        tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, AppHelper.getDrawable(R.mipmap.ic_diamond_mini), null)
                    }
                    activity.requestManager?.load(giftEntity.giftPhoto)?.into(ivGift)

                    view.setOnClickListener {
                        onGiftClick(giftEntity, it)
                    }
                }
                // Centers the row by padding it. Example at 2 px per dp with 3 gifts: space = 3·90
                // + 2·16 = 302, total = 366, and on a 1080 px screen availableWidth = 714, so each
                // side gets 357. If the items don't fit, no padding is set.
                val space = list.size * AppHelper.dp2px(45F) + (list.size - 1) * marginValue
                val totalWidth = space + AppHelper.dp2px(32F)
                val availableWidth = AppHelper.getScreenWidth() - totalWidth
                if (availableWidth > 0) {
                    val paddingHorizontal = availableWidth / 2
                    binding.emojiArea.setPadding(paddingHorizontal, 0, paddingHorizontal, 0)
                }
            }
        }
    }

    private fun onGiftClick(item: GiftEntity, view: View) {
        ServiceGateway.verifyFace(true, 5) {
            // Only an explicit true counts as passing; null or false ends the flow silently.
            onGiftCheck(item, it == true)
        }
    }

    private fun onGiftCheck(item: GiftEntity, pass: Boolean) {
        if (pass) {
            ServiceGateway.validateAsset(item.priceType,item.giftPrice) {
                // A null result or null parts become false, so a missing answer acts like "cannot
                // pay and cannot recharge".
                onGiftPayResult(item, Pair(it?.first == true, it?.second == true))
            }
        }
    }

    private fun onGiftPayResult(item: GiftEntity, pair: Pair<Boolean, Boolean>) {
        // When the first flag is set, the gift is sent with the default priceType 0. When only the
        // second is set, the gift is sent with the priceType that rechargeCoinDiamond returns.
        // When neither is set, nothing is sent.
        if (pair.first) {
            sendGift(item)
        } else if (pair.second) {
            val priceType = ServiceGateway.rechargeCoinDiamond(item.giftPrice)
            sendGift(item, priceType)
        }
    }

    private fun sendGift(item: GiftEntity, priceType: Int = 0) {
        val gift = GiftEntity.GiftEntityBuilder().apply {
            isAllMember = false
            toUid = item.giftId
            type = 1
            setIdentify(item.priceType)
            layered = item.giftPrice
            fromUid = user.uid
            giftId = PartyRoomManage.instance.roomEntity.danceId
            isEnabled = false
            awardAmount = 4
            this.priceType = priceType
        }
        DataModule.sendGift(gift, object : BaseResultObserver<BaseResult>() {
            // Runs only on a successful result. It logs the analytics event, closes the card and
            // asks UserManager to refresh the balance after spending.
            override fun onResult2(result: BaseResult) {
                UmengEvent.MaskSendEmoji.click()
                dismiss()
                UserManager.instance.refreshBalance()
            }
        })
    }

    private fun toggleMuteMic(view: View) {
        // Taps that CommUtil.checkClickInterval(500) rejects are ignored, to avoid sending
        // duplicate mute requests.
        if(!CommUtil.checkClickInterval(500)) {
            return
        }
        val roomManage = PartyRoomManage.instance
        // The request asks for the opposite of the member's current muted-by-master flag. A user
        // who is no longer a member ends it quietly.
        val member = roomManage.roomEntity.getMember(user.uid) ?: return
        val isMute = !member.isVoiceMuteByMaster
        DanceRoomApi.instance.setMemberMute(roomManage.danceId, user.uid, isMute, MuteResultCallback(this, isMute))
    }

    /**
     * Holds the dialog so that a response can update its toast and button label. It acts only when
     * result.isSuccess is true; a failure leaves the label unchanged.
     */
    class MuteResultCallback(private val dialog: PartyMemberDialog, private val isMute: Boolean) : BaseResultObserver<BaseResult>() {

        override fun onResult2(result: BaseResult) {
            if(result.isSuccess) {
                dialog.activity.showToast(if(isMute) "已禁麦" else "已开麦")
                // Flips the label to match the new state, using the same rule as bindUser.
                dialog.binding.muteMikeText.text = if(isMute) "开麦" else "禁麦"
            }
        }

    }

}
