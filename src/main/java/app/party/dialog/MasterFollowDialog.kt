/*
 * Bottom sheet showing the room owner's avatar, nickname, age and master-level icon, with buttons
 * to follow or ignore, and closing itself after 10 seconds. show fills the views, asks for the
 * follow status and posts dismissRunnable; dismissing cancels that runnable. The follow button's
 * tag acts as a busy flag: 1 while a follow request is pending, 0 otherwise.
 */
package app.party.dialog

import android.content.Context
import android.view.View
import com.brisavex.base.dialog.BaseBottomSheetDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.module.DataModule
import com.brisavex.base.util.CommUtil
import com.brisavex.mask.MasterLevelActivity
import com.brisavex.party.R
import com.brisavex.mask.proxy.MaskProxy as PartyRoomManage
import kotlinx.android.synthetic.main.mask_dialog_master_follow.view.*

/**
 * 弹出关注房主的dialog
 */
class MasterFollowDialog(context: Context) : BaseBottomSheetDialog(context, 2) {

    // Checks isShowing so the delayed task does nothing if the sheet is already closed.
    private val dismissRunnable = Runnable { if (isShowing) dismiss() }

    override fun dismiss() {
        super.dismiss()
        CommUtil.cancelMainThreadTask(dismissRunnable)
    }

    override fun getLayoutRes() = R.layout.mask_dialog_master_follow

    override fun show() {
        super.show()
        // Resets the busy flag on each show so that a request left pending from an earlier opening
        // does not block taps.
        contentView.tvFollow.tag = 0
        val uid = PartyRoomManage.roomEntity.ownUid
        //获取房主等级
        PartyRoomManage.fetchHighMasterLevel { danceMasterLevel ->
            if (danceMasterLevel != null) {
                AppHelper.getCurrentLoader()?.load(danceMasterLevel.h3F)?.into(contentView.ivMasterLevel)
                contentView.ivMasterLevel.setOnClickListener { MasterLevelActivity.start(context, danceMasterLevel.level) }
            }
        }
        //检查是否已关注
        DataModule.fetchLikeStatus(uid) { updateFollowButton(it == true) }
        //展示房主信息
        AppHelper.loadAvatar(PartyRoomManage.roomEntity.owner.photo, contentView.ivAvatar)
        contentView.tvNickName.text = PartyRoomManage.roomEntity.owner.nickName
        contentView.tvSexAndAge.isSelected = PartyRoomManage.roomEntity.owner.isMale
        contentView.tvSexAndAge.text = PartyRoomManage.roomEntity.owner.age.toString()
        //10秒后自动隐藏
        CommUtil.runOnMainThreadDelayed(10000, dismissRunnable)
    }

    override fun onContentViewCreated(view: View?) {
        contentView.tvIgnore.setOnClickListener { dismiss() }
        contentView.tvFollow.setOnClickListener {
            // Ignores taps while a follow request is in flight, so only one request is sent at a
            // time.
            if (contentView.tvFollow.tag == 1) {
                return@setOnClickListener
            }
            contentView.tvFollow.tag = 1
            // Stops the automatic close so the sheet stays open until the request's result
            // arrives.
            CommUtil.cancelMainThreadTask(dismissRunnable)
            val uid = PartyRoomManage.roomEntity.ownUid
            it.isEnabled = false
            DataModule.followUser(uid, true) { success ->
                it.isEnabled = true
                if (success) {
                    if (isShowing) {
                        contentView.tvFollow.tag = 0
                        updateFollowButton(true)
                        dismiss()
                    }
                } else {
                    // On failure the flag is cleared so the user can retry; the sheet stays open
                    // with no auto-close, since the runnable was cancelled.
                    contentView.tvFollow.tag = 0
                }
            }

        }
        setOnDismissListener { CommUtil.cancelMainThreadTask(dismissRunnable) }
    }

    private fun updateFollowButton(flag: Boolean) {
        contentView.tvFollow.isEnabled = !flag
        contentView.tvFollow.text = if (flag) "已关注" else "关注"
    }
}
