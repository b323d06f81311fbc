/*
 * Builds a full-screen room menu anchored to the top of the screen. initViews shows or hides its
 * sections once, based on the room proxy's owner, manager and union flags and on the room entity's
 * lock and mute state. Most buttons dismiss the menu and then open another dialog or activity, or
 * call DanceRoomApi. A few toggle a local setting and leave the menu open. Switching the room's
 * play type goes through switchTaskType, which checks for a no-op, asks for confirmation, shows
 * loading and sends the update; UpdateRoomCallback then hides the loading and reports the outcome.
 */
package com.brisavex.interact.dialog

import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import party.binding.DialogMoreBinding
import com.brisavex.base.activity.WebViewActivity
import com.brisavex.base.components.ScreenRecordService
import com.brisavex.base.components.ZegoManager
import com.brisavex.base.dialog.BaseDialogFragment
import com.brisavex.base.dialog.MusicDialog
import com.brisavex.base.dialog.ReportDialogHelper
import com.brisavex.base.model.AppUrlConfig
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.Result
import com.brisavex.base.module.AppRouter
import com.brisavex.base.util.CommUtil
import com.brisavex.mask.MaskRoomManagersActivity
import com.brisavex.party.CreateRoomActivity
import com.brisavex.party.PartyActivity
import com.brisavex.party.R
import com.brisavex.party.model.DanceRoomApi
import com.brisavex.party.model.entity.PartyRoomEntity
import com.brisavex.mask.proxy.MaskProxy as PartyRoomManage
import com.brisavex.party.proxy.PartyRoomProxy
import party.dialog.MasterBgDialog
import party.dialog.PartyDialogs
import party.dialog.RoomPasswordDialog
import home.state.PartySettings

class UnionMoreDialog : BaseDialogFragment() {
    private lateinit var binding: DialogMoreBinding
    /**
     * Set only by show. If the dialog is shown any other way it stays null, and the screen-record
     * click just dismisses.
     */
    private var listener: OnActionListener? = null

    /**
     * 显示
     */
    fun show(manager: FragmentManager, listener: OnActionListener) {
        super.showAllowingStateLoss(manager)
        // The listener is read only inside the screen-record click handler, so it is assigned
        // right after the show request.
        this.listener = listener
    }

    override fun createContentView(): View {
        binding = DialogMoreBinding.inflate(getBaseActivity().layoutInflater)
        return binding.root
    }

