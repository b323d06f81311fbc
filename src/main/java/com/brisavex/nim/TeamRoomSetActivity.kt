/*
 * Shows and edits the settings page of a NIM team chat, choosing a layout from the roomType extra:
 * 6 binds the selected family, 8 its current reception, 9 a reception loaded by roomId, and 10 a
 * group loaded with loadGroupReception. onCreate picks the branch. Each bind method fills the
 * shared binding and the members list, and most end in bindSessionSettings, which wires the pin
 * and mute switches and keeps a single team-update observer that onDestroy removes. Event
 * delegates registered on NimChatCache keys reload data and rebind the same views. Network results
 * come back through the nested callback classes, which dismiss loading, clear local session state
 * and return to the main activity.
 */
package com.brisavex.nim

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.brisavex.album.AlbumFile
import com.brisavex.base.activity.WebViewActivity
import com.brisavex.base.components.ImageUploader
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.dialog.ConfirmDialog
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
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.family.FamilyEntity
import com.brisavex.base.model.entity.family.ReceptionEntity
import com.brisavex.base.module.AppRouter
import com.brisavex.base.module.BackPackProxy
import com.brisavex.base.module.FamilyManager
import com.brisavex.base.module.ServiceGateway
import com.brisavex.base.util.CommUtil
import com.brisavex.nim.manager.NimManager
import com.brisavex.nim.manager.RecentManager
import com.brisavex.nim.manager.TeamManager
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.NIMSDK
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.team.TeamService
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum
import com.netease.nimlib.sdk.team.model.Team
import app.api2.NimChatCache
import app.api2.SocialApi
import app.binding2.FamilyRoomSetBinding
import app.gift.DroppingParams
import album.picker.AlbumPicker
import chat.dialog.ChatBackgroundMenuDialog
import app.ui.AppGlobals
import app.ui.BaseActivity

/**
 * Holds the ids, entities and dialogs for one room. roomId is read once in onCreate and used by
 * every SDK call and by the nested callbacks.
 */
class TeamRoomSetActivity : BaseActivity() {
    companion object {
        private const val ROOM_ID = "roomId"
        private const val ROOM_TYPE = "roomType"

        /**
         * Builds the intent with the roomId and roomType extras. onCreate reads them back: it
         * returns early without a roomId and defaults roomType to 0, which matches no branch.
         */
        fun start(context: Context, roomId: String, roomType: Int) {
            val intent = Intent(context, TeamRoomSetActivity::class.java)
            intent.putExtra(ROOM_ID, roomId)
            intent.putExtra(ROOM_TYPE, roomType)
            context.startActivity(intent)
        }
    }

    /**
     * Dialogs and the background menu are created on first use and kept, so repeated taps reuse
     * one instance.
     */
    private var confirmDialog: ConfirmDialog? = null
    private var dissolveDialog: InputDialog? = null
    private var riskDialog: BuyFundDialog? = null
    /**
     * Set to true only after roomType 6 binds a family. showBackgroundMenu and openInvite branch
     * on it.
     */
    private var isFamilyRoom = false
    private lateinit var binding: FamilyRoomSetBinding
    private var roomType = 0
    /**
     * Last known all-mute state of the team. The ban switch listener compares against it to skip
     * requests when the switch is set from code.
     */
    private var allMuted = false
    private var morePopup: ChatBackgroundMenuDialog? = null
    private var familyEntity: FamilyEntity? = null
    private var receptionEntity: ReceptionEntity? = null
    private var roomId = ""
    /**
     * A single buffer that every bind path refills: it is cleared, filled from the entity, then
     * handed to icContainer.
     */
    private var members: MutableList<UserInfoEntity> = ArrayList()
    /**
     * Kept so that a later bindSessionSettings call or onDestroy can unregister the exact observer
     * instance that was registered.
     */
    private var teamUpdateObserver: Observer<List<Team>>? = null

