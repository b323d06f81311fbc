/*
 * Shows and edits the settings of a one-to-one chat, identified by an account id passed in the
 * launching intent. onCreate parses that id into a numeric user id and looks up cached user info.
 * It then fills the header through refreshViews and wires the pin, notification and block switches
 * straight to the recent-session and data managers. The friend-only rows (group, alias,
 * confession, relation) get click listeners only when the cached user is real and a friend. Group
 * id and name are shared by refreshViews, the group-moved event and the group-move click, and a
 * registered event delegate keeps alias and group text current or closes the screen.
 */
package com.brisavex.nim

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import app.api2.NimChatCache
import app.api2.SocialApi
import app.binding2.P2pChatSettingBinding
import app.gift.DroppingParams
import app.ui.BaseActivity
import album.picker.AlbumPicker
import chat.dialog.ChatBackgroundMenuDialog
import com.brisavex.album.AlbumFile
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.dialog.ConfirmDialog2
import com.brisavex.base.dialog.ReportDialogHelper
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.user.LoveEntity
import com.brisavex.base.module.AppRouter
import com.brisavex.base.module.ServiceGateway
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.StringUtil
import com.brisavex.nim.manager.NimManager
import com.brisavex.nim.manager.RecentManager
import com.brisavex.nim.proxy.UserInfoProxy
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.yalantis.ucrop.UCrop

class P2PChatSettingActivity : BaseActivity() {