    override fun initViews(view: View) {
        val roomManage = PartyRoomManage.getInstance()
        val isUnion = roomManage.roomEntity.isTopicUnion
        // Owners always get the room settings section, but managers get it only in a union room.
        // Example: a manager in a non-union room has isAdmin true but radioRoom false, so room
        // settings stay hidden.
        val radioRoom = roomManage.isSelfOwner || (isUnion && roomManage.isSelfManager)
        val isAdmin = roomManage.isSelfOwner || roomManage.isSelfManager
        binding.closeButton.setOnClickListener { dismiss() }
        binding.topicTitleText.visibility = if (roomManage.isSelfOwner) View.VISIBLE else View.GONE
        binding.topicArea.visibility = if (roomManage.isSelfOwner) View.VISIBLE else View.GONE
        binding.settingTitleText.visibility = if (radioRoom) View.VISIBLE else View.GONE
        binding.roomSettingLayout.visibility = if (radioRoom) View.VISIBLE else View.GONE
        // Only plain members see the report entry; owners and managers never do.
        binding.roomReportText.visibility = if (isAdmin) View.GONE else View.VISIBLE
        // Each toggle's selected state is seeded from the current room state, so its look matches
        // what its click will reverse.
        binding.lockText.isSelected = roomManage.isLocked
        binding.muteVoiceText.isSelected = roomManage.roomEntity.isAllVoiceMute
        binding.muteChatText.isSelected = roomManage.roomEntity.isAllChatMute
        val multiManager = ZegoManager.publishListeners
        binding.earBackText.isSelected = multiManager.isEarBack()
        // effectText is selected when gift effects are off, the inverse of the stored flag. The
        // click handler below keeps the same inversion.
        binding.effectText.isSelected = !PartySettings.isGiftEffectOpen
        // In a non-union room the voice mute, chat mute, clear chat and music entries are hidden
        // whatever the user's role.
        if (!isUnion) {
            binding.muteVoiceText.visibility = View.GONE
            binding.muteChatText.visibility = View.GONE
            binding.clearChatText.visibility = View.GONE
            binding.musicText.visibility = View.GONE
        }
        // 切换任务：男声
        binding.topicBoyText.setOnClickListener { switchTaskType(11, true) }
        // 切换任务：女声
        binding.topicGirlText.setOnClickListener { switchTaskType(11, false) }
        // 切换任务
        binding.topicActText.setOnClickListener { switchTaskType(3) }
        // These buttons pass their type code unchanged. Code 11 is the only one that also carries
        // a voice gender, supplied by the two buttons above.
        binding.topicKtvText.setOnClickListener { switchTaskType(6) }
        binding.topicDrawText.setOnClickListener { switchTaskType(4) }
        binding.topicChatText.setOnClickListener { switchTaskType(7) }
        binding.topicInferenceText.setOnClickListener { switchTaskType(8) }
        binding.topicRadioText.setOnClickListener { switchTaskType(9) }
        binding.topicSoloText.setOnClickListener { switchTaskType(10) }
        // 锁房
        binding.lockText.setOnClickListener {
            dismiss()
            // Mode 3 is passed when the room is already locked and mode 1 otherwise, so the
            // password dialog's mode follows the current lock state.
            RoomPasswordDialog(getBaseActivity()).setup(if (roomManage.isLocked) 3 else 1)
        }
        // 房间设置
        binding.roomSettingText.setOnClickListener {
            dismiss()
            CreateRoomActivity.start(getBaseActivity(), true)
        }
        binding.screenRecordText.setOnClickListener {
            // While a recording is running the menu stays open and only a toast appears. Otherwise
            // the menu closes and the caller's listener takes over.
            if (ScreenRecordService.isRecording()) {
                CommUtil.showToast("正在录制中")
            } else {
                dismiss()
                listener?.onAction()
            }
        }
        // 背景设置
        binding.roomBgSettingText.setOnClickListener {
            val manage = PartyRoomManage.getInstance()
            // Background history is fetched first, then topics. The background dialog opens only
            // after both callbacks return, and the isFragmentActive check skips it if the menu has
            // closed in the meantime.
            manage.fetchRoomBackgroundHistory {
                manage.fetchMeetingTopics { topics ->
                    if (isFragmentActive()) {
                        MasterBgDialog(getBaseActivity()).showBackgrounds(it, topics)
                        dismiss()
                    }
                }
            }
        }
        // 管理员列表
        binding.managerListText.setOnClickListener {
            MaskRoomManagersActivity.start(getBaseActivity(), PartyRoomManage.getInstance().roomEntity)
        }
        // 全麦
        binding.muteVoiceText.setOnClickListener {
            val manage = PartyRoomManage.getInstance()
            // Unmuting needs no confirmation and dismisses at once. Muting asks first and
            // dismisses only on confirm; the confirmed branch reads danceId from the proxy again
            // instead of using manage.
            if (manage.roomEntity.isAllVoiceMute) {
                DanceRoomApi.setDanceMute(manage.danceId, false, null)
                dismiss()
            } else {
                getBaseActivity().showDefaultConfirmDialog("是否关闭所有麦位上的麦克风") { isConfirm ->
                    if (isConfirm) {
                        DanceRoomApi.setDanceMute(
                            PartyRoomManage.getInstance().danceId,
                            true,
                            null
                        )
                        dismiss()
                    }
                }
            }
        }
        // 全员禁言
        binding.muteChatText.setOnClickListener {
            val manage = PartyRoomManage.getInstance()
            // Same pattern as the voice mute: lifting the chat ban is immediate, while imposing it
            // waits for confirmation.
            if (manage.roomEntity.isAllChatMute) {
                DanceRoomApi.setDanceBanWord(manage.danceId, false, null)
                dismiss()
            } else {
                getBaseActivity().showDefaultConfirmDialog("房间禁言后将不能发送消息") { isConfirm ->
                    if (isConfirm) {
                        DanceRoomApi.setDanceBanWord(
                            PartyRoomManage.getInstance().danceId,
                            true,
                            null
                        )
                        dismiss()
                    }
                }
            }
        }
        // 清空消息
        binding.clearChatText.setOnClickListener {
            getBaseActivity().showDefaultConfirmDialog("是否清除房间内的所有消息") { isConfirm ->
                if (isConfirm) {
                    val manage = PartyRoomManage.getInstance()
                    val hint = if (manage.isSelfOwner) "房主清除了房间消息" else "管理员清除了房间消息"
                    // The tip is sent with code 3130 and isLocal = true. Its text names the owner
                    // when the current user is the owner and a manager in every other case.
                    manage.sendSystemTip(3130, hint, isLocal = true)
                    dismiss()
                }
            }
        }
        // 音乐
        binding.musicText.setOnClickListener {
            MusicDialog(getBaseActivity()).show()
            dismiss()
        }
        // 分享
        binding.roomShareText.setOnClickListener {
            PartyDialogs.shareRoom(getBaseActivity())
        }
        // 举报
        binding.roomReportText.setOnClickListener {
            dismiss()
            ReportDialogHelper.showReportDialog(
                getBaseActivity(),
                10,
                roomManage.roomEntity.danceId
            )
        }
        // 反馈
        binding.roomFeedbackText.setOnClickListener {
            // Unlike most entries, feedback leaves the menu open while the web page opens and the
            // log upload starts.
            AppRouter.openConfiguredWebPage()
            ZegoManager.uploadLog()
        }
        // 刷新
        binding.roomRefreshText.setOnClickListener {
            // If the host activity is not a PartyActivity, the cast yields null and the click only
            // dismisses the menu.
            dismiss()
            (getBaseActivity() as? PartyActivity)?.onActivityRestart()
        }
        // 耳返
        binding.earBackText.setOnClickListener {
            // When checkOperationLimit returns false for the key earBackClick with 1000, the click
            // is ignored and nothing changes.
            if (!CommUtil.checkOperationLimit("earBackClick", 1000)) return@setOnClickListener
            // The new state is the inverse of the view's selection, which was seeded from
            // isEarBack above. It is applied to the view first, then pushed to ZegoManager.
            val isEarBack = !binding.earBackText.isSelected
            binding.earBackText.isSelected = isEarBack
            ZegoManager.publishListeners.setEarBack(isEarBack)
            CommUtil.showToast("耳返已" + if (isEarBack) "打开" else "关闭")
        }
        // 打开特效
        binding.effectText.setOnClickListener {
            // Example: effects currently open (true) gives isOpen false, which is stored;
            // effectText then becomes selected, marking effects as off.
            val isOpen = !PartySettings.isGiftEffectOpen
            PartySettings.isGiftEffectOpen = isOpen
            binding.effectText.isSelected = !isOpen
        }
        // 数据
        if (roomManage.isSelfOwner) {
            binding.roomDataText.visibility = View.VISIBLE
            binding.roomDataText.setOnClickListener {
                WebViewActivity.open(getBaseActivity(), AppUrlConfig.getRoomDataUrl())
                dismiss()
            }
        }
        // 立刻下房间
        if (roomManage.isSelfOwner) {
            binding.roomCloseLayout.visibility = View.VISIBLE
            binding.roomCloseLayout.setOnClickListener {
                getBaseActivity().showDefaultConfirmDialog("是否立刻关闭房间？") { isConfirm ->
                    if (isConfirm) {
                        // Confirming clears the current room through PartyRoomProxy; the menu
                        // itself is not dismissed here.
                        PartyRoomProxy.clearCurrentRoom()
                    }
                }
            }
        }
    }

