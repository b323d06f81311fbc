package com.brisavex.match.model

import com.brisavex.base.model.UserManager

/**
 * The match data the planet match screen reads when it comes back to the foreground.
 */
object MatchModel {

    /** Reloads the own match session, so the screen sees intro scenes saved meanwhile. */
    fun refresh() {
        UserManager.fetchMatchSession(true)
    }
}
