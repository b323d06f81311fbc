/*
 * Bottom-sheet menu of per-user actions that forwards each tap to a UserActionCallback. The sheet
 * inflates its binding once through createViewFromContext. The host calls the setters to make
 * entries visible and set their labels, then calls showWithCallback. That shows the sheet and
 * attaches a click listener to every entry, and most of these listeners dismiss the sheet before
 * or after calling the callback.
 */
package com.brisavex.base.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import app.ui.BaseActivity
import app.ui.binding2.UserActionDialogBinding
import com.brisavex.base.model.UserManager
import com.brisavex.base.module.AppRouter

class UserActionDialog(private val activity: BaseActivity) : BaseBottomSheetDialog(activity) {

    private var binding: UserActionDialogBinding? = null
    private var callback: UserActionCallback? = null

    /**
     * Host-supplied handlers: the abstract ones must be implemented, and the open ones default to
     * doing nothing.
     */
    abstract class UserActionCallback {
        /**
         * 删除好友
         */
        abstract fun onComplainClick()

        abstract fun onBlacklistClick()
        open fun onMuteChanged(mute: Boolean) {}
        abstract fun onTopClick()

        /**
         * 隐身
         * @param mode 0 取消隐身 1对方隐身
         */
        abstract fun onPrivacyChanged(mode: Int)
        abstract fun onMuteClick()
        abstract fun onDeleteClick()

        open fun onCloseClick() {}
        open fun onReportClick() {}
        open fun onEditClick() {}
        open fun onShareClick() {}
        open fun onSendGiftClick() {}
    }

    override fun onContentViewCreated(view: View) {
    }

    override fun createViewFromContext(context: Context): View {
        // Inflated once and reused, so later calls return the same root view.
        if (binding == null) {
            binding = UserActionDialogBinding.inflate(LayoutInflater.from(context))
        }
        return binding!!.root
    }

    /**
     * The setters use binding!!, so they throw if called before createViewFromContext has inflated
     * the binding.
     */
    fun setCloseVisible(isVisible: Boolean) {
        binding!!.tvSetNote.isVisible = isVisible
    }

    fun setReportVisible(isVisible: Boolean) {
        binding!!.tvDelFriend.isVisible = isVisible
    }

    /**
     * true labels the entry for removing from the blacklist and false for adding; either way the
     * entry becomes visible.
     */
    fun setBlacklistState(isBlack: Boolean) {
        binding!!.tvBlack.text = if (isBlack) "移除黑名单" else "加入黑名单"
        binding!!.tvBlack.isVisible = true
    }

    /**
     * Mode 1 shows the cancel-invisibility label and any other value shows the hide-from-them
     * label; the tvHide listener reads this label back.
     */
    fun setPrivacyMode(mode: Int) {
        if (mode == 1) {
            binding!!.tvHide.text = "取消隐身"
        } else {
            binding!!.tvHide.text = "对Ta隐身"
        }
        binding!!.tvHide.isVisible = true
    }

    fun showTopButton() {
        binding!!.tvReport.isVisible = true
    }

    fun setTipText(text: String?) {
        binding!!.llSetGroup.isVisible = true
        binding!!.tvGroupName.text = text
    }

    fun setMuteState(isMute: Boolean) {
        updateMuteView(isMute)
        binding!!.tvMute.isVisible = true
    }

    /**
     * The selected state mirrors isMute and is what the tvMute listener passes to onMuteChanged.
     */
    fun updateMuteView(isMute: Boolean) {
        binding!!.tvMute.isSelected = isMute
        binding!!.tvMute.text = if (isMute) "禁言" else "解除禁言"
    }

    fun showWithCallback(cb: UserActionCallback) {
        callback = cb
        // The sheet is shown before the listeners are attached, and a later call replaces them
        // with listeners bound to the new cb.
        super.show()

        // Entries map to callbacks as wired here, not by view name; for example, tvSetNote calls
        // onMuteClick and tvDelFriend calls onComplainClick.
        binding!!.tvSetNote.setOnClickListener {
            dismiss()
            cb.onMuteClick()
        }

        binding!!.tvDelFriend.setOnClickListener {
            cb.onComplainClick()
            dismiss()
        }

        binding!!.tvExportImage.setOnClickListener {
            dismiss()
            cb.onSendGiftClick()
        }

        binding!!.tvCopy.setOnClickListener {
            dismiss()
            cb.onCloseClick()
        }

        binding!!.tvReply.setOnClickListener {
            cb.onEditClick()
            dismiss()
        }

        binding!!.tvDel.setOnClickListener {
            cb.onReportClick()
            dismiss()
        }

        binding!!.tvReport.setOnClickListener {
            cb.onTopClick()
            dismiss()
        }

        // The blacklist entry hides the sheet instead of dismissing it.
        binding!!.tvBlack.setOnClickListener {
            cb.onBlacklistClick()
            hide()
        }

        binding!!.llSetGroup.setOnClickListener {
            dismiss()
            cb.onDeleteClick()
        }

        binding!!.tvMute.setOnClickListener {
            // Passes the current selection; for example, after setMuteState(true) the callback
            // receives true.
            cb.onMuteChanged(binding!!.tvMute.isSelected)
            dismiss()
        }

        binding!!.tvEdit.setOnClickListener {
            cb.onShareClick()
            dismiss()
        }

        binding!!.tvCancel.setOnClickListener {
            dismiss()
        }

        binding!!.tvHide.setOnClickListener {
            // Non-VIP users are sent to the VIP page and no privacy callback fires. For VIP users,
            // the callback gets 0 when the label reads 取消隐身 (mode 1 was set) and 1 otherwise, and
            // the sheet is dismissed in both cases.
            if (UserManager.getUserInfo().isNotVip) {
                AppRouter.openVipPage(activity)
            } else {
                if (binding!!.tvHide.text == "取消隐身") {
                    cb.onPrivacyChanged(0)
                } else {
                    cb.onPrivacyChanged(1)
                }
            }
            dismiss()
        }
    }
}