    companion object Launcher {

        /**
         * The account id travels under the "stringValue" extra, which onCreate reads back, so the
         * key must match on both sides.
         */
        fun start(context: Context, accid: String) {
            val intent = Intent(context, P2PChatSettingActivity::class.java)
            intent.putExtra("stringValue", accid)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: P2pChatSettingBinding
    private var userInfo: UserInfoEntity? = null
    /**
     * Parsed from accid in onCreate; if it is not positive, onCreate returns before any view is
     * filled.
     */
    private var userId: Long = 0L
    private var accid: String = ""
    /**
     * Starts at -1 with an empty name. It is set from user info, from the group-name lookup
     * callback or from the group-moved event, and onGroupMoveClick passes whatever both hold at
     * click time.
     */
    private var groupId = -1L
    private var groupName = ""

    /**
     * Uses cached info only when it exists and is marked real; otherwise it falls back to the
     * display name and avatar looked up by accid and hides the arrow and background rows. Friend
     * rows are made visible and clickable only in the real-and-friend branch, so their handlers,
     * which dereference userInfo with !!, can fire only after a non-null userInfo was seen. The ID
     * line is written in both branches.
     */
    private fun refreshViews() {
        val info = userInfo
        if (info != null && info.isReal) {
            requestManager?.let {
                binding.avatarView.setUserInfo(it, info)
            }

            binding.userTagView.setData(userInfo)

            if (UserInfoProxy.isFriend(accid)) {
                binding.ivArrow.visibility = View.VISIBLE
                binding.llNickname.visibility = View.VISIBLE
                binding.flConfession.visibility = View.VISIBLE
                binding.flRelation.visibility = View.VISIBLE

                groupId = info.groupId
                // The name comes back through a callback, so tvGroupName and groupName may be
                // filled after this method has returned.
                UserInfoProxy.getGroupName(groupId) { setGroupName(it) }

                // A blank relation name selects the certify wording and any other name selects the
                // modify wording; onRelationClick makes the same split.
                binding.tvRelationTitle.text = if (StringUtil.isBlank(info.relationName)) "认证关系" else "修改认证关系"
                binding.tvRelationDesc.text = if (StringUtil.isBlank(info.relationName)) "设置关系名称" else "修改关系名称"

                // 根据昵称和备注标志，判断当前是否设置过备注
                if (info.nickName != info.aliasName) {
                    binding.tvNickname.text = "昵称：" + info.nickName
                }


                binding.llGroup.setOnClickListener { onGroupMoveClick(it) }
                binding.flInfo.setOnClickListener { onInviteClick(it) }
                binding.flConfession.setOnClickListener { onConfessionClick(it) }
                binding.llNickname.setOnClickListener { onEditAliasClick(it) }
                binding.flRelation.setOnClickListener { onRelationClick(it) }
            }
        } else {
            binding.userTagView.resetContent()
            binding.userTagView.getNameText().text = UserInfoProxy.getDisplayName(accid)
            binding.avatarView.setAvatar(requestManager!!, UserInfoProxy.getAvatar(accid))
            binding.ivArrow.visibility = View.GONE
            binding.llBackground.visibility = View.GONE
        }

        binding.tvId.text = "唔哩ID: $userId"
    }

    private fun setGroupName(name: String) {
        binding.tvGroupName.text = name
        groupName = name
    }

    private fun onConfessionClick(view: View) {
        UmengEvent.RelationConfession.click()

        // Fetches couple details for the current user, not for the chat partner, and hands the
        // result to handleConfession.
        SocialApi.getCoupleDetail(UserManager.getUid2()) { entity -> handleConfession(entity) }
    }

    private fun handleConfession(entity: LoveEntity) {
        // Stores the check time against whichever side of the pair is not the current user: when
        // fUid equals the current uid, sUid is stored, otherwise fUid.
        NimChatCache.setLastCheckTime(if (entity.fUid == UserManager.getUid2()) entity.sUid else entity.fUid)

        // A positive coupleId means the current user is already paired, so only a toast is shown;
        // zero or less opens the confession gift page for this contact.
        if (entity.coupleId > 0) {
            CommUtil.showToast("唔哩星球提倡一夫一妻制")

        } else {
            AppRouter.openConfessionGiftPage(this, userId, userInfo!!.nickName, userInfo!!.photo)
        }
    }

    /**
     * With no relation name, it opens the certification request in mode 1. With a name, a normal
     * VIP opens the existing relation for viewing, and anyone else gets a confirm dialog whose
     * confirm button opens the VIP page.
     */
    private fun onRelationClick(view: View) {
        val info = userInfo!!

        // 如果关系没有备注，则直接去申请认证关系
        if (StringUtil.isEmptyString(info.relationName)) {
            UmengEvent.RelationAttestation.click()

            AuthRelationShipActivity.start(this, userId, 1, null)
            return
        }

        // 判断VIP等级, VIP才可以修改关系
        if (UserManager.getUserInfo().isNormalVip) {
            AuthRelationShipActivity.startForView(this, userInfo!!.uid, userInfo)

        } else {
            val dialog = ConfirmDialog2(this, "是否去开通VIP", "取消", "确定", object : ConfirmDialog2.ConfirmListenerAdapter() {

                override fun onConfirm() {
                    AppRouter.openVipPage(this@P2PChatSettingActivity)
                }
            })
            dialog.show2()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = P2pChatSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyStatusBarColor(AppHelper.getColor(R.color.bg_main))

        // When the extra is missing or the parsed id is not positive, onCreate returns after only
        // setting the content view, so no data or listeners are attached.
        accid = intent.getStringExtra("stringValue") ?: return
        userId = AccountFormatter.parseAccountId(accid)
        if (userId <= 0) {
            return
        }

        userInfo = UserInfoProxy.findUser(userId)

        refreshViews()

        binding.llReport.setOnClickListener { onReportClick(it) }
        // The row reads default when no background is stored for accid, and custom otherwise.
        binding.tvBackground.text = if (NimChatCache.getChatBackground(accid).isBlank()) "默认" else "自定义"
        binding.llBackground.setOnClickListener { onMoreMenuClick(it) }
        // The checked state is set before the listener is attached, so restoring it does not call
        // onStickTopToggled.
        binding.btnSwitchTop.isChecked = RecentManager.isTopSession(accid, true)
        binding.btnSwitchTop.setOnCheckedChangeListener { _, isChecked -> onStickTopToggled(binding.btnSwitchTop, isChecked) }

        // The switch mirrors the notifying state: when notifications are on it is checked and the
        // notify-setting entry is hidden. onNotifyToggled keeps the same mapping.
        val isOpen = RecentManager.isSessionNotifying(accid, SessionTypeEnum.P2P)
        binding.btnSwitchDisturb.isChecked = isOpen
        binding.notifySettingArea.visibility = if (isOpen) View.GONE else View.VISIBLE
        binding.btnSwitchDisturb.setOnCheckedChangeListener { b, isChecked -> onNotifyToggled(binding.btnSwitchDisturb, isChecked) }
        binding.notifySettingArea.setOnClickListener { onChatNotifyClick(it) }

        binding.btnSwitchBlack.isChecked = NimManager.dataManager.isInBlackList2(accid)
        binding.btnSwitchBlack.setOnCheckedChangeListener { buttonView, isChecked -> onBlockToggled(buttonView, isChecked) }

        // KEY_ALIAS_CHANGED refreshes the shown name from a fresh lookup and the nickname line
        // from the held userInfo. The group-moved event updates the group id and name. KEY_28
        // falls into the else branch and closes the activity.
        registerEventDelegate(intArrayOf(NotificationCenter.KEY_ALIAS_CHANGED,
                NotificationCenter.KEY_28, NimChatCache.groupMovedEvent)) { id, args ->
            if (id == NotificationCenter.KEY_ALIAS_CHANGED) {
                val info = UserInfoProxy.findUser(userId)
                if (info != null) {
                    binding.userTagView.setName(info.aliasName)
                }

                binding.tvNickname.text = "昵称：" + userInfo!!.nickName

            } else if (id == NimChatCache.groupMovedEvent) {
                // 参数依次为分组ID和分组名称
                if (args != null && args.size > 1 && args[0] != null && args[1] != null && args[1] is String) {
                    // For example, args of [5, "Family"] set groupId to 5 and show "Family"; a
                    // shorter array or a non-String name is ignored.
                    groupId = CommUtil.toLong(args[0])
                    groupName = args[1].toString()
                    binding.tvGroupName.text = groupName
                }

            } else {
                this@P2PChatSettingActivity.finish()
            }
        }

        binding.llAdd.setOnClickListener { onCreateTempGroupClick(it) }
    }

    override fun onMediaParams(params: DroppingParams): Boolean {
        // Returns false for ANIM_TYPE_97 and leaves every other animation type to the base class.
        if (params.animType == DroppingParams.ANIM_TYPE_97) {
            return false
        }
        return super.onMediaParams(params)
    }

    private fun onGroupMoveClick(view: View) {
        GroupMoveActivity.start(this, groupId, userInfo!!.uid, groupName)
    }

    private fun onInviteClick(view: View) {
        AppRouter.openPersonInfoPage(this, userId)
    }


    private fun onEditAliasClick(view: View) {
        EditAliasActivity.start(this, accid, userInfo!!.nickName, null)
    }

    private fun onReportClick(view: View?) {
        ReportDialogHelper.showReportDialog(this, 1, userId)
    }

    private fun onCreateTempGroupClick(view: View?) {
        // The temporary-group screen opens only when verification reports exactly true; null or
        // false does nothing.
        ServiceGateway.verifyFace(true, 2) { onTempGroupConfirmed(it == true) }
    }

    private fun onTempGroupConfirmed(success: Boolean) {
        if (success) {
            CreateTempGroupActivity.start(this, uid = userId)
        }
    }

    private fun onMoreMenuClick(view: View) {
        ChatBackgroundMenuDialog(this).showWithCallback { onBackgroundOption(it) }
    }


    private fun onBackgroundOption(op: Int?) {
        if (op == 1) {
            val options = UCrop.Options()
            options.withAspectRatio(AppHelper.getScreenWidth().toFloat(), AppHelper.getScreenHeight().toFloat())
            options.setHideBottomControls(true)
            // Width over height, so a 1080 by 2340 screen gives about 0.46, and the picker crops
            // to the screen shape.
            val ratio = AppHelper.getScreenWidth().toFloat() / AppHelper.getScreenHeight()
            AlbumPicker.pickImage(ratio = ratio) { result -> onBackgroundPicked(result) }

        } else if (op == 2) {
            // Removing the stored background posts KEY_29, the same notification the picker path
            // sends after saving one.
            NimChatCache.removeChatBackground(accid)
            NotificationCenter.getInstance().postNotification(NotificationCenter.KEY_29)
        }
    }

    /**
     * Only the first picked file is used, and a null or empty list does nothing. A blank path
     * shows a failure toast without touching the stored background.
     */
    private fun onBackgroundPicked(result: List<AlbumFile>?) {
        if (!result.isNullOrEmpty()) {
            val url = result[0].filePath
            if (url.isNullOrBlank()) {
                showToast("聊天背景设置失败")
                return
            }

            showToast("聊天背景设置成功")
            binding.tvBackground.text = "自定义"

            NimChatCache.setChatBackground(accid, url)
            NotificationCenter.getInstance().postNotification(NotificationCenter.KEY_29)
        }
    }

    private fun onStickTopToggled(view: View?, isChecked: Boolean) {
        // The true flag matches the one passed when onCreate reads the pinned state.
        RecentManager.setTopSession(accid, true, isChecked)
    }

    private fun onChatNotifyClick(view: View) {
        ChatNotifySettingActivity.start(this, accid, true)
    }

    private fun onNotifyToggled(view: View, isChecked: Boolean) {
        NimManager.dataManager.setMessageNotify2(accid, isChecked)
        // Besides saving the notify flag, it resets the session tag for this P2P session to false
        // on every toggle.
        RecentManager.setSessionTag(accid, SessionTypeEnum.P2P, false)
        // 勾选时隐藏通知设置入口
        binding.notifySettingArea.visibility = if (isChecked) View.GONE else View.VISIBLE
    }

    private fun onBlockToggled(view: CompoundButton?, isChecked: Boolean) {
        // Passes the switch state straight to setBlackList; the initial state came from
        // isInBlackList2 for the same accid.
        NimManager.dataManager.setBlackList(accid, isChecked)
    }
}
