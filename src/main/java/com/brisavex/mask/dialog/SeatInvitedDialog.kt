/*
 * Asks the user to accept a room owner's invitation to take a seat, showing the owner's avatar and
 * nickname. Accepting checks the room state and seat availability in MaskProxy.roomEntity before
 * calling DanceRoomApi.takeSeat. A loading indicator stays up until the callback arrives.
 */
package com.brisavex.mask.dialog

import android.view.View
import android.widget.TextView
import com.gcssloop.widget.RCImageView
import com.brisavex.library.ResourceHelper
import app.ui.BaseActivity
import com.brisavex.base.dialog.BaseDialog
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.ApiCallback as ResultCallback
import com.brisavex.base.model.collection.EventTracker
import com.brisavex.base.model.entity.Result
import com.brisavex.base.util.CommUtil
import com.brisavex.party.model.DanceRoomApi
import com.brisavex.mask.proxy.MaskProxy
import com.brisavex.party.R
import com.brisavex.party.model.entity.PartyRoomEntity

/**
 * 用户被邀请上麦
 */
class SeatInvitedDialog(val activity: BaseActivity) : BaseDialog(activity) {

    override fun getLayoutId(): Int {
        return R.layout.mask_dialog_seat_invited
    }

    override fun bindView(v: View) {
        contentView.findViewById<TextView>(R.id.tvCancel).setOnClickListener { dismiss() }
        contentView.findViewById<TextView>(R.id.tvSure).setOnClickListener {
            // Only advanced or interact rooms react to the confirm button; in other rooms the tap
            // does nothing.
            if (MaskProxy.roomEntity.isTypeAdvance || MaskProxy.roomEntity.isTypeInteract) {
                takeSeat()
            }
        }
    }

    private fun takeSeat() {
        EventTracker.Event.SEAT_INVITED.track()
        // 不可上麦的不能上麦
        if (MaskProxy.roomEntity.status != 10) {
            CommUtil.showToast("舞会已开始，不能上座")
            return
        }
        //同性别的麦位过滤
        val ownerEmptyPositon = MaskProxy.roomEntity.getEmptySeat(UserManager.getSex2())
        if (ownerEmptyPositon == null) {
            CommUtil.showToast("该性别座位已满，不能上座")
            return
        }

        activity.showLoading()
        DanceRoomApi.takeSeat(MaskProxy.danceId,
            object : ResultCallback<Result<PartyRoomEntity>>() {
                // Loading is hidden and the dialog closed for any result delivered to onResult,
                // whatever its content.
                override fun onResult(result: Result<PartyRoomEntity>) {
                    activity.hideLoading()
                    dismiss()
                }
            })
    }

    override fun onShown() {
        super.onShown()
        // imageLoader may return null, in which case no avatar is loaded.
        ResourceHelper.imageLoader()
            ?.load(MaskProxy.roomEntity.owner.photo)
            ?.into(contentView.findViewById<RCImageView>(R.id.ivAvatar))
        val tvNickName = contentView.findViewById<TextView>(R.id.tvNickName)
        tvNickName.text = MaskProxy.roomEntity.owner.nickName
    }

}
