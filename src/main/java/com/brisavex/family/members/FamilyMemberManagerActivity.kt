/*
 * Shows one family member's join time, water-drop value and level, and lets the viewer reassign
 * that level. When the viewer's own member passes hasLv7Permission or hasLv6Permission, it also
 * lets them mute or remove the member. The Member travels under the "objValue" key, both in the
 * start intent and in saved instance state. onCreate binds the displayed fields at once, but the
 * mute switch and remove button are wired only after FamilyManager.refreshCurrentFamily supplies
 * roomId and selfMember. A level pick updates the badge and is then sent through
 * FamilyApi.assignMemberLevel, which reports back through LevelSaveCallback; mute state is read
 * from the NIM team service for roomId.
 */
package com.brisavex.family.members

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import app.family.api.FamilyApi
import app.ui.BaseActivity
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.dialog.ConfirmDialog2
import com.brisavex.base.dialog.InputDialog
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.family.FamilyEntity.Member
import com.brisavex.base.model.entity.family.PrivilegeEntity
import com.brisavex.base.module.FamilyManager
import com.brisavex.base.util.StringUtil
import com.brisavex.family.FamilyBaseActivity
import com.brisavex.family.R
import com.netease.nimlib.sdk.NIMSDK
import family.FamilyController
import family.dialog.PrivilegeSelectorDialog
import kotlinx.android.synthetic.main.family_activity_manager_member.*

class FamilyMemberManagerActivity : FamilyBaseActivity() {
    // Created on the first tap of llLv and reused afterwards, so repeated taps show the same
    // dialog; dismissed in onDestroy.
    private var privilegeDialog: PrivilegeSelectorDialog? = null
    // LevelSaveCallback can read it, but only this class writes it; it stays null when the
    // activity was started without a Member extra.
    var currentMember: Member? = null
        private set
    // Team id from the refreshed family; it is null until the refresh callback delivers it, and
    // isMemberMuted and setMemberMuted both use it.
    private var roomId: String? = null