    /**
     * Binds nothing when the family or its selfMember is missing. The rows shown depend on role.
     * The owner gets the rename, grade, visitor, join and dissolve rows. Members with
     * hasLv6Permission get the title, ban and recruit rows. Everyone gets the messages,
     * announcement, description and member strip.
     */
    @SuppressLint("SetTextI18n")
    private fun bindFamilyView(family: FamilyEntity?) {
        if (family == null || family.selfMember == null) {
            return
        }
        binding.tvAnnounce.visibility = View.VISIBLE
        // Members with hasLv6Permission get the edit label and others the view label. The click
        // target below is the same either way.
        binding.tvAnnounce.text = if (family.selfMember.hasLv6Permission()) "编辑公告" else "查看公告"
        // 家族系统消息
        binding.llFamilyMessage.visibility = View.VISIBLE
        binding.llFamilyMessage.setOnClickListener {
            UmengEvent.NimFamilyTab.click()
            SysNotifyActivity.start(this, 3)
            // Hides the unread badge locally on tap. The count in NimChatCache is not changed
            // here.
            binding.tvUnreadCount.visibility = View.GONE
        }
        // The badge shows the cached family unread count, so 4 shows "4" while 0 or less hides it.
        if (NimChatCache.familyUnread > 0) {
            binding.tvUnreadCount.visibility = View.VISIBLE
            binding.tvUnreadCount.text = NimChatCache.familyUnread.toString()
        } else {
            binding.tvUnreadCount.visibility = View.GONE
        }
        binding.tvAnnounce.setOnClickListener {
            AppRouter.openFamilyAnnouncementPage(
                this,
                family.roomId,
                family.owner,
                family.isFamilyManager(UserManager.getUid2()),
                AccountFormatter.DEFAULT
            )
        }
        binding.llDescription.visibility = View.VISIBLE
        binding.llDescription.setOnClickListener {
            WebViewActivity.open(this, AppUrlConfig.getFamilyDocUrl())
        }
        if (family.isOwner) {
            binding.llJoin.visibility = View.VISIBLE
            binding.llExitDismiss.text = "解散家族"
            binding.llName.visibility = View.VISIBLE
            // Renaming opens the edit page only when BackPackProxy.hasIdentifier51() is true;
            // otherwise only a toast is shown.
            binding.llName.setOnClickListener {
                // 改名
                if (!BackPackProxy.hasIdentifier51()) {
                    showToast("家族改名需要家族改名卡")
                } else {
                    AppRouter.openFamilyNameEditPage(this, family.familyId)
                }
            }
            binding.llFamilyGrade.visibility = View.VISIBLE
            binding.llFamilyGrade.setOnClickListener { AppRouter.openFamilyUpgradePage(this) }
            binding.llVisitor.visibility = View.VISIBLE
            // The checked state is set before the listener is attached, so the initial value
            // doesn't trigger switchReception. The switch is checked only when receptionFlag is 1.
            binding.swtVisitor.isChecked = family.receptionFlag == 1
            binding.swtVisitor.setOnCheckedChangeListener { _, isChecked -> switchReception(isChecked) }
            binding.llNew.visibility = View.VISIBLE
            // A joinMode of 1 shows the switch off, and any other value, such as 0, shows it on.
            // As above, the state is set before the listener, so binding sends no update.
            binding.swtJoin.isChecked = family.joinMode != 1
            binding.swtJoin.setOnCheckedChangeListener { _, isChecked -> updateFamilyJoinMode(isChecked) }
            binding.llJoin.setOnClickListener { AppRouter.openFamilyMembersPage(this, 1) }
            // 解散家族
            binding.llExitDismiss.setOnClickListener {
                // The dissolve request is passed as the final callback through the risk dialog
                // step and then the input dialog step.
                showDissolveFamilyDialog { ServiceGateway.dissolveFamily(family.familyId, family.roomId) }
            }
        } else {
            // 退出家族
            binding.llExitDismiss.text = "退出家族"
            binding.llExitDismiss.setOnClickListener {
                showQuitFamilyDialog { ServiceGateway.quitFamily(family.familyId, family.roomId) }
            }
        }
        if (family.selfMember.hasLv6Permission()) {
            binding.llNamingTitle.visibility = View.VISIBLE
            binding.llNamingTitle.setOnClickListener { AppRouter.openFamilyTitleSettingPage(this) }
            binding.llBan.visibility = View.VISIBLE
            // If the team is not in the local cache, the ban switch keeps its current state. The
            // recruit entry, the buttons and the member list are still bound.
            val team = TeamManager.getTeam(roomId)
            if (team != null) {
                // allMuted is seeded before the listener is attached, so the guard below starts
                // from the team's cached state.
                allMuted = team.isAllMute
                binding.swBan.isChecked = allMuted
            }
            binding.swBan.setOnCheckedChangeListener { _, isChecked ->
                if (allMuted == isChecked) {
                    return@setOnCheckedChangeListener
                }
                // allMuted is not updated here. It follows the team-update observer in
                // bindSessionSettings once the SDK reports the change. A null message means
                // nothing is shown or posted.
                TeamManager.muteAllMembers(roomId, isChecked) { message ->
                    if (message != null) {
                        showToastAt("设置成功", Gravity.CENTER)
                        NotificationCenter.getInstance().postNotification(NimChatCache.unreadKind17, message)
                    }
                }
            }
            binding.llNew.visibility = View.VISIBLE
            // The recruit tip is only made visible when a recruitment announcement exists; it is
            // never hidden here.
            if (!family.recruitmentAnnounce.isNullOrBlank()) {
                binding.tvNewTip.visibility = View.VISIBLE
            }
            binding.llNew.setOnClickListener { AppRouter.openFamilyRecruitNewPage(this) }
        }
        // bindFamilyButtons reads familyEntity, which onCreate assigns before calling this method.
        bindFamilyButtons()
        members.clear()
        val familyMembers = family.members
        // Entries without a member are skipped. For example, 3 usable members with a totalAmount
        // of 20 shows (3/20).
        if (familyMembers != null) {
            for (member in familyMembers) {
                if (member.member != null) {
                    members.add(member.member)
                }
            }
        }
        binding.etMember.text = "家族成员(" + members.size + "/" + family.totalAmount + ")"
        binding.icContainer.setUserList(members)
    }

