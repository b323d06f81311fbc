/*
 * Shows the settings screen for one family and adapts it to whether the current user owns it.
 * onCreate reads the family id from the launch intent, loads the current family through
 * FamilyManager, and subscribes to KEY_16 so that each family change reloads the family after a
 * delay. Each load stores the entity, derives roleType from it, and refreshViews then sets row
 * visibility, switch states and labels. Switch taps send updates through FamilyManager or
 * FamilyApi, and exit taps pass through confirmation dialogs before FamilyController deletes or
 * leaves the family.
 */
package com.brisavex.family.setting

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.brisavex.base.activity.WebViewActivity
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.dialog.ConfirmDialog2
import com.brisavex.base.dialog.BuyFundDialog
import com.brisavex.base.dialog.InputDialog
import com.brisavex.base.dialog.ReportDialogHelper
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.AppUrlConfig
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.family.FamilyEntity
import com.brisavex.base.model.entity.family.ReceptionEntity
import com.brisavex.base.module.FamilyManager
import com.brisavex.base.util.CommUtil
import com.brisavex.family.FamilyUpgradeActivity
import com.brisavex.family.members.FamilyMembersActivity
import com.brisavex.family.members.FamilyTitleSettingActivity
import com.brisavex.family.R.string
import com.brisavex.nim.R.color
import com.netease.nimlib.sdk.NIMSDK
import family.FamilyController
import family.binding.FamilySettingBinding
import app.family.api.FamilyApi
import app.ui.BaseActivity

class FamilySettingActivity : BaseActivity() {
    private lateinit var binding: FamilySettingBinding

    private var family: FamilyEntity? = null
    
    /**
     * Stays 0 if the launch extra is missing or not a Long; it is used for the members screen and
     * the reception update.
     */
    private var familyId = 0L
    
    /**
     * Role codes matching the roleType comment: 1 for the owner, 2 for a member.
     */
    private val ownerRole = 1
    private val memberRole = 2
    
    /**
     * 身份(1:族长;2:族员)
     */
    private var roleType = 0

    /**
     * Dialogs are created on first use and reused on later taps.
     */
    private var disbandDialog: BuyFundDialog? = null
    private var quitDialog: ConfirmDialog2? = null
    private var disbandInputDialog: InputDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FamilySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        applyStatusBarColor(AppHelper.getColor(color.bg_main))

        val objValue = intent.getSerializableExtra("objValue")
        // Without a Long extra, onCreate returns before loading or wiring any listener, so the
        // screen keeps its layout defaults and its buttons do nothing.
        if (objValue !is Long) return
        familyId = objValue.toLong()

        loadFamily(false)

        // The event arguments are ignored; any KEY_16 post triggers a delayed reload.
        registerEventDelegate(NotificationCenter.KEY_16) { id, args ->
            // 家族信息变更
            onFamilyUpdateEvent(id, args)
        }

