/*
 * Relays dialog events to the presenter: completion closes the game, and a music click shows the
 * presenter's music dialog.
 */
package app.party.game

import app.party.dialog.PartyMaskDialogs
import com.brisavex.base.dialog.MusicDialog

class DialogCallback(private val presenter: InteractPresenter) : PartyMaskDialogs.MaskListener {

    override fun onComplete() {
        presenter.closeGame()
    }

    override fun onMusicClick() {
        // Create the dialog on first use
        if (presenter.musicDialog == null) {
            presenter.musicDialog = MusicDialog(presenter.chatManager)
        }
        // Kept on the presenter, so every later click reuses the same dialog.
        presenter.musicDialog!!.show()
    }
}
