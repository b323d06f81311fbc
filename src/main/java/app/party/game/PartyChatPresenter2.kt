package app.party.game

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brisavex.base.dialog.OperateDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.party.R
import com.brisavex.party.model.DanceRoomApi
import com.brisavex.party.model.entity.PartyMember
import com.brisavex.mask.proxy.MaskProxy as PartyRoomManage
import recycler.BaseRecyclerAdapter

class PartyChatPresenter2 {

    /**
     * 麦位操作菜单的回调：解锁/上麦、踢下麦、切换锁麦状态。
     */
    private class PartyMemberOptionsMenu(
        private val member: PartyMember,
        private val presenter: PartyChatPresenter2,
    ) : OperateDialog.ActionListener() {
        override fun onFirstAction() {
            // The first action depends on the seat state: a locked seat is unlocked first and then
            // taken, while an open seat is taken only after the camera permission request returns.
            if (member.isLock) {
                // 麦位在解除锁定
                DanceRoomApi.instance.lockSeat(
                    PartyRoomManage.instance.danceId,
                    member.index,
                    false,
                    PartyMemberActionCallback(member)
                )
            } else {
                // 麦位在打开
                presenter.binding.requestCameraPermissions {
                    // The permission result is passed along, but notifyMemberChanged ignores it,
                    // so the seat is taken whatever the permission outcome.
                    notifyMemberChanged(member, it)
                }
            }
        }

        override fun onSecondAction() {
            // 踢下麦
            presenter.kickFromSeat(member.index)
        }

        /**
         * This flips the current lock state with no callback, so nothing runs afterwards whether
         * the request succeeds or fails.
         */
        override fun onThirdAction() {
            // 切换麦位锁定状态
            DanceRoomApi.instance.lockSeat(PartyRoomManage.instance.danceId, member.index,
                !member.isLock, null)
        }

        private fun notifyMemberChanged(member: PartyMember, guestCameraEnable: Boolean) {
            DanceRoomApi.instance.placeSelfOnSeat(PartyRoomManage.instance.danceId, member.index)
        }

        /**
         * 解锁麦位成功后坐上该麦位。
         */
        private class PartyMemberActionCallback(
            private val member: PartyMember,
        ) : BaseResultObserver<BaseResult>() {
            /**
             * Taking the seat runs only after the unlock succeeds; on failure the seat stays
             * locked and the user stays off it.
             */
            override fun onResult2(result: BaseResult) {
                // 解锁成功,帮坐麦
                DanceRoomApi.instance.placeSelfOnSeat(PartyRoomManage.instance.danceId, member.index)
            }
        }
    }

    /**
     * 把用户放上麦位成功后关闭用户卡片弹窗。
     */
    private class PartyMemberDismissCallback(
        private val index: Int?,
        private val user: UserInfoEntity,
        private val presenter: PartyChatPresenter2,
    ) : BaseResultObserver<BaseResult>() {
        override fun onResult2(result: BaseResult) {
            // The member is placed only after the previous request succeeds; index may be null and
            // is passed through unchanged.
            DanceRoomApi.instance.placeMemberOnSeat(PartyRoomManage.instance.danceId, index, user.uid)
            // The card dialog is optional, so if none is open nothing is dismissed.
            presenter.userCardDialog?.dismiss()
        }
    }

    /**
     * 快捷聊天选项列表，点击后发送对应内容。
     */
    private class PartyOptionAdapter(list: List<String>, context: RecyclerView, layoutId: Int) :
    BaseRecyclerAdapter<String, BaseViewHolder>(context, layoutId, list) {
        override fun convert(helper: BaseViewHolder, item: String, position: Int, isScrolling: Boolean) {
            val root = helper.getView<TextView>(R.id.tvItemName)
            val dp50 = AppHelper.dp2px(50f)
            // Views are recycled, so the style is applied only the first time a holder is bound;
            // the min height of 50dp marks it as already styled.
            if (root.minHeight != dp50) {
                root.minHeight = dp50
                root.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                val dp16 = AppHelper.dp2px(16f)
                root.setPadding(dp16, 0, dp16, 0)
                root.gravity = Gravity.START or Gravity.CENTER
            }
            root.text = item
            // The listener is set on every bind so a recycled view always sends the text of its
            // current item.
            root.setOnClickListener {
                onItemClick(item, it)
            }
        }

        private fun onItemClick(content: String, view: View) {
            PartyRoomManage.instance.sendQuickChat(content = content)
        }
    }
}