        // 家族守则
        binding.familyFaq.setOnClickListener { onRulesClick(it) }
        // 家族公告
        binding.announcement.setOnClickListener { onAnnouncementClick(it) }
        // 家族升级
        binding.familyUpdate.setOnClickListener { onUpgradeClick(it) }
        // 家族管理
        binding.familyManager.setOnClickListener { onTitleSettingClick(it) }
        // 家族加入方式
        binding.joinSwitch.setOnClickListener { onJoinModeToggle(it) }
        // 来访接待
        binding.visitorSwitch.setOnClickListener { onReceptionToggle(it) }
        // 举报家族
        binding.familyReport.setOnClickListener { onReportClick(it) }
        // 族长转让
        binding.familyTransfer.setOnClickListener { onMembersClick(it) }
        // 解散/退出
        binding.familyExit.setOnClickListener { onExitButtonClick(it) }
    }

    override fun onResume() {
        super.onResume()
        val entity = FamilyManager.getCurrentFamily()
        // Reads FamilyManager's cached family rather than the loaded field, and runs on every
        // resume.
        if (!entity?.recruitmentAnnounce.isNullOrBlank()) {
            binding.newTip.visibility = View.VISIBLE
        }
    }

    private fun onExitButtonClick(view: View) {
        // roleType is 0 until the first load completes, so taps made before then match neither
        // branch.
        if (roleType == ownerRole) {
            // 解散家族
            showDisbandDialog { onDisbandConfirmed(it) }
        } else if (roleType == memberRole) {
            // 退出家族
            showQuitDialog { onQuitConfirmed(it) }
        }
    }

    /**
     * Does nothing if no family has loaded; both familyId and roomId come from the loaded entity.
     */
    private fun onDisbandConfirmed(v: Void?) {
        family?.let {
            FamilyController.deleteFamily(it.familyId, it.roomId)
        }
    }

    private fun onQuitConfirmed(v: Void?) {
        family?.let {
            FamilyController.leaveFamily(it.familyId, it.roomId)
        }
    }

    private fun onRulesClick(view: View) {
        WebViewActivity.open(this, AppUrlConfig.getFamilyDocUrl())
    }

    private fun onAnnouncementClick(view: View) {
        val currentFamily = family ?: return
        val box = FamilyAnnouncementActivity.Box().apply {
            type = 2
            roomId = currentFamily.roomId
            owner = currentFamily.owner
            isManager = currentFamily.isFamilyManager(UserManager.getUid2())
        }
        FamilyAnnouncementActivity.startWithBox(this, box, AccountFormatter.DEFAULT)
    }

    private fun onUpgradeClick(view: View) {
        FamilyUpgradeActivity.start(this)
    }

    private fun onTitleSettingClick(view: View) {
        FamilyTitleSettingActivity.start(this)
    }

    private fun onJoinModeToggle(view: View) {
        updateJoinMode(binding.joinSwitch.isChecked)
    }

    private fun onReceptionToggle(view: View) {
        updateReception(binding.visitorSwitch.isChecked)
    }

    private fun onReportClick(view: View) {
        val currentFamily = family ?: return
        ReportDialogHelper.showReportDialog(this, 4, currentFamily.familyId)
    }

    private fun onMembersClick(view: View) {
        FamilyMembersActivity.start(this, 1, familyId)
    }

    private fun onRecruitClick(view: View) {
        FamilyRecruitNewActivity.start(this)
    }

    private fun onFamilyUpdateEvent(id: Int, args: Array<Any?>) {
        // Waits 500 ms on the main thread before reloading with the refresh flag set.
        CommUtil.runOnMainThreadDelayed(500) {
            loadFamily(true)
        }
    }

    private fun loadFamily(refresh: Boolean) {
        showLoading()
        // The refresh flag is false for the load in onCreate and true for reloads after a change
        // event.
        FamilyManager.refreshCurrentFamily({ onFamilyLoaded(it) }, refresh)
    }

    private fun onFamilyLoaded(entity: FamilyEntity?) {
        dismissLoading()
        // A null result leaves the previous family, role and views unchanged.
        if (entity != null) {
            syncCurrentFamily(entity)
        }
    }

    private fun syncCurrentFamily(entity: FamilyEntity) {
        dismissLoading()
        family = entity
        // Anything other than isOwner == true maps to memberRole, so a manager who is not the
        // owner still gets the member role.
        roleType = when (entity.isOwner) {
            true -> ownerRole
            else -> memberRole
        }
        refreshViews()
    }

    private fun refreshViews() {
        // 家族管理(仅管理员可见)
        binding.familyManager.visibility = when {
            // The manager row depends on isFamilyManager for the current uid, independent of
            // roleType.
            family?.isFamilyManager(UserManager.getUid2())!! -> View.VISIBLE
            else -> View.GONE
        }
        // 家族升级(仅族长可见)
        binding.familyUpdate.visibility = when {
            roleType == ownerRole -> View.VISIBLE
            else -> View.GONE
        }
        // 家族加入方式(仅族长可见)
        binding.joinFamily.visibility = when {
            roleType == ownerRole -> View.VISIBLE
            else -> View.GONE
        }
        // 来访接待(仅族长可见)
        binding.familyVisitor.visibility = when {
            roleType == ownerRole -> View.VISIBLE
            else -> View.GONE
        }
        // 家族加入方式
        binding.joinSwitch.isChecked = family?.joinMode != 1
        // 来访接待
        binding.visitorSwitch.isChecked = FamilyManager.getCurrentFamily()?.receptionFlag == 1
        // 家族公告
        binding.announcement.text = if (family?.isFamilyManager(UserManager.getUid2())!!) "编辑公告" else "查看公告"

        // Sets the exit label, which also decides whether onExitButtonClick disbands or quits.
        if (roleType == ownerRole) {
            // 解散家族
            binding.familyExit.text = "解散家族"
            // 族长转让
            binding.familyTransfer.visibility = View.VISIBLE
        } else if (roleType == memberRole) {
            // 退出家族
            binding.familyExit.text = "退出家族"
            // 举报家族
            binding.familyReport.visibility = View.VISIBLE
        }

        // 招募新功能
        if (family?.selfMember?.hasLv6Permission() == true) {
            // Shown and made clickable only when the user's own member entry reports level-6
            // permission.
            binding.newLayout.visibility = View.VISIBLE
            binding.newLayout.setOnClickListener { onRecruitClick(it) }
        }
    }

    private fun updateJoinMode(enabled: Boolean) {
        showLoading()
        // Only the join-mode argument is non-null: a checked switch sends 0 and an unchecked one
        // sends 1, mirroring the mapping in refreshViews.
        FamilyManager.updateFamilyInfo(null, null, null, null, null,
                if (!enabled) 1 else 0, null) { syncFamilyJoinMode(it) }
    }

    private fun syncFamilyJoinMode(map: Map<String, Any?>?) {
        dismissLoading()
        // The switch is reset from the returned join_mode, read with 0 as the fallback, so a
        // returned 1 unchecks it. A null map or a missing key leaves the switch as the user set
        // it.
        if (map?.containsKey("join_mode") == true) {
            binding.joinSwitch.isChecked = CommUtil.toInt(map["join_mode"], 0) != 1
        }
    }

    private fun updateReception(enabled: Boolean) {
        showLoading()
        // The analytics event fires only when reception is being turned off.
        if(!enabled) UmengEvent.FamilyMasterCloseGuest.click()
        FamilyApi.getInstance().updateReception(enabled, familyId, object : BaseResultObserver<Result<ReceptionEntity>>() {
            override fun onResult2(result: Result<ReceptionEntity>) {
                dismissLoading()
                // 更新服务端成功后，设置IM群
                if (result.hasContent) {
                    // After the server accepts the change, the IM team named by the returned
                    // roomId is fully muted when reception is disabled and unmuted when it is
                    // enabled, and then KEY_18 is broadcast.
                    NIMSDK.getTeamService().muteAllTeamMember("${result.data?.roomId}", !enabled)

                    // 通知全局消息通知
                    NotificationCenter.getInstance().postNotification(NotificationCenter.KEY_18)
                }
            }
        })
    }
    
    @SuppressLint("RtlHardcoded")
    private fun showDisbandDialog(callback: ResultCallback<Void>) {
        if (disbandDialog == null) {
            disbandDialog = BuyFundDialog(this).apply {
                setTitleText("解散家族风险告知")
                setContentTextRes(string.msg_family_dismiss_warn)
                setContentGravity(Gravity.LEFT or Gravity.CENTER)
            }
        }
        // Disbanding takes two steps: this risk notice first, then the typed confirmation in
        // showDisbandInputDialog, whose callback finally runs onDisbandConfirmed.
        disbandDialog?.setCallback {
            // 解散家族
            showDisbandInputDialog(callback)
        }
    }
    
    private fun showQuitDialog(callback: ResultCallback<Void>) {
        if (quitDialog == null) {
            quitDialog = ConfirmDialog2(this, "确定退出家族吗？", null)
        }
        // A new listener is attached on every show, and on confirm it passes null to the callback.
        quitDialog?.showWithListener(object : ConfirmDialog2.ConfirmListenerAdapter() {
            override fun onConfirm() {
                // 退出家族
                callback.onResult(null)
            }
        })
    }

    private fun showDisbandInputDialog(callback: ResultCallback<Void>) {
        if (disbandInputDialog == null) {
            disbandInputDialog = InputDialog(this)
        }
        disbandInputDialog?.apply {
            setTitleText("输入以下内容解散家族")
            // The content text is the phrase that the title asks the user to enter before
            // disbanding.
            setContentText("我确定解散家族")
            // The callback is replaced on every call, so the reused dialog reports to the most
            // recent caller.
            setCallback(callback)
        }
    }
    
    companion object {
        fun launch(context: Context, familyId: Long) {
            val intent = Intent(context, FamilySettingActivity::class.java)
            // The key matches the one read in onCreate, and the Long is stored as a Serializable,
            // so the is Long check there succeeds.
            intent.putExtra("objValue", familyId)
            context.startActivity(intent)
        }
    }
}