    /**
     * Binds a reception loaded by roomId (roomType 9) and runs again after each unreadKind19
     * reload. Each run registers the unreadKind20 delegate and rebinds the listeners and session
     * settings.
     */
    private fun bindGroupRoom(entity: ReceptionEntity) {
        registerEventDelegate(NimChatCache.unreadKind20) { _, _ ->
            // 群聊名称更新
            binding.tvName.text = TeamManager.getTeamName(roomId)
        }
        // This layout hides the share icon, the report row and the exit row.
        binding.titleView.rightHidden = true
        binding.llReport.visibility = View.GONE
        binding.llExitDismiss.visibility = View.GONE
        // The current user counts as owner when ownUid equals UserManager.getUid2(). That decides
        // both the announcement label and whether the rename row appears.
        binding.tvAnnounce.text = if (entity.ownUid == UserManager.getUid2()) "编辑公告" else "查看公告"
        binding.tvAnnounce.visibility = View.VISIBLE
        binding.tvAnnounce.setOnClickListener {
            // Without an owner, tapping the announcement does nothing.
            if (entity.owner == null) {
                return@setOnClickListener
            }
            AppRouter.openFamilyAnnouncementPage(
                this,
                entity.roomId.toString(),
                entity.owner!!,
                AccountFormatter.DEFAULT
            )
        }
        if (entity.ownUid == UserManager.getUid2()) {
            binding.llName.visibility = View.VISIBLE
            binding.tvNameTip.text = "群聊名称"
            binding.tvName.visibility = View.VISIBLE
            binding.tvName.text = TeamManager.getTeamName(roomId)
            binding.llName.setOnClickListener { AppRouter.openFamilyRoomNamePage(this, roomId) }
        }
        members.clear()
        for (member in entity.members) {
            members.add(member.member)
        }
        binding.etMember.text = "群成员(" + members.size + "/" + entity.totalAmount + ")"
        binding.icContainer.setUserList(members)
        bindSessionSettings()
        binding.rlMember.setOnClickListener {
            // Opens the members page in mode 3 with this reception's family id, reception id and
            // roomId.
            AppRouter.openFamilyMembersPage(this, 3, entity.familyId, entity.receptionId, roomId)
        }
    }

