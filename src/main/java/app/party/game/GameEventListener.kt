/*
 * Relays dialog completion to the presenter, closing the game.
 */
package app.party.game

import app.party.dialog.PartyMaskDialogs

class GameEventListener(private val presenter: InteractPresenter) : PartyMaskDialogs.MaskListener {

    override fun onComplete() {
        presenter.closeGame()
    }
}
