/*
 * Refreshes the presenter's state when the mask dialog reports completion.
 */
package party.mask.ui

import app.party.dialog.PartyMaskDialogs

/** 弹层监听：完成时刷新状态 */
internal class DialogCloseListener(private val presenter: MaskRoomPresenter) : PartyMaskDialogs.MaskListener {
    override fun onComplete() {
        presenter.refreshState()
    }
}