    /**
     * Called from several bind paths. Each call sets new listeners and replaces the
     * team-update observer.
     */
    private fun bindSessionSettings() {
        // 置顶
        binding.swTop.isChecked = RecentManager.isTopSession(roomId, false)
        // The pin switch is bound even when the team isn't cached, because the early return below
        // comes after it.
        binding.swTop.setOnCheckedChangeListener { _, isChecked ->
            RecentManager.setTopSession(roomId, false, isChecked)
        }
        // Without a cached team, the mute switch, the notify area and the observer keep whatever
        // state they had.
        val team = TeamManager.getTeam(roomId) ?: return
        val mute = team.messageNotifyType == TeamMessageNotifyTypeEnum.Mute
        binding.swMessage.isChecked = mute
        // The notify settings entry is only shown while messages are not muted.
        binding.notifySettingArea.visibility = if (mute) View.GONE else View.VISIBLE
        // Checked maps to Mute and unchecked maps to All in the SDK call.
        binding.swMessage.setOnCheckedChangeListener { _, isChecked ->
            NIMSDK.getTeamService()
                .muteTeam(roomId, if (isChecked) TeamMessageNotifyTypeEnum.Mute else TeamMessageNotifyTypeEnum.All)
            binding.notifySettingArea.visibility = if (!isChecked) View.VISIBLE else View.GONE
        }
        binding.notifySettingArea.setOnClickListener {
            ChatNotifySettingActivity.start(this, roomId, false)
        }
        // Unregisters the previous observer first, so repeated calls leave only one registered.
        teamUpdateObserver?.let { NIMSDK.getTeamServiceObserve().observeTeamUpdate(it, false) }
        val observer = Observer<List<Team>> { teams ->
            for (team in teams) {
                // Only the update for this roomId is applied, and the loop stops at the first
                // match.
                if (roomId != team.id) {
                    continue
                }
                binding.swMessage.isChecked = team.messageNotifyType == TeamMessageNotifyTypeEnum.Mute
                // The ban switch is only synced when llBan is visible, which bindFamilyView
                // arranges for members with hasLv6Permission. allMuted is set before isChecked, so
                // the ban listener sees equal values and sends nothing.
                if (binding.llBan.visibility == View.VISIBLE) {
                    allMuted = team.isAllMute
                    binding.swBan.isChecked = allMuted
                }
                break
            }
        }
        teamUpdateObserver = observer
        NIMSDK.getTeamServiceObserve().observeTeamUpdate(observer, true)
    }

    /**
     * Does nothing without familyEntity. Otherwise it wires the members row, shows report for
     * non-owners and hides it for owners, shows the background row for members with
     * hasLv6Permission, then binds the session settings.
     */
    private fun bindFamilyButtons() {
        if (familyEntity == null) {
            return
        }
        // openInvite chooses between the family members page and the reception members page using
        // isFamilyRoom.
        binding.rlMember.setOnClickListener { openInvite() }
        if (!familyEntity!!.isOwner) {
            binding.llReport.setOnClickListener {
                ReportDialogHelper.showReportDialog(this, 4, familyEntity!!.familyId)
            }
        } else {
            binding.llReport.visibility = View.GONE
        }
        binding.llBackground.visibility =
            if (familyEntity!!.selfMember != null && familyEntity!!.selfMember.hasLv6Permission()) View.VISIBLE else View.GONE
        // The background click is only attached when the row is shown.
        if (binding.llBackground.visibility == View.VISIBLE) {
            binding.llBackground.setOnClickListener { showBackgroundMenu() }
        }
        bindSessionSettings()
    }

    /**
     * Binds roomType 8 and rebinds it after each unreadKind11 refetch. It requires receptionEntity
     * and familyEntity to be set; onCreate checks both before the first call.
     */
    @SuppressLint("SetTextI18n")
    private fun refreshRoomMembers() {
        bindFamilyButtons()
        members.clear()
        for (member in receptionEntity!!.members) {
            members.add(member.member)
        }
        // The label uses the reception's own totalAmount, so 2 members of 10 shows (2/10).
        binding.etMember.text = "家族会客厅成员(" + members.size + '/' + receptionEntity?.totalAmount + ')'
        binding.icContainer.setUserList(members)
        if (!familyEntity!!.isOwner) {
            binding.llExitDismiss.setOnClickListener {
                // Non-owners leave through quitReceptionMember. Loading stays until
                // ExitReceptionCallback dismisses it.
                applyLoading()
                SocialApi.quitReceptionMember(receptionEntity!!.receptionId, ExitReceptionCallback(this))
            }
        } else {
            // The family owner gets no exit action for the reception.
            binding.llExitDismiss.visibility = View.GONE
        }
    }

