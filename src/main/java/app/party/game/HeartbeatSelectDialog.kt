/*
 * Shows a bottom sheet with one seat per given MeetingMember, where the user picks one member
 * before a 60-tick countdown runs out. The init block fills the seats from members.
 * onContentViewCreated starts the countdown after layout and wires the close and confirm buttons,
 * and each seat tap stores selectedMember and redraws every seat. Submitting passes the chosen uid
 * to PartyRoomManage.instance.addManager, and giving up passes null after a confirm dialog. When
 * the countdown ends, a toast is shown instead. All three paths dismiss, which reaches
 * presenter.onHeartbeatDialogDismiss through the dismiss listener.
 */
package app.party.game

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.get
import com.brisavex.base.dialog.BaseBottomSheetDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.util.CommUtil
import com.brisavex.party.model.entity.MeetingMember
import com.brisavex.mask.proxy.MaskProxy as PartyRoomManage
import com.brisavex.view.ss.SuperTextView
import app.ui.BaseActivity
import party.binding.PartyDialogMeetingChooseLoveBinding

/**
 * 心动游戏选人Dialog
 */
class HeartbeatSelectDialog(private val presenter: PartyChatPresenter, private val members: List<MeetingMember>,
                            activity: BaseActivity) : BaseBottomSheetDialog(activity, 2) {
    private lateinit var binding: PartyDialogMeetingChooseLoveBinding
    /**
     * This is the only state the submit button reads, and it stays null until a seat is tapped, so
     * submitting before then only shows a toast.
     */
    private var selectedMember: MeetingMember? = null

    override fun createViewFromInflater(layoutInflater: LayoutInflater): View {
        binding = PartyDialogMeetingChooseLoveBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onContentViewCreated(contentView: View) {
        // Deferred with post so the countdown starts after the current view setup rather than
        // inside it.
        contentView.post { this.startCountdown() }

        //放弃
        binding.ivClose.setOnClickListener { this.onGiveUpClick(it) }
        //提交
        binding.btnSure.setOnClickListener { this.onSubmitClick(it) }

        setOnDismissListener { presenter.onHeartbeatDialogDismiss() }
    }

    //刷新 (here: the base constructor calls onContentViewCreated before members is set)
    init {
        refreshSeats()
    }

    private fun startCountdown() {
        // The returned task is stored on the presenter, so the handle to the running countdown
        // lives there rather than in this dialog.
        presenter.countdownTask = CommUtil.startCountdown(1000, 60) { this.onCountdownTick(it) }
    }

    private fun onCountdownTick(time: Int) {
        val total = 60

        // 更新进度
        binding.progressBar.progress = time

        // 更新剩余时间
        val remaining = total - time
        binding.tvRestTime.text = "${remaining}s"

        // 计算TextView应该移动的位置 (基于进度)
        val progressWidth = binding.progressBar.width
        val textWidth = binding.tvRestTime.width
        // Slides the label along the bar. With a 600px bar, a 60px label and time 15, (540 * 15) /
        // 60f gives a left margin of 135.
        val leftPosition = ((progressWidth - textWidth) * time / total.toFloat()).toInt()

        // 更新TextView的leftMargin
        val layoutParams = binding.tvRestTime.layoutParams as? ViewGroup.MarginLayoutParams
        layoutParams?.leftMargin = leftPosition
        binding.tvRestTime.requestLayout()

        // 如果时间到了，提示并自动关闭
        if (time >= total) {
            presenter.activity.showToast("您本次未进行心动互选，稍后可以联系专属恋爱导师领取恋爱分析报告噢~")
            dismiss()
        }
    }

    //放弃
    private fun onGiveUpClick(view: View) {
        presenter.activity.showConfirmDialog("是", "否", "是否放弃心动互选") {
            onGiveUpConfirmed(it)
        }
    }

    private fun onGiveUpConfirmed(ensure: Boolean) {
        // The confirm dialog reports the user's answer, and only a yes gives up.
        if (!ensure) {
            return
        }
        PartyRoomManage.instance.addManager(null)
        dismiss()
    }

    /**
     * 选择提交
     */
    private fun onSubmitClick(view: View) {
        val selectMembers = selectedMember
        if(selectMembers == null) {
            presenter.activity.showToast("请先选择心动对象")
            return
        }
        PartyRoomManage.instance.addManager(selectMembers.uid)
        dismiss()
    }

    private fun onSeatClick(member: MeetingMember) {
        this.selectedMember = member
        refreshSeats()
    }

    private fun refreshSeats() {
        // Removes surplus seat views from the front until there are no more children than members.
        // For example, 8 seats and 5 members removes 3. This keeps members[index] in range below,
        // and with fewer seats than members the extra members are not shown.
        if (binding.seatArea.childCount > members.size) {
            for (i in 0 until (binding.seatArea.childCount - members.size)) {
                binding.seatArea.removeViewAt(0)
            }
        }

        binding.seatArea.children.forEachIndexed { index, view ->
            val itemMember = members[index]
            // Each seat must be a ViewGroup holding the avatar, name and selection views at
            // children 0, 1 and 2, and any other shape makes these casts throw.
            val viewGroup = view as ViewGroup
            val imageView: ImageView = viewGroup[0] as ImageView
            val textView: TextView = viewGroup[1] as TextView
            val superTextView: SuperTextView = viewGroup[2] as SuperTextView

            AppHelper.loadAvatar(itemMember.photo, imageView)
            textView.text = itemMember.nickname
            // Only the seat whose member equals selectedMember is marked, so each refresh also
            // clears the previous highlight.
            superTextView.setSuperSelected(itemMember == selectedMember)

            view.setOnClickListener {
                onSeatClick(itemMember)
            }
        }
    }
}
