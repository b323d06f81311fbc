/*
 * Shows a full-screen menu dialog, anchored to the top, that gives a party-room owner controls for
 * play mode, lock, settings, background, screen recording and ear-back, and gives other users
 * report, share, refresh and feedback actions. Almost every handler reads shared room state from
 * the PartyRoomManage singleton, not from fields of the dialog. Callers open it through show so
 * the RoomActionListener is stored first. A mode switch goes through a confirm dialog to
 * DanceRoomApi.updateDanceInfo, and RoomUpdateCallback closes the dialog and passes the new room
 * to the listener.
 */
package com.brisavex.interact.dialog

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import com.brisavex.base.components.ScreenRecordService
import com.brisavex.base.components.ZegoManager
import com.brisavex.base.dialog.BaseDialogFragment
import com.brisavex.base.dialog.ReportDialogHelper
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.AppUrlConfig
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.Result
import com.brisavex.base.module.AppRouter
import com.brisavex.base.util.CommUtil
import com.brisavex.mask.MaskRoomManagersActivity
import com.brisavex.nim.model.attachment.ShareAttachment
import com.brisavex.party.CreateRoomActivity
import com.brisavex.party.PartyActivity
import com.brisavex.party.R
import com.brisavex.party.model.DanceRoomApi
import com.brisavex.party.model.entity.PartyRoomEntity
import com.brisavex.mask.proxy.MaskProxy as PartyRoomManage
import com.brisavex.party.proxy.PartyRoomProxy
import app.party.dialog.BalanceDialog
import chat.dialog.ShareDialog
import home.state.PartySettings
import party.binding.InteractDialogMoreBinding
import party.dialog.MasterBgDialog
import party.dialog.PartyDialogs
import party.dialog.RoomPasswordDialog

class InteractMoreDialog : BaseDialogFragment() {
    /**
     * Inflated once in createContentView; initViews and the click handlers dereference it with !!,
     * so createContentView must run before initViews.
     */
    private var binding: InteractDialogMoreBinding? = null
    /**
     * Null unless the dialog was opened through show; both callbacks check it before calling.
     */
    private var listener: RoomActionListener? = null

    /** 房间操作回调 */
    interface RoomActionListener {
        /**
         * Called only after the server returns a non-null, valid room, and only after the dialog
         * has been dismissed.
         */
        fun onRoomUpdated(room: PartyRoomEntity)
        /**
         * Called only when no recording is running, after the dialog has been dismissed.
         */
        fun onRecordCheckPassed()
    }

    /** 显示 */
    fun show(manager: FragmentManager, listener: RoomActionListener) {
        this.listener = listener
        super.showAllowingStateLoss(manager)
    }

    /**
     * Stops a switch during a locked stage, stops a choice that changes nothing, and otherwise
     * asks for confirmation before sending it; moreGender matters only for type 11.
     */
    private fun switchTaskType(taskType: Int, moreGender: Boolean) {
        UmengEvent.InteractChooseType.click()

        // 阶段检查
        val currentTaskType = PartyRoomManage.instance.roomEntity.currentTaskType
        // While status is 55, switching is allowed only from type 6 or from a type that
        // isSeatMsgType accepts; for example, status 55 with current type 3 shows a toast and
        // returns.
        if (PartyRoomManage.instance.roomEntity.status == 55
            && currentTaskType != 6
            && !PartySettings.isSeatMsgType(currentTaskType)
        ) {
            getBaseActivity().showToast("当前阶段不允许切换")
            return
        }

        val newGender = taskType == 11
        // 重复检查
        val currentGender = PartyRoomManage.instance.isBoyHero
        // A duplicate is the same type and, for type 11, the same gender; with type 11 and
        // isBoyHero true, the girl button passes this check and the boy button is rejected.
        if (taskType == currentTaskType && (!newGender || moreGender == currentGender)) {
            val msg = if (newGender) {
                if (moreGender) "当前已经是男声" else "当前已经是女声"
            } else {
                "当前已经是" + PartySettings.getTypeName(taskType)
            }
            getBaseActivity().showToast(msg)
            return
        }

        getBaseActivity().showDefaultConfirmDialog("是否切换房间玩法？") { confirmed ->
            if (confirmed) {
                getBaseActivity().showLoading()
                // Gives 1 for male, 2 for female and 0 for non-gender types; (11,false) gives 2
                // and (3,false) gives 0.
                val moreGenderParam = if (newGender && !moreGender) 2
                else if (newGender && moreGender) 1 else 0
                // The dialog stays open while the request runs; RoomUpdateCallback hides the
                // loading view.
                DanceRoomApi.updateDanceInfo(
                    PartyRoomManage.instance.roomEntity.danceId,
                    moreGenderParam, currentTaskType = taskType, observer = RoomUpdateCallback(this)
                )
            }
        }
    }

