/*
 * Shows a full-screen panel, anchored to the top of the screen, that lists the actions for a mask
 * room. Which rows are visible depends on whether the current user owns the room. Most handlers
 * dismiss the panel and then open another screen or dialog. The room-data and background handlers
 * first fetch data and dismiss only inside their callback, so the panel stays open until the data
 * returns. The screen-record row does not open anything itself; it hands control back to the
 * caller through the stored listener.
 */
package com.brisavex.mask.dialog

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import com.brisavex.base.activity.WebViewActivity
import com.brisavex.base.components.ScreenRecordService
import com.brisavex.base.components.ZegoManager
import com.brisavex.base.dialog.BaseDialogFragment
import com.brisavex.base.dialog.ReportDialogHelper
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.AppUrlConfig
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.module.AppRouter
import com.brisavex.base.util.CommUtil
import com.brisavex.mask.MaskRoomManagersActivity
import com.brisavex.party.CreateRoomActivity
import com.brisavex.party.PartyActivity
import com.brisavex.party.R
import com.brisavex.party.model.entity.PartyRoomEntity
import com.brisavex.mask.proxy.MaskProxy as PartyRoomManage
import com.brisavex.party.proxy.PartyRoomProxy
import app.party.dialog.BalanceDialog
import app.party.dialog.CoupleListDialog
import app.party.dialog.PartyMaskDialogs
import party.binding.MoreDialogBinding
import party.dialog.MasterBgDialog
import party.dialog.PartyDialogs

/**
 * Mask room更多dialog
 */
class MaskMoreDialog: BaseDialogFragment() {

    /**
     * The binding is created lazily in createContentView and is then assumed to be non-null by
     * initViews.
     */
    private var binding: MoreDialogBinding? = null

    /**
     * The host passes this in through showWithListener and it is held in listener. It is called
     * only when the screen-record row is tapped while no recording is running.
     */
    interface OnStopRecordListener {
        fun onStopRecord()
    }

    private var listener: OnStopRecordListener? = null

    /**
     * The listener is read only when a click happens, so assigning it after the show call still
     * reaches the screen-record handler.
     */
    fun showWithListener(manager: FragmentManager, listener: OnStopRecordListener) {
        super.showAllowingStateLoss(manager)
        this.listener = listener
    }

    override fun getAnimationStyle(): Int = R.style.TopDialogAnimation

