package party.mask.ui

import android.view.View
import com.brisavex.mask.dialog.MaskMoreDialog

/** 面具更多弹窗监听 */
internal class MaskMoreDialogListener(private val presenter: MaskRoomPresenter) : MaskMoreDialog.OnStopRecordListener {
    /**
     * Recording hid the mask view; stopping it restores visibility before showing it again.
     */
    override fun onStopRecord() {
        presenter.binding.maskView.visibility = View.VISIBLE
        presenter.binding.maskView.show()
    }
}
