/*
 * Builds a team chat room's settings screen once the room loads by team id. Rooms where self is
 * not a member stay unbound. The shown controls depend on two flags: whether it is a CP room, and
 * whether self has power. Power holders get announcement editing and CP management; others get
 * report and exit. Exit runs through a confirm dialog, then DanceApi.outDance, then
 * ExitResultCallback. bindRoom must set entity before bindNotificationSwitches reads it.
 */
package com.brisavex.masque

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import masque.api.DanceApi
import app.binding.RoomSetActivityBinding
import com.brisavex.base.dialog.ConfirmDialog
import com.brisavex.base.dialog.ReportDialogHelper
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.util.toLong
import com.brisavex.masque.model.MasqueRoom
import com.brisavex.nim.TeamModifyActivity
import com.brisavex.nim.manager.RecentManager
import com.brisavex.nim.manager.TeamManager
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum
import app.gift.DroppingParams
import masque.room.MasqueRoomManager
import app.ui.AppGlobals
import app.ui.BaseActivity

class ChatRoomSetActivity : BaseActivity() {
    private lateinit var binding: RoomSetActivityBinding
    /**
     * Assigned only inside bindRoom after the selfMember check; reading it before then would
     * throw, because it is lateinit.
     */
    private lateinit var entity: MasqueRoom

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RoomSetActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyStatusBarColor(AppHelper.getColor(com.brisavex.nim.R.color.bg_main))
        val teamId = intent.getStringExtra("teamId") ?: return
        MasqueRoomManager.getRoom(teamId, false) {
            if (it != null) {
                bindRoom(it)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindRoom(room: MasqueRoom) {
        // Returning here leaves every control in its layout default and entity uninitialized.
        if (room.selfMember == null) {
            return
        }
        this.entity = room
        if (room.isCpRoom()) {
            binding.announceArea.visibility = View.GONE
        } else {
            // A missing or blank announcement shows the fixed fallback text instead.
            binding.tvAnnounce.text = room.groupInfo?.announce.orEmpty().let {
                it.ifBlank { "欢迎加入群聊" }
            }
            binding.announceArea.setOnClickListener {
                // Passes the currently shown text; the group id is replaced by -1L for members
                // without power.
                TeamModifyActivity.start(this, binding.tvAnnounce.text.toString(),
                    if (room.selfHasPower) room.groupId else -1L, room.teamId,
                    2)
            }
        }
        if (room.selfHasPower) {
            // Power holders see CP management only in non-CP rooms; the click listener is attached
            // even when the view is hidden.
            binding.tvCpManage.visibility = if (room.isCpRoom()) View.GONE else View.VISIBLE
            binding.tvCpManage.setOnClickListener {
                if (room.owner != null) {
                    CPListActivity.Launcher.start(this, room.teamId)
                }
            }
        } else {
            // Members without power get the report and exit controls instead of CP management.
            binding.tvReport.visibility = View.VISIBLE
            binding.tvReport.setOnClickListener {
                ReportDialogHelper.showReportDialog(this, 12,
                    room.teamId.toLong())
            }
            binding.llExitDismiss.visibility = View.VISIBLE
            binding.llExitDismiss.setOnClickListener {
                ConfirmDialog(this, "确认退出",
                    "退出群聊将放弃舞会资格，\n且报名费不会退", "取消", "确定", true) { ensure->
                    if (ensure) {
                        // Runs only when the dialog returns true, using the current user's uid.
                        DanceApi.outDance(UserManager.getUid2(), ExitResultCallback())
                    }
                }.show()
            }
        }
        room.members?.let { members->
            binding.tvMemberCount.text = "舞会成员(${members.size}/${room.maxSize})"
            // Previews at most the first nine members: with 15 members it takes indices 0 to 8,
            // and with 4 it takes all 4.
            val photoList = members.subList(0, minOf(9, members.size)).map { it.member }
            binding.icContainer.setUserList(photoList)
            binding.tvMoreMember.setOnClickListener {
                MemberListActivity.start(this, room.teamId)
            }
        }
        bindNotificationSwitches()
    }

    private fun bindNotificationSwitches() {
        // 置顶聊天
        binding.swTop.isChecked = RecentManager.isTopSession(entity.teamId, false)
        binding.swTop.setOnCheckedChangeListener { _, isChecked ->
            RecentManager.setTopSession(entity.teamId, false, isChecked)
        }
        // 关闭消息通知
        val team = TeamManager.getTeam(entity.teamId) ?: return
        // Checked means muted, so the switch shows notifications as off.
        val isOff = team.messageNotifyType == TeamMessageNotifyTypeEnum.Mute
        binding.swMessage.isChecked = isOff
        binding.swMessage.setOnCheckedChangeListener { _, isChecked ->
            TeamManager.muteTeam2(entity.teamId, isChecked)
        }
    }

    class ExitResultCallback : BaseResultObserver<BaseResult>() {
        override fun onResult2(result: BaseResult) {
            // After a result, masque rooms are quit first and only then is the activity stack
            // popped back to the main activity.
            TeamManager.quitMasqueRooms()
            AppGlobals.activityStack.popTo("com.brisavex.main.MainActivity")
        }
    }

    override fun onMediaParams(params: DroppingParams): Boolean {
        // For this one animation type it returns false without base handling; every other type
        // goes to the superclass.
        if (params.animType == DroppingParams.ANIM_TYPE_97) {
            return false
        }
        return super.onMediaParams(params)
    }

    companion object Launcher {
        fun start(context: Context, teamId: String) {
            val intent = Intent(context, ChatRoomSetActivity::class.java)
            intent.putExtra("teamId", teamId)
            context.startActivity(intent)
        }
    }
}