    /**
     * Binds roomType 10. The name and announcement events update both the views and the entity, so
     * later taps pass the newest values to TeamModifyActivity.
     */
    private fun bindGroupInfo(entity: ReceptionEntity) {
        binding.llReport.setOnClickListener {
            ReportDialogHelper.showReportDialog(this, 12, entity.groupId)
        }
        registerEventDelegate(NimChatCache.unreadKind22) { _, _ ->
            // 群聊名称更新
            binding.tvName.text = TeamManager.getTeamName(roomId)
            entity.name = TeamManager.getTeamName(roomId)
        }
        // 群聊公告更新
        registerEventDelegate(NimChatCache.unreadKind23) { _, args ->
            if (args.isNotEmpty()) {
                binding.tvTeamAnnounce.text = args[0].toString()
                entity.announce = args[0].toString()
            }
        }
        binding.llTeamAnnounce.visibility = View.VISIBLE
        val announce = entity.announce
        // A blank announcement shows the default welcome text, while the entity keeps the blank
        // value.
        binding.tvTeamAnnounce.text = if (announce.isBlank()) "欢迎加入群聊" else announce
        // Non-owners pass a groupId of -1L. The last argument 2 selects announcement editing,
        // whereas the name row below passes 1.
        binding.llTeamAnnounce.setOnClickListener {
            // 修改群公告
            TeamModifyActivity.start(
                this,
                entity.announce,
                if (entity.ownUid == UserManager.getUid2()) entity.groupId else -1L,
                roomId,
                2
            )
        }
        binding.llName.visibility = View.VISIBLE
        binding.tvNameTip.text = "群名称"
        binding.tvName.visibility = View.VISIBLE
        binding.tvName.text = entity.getTempName()
        binding.ivAdd.visibility = View.VISIBLE
        binding.ivAdd.setOnClickListener {
            // Opens group creation with this groupId and roomId.
            CreateTempGroupActivity.start(this, entity.groupId, roomId = roomId)
        }
        binding.llName.setOnClickListener {
            if (entity.ownUid == UserManager.getUid2()) {
                TeamModifyActivity.start(this, entity.name, entity.groupId, roomId, 1)
            } else {
                showToast("群主才能修改")
            }
        }
        members.clear()
        for (member in entity.members) {
            members.add(member.member)
        }
        binding.etMember.text = "群成员(" + members.size + "/" + entity.totalAmount + ")"
        // The strip shows at most five members through a subList view. For example, 8 members
        // shows the first 5 while the label reads 8/totalAmount.
        binding.icContainer.setUserList(if (members.size > 5) members.subList(0, 5) else members)
        bindSessionSettings()
        binding.rlMember.setOnClickListener {
            TeamMemberActivity.launch(this, entity.groupId)
        }
        binding.llExitDismiss.text = if (entity.ownUid == UserManager.getUid2()) "解散群聊" else "退出群聊"
        binding.llExitDismiss.setOnClickListener {
            // On confirm, the owner deletes the group and other members remove themselves. Both
            // callbacks clean up only when isSuccess is true.
            showDefaultConfirmDialog(if (entity.ownUid == UserManager.getUid2()) "确定解散群聊？" else "确定退出群聊？") {
                if (it) {
                    if (entity.ownUid == UserManager.getUid2()) {
                        // 解散
                        SocialApi.deleteGroup(entity.groupId, DismissRoomCallback(this))
                    } else {
                        // 退出
                        SocialApi.removeGroupMember(entity.groupId, QuitTeamCallback(this))
                    }
                }
            }
        }
    }

    /**
     * open sends join_mode 0 and closed sends 1. The switch is then set from the returned
     * join_mode, so a returned 1 leaves it off. A result without that key leaves the switch where
     * the user put it.
     */
    private fun updateFamilyJoinMode(open: Boolean) {
        applyLoading()
        FamilyManager.updateFamilyInfo(null, null, null, null, null, if (!open) 1 else 0, null) { map ->
            dismissLoading()
            if (map != null && map.containsKey("join_mode")) {
                binding.swtJoin.isChecked = CommUtil.toIntOrMinusOne(map["join_mode"]) != 1
            }
        }
    }

