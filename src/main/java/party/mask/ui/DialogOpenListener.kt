/*
 * Shows the presenter's music dialog on a music click, creating it once and reusing it afterwards,
 * and refreshes the presenter's state on completion.
 */
package party.mask.ui

import app.party.dialog.PartyMaskDialogs
import com.brisavex.base.dialog.MusicDialog

/** 弹层监听：打开音乐弹窗，完成时刷新状态 */
internal class DialogOpenListener(private val presenter: MaskRoomPresenter) : PartyMaskDialogs.MaskListener {
    override fun onMusicClick() {
        if (presenter.seatDialog == null) {
            presenter.seatDialog = MusicDialog(presenter.activity)
        }
        presenter.seatDialog!!.show()
    }

    override fun onComplete() {
        presenter.refreshState()
    }
}
