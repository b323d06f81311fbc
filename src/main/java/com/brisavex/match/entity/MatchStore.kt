package com.brisavex.match.entity

import com.brisavex.base.components.NotificationCenter

/**
 * Planet match state kept for the life of the process.
 */
object MatchStore {

    /** Whether the intro animation has been shown; it runs once per process. */
    var isIntroShown: Boolean = false

    /**
     * The event after which the planet match screen matches anew: the own extend card changed,
     * which the matching is based on.
     */
    fun eventKey(): Int = NotificationCenter.EXTEND_CARD_CHANGED
}