    override fun createContentView(): View {
        // Keeps an existing binding when the content view is asked for again.
        if (binding == null) {
            binding = InteractDialogMoreBinding.inflate(getBaseActivity().layoutInflater)
        }
        return binding!!.getRoot()
    }

    override fun initViews(view: View) {
        // The topic, setting and screen-record sections are owner-only and are GONE for other
        // users.
        binding!!.tvTopicTitle.visibility = if (PartyRoomManage.instance.isSelfOwner) View.VISIBLE else View.GONE
        binding!!.llGameTopic.visibility = if (PartyRoomManage.instance.isSelfOwner) View.VISIBLE else View.GONE
        binding!!.tvSettingTitle.visibility = if (PartyRoomManage.instance.isSelfOwner) View.VISIBLE else View.GONE
        binding!!.llSetting.visibility = if (PartyRoomManage.instance.isSelfOwner) View.VISIBLE else View.GONE
        // INVISIBLE rather than GONE, so non-owners keep the title's space in the layout.
        binding!!.tvMoreTitle.visibility = if (PartyRoomManage.instance.isSelfOwner) View.VISIBLE else View.INVISIBLE
        // The inverse of the owner checks: report is shown only to non-owners.
        binding!!.tvRoomReport.visibility = if (PartyRoomManage.instance.isSelfOwner) View.GONE else View.VISIBLE
        // Needs an owner and a public room; ear-back below needs an owner and a single-topic room.
        binding!!.tvRoomData.visibility = if (PartyRoomManage.instance.isSelfOwner && PartyRoomManage.instance.roomEntity.isPublicRoom) View.VISIBLE else View.GONE
        binding!!.tvEarBack.visibility = if (PartyRoomManage.instance.roomEntity.isTopicSingle && PartyRoomManage.instance.isSelfOwner) View.VISIBLE else View.GONE
        binding!!.tvScreenRecord.visibility = if (PartyRoomManage.instance.isSelfOwner) View.VISIBLE else View.GONE

        // 关闭
        binding!!.btnClose.setOnClickListener { view: View? -> dismiss() }

        // 玩法切换
        binding!!.tvTopicBoy.setOnClickListener { view: View? ->
            switchTaskType(
                11,
                true
            )
        }
        binding!!.tvTopicGirl.setOnClickListener { view: View? ->
            switchTaskType(
                11,
                false
            )
        }
        // Modes without a gender pass false, which switchTaskType ignores for any type other than
        // 11.
        binding!!.tvTopicAct.setOnClickListener { view: View? ->
            switchTaskType(
                3,
                false
            )
        }
        binding!!.tvTopicKtv.setOnClickListener { view: View? ->
            switchTaskType(
                6,
                false
            )
        }
        binding!!.tvTopicDraw.setOnClickListener { view: View? ->
            switchTaskType(
                4,
                false
            )
        }
        binding!!.tvTopicChat.setOnClickListener { view: View? ->
            switchTaskType(
                7,
                false
            )
        }
        binding!!.tvTopicInference.setOnClickListener { view: View? ->
            switchTaskType(
                8,
                false
            )
        }
        binding!!.tvTopicRadio.setOnClickListener { view: View? ->
            switchTaskType(
                9,
                false
            )
        }
        binding!!.tvTopicSolo.setOnClickListener { view: View? ->
            switchTaskType(
                10,
                false
            )
        }

        // 加锁
        binding!!.tvLock.setSelected(PartyRoomManage.instance.isLocked)
        // Read once when the views are set up, so it is not updated while the dialog stays open.
        binding!!.tvLock.setText(if (PartyRoomManage.instance.isLocked) "解锁" else "加锁")
        binding!!.tvLock.setOnClickListener { view: View? ->
            dismiss()
            // Passes 3 when the room is locked and 1 when it is not; the menu closes first.
            RoomPasswordDialog(getBaseActivity()).setup(
                if (PartyRoomManage.instance.isLocked) 3 else 1
            )
        }


        // 房间设置
        binding!!.tvRoomSetting.setOnClickListener { view: View? ->
            dismiss()
            CreateRoomActivity.start(getBaseActivity(), true)
        }

        // 录屏
        binding!!.tvScreenRecord.setOnClickListener { view: View? ->
            if (ScreenRecordService.isRecording()) {
                // While a recording is running, the menu stays open and the listener is not
                // called.
                CommUtil.showToast("正在录制中")
                return@setOnClickListener
            }
            dismiss()
            if (listener != null) {
                listener!!.onRecordCheckPassed()
            }
        }

        // 编辑公告
        binding!!.tvRoomNotice.setOnClickListener { view: View? ->
            dismiss()
            // Replaces a null notice with an empty string before opening the editor.
            PartyDialogs.showNoticeEdit(
                getBaseActivity(),
                PartyRoomManage.instance.roomEntity.notice ?: "", true
            )
        }

        // 背景设置
        binding!!.tvRoomBgSetting.setOnClickListener { view: View? ->
            PartyRoomManage.instance.fetchRoomBackgroundHistory { bgs ->
                PartyRoomManage.instance.fetchRoomBackgrounds { presets ->
                    MasterBgDialog(getBaseActivity())
                        .showBackgrounds(bgs, presets)
                    dismiss()
                }
            }
        }

        // 管理员
        binding!!.tvManagerList.setOnClickListener { view: View? ->
            MaskRoomManagersActivity.start(
                getBaseActivity(),
                PartyRoomManage.instance.roomEntity
            )
        }

        // 数据
        binding!!.tvRoomData.setOnClickListener { view: View? ->
            PartyRoomManage.instance.fetchPartyRoomByStatus {
                BalanceDialog(getBaseActivity()).show2()
                dismiss()
            }
        }

        // 分享
        binding!!.tvRoomShare.setOnClickListener { view: View? ->
            UmengEvent.InteractRoomShare.click()
            // Share text and link are built from the current room's name and danceId.
            val content = ShareDialog.ShareContent(
                PartyRoomManage.instance.roomEntity.roomName,
                "快来一起玩耍吧~",
                PartySettings.getRoomShareUrl(PartyRoomManage.instance.roomEntity.danceId),
                "http://cdn.example/787f665d911373ce87df12562bd555a2.png",
                null, null, null
            )
            // Hides the poster and stranger options; the chat attachment is built on request by
            // ShareAttachmentProvider.
            ShareDialog.create(getBaseActivity())
                .setShowPoster(false)
                .setShowStranger(false)
                .setContent(content)
                .setCallback(ShareAttachmentProvider())
                .show()
        }

        // 举报
        binding!!.tvRoomReport.setOnClickListener { view: View? ->
            dismiss()
            // Reports the room by its danceId and closes the menu first.
            ReportDialogHelper.showReportDialog(
                getBaseActivity(),
                10,
                PartyRoomManage.instance.roomEntity.danceId
            )
        }

        // 反馈
        binding!!.tvRoomFeedback.setOnClickListener { view: View? ->
            AppRouter.openConfiguredWebPage()
            // Feedback opens the web page and uploads the audio log, and leaves the menu open.
            ZegoManager.uploadLog()
        }

        // 刷新
        binding!!.tvRoomRefresh.setOnClickListener { view: View? ->
            dismiss()
            val activity = getBaseActivity()
            // A refresh restarts only a PartyActivity host; any other host is just dismissed.
            if (activity is PartyActivity) {
                activity.onActivityRestart()
            }
        }

        // 耳返切换
        binding!!.tvEarBack.setOnClickListener { view: View? ->
            if (!CommUtil.checkOperationLimit("earBackClick", 2000)) return@setOnClickListener
            // The toggled selected state drives both the audio setting and the toast, so the two
            // always agree.
            binding!!.tvEarBack.setSelected(!binding!!.tvEarBack.isSelected)
            ZegoManager.publishListeners.setEarBack(binding!!.tvEarBack.isSelected)
            CommUtil.showToast("耳返已" + (if (binding!!.tvEarBack.isSelected) "打开" else "关闭"))
        }

        // 立即关闭
        if (!AppUrlConfig.isTestMode() && PartyRoomManage.instance.isSelfOwner) {
            binding!!.tvClose.setVisibility(View.VISIBLE)
            binding!!.tvClose.setOnClickListener { view: View? ->
                getBaseActivity().showDefaultConfirmDialog("是否立刻关闭房间？") { confirmed ->
                    if (confirmed) {
                        // Clears the current room after confirmation; this handler does not
                        // dismiss the menu.
                        PartyRoomProxy.clearCurrentRoom()
                    }
                }
            }
        }

        // 状态栏适配
        val params = binding!!.btnClose.getLayoutParams() as LinearLayout.LayoutParams
        // The dialog is full-screen and at the top, so the close button is pushed below the status
        // bar; a 72 px status bar plus 15 px for 5dp gives 87 px.
        params.topMargin = AppHelper.getStatusBarHeight() + AppHelper.dp2px(5f)

        // 初始化耳返按钮状态
        binding!!.tvEarBack.setSelected(ZegoManager.publishListeners.isEarBack())
    }

