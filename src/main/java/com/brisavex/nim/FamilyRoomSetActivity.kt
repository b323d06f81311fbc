/*
 * Settings screen for one chat room, in one of three kinds chosen by the roomType extra: a family
 * room, a family reception room or a managed group. onCreate reads the room id, loads the matching
 * entity from FamilyManager and binds it through bindFamilyInfo, bindManageInfo or
 * reloadReceptionMembers. Each bind path reaches setupSettingSwitches, which wires the stick-top
 * and mute switches and keeps at most one team-update observer, removed in onDestroy. The members
 * list is shared and cleared before every bind. allMuted mirrors the ban switch so that changes
 * made by code do not send a request. Dialogs are created on first use and reused.
 */
package com.brisavex.nim

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import album.picker.AlbumPicker
import com.brisavex.base.activity.WebViewActivity
import chat.dialog.ChatBackgroundMenuDialog
import app.ui.ActivityStack
import app.ui.BaseActivity
import com.brisavex.library.ResourceHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.components.NotificationCenter as ComponentsHub
import com.brisavex.base.components.NotificationCenter.ComponentListener
import com.brisavex.base.components.ImageUploader
import com.brisavex.base.dialog.BuyFundDialog
import com.brisavex.base.dialog.InputDialog
import com.brisavex.base.dialog.ReportDialogHelper as ReportHelper
import com.brisavex.base.dialog.ConfirmDialog2
import com.brisavex.base.model.ApiCallback
import app.api2.SocialApi
import com.brisavex.base.model.ClickThrottle
import com.brisavex.base.model.RequestCodes
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.family.FamilyEntity
import com.brisavex.base.model.entity.family.ManageEntity
import com.brisavex.base.model.entity.family.ReceptionEntity
import com.brisavex.base.module.AppRouter
import com.brisavex.base.module.BackPackProxy
import com.brisavex.base.module.FamilyManager
import com.brisavex.base.module.ServiceGateway
import com.brisavex.base.util.CommUtil
import com.brisavex.base.view.TitleView
import com.brisavex.nim.manager.RecentManager
import com.brisavex.nim.manager.TeamManager
import app.api2.NimChatCache
import com.brisavex.nim.view.ImageContainerView
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.NIMSDK
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.team.TeamService
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum
import com.netease.nimlib.sdk.team.model.Team

class FamilyRoomSetActivity : BaseActivity() {
    /**
     * Room kind from the intent. Any value other than 1, 2 or 3 binds no room data; only the title
     * click is wired.
     */
    private var roomType = 0
    /**
     * One buffer reused by every bind path. It is cleared, refilled and passed to
     * ImageContainerView.
     */
    private val members: MutableList<UserInfoEntity> = ArrayList()
    /**
     * Stays empty when the intent has no roomId, because onCreate then returns before anything
     * else is bound.
     */
    private var roomId: String = ""