    /**
     * Requires familyEntity and is only reached from the owner's visitor switch. Loading is
     * dismissed for any delivered result. When the result has content, all members of the
     * reception room are muted on close or unmuted on open, and EVENT_RECEPTION_CHANGED is posted.
     */
    private fun switchReception(open: Boolean) {
        applyLoading()
        if (!open) {
            UmengEvent.FamilyMasterCloseGuest.click()
        }
        SocialApi.updateFamilyReception(familyEntity!!.familyId, open, object : BaseResultObserver<Result<ReceptionEntity>>() {
            override fun onResult2(result: Result<ReceptionEntity>) {
                dismissLoading()
                if (result.hasContent) {
                    val teamService = NIMSDK.getTeamService()
                    // The room id comes from the returned reception, not from this page's roomId.
                    teamService.muteAllTeamMember(result.data?.roomId.toString(), !open)
                    NotificationCenter.getInstance().postNotification(NotificationCenter.EVENT_RECEPTION_CHANGED)
                }
            }
        })
    }

    /**
     * Creates the risk dialog once with its title, text and gravity. Every call replaces its
     * callback so that it leads on to showDissolveFamilyInput with the given final callback.
     */
    private fun showDissolveFamilyDialog(callback: ResultCallback<Void?>) {
        if (riskDialog == null) {
            riskDialog = BuyFundDialog(this)
            riskDialog?.setTitleText("解散家族风险告知")
            riskDialog?.setContentTextRes(R.string.nim_warning_dismiss_family)
            riskDialog?.setContentGravity(Gravity.LEFT or Gravity.CENTER_VERTICAL)
        }
        riskDialog?.setCallback { showDissolveFamilyInput(callback) }
    }

    /**
     * The confirm dialog is built once. Each call attaches a new ConfirmQuitListener, so the
     * latest callback runs on OK.
     */
    private fun showQuitFamilyDialog(callback: ResultCallback<Void?>) {
        if (confirmDialog == null) {
            confirmDialog = ConfirmDialog(this, "确定退出家族吗？", null)
        }
        confirmDialog?.showWithListener(ConfirmQuitListener(callback))
    }

    /**
     * Choice 1 picks an image and sets it as the background; choice 2 clears it. Family rooms go
     * through updateFamilyInfo and other rooms through updateReceptionChatBackground. Both paths
     * post KEY_19 with the new value or an empty string.
     */
    private fun showBackgroundMenu() {
        if (morePopup == null) {
            morePopup = ChatBackgroundMenuDialog(this)
        }
        morePopup?.showWithCallback { which ->
            if (which == 1) {
                // 从相册选择聊天背景
                AlbumPicker.pickImage(ratio = AppHelper.getWindowHeight().toFloat() / AppHelper.getScreenHeight()) { list ->
                    if (!list.isNullOrEmpty()) {
                        // Only the first picked file is used, cropped at a ratio of window height
                        // over screen height.
                        val path = (list[0] as AlbumFile).filePath
                        if (!path.isNullOrBlank()) {
                            applyLoading()
                            if (isFamilyRoom) {
                                // The local path is passed to updateFamilyInfo. The returned
                                // chat_background is posted, or an empty string when it is null.
                                FamilyManager.updateFamilyInfo(null, null, null, null, null, null, path) { map ->
                                    if (map != null && map.containsKey("chat_background")) {
                                        showToast("聊天背景设置成功")
                                        val background = map["chat_background"] as String?
                                        NotificationCenter.getInstance()
                                            .postNotification(NotificationCenter.KEY_19, background ?: "")
                                    }
                                    // Loading is dismissed whether or not the map contains the
                                    // key.
                                    dismissLoading()
                                }
                            } else {
                                // Other rooms upload the file first and send only the resulting
                                // url. If the upload fails, loading is dismissed and no request is
                                // sent.
                                ImageUploader.uploadFileAuto(path, { url ->
                                    if (url != null) {
                                        SocialApi.updateReceptionChatBackground(
                                            receptionEntity!!.receptionId,
                                            url,
                                            ChatBackgroundSetCallback(this, url)
                                        )
                                    } else {
                                        dismissLoading()
                                    }
                                }, false)
                            }
                        }
                    }
                }
            } else if (which == 2) {
                // 删除聊天背景
                if (isFamilyRoom) {
                    applyLoading()
                    // An empty string clears the family background, and any non-null map counts as
                    // success.
                    FamilyManager.updateFamilyInfo(null, null, null, null, null, null, "") { map ->
                        dismissLoading()
                        if (map != null) {
                            showToast("背景已删除")
                            NotificationCenter.getInstance().postNotification(NotificationCenter.KEY_19, "")
                        }
                    }
                } else {
                    applyLoading()
                    // Loading stays until ChatBackgroundClearCallback runs.
                    SocialApi.updateReceptionChatBackground(
                        receptionEntity!!.receptionId,
                        "",
                        ChatBackgroundClearCallback(this)
                    )
                }
            }
        }
    }