    /**
     * 切换任务
     */
    private fun switchTaskType(type: Int, isMale: Boolean = false) {
        // 埋点 - 玩法选择
        UmengEvent.InteractChooseType.click()
        // The current type is read before any confirmation, so the no-op check uses the state at
        // the moment of the click.
        val prevType = PartyRoomManage.getInstance().roomEntity.currentTaskType
        val isCheckSex = type == 11
        // For code 11 a click is a no-op only if the gender also matches isBoyHero; for other
        // codes a matching type is enough. Example: the room is on 11 with a boy hero, so tapping
        // the female button continues to the confirm dialog.
        if (type == prevType) {
            if (isCheckSex && isMale == PartyRoomManage.getInstance().isBoyHero) {
                getBaseActivity().showToast(if (isMale) "当前已经是男声" else "当前已经是女声")
                return
            } else if (!isCheckSex) {
                getBaseActivity().showToast("当前已经是" + PartySettings.getTypeName(type))
                return
            }
        }
        getBaseActivity().showDefaultConfirmDialog("是否切换房间玩法？") { isConfirm ->
            if (!isConfirm) return@showDefaultConfirmDialog
            getBaseActivity().showLoading()
            // taskType becomes 1 for male and 2 for female under code 11. Every other code sends
            // 0, since isCheckSex is false for them.
            var taskType = 0
            if (isCheckSex && isMale) {
                taskType = 1
            } else if (isCheckSex && !isMale) {
                taskType = 2
            }
            val MAX_MEMBER: Int
            // Seat count by type: 7, 8 and 9 keep the current size of roomEntity.members, 10 gives
            // 1, 11 gives 9, and every other code gives 6. Example: topicActText sends type 3 with
            // 6 seats.
            MAX_MEMBER = when (type) {
                7, 8, 9 -> PartyRoomManage.getInstance().roomEntity.members.size
                10 -> 1
                11 -> 9
                else -> 6
            }
            // The loading shown above stays on screen until UpdateRoomCallback receives the reply.
            DanceRoomApi.updateDanceInfo(
                PartyRoomManage.getInstance().roomEntity.danceId,
                taskType,
                currentTaskType = type,
                seatNum = MAX_MEMBER,
                observer = UpdateRoomCallback(this)
            )
        }
    }