    private var familyEntity: FamilyEntity? = null
    private var receptionEntity: ReceptionEntity? = null
    /**
     * True only for roomType 1. The background menu and openMemberList use it to choose between
     * family calls and reception calls.
     */
    private var selfRoom = false
    /**
     * Last known all-mute state of the team. The ban switch listener compares against it, so a
     * switch set by code to the same value sends no request.
     */
    private var allMuted = false
    private var disbandDialog: InputDialog? = null
    private var exitDialog: ConfirmDialog2? = null
    private var backgroundDialog: ChatBackgroundMenuDialog? = null
    private var dismissDialog: BuyFundDialog? = null
    /**
     * At most one observer is registered at a time. setupSettingSwitches unregisters the old one
     * before it creates a new one.
     */
    private var teamObserver: Observer<List<Team>>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.nim_activity_family_room_set)
        setStatusBarColor(-1)
        setPageName("家族聊天室设置页面")
        // A missing extra returns right after setContentView, so the title bar's right click is
        // never wired.
        roomId = intent.getStringExtra("roomId") ?: return
        roomType = intent.getIntExtra("roomType", 0)
        // 1: family room, 2: family reception room, 3: managed group
        when (roomType) {
            1 -> {
                val familyEntity = FamilyManager.getFamily()
                // With no cached family the method returns here, which also skips wiring the title
                // click.
                this.familyEntity = familyEntity ?: return
                selfRoom = true
                bindFamilyInfo(this.familyEntity!!)
            }

            3 -> {
                FamilyManager.getManageInfo(roomId, false) { entity ->
                    entity ?: return@getManageInfo
                    bindManageInfo(entity)
                }

                // When the managed-group info changes, the info is fetched again and the whole
                // group view is bound again.
                registerEventDelegate(NimChatCache.getManageInfoChangedEvent()) { _, _ ->
                    FamilyManager.getManageInfo(roomId, false) { entity ->
                        entity ?: return@getManageInfo
                        bindManageInfo(entity)
                    }
                }
            }

            2 -> {
                receptionEntity = FamilyManager.getReception()
                familyEntity = FamilyManager.getFamily()
                // Both entities are needed, since reloadReceptionMembers dereferences them with
                // !!. If either is missing, nothing is bound and the title click is not wired.
                if (this.receptionEntity == null || this.familyEntity == null) return
                // When the reception changes, it is reloaded and the member row, list and exit row
                // are bound again.
                registerEventDelegate(NimChatCache.getReceptionChangedEvent()) { _, _ ->
                    FamilyManager.loadReception(false, roomId) { entity ->
                        receptionEntity = entity
                        reloadReceptionMembers()
                    }
                }

                reloadReceptionMembers()
            }
        }

        // Opens the family page for familyId, or for 0 when no family is loaded. bindManageInfo
        // hides this action for managed groups.
        findViewById<TitleView>(R.id.titleView).rightClick = ResultCallback {
            AppRouter.openFamilyPageWithFlag(this, familyEntity?.familyId ?: 0L, true)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindFamilyInfo(familyEntity: FamilyEntity) {
        // Without a selfMember nothing is shown: no rows, no member list and no switches.
        familyEntity.selfMember ?: return
        findViewById<LinearLayout>(R.id.llAnnounce).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvAnnounce).text =
            if (familyEntity.selfMember.hasLv6Permission()) "编辑公告" else "查看公告"
        findViewById<View>(R.id.llFamilyMessage).visibility = View.VISIBLE
        // Opens SysNotifyActivity with kind 3 and hides the unread badge locally, without changing
        // NimChatCache.
        findViewById<View>(R.id.llFamilyMessage).setOnClickListener {
            UmengEvent.NimFamilyTab.click()
            val activity: BaseActivity = this@FamilyRoomSetActivity
            activity.getActivity()
            SysNotifyActivity.start(activity, 3)
            findViewById<View>(R.id.tvUnreadCount).visibility = View.GONE
        }
        // A count of 0 or less hides the badge. For example, 5 shows "5".
        val unreadCount = NimChatCache.familyUnread
        if (unreadCount > 0) {
            findViewById<View>(R.id.tvUnreadCount).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvUnreadCount).text = unreadCount.toString()
        } else {
            findViewById<View>(R.id.tvUnreadCount).visibility = View.GONE
        }
        findViewById<View>(R.id.llAnnounce).setOnClickListener {
            AppRouter.openFamilyAnnouncementPage(
                this@FamilyRoomSetActivity,
                familyEntity.roomId,
                familyEntity.owner,
                familyEntity.isFamilyManager(UserManager.getUid2()),
                RequestCodes.ANNOUNCEMENT
            )
        }
        findViewById<View>(R.id.llDescription).visibility = View.VISIBLE
        findViewById<View>(R.id.llDescription).setOnClickListener {
            WebViewActivity.open(
                this@FamilyRoomSetActivity,
                ClickThrottle.getFamilyDescriptionUrl()
            )
        }
        // For the owner, the report row becomes transfer and the exit row becomes dissolve. Both
        // text and click handler are replaced.
        if (familyEntity.isOwner) {
            findViewById<TextView>(R.id.llReportTransfer).text = "转让家族"
            findViewById<TextView>(R.id.llExitDismiss).text = "解散家族"
            findViewById<View>(R.id.llName).visibility = View.VISIBLE
            findViewById<View>(R.id.llName).setOnClickListener {
                // Renaming needs hasIdentifier51 to be true. Otherwise only a toast is shown and
                // no page opens.
                if (!BackPackProxy.hasIdentifier51()) {
                    showToast("家族改名需要家族改名卡")
                } else {
                    AppRouter.openFamilyNameEditPage(this@FamilyRoomSetActivity, familyEntity.familyId)
                }
            }
            findViewById<View>(R.id.llFamilyGrade).visibility = View.VISIBLE
            findViewById<View>(R.id.llFamilyGrade).setOnClickListener {
                AppRouter.openFamilyUpgradePage(
                    this@FamilyRoomSetActivity
                )
            }
            findViewById<View>(R.id.llVisitor).visibility = View.VISIBLE
            // The switch is set before its listener is attached, so the first value does not call
            // applyVisitorMode.
            findViewById<Switch>(R.id.swtVisitor).isChecked =
                familyEntity.receptionFlag == 1
            findViewById<Switch>(R.id.swtVisitor).setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
                applyVisitorMode(isChecked)
            }
            findViewById<View>(R.id.llJoin).visibility = View.VISIBLE
            // Checked for any joinMode except 1. For example, 0 shows as checked. applyJoinMode
            // maps the switch back the same way.
            findViewById<Switch>(R.id.swtJoin).isChecked =
                familyEntity.joinMode != 1
            findViewById<Switch>(R.id.swtJoin).setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
                applyJoinMode(isChecked)
            }
            // Opens the members page with mode 1 for picking the new owner.
            findViewById<View>(R.id.llReportTransfer).setOnClickListener {
                AppRouter.openFamilyMembersPage(
                    this@FamilyRoomSetActivity,
                    1
                )
            }
            // dissolveFamily runs only when the callback chain completes: the risk dialog's
            // callback calls showDisbandDialog, which hands the callback to the input dialog.
            findViewById<View>(R.id.llExitDismiss).setOnClickListener {
                showDismissDialog(object : ResultCallback<Void?> {
                    override fun onResult(result: Void?) {
                        ServiceGateway.dissolveFamily(
                            familyEntity.familyId,
                            familyEntity.roomId
                        )
                    }
                })
            }
        } else {
            // Non-owners get an exit row. quitFamily runs only when ConfirmCallback forwards the
            // confirmation of the exit dialog.
            findViewById<TextView>(R.id.llExitDismiss).text = "退出家族"
            findViewById<View>(R.id.llExitDismiss).setOnClickListener {
                showExitDialog(object : ResultCallback<Void?> {
                    override fun onResult(result: Void?) {
                        ServiceGateway.quitFamily(familyEntity.familyId, familyEntity.roomId)
                    }
                })
            }
        }
        // Title naming and the ban switch are offered only to members with level-6 permission.
        if (familyEntity.selfMember.hasLv6Permission()) {
            findViewById<View>(R.id.llNamingTitle).visibility = View.VISIBLE
            findViewById<View>(R.id.llNamingTitle).setOnClickListener {
                AppRouter.openFamilyTitleSettingPage(
                    this@FamilyRoomSetActivity
                )
            }
            findViewById<View>(R.id.llBan).visibility = View.VISIBLE
            // The team is read from the local cache. If it is absent, the ban switch is left unset;
            // the member entry and the member list are still bound.
            val teamInfo = TeamManager.getTeam(roomId)
            if (teamInfo != null) {
                findViewById<Switch>(R.id.swBan).isChecked = teamInfo.isAllMute.also {
                    allMuted = it
                }
            }
            findViewById<Switch>(R.id.swBan).setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
                if (allMuted == isChecked) return@setOnCheckedChangeListener
                TeamManager.muteAllMembers(
                    roomId,
                    isChecked,
                    object : ResultCallback<IMMessage> {
                        override fun onResult(result: IMMessage?) {
                            // A null result means the mute call gave back no message, so neither
                            // the toast nor the event is sent.
                            if (result == null) return
                            showToastAt(
                                "设置成功",
                                17
                            )
                            // Shares the notification message returned by muteAllMembers with
                            // listeners of the all-mute event.
                            ComponentsHub.getInstance().post(
                                NimChatCache.getAllMuteEvent(),
                                1003,
                                result
                            )
                        }
                    }
                )
            }
        }
        // Wires the member row, the report row and the background row before the list is filled.
        // For a family room this also sets up the switches.
        setupMemberEntry()
        members.clear()
        val familyMemberEntities = familyEntity.members
        // A null member list leaves members empty, and the label shows 0.
        familyMemberEntities?.forEach {
            members.add(it.member)
        }
        findViewById<TextView>(R.id.etMember).text =
            "家族成员(${members.size}/${familyEntity.totalAmount})"
        findViewById<ImageContainerView>(R.id.icContainer).setUserList(members)
    }

    private fun bindManageInfo(manageEntity: ManageEntity) {
        // Registered on every bind, so every later rename of the team updates the name row from
        // the TeamManager cache.
        registerEventDelegate(NimChatCache.getTeamNameChangedEvent(), object : ComponentListener {
            override fun onEvent(what: Int, vararg args: Any?) {
                findViewById<TextView>(R.id.tvName).text =
                    TeamManager.getTeamName(roomId)
            }
        })
        // Managed groups have no family page, transfer row or exit row, so all three are hidden.
        findViewById<TitleView>(R.id.titleView).rightHidden = true
        findViewById<TextView>(R.id.llReportTransfer).visibility = View.GONE
        findViewById<TextView>(R.id.llExitDismiss).visibility = View.GONE
        findViewById<TextView>(R.id.tvAnnounce).text =
            if (manageEntity.ownUid == UserManager.getUid2()) "编辑公告" else "查看公告"
        findViewById<LinearLayout>(R.id.llAnnounce).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.llAnnounce).setOnClickListener {
            // With no owner object the click does nothing, because the announcement page needs it.
            manageEntity.owner ?: return@setOnClickListener
            AppRouter.openFamilyAnnouncementPage(
                this@FamilyRoomSetActivity,
                manageEntity.roomId.toString(),
                manageEntity.owner!!, RequestCodes.ANNOUNCEMENT
            )
        }
        // Only the owner sees the name row. It shows the cached team name and opens the room name
        // page.
        if (manageEntity.ownUid == UserManager.getUid2()) {
            findViewById<View>(R.id.llName).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvNameTip).text = "群聊名称"
            findViewById<View>(R.id.tvName).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvName).text =
                TeamManager.getTeamName(roomId)
            findViewById<View>(R.id.llName).setOnClickListener {
                AppRouter.openFamilyRoomNamePage(
                    this@FamilyRoomSetActivity,
                    roomId
                )
            }
        }
        members.clear()
        manageEntity.members.forEach {
            members.add(it.member)
        }
        findViewById<TextView>(R.id.etMember).text =
            "群成员(${members.size}/${manageEntity.totalAmount})"
        findViewById<ImageContainerView>(R.id.icContainer).setUserList(members)
        // Called directly because setupMemberEntry returns early without a familyEntity, which a
        // managed group does not load.
        setupSettingSwitches()
        // Opens the members page in mode 3, scoped by family, reception and room.
        findViewById<LinearLayout>(R.id.rlMember).setOnClickListener {
            AppRouter.openFamilyMembersPage(
                this@FamilyRoomSetActivity,
                3,
                manageEntity.familyId,
                manageEntity.receptionId,
                roomId
            )
        }
    }

    private fun setupMemberEntry() {
        // Needs familyEntity, so only family rooms and reception rooms use this method.
        val familyEntity = familyEntity ?: return

        findViewById<LinearLayout>(R.id.rlMember).setOnClickListener {
            openMemberList()
        }

        // Only non-owners get a report action here. For the owner, bindFamilyInfo has already made
        // this row the transfer action.
        if (!familyEntity.isOwner) {
            findViewById<TextView>(R.id.llReportTransfer).setOnClickListener {
                ReportHelper.report(
                    this@FamilyRoomSetActivity,
                    4,
                    this@FamilyRoomSetActivity.familyEntity!!.familyId
                )
            }
        }

        findViewById<FrameLayout>(R.id.llBackground).visibility =
            if (familyEntity.selfMember?.hasLv6Permission() == true) View.VISIBLE else View.GONE
        if (findViewById<FrameLayout>(R.id.llBackground).visibility == View.VISIBLE) {
            findViewById<FrameLayout>(R.id.llBackground).setOnClickListener {
                showBackgroundDialog()
            }
        }

        setupSettingSwitches()
    }

    private fun setupSettingSwitches() {
        findViewById<Switch>(R.id.swTop).isChecked =
            RecentManager.isStickTop(roomId, false)
        findViewById<Switch>(R.id.swTop).setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            RecentManager.setStickTop(roomId, false, isChecked)
        }

        // When the team is not in the local cache, the method returns. The mute switch keeps its
        // layout default and no observer is registered.
        val teamInfo = TeamManager.getTeam(roomId) ?: return
        findViewById<Switch>(R.id.swMessage).isChecked =
            teamInfo.messageNotifyType == TeamMessageNotifyTypeEnum.Mute
        findViewById<Switch>(R.id.swMessage).setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            NIMSDK.getTeamService()
                .muteTeam(
                    roomId,
                    if (isChecked) TeamMessageNotifyTypeEnum.Mute
                    else TeamMessageNotifyTypeEnum.All
                )
        }

        // Rebinding calls this method again, so the previous observer is removed first to keep
        // observers from piling up.
        teamObserver?.let { NIMSDK.getTeamServiceObserve().observeTeamUpdate(it, false) }
        teamObserver = object : Observer<List<Team>> {
            override fun onEvent(teamList: List<Team>) {
                // Only the team whose id equals roomId is used. The loop stops at the first match.
                for (t in teamList) {
                    if (roomId == t.id) {
                        findViewById<Switch>(R.id.swMessage).isChecked =
                            t.messageNotifyType == TeamMessageNotifyTypeEnum.Mute
                        // The ban state is synced only where the ban row was shown. allMuted is
                        // updated first, so the switch listener sees equal values and sends
                        // nothing.
                        if (findViewById<View>(R.id.llBan).visibility == View.VISIBLE) {
                            allMuted = t.isAllMute
                            findViewById<Switch>(R.id.swBan).isChecked =
                                allMuted
                        }
                        break
                    }
                }
            }
        }
        // The observer stays registered until the next call here or until onDestroy.
        NIMSDK.getTeamServiceObserve().observeTeamUpdate(teamObserver, true)
    }

    @SuppressLint("SetTextI18n")
    private fun reloadReceptionMembers() {
        // Called on the first bind and again after each reception change, so the listeners are set
        // again each time.
        setupMemberEntry()
        members.clear()
        // Needs a loaded receptionEntity, which onCreate checks before the first call.
        receptionEntity!!.members.forEach {
            members.add(it.member)
        }
        findViewById<TextView>(R.id.etMember).text =
            "家族会客厅成员(${members.size}/${receptionEntity?.totalAmount})"
        findViewById<ImageContainerView>(R.id.icContainer).setUserList(members)

        // The family owner cannot report or leave the reception, so both rows and the divider are
        // hidden.
        if (familyEntity!!.isOwner) {
            findViewById<View>(R.id.llReportTransfer).visibility = View.GONE
            findViewById<View>(R.id.vLine).visibility = View.GONE
            findViewById<TextView>(R.id.llExitDismiss).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.llExitDismiss).setOnClickListener {
                showLoading()
                // The server exit comes first. Only its result triggers the local steps below, in
                // order: quit the NIM team, delete the recent session, broadcast, forget the room,
                // return to the main screen.
                SocialApi.quitReceptionMember(
                    receptionEntity!!.receptionId,
                    object : ApiCallback<BaseResult>() {
                        override fun onResult(result: BaseResult) {
                            hideLoading()
                            NIMClient.getService(TeamService::class.java)
                                .quitTeam(roomId)
                            RecentManager.deleteRecent(roomId, SessionTypeEnum.Team)
                            // Tells other screens that this room's team was left.
                            ComponentsHub.getInstance().post(
                                NimChatCache.groupExitEvent,
                                roomId
                            )
                            // The exit is already recorded, so FamilyManager only forgets the room.
                            FamilyManager.deleteReceptionByRoom(roomId)

                            // Closes this screen and the chat screen above the main activity.
                            ActivityStack.getInstance()
                                .backTo("com.brisavex.main.MainActivity")
                        }
                    })
            }
        }
    }

    private fun applyJoinMode(isChecked: Boolean) {
        showLoading()
        FamilyManager.updateFamily(
            joinMode = if (!isChecked) 1 else 0
        ) { result ->
            hideLoading()
            // A null or empty result leaves the switch where the user put it.
            if (result.isNullOrEmpty()) return@updateFamily
            if (result.containsKey("join_mode")) {
                // Syncs the switch to the value the server returned. Any value other than 1 leaves
                // it checked.
                findViewById<Switch>(R.id.swtJoin).isChecked =
                    CommUtil.toIntOrMinusOne(result["join_mode"]) != 1
            }
        }
    }

    private fun applyVisitorMode(isChecked: Boolean) {
        showLoading()
        // The analytics event is recorded only when visitors are turned off.
        if (!isChecked) UmengEvent.FamilyMasterCloseGuest.click()
        SocialApi.updateFamilyReception(
            familyEntity!!.familyId,
            isChecked,
            object : ApiCallback<Result<ReceptionEntity>>() {
                override fun onResult(result: Result<ReceptionEntity>) {
                    hideLoading()
                    // Only a response with content changes anything. Turning visitors off mutes
                    // all members of the returned room, and turning them on unmutes them.
                    if (result.getHasContent()) {
                        val teamService = NIMSDK.getTeamService()
                        teamService.muteAllTeamMember(
                            result.data?.roomId.toString(),
                            !isChecked
                        )
                        // Posted with no arguments to announce that the reception changed.
                        ComponentsHub.getInstance().post(
                            ComponentsHub.EVENT_RECEPTION_CHANGED
                        )
                    }
                }
            })
    }

    private fun showDisbandDialog(callback: ResultCallback<Void?>) {
        // The dialog is created once. Title, content and callback are set again on every call, and
        // the newest callback replaces the old one.
        if (disbandDialog == null) {
            disbandDialog = InputDialog(this)
        }
        disbandDialog?.setTitleText("输入以下内容解散家族")
        disbandDialog?.setContentText("我确定解散家族")
        disbandDialog?.setCallback(callback)
    }

    private fun showExitDialog(callback: ResultCallback<Void?>) {
        if (exitDialog == null) {
            // Created once with fixed text. Each call shows it with a new adapter for the current
            // callback.
            exitDialog = ConfirmDialog2(this, "确定退出家族吗？", null)
        }
        exitDialog?.showWithListener(ConfirmCallback(callback))
    }

    private fun showDismissDialog(callback: ResultCallback<Void?>) {
        // Text and gravity are set only when the dialog is created. The callback below is replaced
        // on every call.
        if (dismissDialog == null) {
            dismissDialog = BuyFundDialog(this)
            dismissDialog?.setTitleText("解散家族风险告知")
            dismissDialog?.setContentTextRes(R.string.nim_warning_dismiss_family)
            dismissDialog?.setContentGravity(Gravity.LEFT or Gravity.CENTER_VERTICAL)
        }
        dismissDialog?.setCallback(object : ResultCallback<Void?> {
            override fun onResult(result: Void?) {
                // Confirming the risk notice leads to the typed-confirmation dialog, which carries
                // the original callback.
                showDisbandDialog(callback)
            }
        })
    }

    private fun showBackgroundDialog() {
        // In the menu result, 1 means pick a new background and 2 means remove the current one.
        // Other values do nothing.
        if (backgroundDialog == null) {
            backgroundDialog = ChatBackgroundMenuDialog(this)
        }
        backgroundDialog?.showWithCallback(object : ResultCallback<Int> {
            override fun onResult(result: Int?) {
                if (result == 1) {
                    AlbumPicker.pickImage(
                        ratio = ResourceHelper.getScreenWidth().toFloat() / ResourceHelper.getScreenHeight()
                    ) { files ->
                        if (files.isNullOrEmpty()) return@pickImage
                        // Only the first picked file is used, and a blank path stops here.
                        val image = files[0].path
                        if (image.isNullOrBlank()) return@pickImage
                        showLoading()

                        if (selfRoom) {
                            // For a family room the local path is sent to updateFamily. Success
                            // means the result has a chat_background key, and that URL is cached
                            // and broadcast.
                            FamilyManager.updateFamily(
                                chatBackground = image
                            ) {
                                if (it != null && it.containsKey("chat_background")) {
                                    showToast("聊天背景设置成功")
                                    val bgUrl = it["chat_background"] ?: ""
                                    NimChatCache.saveChatBackground(roomId, bgUrl)
                                    ComponentsHub.getInstance().post(ComponentsHub.EVENT_CHAT_BACKGROUND, bgUrl)
                                }
                                // Runs on success and on failure, so the loading indicator never
                                // stays up.
                                hideLoading()
                            }
                        } else {
                            // For a reception room the image is uploaded first, and the returned
                            // URL goes to the reception API.
                            ImageUploader.uploadImage(image, object : ResultCallback<String> {
                                override fun onResult(url: String?) {
                                    // A failed upload returns null. The loading indicator is hidden
                                    // and no request is sent.
                                    if (url == null) {
                                        hideLoading()
                                        return
                                    }
                                    SocialApi.updateReceptionChatBackground(
                                        receptionEntity!!.receptionId,
                                        url, object : ApiCallback<BaseResult>() {
                                            override fun onResult(result: BaseResult) {
                                                hideLoading()
                                                showToast("聊天背景设置成功")
                                                NimChatCache.saveChatBackground(roomId, url)
                                                ComponentsHub.getInstance().post(ComponentsHub.EVENT_CHAT_BACKGROUND, url)
                                            }
                                        })
                                }
                            }, false)
                        }
                    }
                } else if (result == 2) {
                    if (selfRoom) {
                        showLoading()
                        FamilyManager.updateFamily(
                            chatBackground = ""
                        ) {
                            hideLoading()
                            if (it == null) return@updateFamily
                            showToast("背景已删除")
                            NimChatCache.removeChatBackground(roomId)
                            ComponentsHub.getInstance().post(ComponentsHub.EVENT_CHAT_BACKGROUND)
                        }
                    } else {
                        showLoading()
                        // Clears the reception background by sending an empty URL.
                        SocialApi.updateReceptionChatBackground(
                            receptionEntity!!.receptionId,
                            "", object : ApiCallback<BaseResult>() {
                                override fun onResult(result: BaseResult) {
                                    hideLoading()
                                    showToast("背景已删除")
                                    NimChatCache.removeChatBackground(roomId)
                                    ComponentsHub.getInstance().post(ComponentsHub.EVENT_CHAT_BACKGROUND)
                                }
                            })
                    }
                }
            }
        })
    }

    private fun openMemberList() {
        if (selfRoom) {
            // A family room opens the default members page. A reception room opens mode 2, using 0
            // for ids when no reception is loaded.
            AppRouter.openFamilyMembersPage(
                this@FamilyRoomSetActivity
            )
        } else {
            AppRouter.openFamilyMembersPage(
                this@FamilyRoomSetActivity,
                2,
                receptionEntity?.familyId ?: 0L,
                receptionEntity?.receptionId ?: 0L,
                roomId
            )
        }
    }

    override fun onDestroy() {
        // Removes the team observer before super.onDestroy, so no update reaches a destroyed
        // screen.
        teamObserver?.let { NIMSDK.getTeamServiceObserve().observeTeamUpdate(it, false) }
        super.onDestroy()
    }

    // Forwards the exit dialog's confirmation to the given callback
    private class ConfirmCallback(private val callback: ResultCallback<Void?>) : ConfirmDialog2.ConfirmListenerAdapter() {
        override fun onConfirm() {
            // The dialog confirmation carries no value, so null is passed on.
            callback.onResult(null)
        }
    }

    companion object {
        /**
         * The extra keys here must match the ones onCreate reads. A roomType other than 1, 2 or 3
         * shows no room data.
         */
        fun start(context: Context, roomId: String, roomType: Int) {
            val intent = Intent(context, FamilyRoomSetActivity::class.java)
            intent.putExtra("roomId", roomId)
            intent.putExtra("roomType", roomType)
            context.startActivity(intent)
        }
    }
}
