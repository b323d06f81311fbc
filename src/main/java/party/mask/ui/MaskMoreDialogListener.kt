package party.mask.ui

import android.view.View
import com.brisavex.mask.dialog.MaskMoreDialog

/** 面具更多弹窗监听 */
internal class MaskMoreDialogListener(private val presenter: MaskRoomPresenter) : MaskMoreDialog.OnStopRecordListener {
    /**
     * The more dialog asked for a screen recording: the recorder float shows and counts down.
     */
    override fun onStopRecord() {
        presenter.binding.fvScreenRecorder.visibility = View.VISIBLE
        presenter.binding.fvScreenRecorder.startCountdown()
    }
}