    /**
     * Builds the input dialog once. Each call resets the title, OK text and content text, then
     * hands over the final callback that performs the dissolve.
     */
    private fun showDissolveFamilyInput(callback: ResultCallback<Void?>) {
        if (dissolveDialog == null) {
            dissolveDialog = InputDialog(this)
        }
        dissolveDialog?.setTitleText("输入以下内容解散家族")
        dissolveDialog?.setOkText("我确定解散家族")
        dissolveDialog?.setContentText("我确定解散家族")
        dissolveDialog?.setCallback(callback)
    }

    /**
     * Family rooms open the default members page. Other rooms open mode 2 with the reception's
     * ids, using 0 when no reception is set.
     */
    private fun openInvite() {
        if (isFamilyRoom) {
            AppRouter.openFamilyMembersPage(this)
        } else {
            AppRouter.openFamilyMembersPage(
                this,
                2,
                receptionEntity?.familyId ?: 0L,
                receptionEntity?.receptionId ?: 0L,
                roomId
            )
        }
    }

    /**
     * The layout is set before the early returns, so a missing roomId or entity leaves the unbound
     * layout on screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FamilyRoomSetBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyStatusBarColor(AppHelper.getColor(R.color.bg_main))
        setPageName("家族聊天室设置页面")
        // Without a roomId nothing else runs, including the share button setup.
        roomId = intent.getStringExtra(ROOM_ID) ?: return
        roomType = intent.getIntExtra(ROOM_TYPE, 0)
        when (roomType) {
            6 -> {
                // 家族本部
                val family = FamilyManager.selectedFamily
                // familyEntity is assigned even when it is null. bindFamilyView reads it
                // indirectly through bindFamilyButtons.
                familyEntity = family
                if (family == null) {
                    return
                }
                isFamilyRoom = true
                bindFamilyView(family)
            }
            8 -> {
                // 家族会客厅
                receptionEntity = FamilyManager.currentReception
                familyEntity = FamilyManager.selectedFamily
                if (receptionEntity == null || familyEntity == null) {
                    return
                }
                // Each unreadKind11 event refetches the reception and rebinds the members and
                // buttons.
                registerEventDelegate(NimChatCache.unreadKind11) { _, _ ->
                    FamilyManager.fetchReception(false, roomId, true) { entity ->
                        receptionEntity = entity
                        refreshRoomMembers()
                    }
                }
                refreshRoomMembers()
            }
            9 -> {
                // Type 9 loads the reception asynchronously and reloads it on each unreadKind19
                // event. A null entity leaves the views as they are.
                FamilyManager.loadReception(roomId, false) { entity ->
                    if (entity != null) {
                        bindGroupRoom(entity)
                    }
                }
                registerEventDelegate(NimChatCache.unreadKind19) { _, _ ->
                    FamilyManager.loadReception(roomId, false) { entity ->
                        if (entity != null) {
                            bindGroupRoom(entity)
                        }
                    }
                }
            }
            // Type 10 binds only after loadGroupReception returns, and it skips the share button
            // below.
            10 -> {
                // 加载群
                FamilyManager.loadGroupReception(true, roomId) { entity ->
                    if (entity != null) {
                        bindGroupInfo(entity)
                    }
                }
            }
        }
        // Share uses familyEntity's id and falls back to 0 when none is set, as happens for type
        // 9.
        if (roomType != 10) {
            binding.titleView.rightIconRes = R.mipmap.ic_share_new_black
            binding.titleView.setRightClick {
                // 分享
                AppRouter.openFamilyPageWithFlag(this, familyEntity?.familyId ?: 0L, true)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Only roomType 1 updates the recruit tip here, reading currentFamily rather than
        // selectedFamily. The tip is only ever shown, never hidden.
        if (roomType == 1) {
            val family = FamilyManager.currentFamily
            if (!family?.recruitmentAnnounce.isNullOrBlank()) {
                binding.tvNewTip.visibility = View.VISIBLE
            }
        }
    }

    override fun onDestroy() {
        // Unregisters the team observer so that the SDK stops calling into this activity's views
        // after it is destroyed.
        teamUpdateObserver?.let { NIMSDK.getTeamServiceObserve().observeTeamUpdate(it, false) }
        teamUpdateObserver = null
        super.onDestroy()
    }

    override fun onFeatureAllowed(params: DroppingParams): Boolean {
        // ANIM_TYPE_97 is refused on this page; every other type defers to BaseActivity.
        return if (params.animType == DroppingParams.ANIM_TYPE_97) {
            false
        } else {
            super.onFeatureAllowed(params)
        }
    }

    /**
     * Runs for any delivered result. It dismisses loading, quits the NIM team, deletes the recent
     * session, posts unreadKind12, drops the cached reception and returns to the main activity.
     */
    class ExitReceptionCallback internal constructor(private val activity: TeamRoomSetActivity) : BaseResultObserver<BaseResult>() {
        override fun onResult2(result: BaseResult) {
            activity.dismissLoading()
            NIMClient.getService(TeamService::class.java).quitTeam(activity.roomId)
            RecentManager.deleteSession(activity.roomId, SessionTypeEnum.Team)
            NotificationCenter.getInstance().postNotification(NimChatCache.unreadKind12, activity.roomId)
            FamilyManager.deleteReceptionByRoom(activity.roomId)
            AppGlobals.activityStack.backTo("com.brisavex.main.MainActivity")
        }
    }