    /**
     * The callback holds the dialog and the activity it was shown on, so a reply arriving after the
     * dialog is gone only dismisses the loading; the active check below returns after that.
     */
    private class UpdateRoomCallback(private val dialog: UnionMoreDialog) : BaseResultObserver<Result<PartyRoomEntity>>() {
        /**
         * The activity is captured when the callback is built inside the confirm handler. It is
         * the same activity that showed the loading, even if the dialog later detaches.
         */
        private val activity = dialog.getBaseActivity()

        override fun onResult2(result: Result<PartyRoomEntity>) {
            // The loading shown in switchTaskType is dismissed even when the fragment is no
            // longer active.
            activity.dismissLoading()
            if (!dialog.isFragmentActive()) return
            // Only non-null data with isValid true counts as success; null data is reported as a
            // failure and leaves the menu open.
            if (result.data?.isValid == true) {
                dialog.dismiss()
                dialog.getBaseActivity().showToast("修改成功！")
            } else {
                dialog.getBaseActivity().showToast("修改失败！")
            }
        }
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    /**
     * Together with isFullScreen and the top animation style, this pins the menu to the top edge
     * of the screen.
     */
    override fun getGravity(): Int {
        return Gravity.TOP
    }

    // 录屏按钮回调
    fun interface OnActionListener {
        /**
         * Takes no arguments; the caller decides what starting a screen recording involves.
         */
        fun onAction()
    }

    override fun getAnimationStyle(): Int {
        return R.style.TopDialogAnimation
    }
}