    /**
     * Together with getGravity and isFullScreen, this makes the menu slide down from the top
     * across the whole screen.
     */
    override fun getAnimationStyle(): Int {
        return R.style.TopDialogAnimation
    }

    override fun getGravity(): Int {
        return Gravity.TOP
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    class ShareAttachmentProvider : ShareDialog.ShareHost() {
        /**
         * Reads the room when the share dialog asks, so it uses the room's state at share time,
         * not when the menu was built.
         */
        override fun getShareAttachment(): ShareAttachment {
            return ShareAttachment.createRoomShare(
                PartyRoomManage.instance.roomEntity.roomName,
                PartyRoomManage.instance.roomEntity.owner.nickName,
                PartyRoomManage.instance.roomEntity.owner.photo,
                PartyRoomManage.instance.roomEntity.danceId,
                PartyRoomManage.instance.roomEntity.ownUid
            )
        }
    }

    private class RoomUpdateCallback(private val dialog: InteractMoreDialog)
        : BaseResultObserver<Result<PartyRoomEntity>>() {
        /**
         * Always hides the loading view. On a valid room it closes the dialog and notifies the
         * listener; on null or invalid data it shows a failure toast and leaves the menu open for
         * another try.
         */
        override fun onResult2(result: Result<PartyRoomEntity>) {
            dialog.getBaseActivity().dismissLoading()
            val entity = result.data
            if (entity != null && entity.isValid) {
                dialog.dismiss()
                dialog.getBaseActivity().showToast("修改成功！")
                if (dialog.listener != null) {
                    dialog.listener!!.onRoomUpdated(entity)
                }
            } else {
                dialog.getBaseActivity().showToast("修改失败！")
            }
        }
    }
}