    override fun getGravity(): Int {
        return Gravity.TOP
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun createContentView(): View {
        // The binding is reused when the content view is requested again, so the same inflated
        // view is returned instead of a new one.
        if (binding == null) {
            binding = MoreDialogBinding.inflate(getBaseActivity().layoutInflater)
        }
        return binding!!.root
    }

    override fun initViews(view: View) {
        val b = binding!!
        val prm = PartyRoomManage
        b.tvSettingTitle.visibility = if (prm.isSelfOwner) View.VISIBLE else View.GONE
        b.llSetting.visibility = if (prm.isSelfOwner) View.VISIBLE else View.GONE
        b.tvRoomReport.visibility = if (prm.isSelfOwner) View.GONE else View.VISIBLE
        b.tvRoomData.visibility = if (prm.isSelfOwner) View.VISIBLE else View.GONE
        b.tvCoupleList.visibility = if (prm.isSelfOwner) View.VISIBLE else View.GONE

        // INVISIBLE, unlike the GONE used on the other rows, keeps the title's space in the layout
        // for non-owners.
        b.tvMoreTitle.visibility = if (prm.isSelfOwner) View.VISIBLE else View.INVISIBLE

        //规则说明
        b.tvMaskRule.setOnClickListener {
            dismiss()
            WebViewActivity.open(getBaseActivity(), AppUrlConfig.getPartyExplainUrl(), true)
        }
        //邀请好友
        b.tvRoomShare.setOnClickListener {
            dismiss()
            UmengEvent.MaskShareRoom.click()
            PartyMaskDialogs.showInviteShare(getBaseActivity())
        }
        //房间数据
        b.tvRoomData.setOnClickListener {
            // The dialog is dismissed only after the room entity callback runs, so the balance
            // dialog and the dismissal happen together.
            PartyRoomManage.fetchRoomEntity { roomEntity: PartyRoomEntity? ->
                BalanceDialog(getBaseActivity()).show2()
                dismiss()
            }
        }
        //录屏分享
        b.tvScreenRecord.setOnClickListener {
            // While a recording is running, only a toast is shown and the panel stays open.
            // Otherwise the panel closes and the host's listener runs.
            if (ScreenRecordService.isRecording()) {
                CommUtil.showToast("正在录制中")
            } else {
                dismiss()
                listener?.onStopRecord()
            }
        }
        //cp列表
        b.tvCoupleList.setOnClickListener {
            dismiss()
            CoupleListDialog(getBaseActivity()).show()
        }
        //房间举报
        b.tvRoomReport.setOnClickListener {
            dismiss()
            // The report is filed against the room entity's danceId with the fixed type argument
            // 10.
            ReportDialogHelper.showReportDialog(getBaseActivity(), 10, PartyRoomManage.roomEntity.danceId)
        }
        //房间设置
        b.tvRoomSetting.setOnClickListener {
            dismiss()
            val prm = PartyRoomManage
            // Editing is blocked only for advance-type rooms whose status is at least 40. For
            // example, status 40 with isTypeAdvance shows the toast, while status 39 opens
            // CreateRoomActivity in edit mode. The panel is already dismissed in both cases.
            if (prm.roomEntity.status >= 40 && prm.roomEntity.isTypeAdvance) {
                getBaseActivity().showToast("音波已经开始，请结束后编辑")
                return@setOnClickListener
            }

            CreateRoomActivity.start(getBaseActivity(), true)
        }
        //管理员列表
        b.tvManagerList.setOnClickListener {
            dismiss()
            MaskRoomManagersActivity.start(getBaseActivity(), PartyRoomManage.roomEntity)
        }
        //宣言设置
        b.tvRoomNotice.setOnClickListener {
            dismiss()
            val prm = PartyRoomManage
            var notice = prm.roomEntity.notice
            // An empty or blank notice is replaced by a default text. It is built from the owner's
            // nickname and a hero-gender label, plus a custom-game suffix that is added only when
            // tasks is non-empty.
            if (notice.isNullOrBlank()) {//默认文案
                notice = getString(
                    R.string.mask_room_notice,
                    prm.roomEntity.owner.nickName,
                    if (prm.roomEntity.isBoyHero) "男C场（一男五女）" else "女C场（一女五男）",
                    if (prm.roomEntity.tasks.isNullOrEmpty()) "" else "/自定义游戏环节"
                )
            }
            PartyDialogs.showNoticeEdit(getBaseActivity(), notice, true)
        }
        //选择背景墙
        b.tvRoomBgSetting.setOnClickListener {
            // The history and the available backgrounds are fetched one after the other. The
            // background dialog and the dismissal wait until both callbacks have returned.
            PartyRoomManage.fetchRoomBackgroundHistory { historyBg ->
                PartyRoomManage.fetchRoomBackgrounds { backgrounds ->
                    MasterBgDialog(getBaseActivity()).showBackgrounds(
                        historyBg,
                        backgrounds
                    )
                    dismiss()
                }
            }
        }
        //意见反馈
        b.tvRoomFeedback.setOnClickListener {
            dismiss()
            AppRouter.openConfiguredWebPage()
            // The SDK log upload is started after the web page is opened.
            ZegoManager.uploadLog()
        }
        //刷新房间
        b.tvRoomRefresh.setOnClickListener {
            dismiss()
            (getBaseActivity() as? PartyActivity)?.onActivityRestart()
        }
        //关闭
        b.btnClose.setOnClickListener {
            dismiss()
        }
        val params: LinearLayout.LayoutParams =
            b.btnClose.layoutParams as LinearLayout.LayoutParams
        // The close button is pushed below the status bar. For example, with a 72 px status bar
        // and dp2px(5f) returning 15, the top margin is 87 px.
        params.topMargin = AppHelper.getStatusBarHeight() + AppHelper.dp2px(5f)
        // The close-room entry appears only for the owner outside test mode. The current room is
        // cleared only after the user confirms.
        if (!AppUrlConfig.isTestMode()
            && prm.isSelfOwner
        ) {
            b.tvClose.visibility = View.VISIBLE
            b.tvClose.setOnClickListener {
                getBaseActivity().showDefaultConfirmDialog(
                    "是否立刻关闭房间？"
                ) { isOk ->
                    if (isOk) {
                        PartyRoomProxy.clearCurrentRoom()
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