    companion object {
        fun start(context: Context, member: Member) {
            val intent = Intent(context, FamilyMemberManagerActivity::class.java)
            // The Member is put as a Serializable extra; onCreate accepts it back only if it is a
            // Member.
            intent.putExtra("objValue", member)
            context.startActivity(intent)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Uses the same key as the intent extra, so onRestoreInstanceState reads it back with the
        // same lookup.
        outState.putSerializable("objValue", currentMember)
        super.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        currentMember = savedInstanceState.getSerializable("objValue") as Member
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.family_activity_manager_member)
        val extra = intent.getSerializableExtra("objValue")
        val member = if (extra is Member) extra else null
        // Without a Member the layout stays unbound and no listeners are attached.
        if (member == null) {
            return
        }
        currentMember = member
        // Callback may arrive after bindMemberInfo ran; the moderation controls are set up in it,
        // once the own member and room id are known.
        FamilyManager.refreshCurrentFamily(ResultCallback {
            // Both values come from the refreshed family; a null family leaves roomId null, and
            // the moderation setup is skipped.
            roomId = it?.roomId
            selfMember = it?.selfMember
            if (currentMember != null) {
                if (roomId == null) return@ResultCallback
                setupModerationControls()
            }
        })
        applyStatusBarColor(Color.WHITE)
        bindMemberInfo()
        llLv.setOnClickListener {
            if (privilegeDialog == null) {
                privilegeDialog = PrivilegeSelectorDialog(this)
            }
            // The badge shows the chosen level before the request returns, and LevelSaveCallback
            // later reads flLV's text, so the notice it sends carries this chosen name.
            privilegeDialog!!.showWithCallback { privilege ->
                flLV.setLv(privilege.level)
                flLV.setText(privilege.levelName)
                // With no uid the badge still changes on screen, but nothing is sent.
                val userId = currentMember?.uid
                if (userId != null) {
                    FamilyApi.getInstance()
                        .assignMemberLevel(
                            FamilyManager.getCurrentFamilyId(),
                            privilege.level,
                            userId,
                            LevelSaveCallback(privilege, this)
                        )
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        privilegeDialog?.dismiss()
    }

    // Nested rather than inner, so the activity is passed in explicitly to reach currentMember and
    // flLV.
    class LevelSaveCallback(
        private val privilege: PrivilegeEntity,
        private val activity: FamilyMemberManagerActivity,
    ) : BaseResultObserver<Result<Any>>() {
        override fun onResult2(data: Result<Any>) {
            // Posts the new level under KEY_15 so that other listeners in the app can react to it.
            NotificationCenter.getInstance().postNotification(NotificationCenter.KEY_15, privilege.level)
            FamilyController.sendAvatarChangeNotice(activity.currentMember?.member?.nickName!!, activity.flLV.text.toString())
            BaseActivity.showToast(activity, "设置成功", Gravity.CENTER)
        }
    }

    private fun bindMemberInfo() {
        // For text with a trailing space, "12 34 " splits into "12", "34" and "", and only "12" is
        // shown; text without a trailing space is shown whole.
        currentMember?.joinTime!!.let { joinTime ->
            if (joinTime.endsWith(" ")) {
                val split = joinTime.split(" ")
                tvTime.text = split[0]
            } else {
                tvTime.text = joinTime
            }
        }

        tvWaterValue.text = currentMember?.waterDrop.toString()

        // The level is resolved to a PrivilegeEntity for its display name; if none matches, flLV
        // keeps its layout default.
        val privilege = FamilyManager.getPrivilegeByLevel(currentMember?.level!!)

        if (privilege != null) {
            flLV.setLv(privilege.level)
            flLV.setText(privilege.levelName)
        }
    }

    private fun setupModerationControls() {
        // 控制禁言和移除显示
        if (selfMember != null && (selfMember?.hasLv7Permission() == true || selfMember?.hasLv6Permission() == true)) {
            // The initial state is set before the listener is attached, so restoring it does not
            // fire a mute request.
            stBan.isChecked = isMemberMuted()

            stBan.setOnCheckedChangeListener { _, isChecked ->
                setMemberMuted(isChecked)
            }

            // The ban row and remove button become visible only for a permitted viewer; otherwise
            // they keep their layout visibility.
            llBan.visibility = View.VISIBLE
            tvRemove.visibility = View.VISIBLE
            tvRemove.setOnClickListener {
                showRemoveConfirm { _ ->
                    val userInfo = currentMember!!.member
                    FamilyController.removeMember(userInfo) { _ ->
                        BaseActivity.showToast(this@FamilyMemberManagerActivity, "设置成功", Gravity.CENTER)
                        // The activity closes after removal, since the member it shows is gone.
                        finish()
                    }
                }
            }
        }
    }

    // 检查禁言状态
    private fun isMemberMuted(): Boolean {
        if (currentMember == null) return false
        // Scans the team's muted list for the member's neteaseAccid; a null or empty list means
        // not muted.
        val mutedMembers = NIMSDK.getTeamService().queryMutedTeamMembers(roomId)
        if (!mutedMembers.isNullOrEmpty()) {
            for (teamMember in mutedMembers) {
                if (teamMember.account == currentMember?.member?.neteaseAccid) {
                    return true
                }
            }
        }
        return false
    }

    // 设置禁言状态
    private fun setMemberMuted(isMute: Boolean) {
        if (currentMember == null) return
        val user = currentMember?.member
        if (user != null) {
            // roomId is set: the switch is wired only once the family refresh has delivered a
            // room.
            FamilyController.updateTeamName(roomId!!, user.neteaseAccid, user.nickName, isMute)
        }
    }

    // 显示移除确认弹窗
    private fun showRemoveConfirm(callback: ResultCallback<Void>) {
        val confirmDialog = ConfirmDialog2(this,
            "确定要移除该成员吗？\n1.移除行为一旦生效不可逆转\n2.对方族员的筹备金记录、积攒的水滴都将被清零",
            null
        )
        // Left-aligned so the numbered lines of the warning read as a list.
        confirmDialog.setMessageGravity(Gravity.LEFT)
        confirmDialog.showWithListener(object : ConfirmDialog2.ConfirmListenerAdapter() {
            // The removal callback is handed to the InputDialog instead of being called here.
            override fun onConfirm() {
                // 再次输入确认文字后才执行移除
                InputDialog(this@FamilyMemberManagerActivity).apply {
                    setTitleText("输入以下内容移除成员")
                    setContentText("我确定移除成员")
                    setCallback(callback)
                }
            }
        })
    }
}
