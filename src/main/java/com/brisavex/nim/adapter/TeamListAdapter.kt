/*
 * Lists family team chats, each row showing an avatar, a name and a button whose role depends on
 * mShareMode. Mode 0 hides the button and makes the whole row trigger the send, while modes 1 and
 * 2 show an invite or a share button. A send happens only when the hosting activity is
 * InviteActivity or ChooseContactActivity. Each sent room id goes into mSentRoomIds, so rows that
 * are rebound redraw the button as already sent. Rows for the user's own family also hide the
 * reception view and may show the current family background.
 */
package com.brisavex.nim.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import recycler.BaseRecyclerAdapter
import app.binding2.FamilyAvatarBinding
import com.brisavex.base.library.AppHelper
import com.brisavex.base.module.FamilyManager
import com.brisavex.base.util.StringUtil
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.nim.ChooseContactActivity
import com.brisavex.nim.InviteActivity
import com.brisavex.nim.R
import com.brisavex.nim.view.TeamAvatarView
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import app.api2.TeamInfo
import app.ui.BaseActivity

/**
 * 家族群聊列表
 */
class TeamListAdapter(
    private val mShareMode: Int,
    recyclerView: RecyclerView?,
    data: List<TeamInfo>?
) : BaseRecyclerAdapter<TeamInfo, BaseViewHolder>(recyclerView, R.layout.nim_item_team_list_content, data) {

    /**
     * This set lives as long as the adapter and ids are never removed from it, so a room stays
     * marked as sent for the whole life of the list.
     */
    private val mSentRoomIds = mutableSetOf<Any?>()

    override fun convert(
        holder: BaseViewHolder?,
        entity: TeamInfo?,
        position: Int,
        isScrolling: Boolean
    ) {
        if (holder == null || entity == null) return

        val binding = FamilyAvatarBinding.bind(holder.itemView)
        binding.name.text = FamilyManager.normalizeFamilyName(entity.roomName)
        val tmAvatarView = holder.getView<TeamAvatarView>(R.id.tmAvatar)
        // A context that is not a BaseActivity leaves both values null, so no send runs and the
        // background image is not loaded.
        val activity = mContext as? BaseActivity
        val requestManager = activity?.getRequestManager()

        // 初始化邀请按钮状态
        binding.invite.isEnabled = true
        // Visibility and enabled state are set on every bind because row views are reused and may
        // carry state from another team.
        tmAvatarView.visibility = View.VISIBLE
        tmAvatarView.loadTeamAvatar(entity.roomId, entity.roomPhoto)

        // 统一处理邀请和分享逻辑
        val shareAction = View.OnClickListener {
            // In mode 0 neither when matches, so the button text is untouched, but the room id is
            // still recorded and sent.
            if (activity is InviteActivity) {
                when(mShareMode) {
                    2 -> {
                        binding.invite.text = "已分享"
                        binding.invite.isEnabled = false
                    }

                    1 -> {
                        binding.invite.text = "已邀请"
                        binding.invite.isEnabled = false
                    }
                }
                mSentRoomIds.add(entity.roomId)
                activity.sendInvite(entity.roomId, SessionTypeEnum.Team)
            } else if (activity is ChooseContactActivity) {
                when(mShareMode) {
                    2 -> {
                        binding.invite.text = "已分享"
                        binding.invite.isEnabled = false
                    } 

                    1 -> {
                        binding.invite.text = "已邀请"
                        binding.invite.isEnabled = false
                    }
                }
                mSentRoomIds.add(entity.roomId)
                activity.sendToSession(entity.roomId, SessionTypeEnum.Team)
            }
        }

        // 根据不同场景显示对应按钮
        if (mShareMode == 0) {
            binding.invite.visibility = View.GONE
            // 无分享模式时整个条目响应点击
            holder.getView<View>(R.id.flItemTeam).setOnClickListener(shareAction)
        } else {
            // For example, in mode 1 a room already in the set shows 已邀请 and is disabled, and
            // otherwise shows 邀请 and is enabled. Mode 2 uses the share labels in the same way.
            val sent = mSentRoomIds.contains(entity.roomId)
            binding.invite.text = if (mShareMode == 1) (if (sent) "已邀请" else "邀请") else (if (sent) "已分享" else "分享")
            binding.invite.isEnabled = !sent
            binding.invite.setOnClickListener(shareAction)
        }

        if (entity.isMineFamily) {
            binding.reception.visibility = View.GONE
        } else {
            binding.reception.visibility = View.VISIBLE
        }

        // 设置家族背景
        if (entity.isMineFamily && !FamilyManager.currentFamily?.background.isNullOrEmpty()) {
            binding.familyBg.visibility = View.VISIBLE
            binding.familyBgShadow.visibility = View.VISIBLE
            binding.name.setTextColor(AppHelper.getColor(R.color.white))
            requestManager?.load(StringUtil.resizeImageUrl(FamilyManager.currentFamily?.background, AppHelper.getScreenWidth(), AppHelper.dp2px(65f)))?.into(binding.familyBg)
        } else {
            binding.familyBg.visibility = View.GONE
            binding.familyBgShadow.visibility = View.GONE
            binding.name.setTextColor(AppHelper.getColor(R.color.gray_22))
        }
    }
}
