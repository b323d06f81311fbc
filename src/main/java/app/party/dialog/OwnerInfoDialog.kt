/*
 * Confirmation dialog that shows the room owner's avatar and nickname and, on acceptance, tries to
 * seat the current user. createContentView inflates the binding that bindView and showOwner then
 * read. The accept button acts only in advanced or interactive rooms. trySitDown checks the seat
 * rules, then either places the user on an empty seat directly or sends a general take-seat
 * request.
 */
package app.party.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.monitor.ClickEvent
import app.ui.BaseActivity
import com.brisavex.base.dialog.BaseDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.util.CommUtil
import com.brisavex.party.model.DanceRoomApi
import com.brisavex.party.model.entity.PartyRoomEntity
import com.brisavex.mask.proxy.MaskProxy as PartyRoomManage
import party.binding.MaskDialogSeatInvitedBinding

/**
 * 提示被邀请上坐
 */
class OwnerInfoDialog(private val activity: BaseActivity) : BaseDialog(activity) {


    /**
     * Assigned in createContentView; reading it before that throws, as with any unset lateinit
     * property.
     */
    private lateinit var binding: MaskDialogSeatInvitedBinding



    /**
     * Each refusal shows a toast and returns without dismissing, so the user can still cancel. The
     * checks run in this order: an advanced room that has left its init status; no empty seat for
     * the user's sex in an advanced room; no empty seat at all in an interactive room.
     */
    private fun trySitDown(){
        ClickEvent.HighDanceAgreeClick.click()
        val roomInfoEntity = PartyRoomManage.roomEntity
        if (roomInfoEntity.isTypeAdvance && !roomInfoEntity.isInitStatus) {
            return CommUtil.showToast("舞会已开始，不能上座")
        }
        if (roomInfoEntity.isTypeAdvance && roomInfoEntity.getEmptySeat(UserManager.getSex2()) == null) {
            return CommUtil.showToast("该性别座位已满，不能上座")
        }
        if (roomInfoEntity.isTypeInteract && roomInfoEntity.getEmptySeat() == null) {
            return CommUtil.showToast("座位已满，不能上座")
        }
        if (roomInfoEntity.isTopicUnion) {
            // In a topic-union room the user is placed on the empty seat's index and the dialog
            // closes without waiting for a result; if no seat is found, nothing happens and the
            // dialog stays open.
            val seat = roomInfoEntity.getEmptySeat() ?: return
            DanceRoomApi.placeSelfOnSeat(PartyRoomManage.roomId, seat.index)
            dismiss()
        } else {
            // Otherwise the dialog stays open until the take-seat request reports a result.
            DanceRoomApi.takeSeat(
                    PartyRoomManage.roomId,
                    object : BaseResultObserver<Result<PartyRoomEntity>>() {
                        override fun onResult2(result: Result<PartyRoomEntity>) {
                            dismiss()
                        }
                    })
        }
    }
    override fun createContentView(context: Context): View {
        binding = MaskDialogSeatInvitedBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun bindView(view: View) {
        binding.tvCancel.setOnClickListener { dismiss() }
        binding.tvSure.setOnClickListener {
            val roomInfoEntity = PartyRoomManage.roomEntity
            if(roomInfoEntity.isTypeAdvance || roomInfoEntity.isTypeInteract){
                trySitDown()
            }
        }
    }
    fun showOwner(fromUser: UserInfoEntity) {
        super.show()
        val loader = AppHelper.getCurrentLoader()
        // With no current loader the avatar is simply left unloaded.
        loader?.load(fromUser.photo)?.into(binding.ivAvatar)
        binding.tvNickName.text = fromUser.nickName
    }

    /**
     * A plain show always targets the owner of the current room.
     */
    override fun show() {
        showOwner(PartyRoomManage.roomEntity.owner)
    }
}
