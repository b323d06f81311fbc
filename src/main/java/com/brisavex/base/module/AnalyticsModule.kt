package com.brisavex.base.module

import app.monitor.AnalyticsTracker

/**
 * Page-visit records that modules report through the base module. Written from its caller
 * (FamilyChatActivity); the record goes to AnalyticsTracker like the other click records.
 */
object AnalyticsModule {

    /** Records that the user opened a family's group chat. */
    fun recordOpenFamily() {
        AnalyticsTracker.trackAction("CLICK_OPEN_FAMILY_CHAT", "FAMILY", "FamilyChatPage", "Click", null)
    }
}