    /**
     * Does the same local cleanup, posting groupExitEvent, only when the server reports success.
     * On failure it does nothing, and loading is left unchanged.
     */
    class QuitTeamCallback internal constructor(private val activity: TeamRoomSetActivity) : BaseResultObserver<BaseResult>() {
        override fun onResult2(result: BaseResult) {
            if (result.isSuccess) {
                NIMClient.getService(TeamService::class.java).quitTeam(activity.roomId)
                RecentManager.deleteSession(activity.roomId, SessionTypeEnum.Team)
                NotificationCenter.getInstance().postNotification(NimChatCache.groupExitEvent, activity.roomId)
                FamilyManager.deleteReceptionByRoom(activity.roomId)
                AppGlobals.activityStack.backTo("com.brisavex.main.MainActivity")
            }
        }
    }

    /**
     * On success it dismisses the NIM team instead of quitting it, then cleans up the same way
     * QuitTeamCallback does.
     */
    class DismissRoomCallback internal constructor(private val activity: TeamRoomSetActivity) : BaseResultObserver<BaseResult>() {
        override fun onResult2(result: BaseResult) {
            if (result.isSuccess) {
                NIMClient.getService(TeamService::class.java).dismissTeam(activity.roomId)
                RecentManager.deleteSession(activity.roomId, SessionTypeEnum.Team)
                NotificationCenter.getInstance().postNotification(NimChatCache.groupExitEvent, activity.roomId)
                FamilyManager.deleteReceptionByRoom(activity.roomId)
                // 返回
                AppGlobals.activityStack.backTo("com.brisavex.main.MainActivity")
            }
        }
    }

    /**
     * Adapts ConfirmDialog's OK click to the ResultCallback, passing null as the result.
     */
    class ConfirmQuitListener internal constructor(private val callback: ResultCallback<Void?>) : ConfirmDialog.ConfirmListenerAdapter() {
        override fun onOkClick() {
            callback.onResult(null)
        }
    }

    /**
     * Posts the uploaded url on KEY_19 as the new background after any delivered result.
     */
    class ChatBackgroundSetCallback internal constructor(
        private val activity: TeamRoomSetActivity,
        private val url: String
    ) : BaseResultObserver<BaseResult>() {
        override fun onResult2(result: BaseResult) {
            activity.dismissLoading()
            activity.showToast("聊天背景设置成功")
            NotificationCenter.getInstance().postNotification(NotificationCenter.KEY_19, url)
        }
    }

    /**
     * Posts an empty string on KEY_19 to clear the background after any delivered result.
     */
    class ChatBackgroundClearCallback internal constructor(private val activity: TeamRoomSetActivity) : BaseResultObserver<BaseResult>() {
        override fun onResult2(result: BaseResult) {
            activity.dismissLoading()
            activity.showToast("背景已删除")
            NotificationCenter.getInstance().postNotification(NotificationCenter.KEY_19, "")
        }
    }
}
