/*
 * Shows a full-screen, top-anchored panel of party room actions. initViews reads the owner flag
 * and room entity from PartyRoomManage once to set which rows are visible and which toggles start
 * selected, then wires each button. Voice mute and chat ban go through DanceRoomApi with the
 * room's danceId, and only switching a restriction on asks for confirmation first. Ear-back state
 * is read from and written to ZegoManager's publish listener. Most actions dismiss the panel after
 * starting their effect.
 */
package com.brisavex.interact.dialog

import android.view.Gravity
import android.view.View
import com.brisavex.base.components.ZegoManager
import com.brisavex.base.dialog.BaseDialogFragment
import com.brisavex.base.dialog.MusicDialog
import com.brisavex.base.dialog.ReportDialogHelper
import com.brisavex.base.module.AppRouter
import com.brisavex.base.util.CommUtil
import com.brisavex.party.PartyActivity
import com.brisavex.party.R
import com.brisavex.party.model.DanceRoomApi
import com.brisavex.mask.proxy.MaskProxy as PartyRoomManage
import com.brisavex.party.proxy.PartyRoomProxy
import party.binding.DialogMeetingMoreBinding
import party.dialog.MasterBgDialog
import party.dialog.PartyDialogs

/** 展开更多设置弹框 */
class MeetingMoreDialog : BaseDialogFragment() {

  private lateinit var binding: DialogMeetingMoreBinding

  override fun createContentView(): View {
    // binding is set only here, so any access to it before this call throws
    // UninitializedPropertyAccessException.
    binding = DialogMeetingMoreBinding.inflate(getBaseActivity().layoutInflater)
    return binding.root
  }

  override fun initViews(view: View) {
    // Owners get the settings block and share; everyone else gets report instead.
    val isOwner = PartyRoomManage.isSelfOwner
    binding.tvSettingTitle.visibility = if (isOwner) View.VISIBLE else View.GONE
    binding.llRoomSetting.visibility = if (isOwner) View.VISIBLE else View.GONE
    binding.tvRoomShare.visibility = if (isOwner) View.VISIBLE else View.GONE
    binding.tvRoomReport.visibility = if (isOwner) View.GONE else View.VISIBLE
    binding.tvMuteVoice.isSelected = PartyRoomManage.roomEntity.isAllVoiceMute
    binding.tvMuteChat.isSelected = PartyRoomManage.roomEntity.isAllChatMute
    val publishListener = ZegoManager.publishListeners
    // A null publish listener counts as ear-back off, so the toggle then starts unselected.
    val isOpenEarBack = publishListener != null && publishListener.isEarBack()
    binding.tvEarBack.isSelected = isOpenEarBack
    binding.btnClose.setOnClickListener { dismiss() }
    binding.tvRoomBgSetting.setOnClickListener {
      PartyRoomManage.fetchRoomBackgroundHistory { list ->
        PartyRoomManage.fetchRoomMembers { members ->
          if (isFragmentActive()) {
            MasterBgDialog(getBaseActivity()).showBackgrounds(list, members)
            dismiss()
          }
        }
      }
    }
    binding.tvMuteVoice.setOnClickListener {
      val isMuted = PartyRoomManage.roomEntity.isAllVoiceMute
      // Only turning mute on needs confirmation. The toggle is not flipped locally, and the next
      // opening reads roomEntity again.
      if (!isMuted) {
        getBaseActivity().showDefaultConfirmDialog("是否关闭所有麦位上的麦克风") { confirmed ->
          if (confirmed) {
            DanceRoomApi
              .setDanceMute(PartyRoomManage.danceId, true, null)
            dismiss()
          }
        }
      } else {
        DanceRoomApi.setDanceMute(PartyRoomManage.danceId, false, null)
        dismiss()
      }
    }
    binding.tvMuteChat.setOnClickListener {
      val isMuted = PartyRoomManage.roomEntity.isAllChatMute
      // Same flow as voice mute: enabling the chat ban confirms first, lifting it applies at once.
      if (!isMuted) {
        getBaseActivity().showDefaultConfirmDialog("房间禁言后将不能发送消息") { confirmed ->
          if (confirmed) {
            DanceRoomApi
              .setDanceBanWord(PartyRoomManage.danceId, true, null)
            dismiss()
          }
        }
      } else {
        DanceRoomApi.setDanceBanWord(PartyRoomManage.danceId, false, null)
        dismiss()
      }
    }
    binding.tvClearChat.setOnClickListener {
      getBaseActivity().showDefaultConfirmDialog("是否清除房间内的所有消息") { confirmed ->
        if (confirmed) {
          // The owner flag is read again at confirmation time to pick the owner or admin wording
          // for the local system message.
          val isOwner = PartyRoomManage.isSelfOwner
          PartyRoomManage.sendSystemMessage(
            3130, if (isOwner) "房主清除了房间消息" else "管理员清除了房间消息", isLocal = true
          )
          dismiss()
        }
      }
    }
    binding.tvMusic.setOnClickListener {
      MusicDialog(getBaseActivity()).show()
      dismiss()
    }
    binding.tvRoomShare.setOnClickListener { PartyDialogs.shareRoom(getBaseActivity()) }
    binding.tvRoomReport.setOnClickListener {
      dismiss()
      ReportDialogHelper.showReportDialog(
        getBaseActivity(), 10, PartyRoomManage.roomEntity.danceId
      )
    }
    binding.tvRoomFeedback.setOnClickListener {
      AppRouter.openConfiguredWebPage()
      ZegoManager.uploadLog()
    }
    binding.tvRoomRefresh.setOnClickListener {
      dismiss()
      // Refresh restarts the room only when the host is a PartyActivity; otherwise the tap just
      // closes the panel.
      if (getBaseActivity() is PartyActivity) {
        (getBaseActivity() as PartyActivity).onActivityRestart()
      }
    }
    binding.tvEarBack.setOnClickListener {
      // When checkOperationLimit rejects the "earBackClick" key within its 1000 window, the tap is
      // dropped with no state change.
      if (!CommUtil.checkOperationLimit("earBackClick", 1000)) {
        return@setOnClickListener
      }
      // 耳返开关切换
      val openEarBack = !binding.tvEarBack.isSelected
      // The view's selection drives the toggle and flips even when no listener exists, in which
      // case setEarBack is skipped but the toast still appears.
      binding.tvEarBack.isSelected = openEarBack
      val listeners = ZegoManager.publishListeners
      listeners?.setEarBack(openEarBack)
      CommUtil.showToast("耳返已${if (openEarBack) "打开" else "关闭"}")
    }
    // Only owners get a close listener; for others the button keeps its layout visibility.
    // Confirming clears the current room and does not dismiss here.
    if (PartyRoomManage.isSelfOwner) {
      binding.tvRoomClose.visibility = View.VISIBLE
      binding.tvRoomClose.setOnClickListener {
        getBaseActivity().showDefaultConfirmDialog("是否立刻关闭房间？") { confirmed ->
          if (confirmed) {
            PartyRoomProxy.clearCurrentRoom()
          }
        }
      }
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  /**
   * Full-screen, top gravity and the top animation together make the panel slide down from the top
   * edge.
   */
  override fun isFullScreen(): Boolean = true

  override fun getGravity(): Int = Gravity.TOP

  override fun getAnimationStyle(): Int = R.style.TopDialogAnimation
}
